/*
 * Tests RequestHelper.subscribeWithDefaults with responses built in memory. The shadow
 * ConnectivityManager reports Wi-Fi, and the io and main-thread schedulers are trampolined, so
 * each subscription finishes before the call returns and the assertions can follow at once. Code
 * 10000 hands the data to onNext, while any other code ends in onError carrying the server's
 * message. An error that reads as HTTP 401 must reach neither callback.
 */
package com.talleza.utilslibrary.retrofit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talleza.utilslibrary.BaseApp;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class RequestHelperTest {

    /**
     * Filled by the observer. JUnit makes a new test instance per method, so each test starts with
     * empty lists.
     */
    private final List<String> received = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();

    private final SimpleObserver<String> observer = new SimpleObserver<String>() {
        @Override
        public void onNext(String data) {
            received.add(data);
        }

        @Override
        public void onError(Throwable e) {
            errors.add(e);
        }
    };

    @Before
    public void onlineAndOnTheTestThread() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Builds the envelope RequestHelper unwraps: a result code, a message and the data payload.
     */
    private static ResponseBean<String> response(String code, String message, String data) {
        ResponseBean<String> bean = new ResponseBean<>();
        bean.code = code;
        bean.message = message;
        bean.data = data;
        return bean;
    }

    @Test
    public void successCodesHandTheDataOnAndOtherCodesTheServerMessage() {
        RequestHelper.subscribeWithDefaults(RuntimeEnvironment.getApplication(), Observable.just(response("10000", "ok", "balance")), observer);
        // A failure code with null data: the server's message has to arrive as the exception's
        // message.
        RequestHelper.subscribeWithDefaults(RuntimeEnvironment.getApplication(), Observable.just(response("500", "insufficient balance", null)), observer);

        assertEquals(1, received.size());
        assertEquals("balance", received.get(0));
        assertEquals(1, errors.size());
        assertEquals("insufficient balance", errors.get(0).getMessage());
    }

    @Test
    public void anExpiredSessionGoesToLoginInsteadOfReachingTheCaller() {
        // Initialised so the navigation to the login screen that this path triggers can run under
        // Robolectric.
        ARouter.init(RuntimeEnvironment.getApplication());
        // The error's text is the only sign of the 401 here, so the helper must recognise it from
        // the message.
        Observable<ResponseBean<String>> unauthorized = Observable.error(new RuntimeException("HTTP 401 Unauthorized"));

        RequestHelper.subscribeWithDefaults(RuntimeEnvironment.getApplication(), unauthorized, observer);

        // Both lists stay empty: the observer hears neither data nor the error.
        assertEquals(0, received.size());
        assertEquals(0, errors.size());
    }
}
