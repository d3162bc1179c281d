/*
 * Connects KycActivity's annotated fields and click handler to the views under a given root, and
 * later clears them. The constructor looks up each required view by id and stores it in the
 * activity's field. The five clickable views each get a debouncing listener that forwards to
 * onViewClicked. Those five views are also kept in private fields, so unbind can detach their
 * listeners and drop every reference. After unbind, the binding cannot be used again.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class KycActivity_ViewBinding implements Unbinder {
    private KycActivity target;

    /**
     * Binds against the window's decor view, so every id is looked up across the whole activity
     * layout.
     */
    public KycActivity_ViewBinding(KycActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. A missing id or a wrong view type makes ButterKnife's Utils throw,
     * with the description string naming the field or method.
     */
    public KycActivity_ViewBinding(final KycActivity target, View source) {
        this.target = target;

        target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
        // Views with a click handler are fetched untyped first. That way the same view can be cast
        // for the field and also kept for its listener.
        View view = Utils.findRequiredView(source, R.id.tv_top_right_save, "field 'topRightTvBtn' and method 'onViewClicked'");
        target.topRightTvBtn = Utils.castView(view, R.id.tv_top_right_save, "field 'topRightTvBtn'", TextView.class);
        // Stored only so unbind can remove the listener.
        topRightView = view;
        // Debouncing drops a second click that arrives before the first has been processed, so a
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_top_back, "field 'topNormalBackBnt' and method 'onViewClicked'");
        target.topNormalBackBnt = Utils.castView(view, R.id.iv_top_back, "field 'topNormalBackBnt'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.kycCertName = Utils.findRequiredViewAsType(source, R.id.kyc_cert_name, "field 'kycCertName'", TextView.class);
        target.sexAfterSubmit = Utils.findRequiredViewAsType(source, R.id.kyc_afterSubmit, "field 'sexAfterSubmit'", TextView.class);
        target.certFront = Utils.findRequiredViewAsType(source, R.id.kyc_certFront, "field 'certFront'", TextView.class);
        target.certBack = Utils.findRequiredViewAsType(source, R.id.kyc_certBack, "field 'certBack'", TextView.class);
        target.kycEditCertNum = Utils.findRequiredViewAsType(source, R.id.kyc_edit_cert_num, "field 'kycEditCertNum'", EditText.class);
        target.kycTextPhoto = Utils.findRequiredViewAsType(source, R.id.kyc_text_photo, "field 'kycTextPhoto'", TextView.class);
        target.key_photo_warn = Utils.findRequiredViewAsType(source, R.id.key_photo_warn, "field 'key_photo_warn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.kyc_bnt_submit, "field 'kycBntSubmit' and method 'onViewClicked'");
        target.kycBntSubmit = Utils.castView(view, R.id.kyc_bnt_submit, "field 'kycBntSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.kycEditName = Utils.findRequiredViewAsType(source, R.id.kyc_edit_name, "field 'kycEditName'", EditText.class);
        target.kycUserSexWomen = Utils.findRequiredViewAsType(source, R.id.kyc_user_sexWomen, "field 'kycUserSexWomen'", RadioButton.class);
        target.kycUserSexMan = Utils.findRequiredViewAsType(source, R.id.kyc_user_sexMan, "field 'kycUserSexMan'", RadioButton.class);
        target.kycUserSexGroup = Utils.findRequiredViewAsType(source, R.id.kyc_user_sexGroup, "field 'kycUserSexGroup'", RadioGroup.class);
        // The photo buttons have no field in the activity. Only their listener is bound, and the
        // view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.kyc_getPhotoFront, "method 'onViewClicked'");
        this.certFrontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.kyc_getPhotoBack, "method 'onViewClicked'");
        this.certBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Reverses the constructor: clears the activity's fields, then removes and forgets each click
     * listener.
     */
    @Override
    public void unbind() {
        KycActivity target = this.target;
        // Calling unbind twice throws, since target is set to null on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topNormalCenterName = null;
        target.topRightTvBtn = null;
        target.topNormalBackBnt = null;
        target.kycCertName = null;
        target.sexAfterSubmit = null;
        target.certFront = null;
        target.certBack = null;
        target.kycEditCertNum = null;
        target.kycTextPhoto = null;
        target.key_photo_warn = null;
        target.kycBntSubmit = null;
        target.kycEditName = null;
        target.kycUserSexWomen = null;
        target.kycUserSexMan = null;
        target.kycUserSexGroup = null;

        // The anonymous listeners capture the activity. Removing them stops the views from keeping
        // it reachable.
        topRightView.setOnClickListener(null);
        topRightView = null;
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        certFrontView.setOnClickListener(null);
        certFrontView = null;
        certBackView.setOnClickListener(null);
        certBackView = null;
    }

    /**
     * Non-null only between construction and unbind.
     */
    private View topRightView;
    private View backView;
    private View submitView;
    private View certFrontView;
    private View certBackView;
}
