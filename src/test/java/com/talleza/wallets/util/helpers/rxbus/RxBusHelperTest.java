package com.talleza.wallets.util.helpers.rxbus;

import static org.junit.Assert.assertEquals;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RxBusHelperTest {

    public static class Screen extends RxAppCompatActivity {
    }

    /** A helper outside any screen ends its own subscription, though a screen subscribed after it. */
    @Test
    public void unSubcribeEndsTheHelpersSubscriptionAndLeavesTheScreensOne() {
        RxBusHelper bus = RxBusHelper.getInstance();
        List<Object> helper = new ArrayList<>();
        List<Object> screen = new ArrayList<>();
        bus.subscribe(RuntimeEnvironment.getApplication(), 7, String.class, helper::add);
        RxAppCompatActivity activity = Robolectric.buildActivity(Screen.class).setup().get();
        bus.subscribe(activity, 7, String.class, screen::add);
        bus.unSubcribe();
        bus.send(7, 0, "balance changed");
        assertEquals(Arrays.asList(), helper);
        assertEquals(Arrays.asList("balance changed"), screen);
    }
}
