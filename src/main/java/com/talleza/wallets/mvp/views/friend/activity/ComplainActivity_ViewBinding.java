/*
 * Looks up the complain screen's five views by id under a root view and assigns them to the
 * activity's fields, then nulls those fields again on unbind.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class ComplainActivity_ViewBinding implements Unbinder {
    private ComplainActivity target;

    public ComplainActivity_ViewBinding(ComplainActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ComplainActivity_ViewBinding(ComplainActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type. The quoted text
        // names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTitle'", TextView.class);
        target.rb = Utils.findRequiredViewAsType(source, R.id.rg_complain, "field 'rb'", RadioGroup.class);
        target.rbNick = Utils.findRequiredViewAsType(source, R.id.rb_complain_nick, "field 'rbNick'", RadioButton.class);
        target.rbContent = Utils.findRequiredViewAsType(source, R.id.rb_complain_content, "field 'rbContent'", RadioButton.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn_complain, "field 'btn'", Button.class);
    }

    @Override
    public void unbind() {
        ComplainActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rb = null;
        target.rbNick = null;
        target.rbContent = null;
        target.btn = null;
    }
}
