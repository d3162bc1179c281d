/*
 * Returns the most accurate cached location fix across the device's providers, or null when
 * location permission is missing, no provider list is available or no fix is cached. In the last
 * case it also starts a one-time network request whose result goes to WebExpandHelper, not to the
 * caller. It works from the application context of TallezaWalletsApp, so no Activity is needed.
 */
package com.talleza.wallets.util.webexpand;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.talleza.wallets.TallezaWalletsApp;

import java.util.List;

public class MyLocationUtil {

    public static String provider;


    public static Location getMyLocation() {
        // Either fine or coarse permission is enough; null is returned only when both are denied.
        if (ActivityCompat.checkSelfPermission(TallezaWalletsApp.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(TallezaWalletsApp.getAppContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        final LocationManager locationManager = (LocationManager) TallezaWalletsApp
                .getAppContext()
                .getSystemService(Context.LOCATION_SERVICE);
        Location location = null;


        //使用getLastKnownLocation（）获得当前位置信息
        List<String> providers = locationManager.getProviders(true);
        if (providers == null) {

            providers = locationManager.getAllProviders();
        }

        if (providers == null) {
            // The Toast here and the update request below need a thread with a Looper, such as the
            // main thread.
            Toast.makeText(TallezaWalletsApp
                    .getAppContext(), "请检查网络或GPS是否打开", Toast.LENGTH_LONG).show();
            return null;
        }


        for (String aProvider : providers) {
            Location l = locationManager.getLastKnownLocation(aProvider);
            if (l == null) {
                continue;
            }
            // 取精度最高的位置
            if (location == null || l.getAccuracy() < location.getAccuracy()) {
                location = l;
            }
        }

        if (location == null) {
            // With no cached fix, registers network updates every 2000 ms or 1 m and still returns
            // null; the next fix reaches the page through the web helper. The listener removes
            // itself after that first fix.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 1, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    locationManager.removeUpdates(this);
                    WebExpandHelper.getInstance().locationUpdate(location);
                    Log.d("local","onLocationChanged: "+location.getLongitude()+location.getLatitude());
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                    Log.d("local","onStatusChanged: "+provider+" able:"+status);
                }

                @Override
                public void onProviderEnabled(String provider) {
                    Log.d("local","onProviderEnabled: "+provider);
                }

                @Override
                public void onProviderDisabled(String provider) {
                    Log.d("local","onProviderDisabled: "+provider);

                }
            });
        }
        return location;
    }


}
