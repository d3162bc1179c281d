/*
 * Turns RxJava's interval into a finite countdown whose values are delivered on the Android main
 * thread.
 */
package com.talleza.utilslibrary.countdown;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Second-by-second countdown for resend buttons and refresh timers.
 */
public class CountdownTimer {

    /**
     * Emits the seconds left on the main thread, from time at once down to 0 one second apart, and
     * completes after 0.
     */
    public static Observable<Integer> countdown(final int time) {
        // A negative time is clamped to 0, which emits just 0 and then completes.
        int count = time < 0 ? 0 : time;
        final int start = count;
        // With time 3, interval ticks 0, 1, 2, 3 and take(4) stops it there; the map turns these
        // into 3, 2, 1, 0.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long elapsed) {
                        // elapsed is interval's tick index, starting at 0 at once.
                        return start - elapsed.intValue();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
