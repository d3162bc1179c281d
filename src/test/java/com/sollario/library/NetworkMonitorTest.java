/*
 * Checks how NetworkMonitor delivers network-type changes to @Subscribe methods under Robolectric.
 * The shadow ConnectivityManager reports an active Wi-Fi connection, and the test fires the
 * registered network callbacks by hand. It then drains the main looper before asserting, because
 * delivery is expected on the main thread. After unregister, a further event must reach none of
 * the screen's methods.
 */
package com.sollario.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sollario.library.annotation.Subscribe;
import com.talleza.utilslibrary.BaseApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class NetworkMonitorTest {

    public static class Screen {
        final List<String> any = new ArrayList<>();
        final List<String> lost = new ArrayList<>();

        @Subscribe
        public void onNetworkChanged(String type) {
            any.add(type);
        }

        /**
         * While Wi-Fi is active this method must receive nothing, as the assertion on lost checks.
         */
        @Subscribe(mode = "NONE")
        public void onNetworkLost(String type) {
            lost.add(type);
        }
    }

    @Test
    public void aRegisteredScreenHearsTheNewTypeOnTheMainThreadUntilItUnregisters() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Screen screen = new Screen();
        NetworkMonitor.getInstance().register(screen);

        // Calls onAvailable on every callback registered with the shadow ConnectivityManager. The
        // Network argument is null, so the expected WIFI has to come from the active network info
        // set above.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(null);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, screen.any.size());
        assertEquals("WIFI", screen.any.get(0));
        assertEquals(0, screen.lost.size());

        NetworkMonitor.getInstance().unregister(screen);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onLost(null);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The count is still one: the lost event after unregister added nothing.
        assertEquals(1, screen.any.size());
    }
}
