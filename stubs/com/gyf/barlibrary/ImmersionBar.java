/* Stand-in for ImmersionBar 2.x (not served): with(activity) collects the status bar colour, the
 * dark-font flag, the navigation bar colour and whether the content fits below the status bar;
 * init() applies them to the activity's window (the content is laid out behind the status bar,
 * as immersive bars are, unless fitsSystemWindows(true)). Written from the callers. */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private Activity activity;
    private int statusBarColor = Color.TRANSPARENT;
    private Integer navigationBarColor;
    private boolean darkFont;
    private float darkFontFallbackAlpha;
    private Boolean fitsSystemWindows;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Status bar colour from a colour resource. */
    public ImmersionBar statusBarColor(int statusBarColorRes) {
        return statusBarColorInt(ContextCompat.getColor(activity, statusBarColorRes));
    }

    /** Status bar colour from a colour string such as "#00000000". */
    public ImmersionBar statusBarColor(String statusBarColor) {
        return statusBarColorInt(Color.parseColor(statusBarColor));
    }

    public ImmersionBar statusBarColorInt(int statusBarColor) {
        this.statusBarColor = statusBarColor;
        return this;
    }

    /** Status bar and navigation bar colour from a colour resource. */
    public ImmersionBar barColor(int barColorRes) {
        int color = ContextCompat.getColor(activity, barColorRes);
        this.statusBarColor = color;
        this.navigationBarColor = color;
        return this;
    }

    /** Dark status bar icons and text (for a light status bar). */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /** As statusBarDarkFont(boolean); where the system can't draw dark icons, the bar is darkened by alpha instead. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        this.darkFont = isDarkFont;
        this.darkFontFallbackAlpha = statusAlpha;
        return this;
    }

    /** Whether the activity's content is padded to stay below the status bar. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int color = statusBarColor;
            boolean canDarkFont = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
            if (darkFont && !canDarkFont && darkFontFallbackAlpha > 0f) {
                color = blendToBlack(color, darkFontFallbackAlpha);
            }
            window.setStatusBarColor(color);
            if (navigationBarColor != null) {
                window.setNavigationBarColor(navigationBarColor);
            }
            int flags = decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (canDarkFont) {
                if (darkFont) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            }
            decor.setSystemUiVisibility(flags);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (fitsSystemWindows != null) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                View root = content.getChildAt(0);
                root.setFitsSystemWindows(fitsSystemWindows);
                ViewCompat.requestApplyInsets(root);
            }
        }
    }

    public void destroy() {
        activity = null;
    }

    private static int blendToBlack(int color, float alpha) {
        float keep = 1f - Math.max(0f, Math.min(1f, alpha));
        return Color.argb(Color.alpha(color) == 0 ? (int) (255 * alpha) : Color.alpha(color),
                (int) (Color.red(color) * keep), (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
    }
}
