/*
 * Connects RedEnvelopeInfoActivity's annotated fields and its click handler to the layout. The
 * constructor resolves every id under the source view, stores the typed views on the target, and
 * gives the back and records buttons listeners that forward to onViewClicked. unbind nulls the
 * fields, detaches those two listeners and refuses a second call.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;
import com.hyphenate.easeui.widget.EaseImageView;

public class RedEnvelopeInfoActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private RedEnvelopeInfoActivity target;

    /**
     * The two clickable views, kept so unbind can remove their listeners.
     */
    private View viewTopBack;
    private View viewTopRightSave;

    /**
     * Searches the window's decor view, so the content view must already be set for the required
     * lookups to succeed.
     */
    public RedEnvelopeInfoActivity_ViewBinding(RedEnvelopeInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RedEnvelopeInfoActivity_ViewBinding(final RedEnvelopeInfoActivity target, View source) {
        this.target = target;

        View view;
        // The back image is both a field and a click target, so it is found once, cast to
        // ImageView and then given its listener; a missing id or wrong class throws
        // IllegalStateException naming the field.
        view = Utils.findRequiredView(source, R.id.iv_top_back, "field 'topNormalBackImg' and method 'onViewClicked'");
        target.topNormalBackImg = Utils.castView(view, R.id.iv_top_back, "field 'topNormalBackImg'", ImageView.class);
        viewTopBack = view;
        // Debounced listener: a tap arriving before the previous one has been handled is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.topNormalName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_top_right_save, "field 'topNormalRightBtn' and method 'onViewClicked'");
        target.topNormalRightBtn = Utils.castView(view, R.id.tv_top_right_save, "field 'topNormalRightBtn'", TextView.class);
        viewTopRightSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // titleBar, divide and numViews are stored as plain View since the activity only recolors
        // or hides them.
        target.titleBar = Utils.findRequiredView(source, R.id.titleBarGroup, "field 'titleBar'");
        target.divide = Utils.findRequiredView(source, R.id.divide, "field 'divide'");
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", EaseImageView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.red_envelope_info_desc, "field 'desc'", TextView.class);
        target.randomIcon = Utils.findRequiredViewAsType(source, R.id.red_envelope_info_random_icon, "field 'randomIcon'", ImageView.class);
        target.redEnvelopeMark = Utils.findRequiredViewAsType(source, R.id.red_envelope_info_msg, "field 'redEnvelopeMark'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.red_envelope_info_amount, "field 'amount'", TextView.class);
        target.assetCode = Utils.findRequiredViewAsType(source, R.id.red_envelope_info_code, "field 'assetCode'", TextView.class);
        target.resultDesc = Utils.findRequiredViewAsType(source, R.id.received_result_desc, "field 'resultDesc'", TextView.class);
        target.timeoutHint = Utils.findRequiredViewAsType(source, R.id.received_out_time_hint, "field 'timeoutHint'", TextView.class);
        target.numViews = Utils.findRequiredView(source, R.id.received_num_views, "field 'numViews'");
        target.receivedList = Utils.findRequiredViewAsType(source, R.id.received_list, "field 'receivedList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RedEnvelopeInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topNormalBackImg = null;
        target.topNormalName = null;
        target.topNormalRightBtn = null;
        target.titleBar = null;
        target.divide = null;
        target.avatar = null;
        target.desc = null;
        target.randomIcon = null;
        target.redEnvelopeMark = null;
        target.amount = null;
        target.assetCode = null;
        target.resultDesc = null;
        target.timeoutHint = null;
        target.numViews = null;
        target.receivedList = null;

        // Detaching the listeners drops their captured reference to the activity.
        viewTopBack.setOnClickListener(null);
        viewTopBack = null;
        viewTopRightSave.setOnClickListener(null);
        viewTopRightSave = null;
    }
}
