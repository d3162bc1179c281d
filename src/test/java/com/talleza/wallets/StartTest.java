package com.talleza.wallets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.login.activitys.GuideActivity;
import com.talleza.wallets.mvp.views.login.activitys.LoginActivity;
import com.talleza.wallets.mvp.views.login.activitys.SplashActivity;

import com.sun.net.httpserver.HttpServer;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.retrofit.RetrofitManager;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestBase {

    @Test
    public void aFirstRunGoesFromTheSplashThroughTheGuideToLogin() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        GuideActivity guide = follow(splash, GuideActivity.class);
        // Umeng finds the ZID library it needs at init, so it shows no failure toast.
        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"));
        View start = guide.findViewById(R.id.btn_guide_start);
        assertFalse(start.isShown());
        lastGuidePage(guide);
        assertTrue(start.isShown());
        click(start);
        follow(guide, LoginActivity.class);
    }

    /** On a first run the phone's language (English here) is saved, and the app's requests ask the server in it. */
    @Test
    public void aFirstRunAsksTheServerInThePhonesLanguage() throws Exception {
        HttpServer probe = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> asked = new CopyOnWriteArrayList<>();
        probe.createContext("/", ex -> {
            asked.add(ex.getRequestHeaders().getFirst("Accept-Language"));
            ex.sendResponseHeaders(204, -1);
            ex.close();
        });
        probe.start();
        try {
            String base = "http://127.0.0.1:" + probe.getAddress().getPort() + "/";
            OkHttpClient client = (OkHttpClient) RetrofitManager.getInstance(app).getRetrofit(base).callFactory();
            waitFor(() -> !new SettingStore(app).getString("multi_language", "").isEmpty());
            waitFor(() -> {
                try {
                    client.newCall(new Request.Builder().url(base).build()).execute().close();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                return "en-US,en".equals(asked.get(asked.size() - 1));
            });
        } finally {
            probe.stop(0);
        }
    }

    /** Laid out as on a 1080x1920 phone, the home tab's buttons show their words above the bottom bar. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theHomeButtonsShowTheirWordsAboveTheBottomBar() {
        MainActivity main = startLoggedIn(newUser("secret12"), "secret12");
        View screen = main.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Rect bar = new Rect();
        assertTrue(main.findViewById(R.id.main_bottom_bar).getGlobalVisibleRect(bar));
        assertEquals(1920, bar.bottom);
        for (int id : new int[]{R.id.tv_scan, R.id.tv_recharge, R.id.tv_receiver, R.id.tv_transfer}) {
            TextView button = main.findViewById(id);
            Rect shown = new Rect();
            assertTrue(button.getGlobalVisibleRect(shown));
            assertTrue(shown.height() >= 144 && shown.bottom <= bar.top);
            assertFalse(button.getText().toString().isEmpty());
        }
    }

    @Test
    public void aStoredUserWithATokenGoesFromTheSplashToTheFourTabs() {
        startLoggedIn(newUser("secret12"), "secret12");

        SplashActivity splash = launch(SplashActivity.class, new Intent());
        MainActivity main = follow(splash, MainActivity.class);
        BottomNavigationBar bar = main.findViewById(R.id.main_bottom_bar);
        assertNotNull(bar);
        assertEquals(4, ((android.view.ViewGroup) bar.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container)).getChildCount());
    }
}
