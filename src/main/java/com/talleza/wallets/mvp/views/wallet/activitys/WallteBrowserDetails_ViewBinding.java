/*
 * Binds the twelve @BindView fields of WallteBrowserDetails to views under a root view, and routes
 * back-button clicks to its no-argument onViewClicked. unbind nulls every field and detaches the
 * listener. The one-argument constructor searches from the window's decor view, so it must run
 * after the activity's content view is set. Any missing id, or a view of the wrong type, throws
 * IllegalStateException naming the field.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class WallteBrowserDetails_ViewBinding implements Unbinder {
    private WallteBrowserDetails target;

    /**
     * Kept apart from the typed field so unbind can still clear the listener after nulling that
     * field.
     */
    private View topBackView;

    public WallteBrowserDetails_ViewBinding(WallteBrowserDetails target) {
        this(target, target.getWindow().getDecorView());
    }

    public WallteBrowserDetails_ViewBinding(final WallteBrowserDetails target, View source) {
        this.target = target;

        View view;
        // The back button is fetched as a plain View so one reference can take the listener and be
        // cast for the field; the description names both uses in the error raised when the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.iv_top_back, "field 'topNormalBackBnt' and method 'onViewClicked'");
        target.topNormalBackBnt = Utils.castView(view, R.id.iv_top_back, "field 'topNormalBackBnt'", ImageView.class);
        topBackView = view;
        // Debounced, so quick repeated taps call onViewClicked, and with it finishCurrentActivity,
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because the target method takes no argument.
                target.onViewClicked();
            }
        });
        target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
        target.titleBarGroup = Utils.findRequiredViewAsType(source, R.id.titleBarGroup, "field 'titleBarGroup'", LinearLayout.class);
        // Each column lookup throws, naming its field, if the id is missing or the view is not a
        // TextView.
        target.walletBrowserDetailsColumnText1 = Utils.findRequiredViewAsType(source, R.id.wallet_browser_details_columnText1, "field 'walletBrowserDetailsColumnText1'", TextView.class);
        target.walletBrowserDetailsColumnText2 = Utils.findRequiredViewAsType(source, R.id.wallet_browser_details_columnText2, "field 'walletBrowserDetailsColumnText2'", TextView.class);
        target.walletBrowserDetailsColumnText3 = Utils.findRequiredViewAsType(source, R.id.wallet_browser_details_columnText3, "field 'walletBrowserDetailsColumnText3'", TextView.class);
        target.walletBrowserDetailsColumnText4 = Utils.findRequiredViewAsType(source, R.id.wallet_browser_details_columnText4, "field 'walletBrowserDetailsColumnText4'", TextView.class);
        target.walletBrowserDetailsColumnText5 = Utils.findRequiredViewAsType(source, R.id.wallet_browser_details_columnText5, "field 'walletBrowserDetailsColumnText5'", TextView.class);
        target.walletBrowserDetailsColumnText6 = Utils.findRequiredViewAsType(source, R.id.wallet_browser_details_columnText6, "field 'walletBrowserDetailsColumnText6'", TextView.class);
        target.walletBrowserDetailsImgText1 = Utils.findRequiredViewAsType(source, R.id.wallet_browser_details_imgText1, "field 'walletBrowserDetailsImgText1'", TextView.class);
        target.walletBrowserDetailsImgText2 = Utils.findRequiredViewAsType(source, R.id.wallet_browser_details_imgText2, "field 'walletBrowserDetailsImgText2'", TextView.class);
        target.walletBrowserDetailsGroup1 = Utils.findRequiredViewAsType(source, R.id.wallet_browser_details_group1, "field 'walletBrowserDetailsGroup1'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WallteBrowserDetails target = this.target;
        // Guards against a second unbind, since this.target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topNormalBackBnt = null;
        target.topNormalCenterName = null;
        target.titleBarGroup = null;
        target.walletBrowserDetailsColumnText1 = null;
        target.walletBrowserDetailsColumnText2 = null;
        target.walletBrowserDetailsColumnText3 = null;
        target.walletBrowserDetailsColumnText4 = null;
        target.walletBrowserDetailsColumnText5 = null;
        target.walletBrowserDetailsColumnText6 = null;
        target.walletBrowserDetailsImgText1 = null;
        target.walletBrowserDetailsImgText2 = null;
        target.walletBrowserDetailsGroup1 = null;

        // The anonymous listener captured target, so removing it drops the view tree's reference
        // to the activity.
        topBackView.setOnClickListener(null);
        topBackView = null;
    }
}
