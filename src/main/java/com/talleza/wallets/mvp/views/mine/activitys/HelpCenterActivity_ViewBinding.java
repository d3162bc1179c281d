/*
 * Connects HelpCenterActivity's title field and back button to views in the given root view. The
 * constructor assigns the title TextView and attaches a debouncing listener to the back view that
 * calls onViewClicked. unbind clears the field and the listener, and throws if called twice.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
    private HelpCenterActivity target;

    private View topBackView;

    public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
        // With no root given, views are found under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
        this.target = target;

        View view;
        target.topNormalCenterName =
            Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
        topBackView = view;
        // Rapid repeat taps are dropped by the debouncing listener, so onViewClicked is not called
        // twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HelpCenterActivity target = this.target;
        // A null target means unbind already ran; it throws rather than clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topNormalCenterName = null;

        // Detaching the listener removes the last reference the back view holds to the activity.
        topBackView.setOnClickListener(null);
        topBackView = null;
    }
}
