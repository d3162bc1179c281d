/*
 * Binds the @BindView fields of WallteBrowserAllListActivity to views found under a root view, and
 * routes back-button clicks to onViewClicked with the clicked view. unbind nulls the fields and
 * removes the listener again. The one-argument constructor searches from the window's decor view,
 * so it must run after the content view is set. Each lookup throws IllegalStateException if its id
 * is missing or the view has the wrong type.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class WallteBrowserAllListActivity_ViewBinding implements Unbinder {
    private WallteBrowserAllListActivity target;

    /**
     * Kept so unbind can remove the click listener it set, after the target's own field has been
     * nulled.
     */
    private View topBackView;

    public WallteBrowserAllListActivity_ViewBinding(WallteBrowserAllListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WallteBrowserAllListActivity_ViewBinding(final WallteBrowserAllListActivity target, View source) {
        this.target = target;

        View view;
        target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
        target.titleBarGroup = Utils.findRequiredViewAsType(source, R.id.titleBarGroup, "field 'titleBarGroup'", LinearLayout.class);
        // The view is fetched untyped first, so the same reference can both take the listener and
        // be cast for the field.
        view = Utils.findRequiredView(source, R.id.iv_top_back, "field 'topNormalBackBnt' and method 'onViewClicked'");
        target.topNormalBackBnt = Utils.castView(view, R.id.iv_top_back, "field 'topNormalBackBnt'", ImageView.class);
        topBackView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap calls onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.topNameGroup = Utils.findRequiredViewAsType(source, R.id.wallet_browser_list_topNameGroup, "field 'topNameGroup'", LinearLayout.class);
        target.topNameGroup1 = Utils.findRequiredViewAsType(source, R.id.wallet_browser_list_topNameGroup1, "field 'topNameGroup1'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wallet_browser_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WallteBrowserAllListActivity target = this.target;
        // A second unbind throws, because the first call nulls this.target just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topNormalCenterName = null;
        target.titleBarGroup = null;
        target.topNormalBackBnt = null;
        target.topNameGroup = null;
        target.topNameGroup1 = null;
        target.recyclerView = null;

        // The anonymous listener captures target, so clearing it drops the view's path back to the
        // activity.
        topBackView.setOnClickListener(null);
        topBackView = null;
    }
}
