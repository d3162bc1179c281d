/*
 * Switches the scanner's flashlight from a light-sensor reading: readings above 10 turn it off,
 * readings of 10 or below turn it on.
 */
package com.talleza.wallets.util.scan;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.xuexiang.xqrcode.XQRCode;

/**
 * 根据环境光强度切换扫码设置
 */
public class MySensorListener implements SensorEventListener{
    @Override
    public void onSensorChanged(SensorEvent event) {
        int m = Float.compare(event.values[0], 10);
        // Flashlight errors are printed and ignored, so later sensor updates are still handled.
        try {
            if(m>0) {
                XQRCode.enableFlashLight(false);
            } else {
                XQRCode.enableFlashLight(true);
            }
        } catch(RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
