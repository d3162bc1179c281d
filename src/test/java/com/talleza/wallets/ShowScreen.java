/*
 * Drives the app from its first screen as a one-off inspection run. show picks the starting path
 * from system properties, followAll follows every activity start the current screen queues until
 * none is left, and print walks the final window's view tree depth-first, writing visible texts or
 * hints. When a shot file is named, the decor view is measured and laid out at a fixed 1080x1920
 * size, drawn into a bitmap and saved as PNG.
 */
package com.talleza.wallets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talleza.wallets.mvp.views.login.activitys.SplashActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not part of the test run): mvn -B test -Dtest=ShowScreen starts the backend
 * stand-in and the app from SplashActivity, follows the screens it opens by itself and prints the
 * visible texts of the screen it stops on. -Dlogin=true first registers a user on the stand-in and
 * logs in through LoginActivity (then the app goes on to MainActivity); -Dscreen=<activity class>
 * then opens that screen, e.g. -Dscreen=com.talleza.wallets.mvp.views.mine.activitys.SettingMainActivity.
 * -Dshot=<file> also writes a PNG of that screen, laid out at 1080x1920 with Robolectric's native graphics.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ShowScreen extends AppTestBase {

    @Test
    public void show() throws Exception {
        // Boolean.getBoolean reads a JVM system property, so only -Dlogin=true takes the logged-in
        // path; either way followAll lands on the last screen that was opened.
        Activity screen = Boolean.getBoolean("login") ? followAll(startLoggedIn(newUser("secret12"), "secret12"))
                : followAll(launch(SplashActivity.class, new Intent()));
        String name = System.getProperty("screen", "");
        if (!name.isEmpty()) {
            // The screen reached by followAll is dropped and the named activity is built fresh
            // through setup (create, start, resume); a class that is not an Activity makes
            // asSubclass throw ClassCastException.
            screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                    new Intent(app, Class.forName(name))).setup().get();
        }
        System.out.println("== " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        print(root);
        String shot = System.getProperty("shot", "");
        if (!shot.isEmpty()) {
            // 1080x1920 is the pixel size the w360dp-h640dp-xxhdpi qualifier implies (360*3,
            // 640*3); layout has to follow measure before draw, or the views have no size to
            // paint.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            try (OutputStream out = new FileOutputStream(shot)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot " + shot);
        }
    }

    /**
     * Each intent is consumed as it is read, so the loop ends once a screen queues no further
     * start; idle runs pending looper work first so that delayed starts are queued before the
     * check.
     */
    private Activity followAll(Activity screen) {
        idle();
        Intent next;
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            // An intent with no explicit component cannot be built here, so it is skipped and the
            // next intent queued by the same screen is read.
            if (next.getComponent() == null) {
                continue;
            }
            try {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            idle();
        }
        return screen;
    }

    private static void print(View v) {
        // A hidden or gone view hides its whole subtree, so even a visible child of a hidden
        // parent is never printed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            // Text wins over hint: an empty field prints only its hint, wrapped in brackets.
            if (t != null && t.length() > 0) {
                System.out.println("  " + t);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("  [" + hint + "]");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
