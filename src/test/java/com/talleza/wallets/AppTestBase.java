package com.talleza.wallets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talleza.backend.Accounts;
import com.talleza.backend.BackendServer;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.config.AppConfig;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.login.activitys.GuideActivity;
import com.talleza.wallets.mvp.views.login.activitys.LoginActivity;
import com.talleza.wallets.mvp.views.login.activitys.SplashActivity;
import com.talleza.wallets.util.aspectj.ClickFilterHook;
import com.talleza.wallets.util.user.UserInfoHelper;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Runs the app from its own start under Robolectric against a fresh backend stand-in on the port the
 * app's settings name. Requests run on the test thread (Rx schedulers are trampolined), so a click
 * has had its answer once it returns.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static final AtomicInteger PHONES = new AtomicInteger();
    protected BackendServer server;
    protected Context app;

    @Before
    public void startBackendAndGoOnline() {
        app = RuntimeEnvironment.getApplication();
        server = BackendServer.start(URI.create(AppConfig.serverBaseUrl(app)).getPort());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A phone has an ANDROID_ID; Robolectric's device has none until one is set.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c0e7b3d1a44");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void stopBackendAndTheProcess() throws Exception {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
        // The screens close with the process, and their timers with them.
        ActivityStack.getInstance().finishAllActivities();
        idle();
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // The next test is a new process: the app's singletons start again from its Application.
        for (String name : new String[]{"com.talleza.utilslibrary.retrofit.RetrofitManager", "com.talleza.utilslibrary.business.ActivityStack",
                "com.talleza.wallets.util.helpers.UpDateHelper", "com.talleza.wallets.util.user.UserInfoHelper",
                "com.talleza.wallets.util.friend.IMHelper", "com.talleza.wallets.util.friend.GroupHelper",
                "com.talleza.wallets.util.assest.WalletHelper", "com.talleza.wallets.aliyun_push.PushHelper",
                "com.hyphenate.easeui.model.CusPreferenceManager"}) {
            Field instance = Class.forName(name).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        for (String field : new String[]{"mUserData", "personEntity"}) {
            Field user = UserInfoHelper.class.getDeclaredField(field);
            user.setAccessible(true);
            user.set(null, null);
        }
    }

    /** A phone number no other test uses, in the form the app sends it (00 + area code + number). */
    protected static String newPhone() {
        return "0086" + (13800000000L + PHONES.incrementAndGet());
    }

    /** A user registered on the backend, as registering through the app leaves one. */
    protected Accounts.User newUser(String password) {
        String tel = newPhone();
        return server.accounts.create("user" + tel.substring(tel.length() - 4), tel, password);
    }

    /**
     * The app from its start for a registered user: the splash, the guide on the first run, login
     * with phone and password, then MainActivity, as a person goes through them.
     */
    protected MainActivity startLoggedIn(Accounts.User user, String password) {
        GuideActivity guide = follow(launch(SplashActivity.class, new Intent()), GuideActivity.class);
        click(guide.findViewById(R.id.btn_guide_start));
        LoginActivity login = follow(guide, LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_et_name)).setText(user.tel.substring(4));
        ((EditText) login.findViewById(R.id.login_et_passWord)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        click(login.findViewById(R.id.login_bt_startLogin));
        return follow(login, MainActivity.class);
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
    }

    /** Starts the screen that the given one started last, with the intent it sent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    protected void click(View view) {
        ClickFilterHook.sLastclick = 0L;
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
