/*
 * Binds the result screen's title TextView into topName and clears it on unbind. This follows the
 * ButterKnife pattern, with no click handlers; a second unbind throws IllegalStateException.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class ActivateApplyResultActivity_ViewBinding implements Unbinder {
    private ActivateApplyResultActivity target;

    public ActivateApplyResultActivity_ViewBinding(ActivateApplyResultActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ActivateApplyResultActivity_ViewBinding(ActivateApplyResultActivity target, View source) {
        this.target = target;

        // Throws if tv_top_title is missing or is not a TextView.
        target.topName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topName'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivateApplyResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the only bound view.
        target.topName = null;
    }
}
