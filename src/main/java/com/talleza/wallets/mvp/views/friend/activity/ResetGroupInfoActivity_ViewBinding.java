/*
 * Links ResetGroupInfoActivity's annotated fields and its onViewClicked handler to views found in
 * a source view. The constructor looks up each required view, casts it, assigns it to the activity
 * and wires click listeners for the save, clear and back controls. It keeps those three views so
 * unbind can detach their listeners and null every field, after which the binding cannot be used
 * again.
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

/**
 * ResetGroupInfoActivity_ViewBinding
 */
public class ResetGroupInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ResetGroupInfoActivity target;

    /**
     * Kept only so unbind can remove the listeners; the back view has no matching activity field.
     */
    private View viewTopBack;
    private View viewTopRightSave;
    private View viewClearInput;

    public ResetGroupInfoActivity_ViewBinding(ResetGroupInfoActivity target) {
        // Binding against the activity's decor view lets every id in its layout be found.
        this(target, target.getWindow().getDecorView());
    }

    public ResetGroupInfoActivity_ViewBinding(final ResetGroupInfoActivity target, View source) {
        this.target = target;

        View view;
        target.topCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topCenterName'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etName'", EditText.class);
        // findRequiredView raises an error naming this description if the id is absent, so a
        // layout without the save view fails here rather than later.
        view = Utils.findRequiredView(source, R.id.tv_top_right_save, "field 'topRightAdd' and method 'onViewClicked'");
        target.topRightAdd = Utils.castView(view, R.id.tv_top_right_save, "field 'topRightAdd'", TextView.class);
        viewTopRightSave = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // on save submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etGroupDesc = Utils.findRequiredViewAsType(source, R.id.et_group_desc, "field 'etGroupDesc'", EditText.class);
        target.layoutGroupDesc = Utils.findRequiredViewAsType(source, R.id.layout_group_desc, "field 'layoutGroupDesc'", LinearLayout.class);
        target.layoutGroupName = Utils.findRequiredViewAsType(source, R.id.layout_group_name, "field 'layoutGroupName'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_clear_input, "field 'imgClearName' and method 'onViewClicked'");
        target.imgClearName = Utils.castView(view, R.id.img_clear_input, "field 'imgClearName'", ImageView.class);
        viewClearInput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back control is looked up only to attach the handler; onViewClicked tells it apart
        // by its id.
        view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
        viewTopBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ResetGroupInfoActivity target = this.target;
        // Unbinding twice throws instead of silently succeeding.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topCenterName = null;
        target.etName = null;
        target.topRightAdd = null;
        target.etGroupDesc = null;
        target.layoutGroupDesc = null;
        target.layoutGroupName = null;
        target.imgClearName = null;

        // Removing the listeners drops the anonymous classes' references to the activity along
        // with the fields.
        viewTopRightSave.setOnClickListener(null);
        viewTopRightSave = null;
        viewClearInput.setOnClickListener(null);
        viewClearInput = null;
        viewTopBack.setOnClickListener(null);
        viewTopBack = null;
    }
}
