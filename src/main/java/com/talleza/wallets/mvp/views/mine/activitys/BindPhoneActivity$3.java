package com.talleza.wallets.mvp.views.mine.activitys;

import android.view.View;
import android.widget.EditText;

import com.talleza.wallets.R;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

/**
 * Builds the password dialog body and binds its buttons, keeping the area code, phone and type so
 * the register call uses the values that were checked.
 */
class BindPhoneActivity$3 implements OnCreateBodyViewListener {
    final BindPhoneActivity activity;
    final String areaCode;
    final String phone;
    final String type;

    BindPhoneActivity$3(BindPhoneActivity activity, String areaCode, String phone, String type) {
        this.activity = activity;
        this.areaCode = areaCode;
        this.phone = phone;
        this.type = type;
    }

    @Override
    public void onCreateBodyView(View v) {
        // Ids come from dialog_input_login_pwd; a missing view makes the listener setup below
        // throw.
        EditText et_pwd = (EditText) v.findViewById(R.id.et_login_pwd);
        v.findViewById(R.id.tv_cancel).setOnClickListener(new BindPhoneActivity$3$1(this));
        v.findViewById(R.id.tv_send).setOnClickListener(new BindPhoneActivity$3$2(this, et_pwd));
    }
}
