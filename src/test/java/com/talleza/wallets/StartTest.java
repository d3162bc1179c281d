package com.talleza.wallets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.login.activitys.GuideActivity;
import com.talleza.wallets.mvp.views.login.activitys.LoginActivity;
import com.talleza.wallets.mvp.views.login.activitys.SplashActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void aFirstRunGoesFromTheSplashThroughTheGuideToLogin() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        GuideActivity guide = follow(splash, GuideActivity.class);
        click(guide.findViewById(R.id.btn_guide_start));
        follow(guide, LoginActivity.class);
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
