/*
 * Binds the create-group screen's title, icon and two text fields from a root view. It wires the
 * top-right icon and the back icon to the activity's onViewClicked through debouncing listeners.
 * It keeps its own references to both clickable views so unbind can detach their listeners, then
 * nulls every field it set. The activity stays referenced until unbind, which may run only once.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class CreateGroupActivity_ViewBinding implements Unbinder {
    private CreateGroupActivity target;

    /**
     * Kept only so unbind can remove the click listeners. The back view has no matching field on
     * the activity.
     */
    private View toprightIconView;
    private View backView;

    public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateGroupActivity_ViewBinding(CreateGroupActivity target, View source) {
        this.target = target;

        View view;
        target.topCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topCenterName'", TextView.class);
        // Found untyped first because the same view is both a field and a click target, then cast
        // for the field.
        view = Utils.findRequiredView(source, R.id.iv_top_right_scan, "field 'toprightIcon' and method 'onViewClicked'");
        target.toprightIcon = Utils.castView(view, R.id.iv_top_right_scan, "field 'toprightIcon'", ImageView.class);
        toprightIconView = view;
        // DebouncingOnClickListener ignores repeat clicks in quick succession, so a fast double
        // tap does not start the contact screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.create_group_name, "field 'etName'", EditText.class);
        target.etIntro = Utils.findRequiredViewAsType(source, R.id.create_group_intro, "field 'etIntro'", EditText.class);
        // The back icon is bound only for its click, so no activity field receives it.
        view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CreateGroupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topCenterName = null;
        target.toprightIcon = null;
        target.etName = null;
        target.etIntro = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the released activity.
        toprightIconView.setOnClickListener(null);
        toprightIconView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
