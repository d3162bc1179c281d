package com.talleza.wallets.mvp.views.mine.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talleza.wallets.mvp.presenter.account.AccountPresenter;

/**
 * Send button of the password dialog.
 */
class BindPhoneActivity$3$2 implements View.OnClickListener {
    final BindPhoneActivity$3 parent;
    final EditText passwordEdit;

    BindPhoneActivity$3$2(BindPhoneActivity$3 parent, EditText edittext) {
        this.parent = parent;
        this.passwordEdit = edittext;
    }

    @Override
    public void onClick(View v) {
        // Stores the password on the activity so the later bind step reuses it through setPwd.
        parent.activity.password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(parent.activity.password)) {
            parent.activity.showToast("请输入密码");
            // With an empty password the dialog stays open and no request is sent.
            return;
        }
        parent.activity.showProgress("");
        ((AccountPresenter) parent.activity.mPresenter).register(parent.areaCode, parent.phone, parent.activity.password, parent.type);
        // The dialog closes only after the register request has been started.
        parent.activity.passwordDialog.dismiss();
    }
}
