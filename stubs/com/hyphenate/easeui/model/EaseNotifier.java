/* Stand-in for EaseUI's EaseNotifier (the app's EaseUI module is missing): vibrates and plays the default
 * notification tone for a new message, at most once a second. */
package com.hyphenate.easeui.model;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.hyphenate.chat.EMMessage;

public class EaseNotifier {
    private static final long QUIET_MILLIS = 1000;
    private final Context appContext;
    private long lastNotifyTime;

    public EaseNotifier(Context appContext) {
        this.appContext = appContext;
    }

    public synchronized void vibrateAndPlayTone(EMMessage message) {
        long now = System.currentTimeMillis();
        if (now - lastNotifyTime < QUIET_MILLIS) {
            return;
        }
        lastNotifyTime = now;
        Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
        }
        Ringtone ringtone = RingtoneManager.getRingtone(appContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null && !ringtone.isPlaying()) {
            ringtone.play();
        }
    }
}
