/*
 * Drives CountdownTimer.countdown with a TestScheduler in place of the computation scheduler, so
 * time moves only when the test advances it. countdown(3) emits 3 at once, then one value per
 * second down to 0, and completes.
 */
package com.talleza.utilslibrary.countdown;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

public class CountdownTimerTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void countsDownOneSecondApartToZeroThenCompletes() {
        final TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // The init handler covers the scheduler AndroidSchedulers builds when first used, which
        // needs an Android main Looper this plain JUnit test lacks.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());

        TestObserver<Integer> observer = CountdownTimer.countdown(3).test();
        clock.advanceTimeBy(0, TimeUnit.SECONDS);
        observer.assertValues(3).assertNotComplete();

        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        observer.assertValues(3, 2, 1, 0).assertComplete();
    }
}
