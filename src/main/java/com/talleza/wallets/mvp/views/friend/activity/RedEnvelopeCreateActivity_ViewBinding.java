/*
 * Connects RedEnvelopeCreateActivity's annotated fields and click handler to its layout. The
 * constructor looks up each id under the source view, casts the view and stores it on the target.
 * It gives the four clickable views listeners that forward to onViewClicked, and unbind reverses
 * all of this. Construct it after the layout is set, and call unbind at most once.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class RedEnvelopeCreateActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private RedEnvelopeCreateActivity target;

    /**
     * Views holding listeners, kept so unbind can detach them after the target's fields are
     * cleared.
     */
    private View viewSendRedEnvelope;
    private View viewTopBack;
    private View viewTopRightSave;
    private View viewChangeAccount;

    /**
     * Uses the window's decor view as the search root, so setContentView must have run first or
     * the required lookups fail.
     */
    public RedEnvelopeCreateActivity_ViewBinding(RedEnvelopeCreateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RedEnvelopeCreateActivity_ViewBinding(final RedEnvelopeCreateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the quoted field or method when
        // the id is missing, and the typed variants also fail on a view of the wrong class.
        target.view = Utils.findRequiredView(source, R.id.titleBarGroup, "field 'view'");
        target.topName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_top_right_save, "field 'topRightBtn' and method 'onViewClicked'");
        target.topRightBtn = Utils.castView(view, R.id.tv_top_right_save, "field 'topRightBtn'", TextView.class);
        viewTopRightSave = view;
        // DebouncingOnClickListener drops a second tap that arrives before the first has been
        // processed, which keeps a quick double tap on send from reaching onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.valueLeb = Utils.findRequiredViewAsType(source, R.id.send_red_envelope_value_lab, "field 'valueLeb'", TextView.class);
        // chnageType gets no listener here; its taps reach the activity only through the clickable
        // span it displays.
        target.chnageType = Utils.findRequiredViewAsType(source, R.id.send_red_envelope_change_type, "field 'chnageType'", TextView.class);
        target.randamImg = Utils.findRequiredViewAsType(source, R.id.send_red_envelope_group_random, "field 'randamImg'", ImageView.class);
        target.valueEt = Utils.findRequiredViewAsType(source, R.id.send_red_envelope_value, "field 'valueEt'", EditText.class);
        target.groupMemberAmount = Utils.findRequiredViewAsType(source, R.id.send_red_envelope_group_member, "field 'groupMemberAmount'", TextView.class);
        target.amountLayout = Utils.findRequiredViewAsType(source, R.id.send_red_envelope_amount_layout, "field 'amountLayout'", LinearLayout.class);
        target.amountEt = Utils.findRequiredViewAsType(source, R.id.send_red_envelope_amount, "field 'amountEt'", EditText.class);
        target.messageEt = Utils.findRequiredViewAsType(source, R.id.send_red_envelope_message, "field 'messageEt'", EditText.class);
        target.totalValueTv = Utils.findRequiredViewAsType(source, R.id.send_red_envelope_total_value, "field 'totalValueTv'", TextView.class);
        target.totalValueCode = Utils.findRequiredViewAsType(source, R.id.send_red_envelope_total_code, "field 'totalValueCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.send_red_envelope, "field 'sendRedEnvelope' and method 'onViewClicked'");
        target.sendRedEnvelope = Utils.castView(view, R.id.send_red_envelope, "field 'sendRedEnvelope'", TextView.class);
        viewSendRedEnvelope = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.valueCode = Utils.findRequiredViewAsType(source, R.id.send_red_envelope_value_code, "field 'valueCode'", TextView.class);
        // Back and change-account are bound only for clicks, with no field on the target.
        view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
        viewTopBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_red_envelope_changeAccount, "method 'onViewClicked'");
        viewChangeAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RedEnvelopeCreateActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.topName = null;
        target.topRightBtn = null;
        target.valueLeb = null;
        target.chnageType = null;
        target.randamImg = null;
        target.valueEt = null;
        target.groupMemberAmount = null;
        target.amountLayout = null;
        target.amountEt = null;
        target.messageEt = null;
        target.totalValueTv = null;
        target.totalValueCode = null;
        target.sendRedEnvelope = null;
        target.valueCode = null;

        // Listeners are removed so the views no longer hold a reference to the target.
        viewTopRightSave.setOnClickListener(null);
        viewTopRightSave = null;
        viewSendRedEnvelope.setOnClickListener(null);
        viewSendRedEnvelope = null;
        viewTopBack.setOnClickListener(null);
        viewTopBack = null;
        viewChangeAccount.setOnClickListener(null);
        viewChangeAccount = null;
    }
}
