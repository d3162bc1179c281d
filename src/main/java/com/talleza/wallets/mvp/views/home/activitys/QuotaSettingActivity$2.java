package com.talleza.wallets.mvp.views.home.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.home.QuotaBean;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

/**
 * Fills the modify dialog's body with the selected asset and its current limit, and wires the
 * cancel and confirm buttons.
 */
class QuotaSettingActivity$2 implements OnCreateBodyViewListener {
    final QuotaSettingActivity activity;
    final QuotaBean bean;
    final int position;

    QuotaSettingActivity$2(QuotaSettingActivity quotaSettingActivity, QuotaBean quotaBean, int i) {
        this.activity = quotaSettingActivity;
        this.bean = quotaBean;
        this.position = i;
    }

    @Override
    public void onCreateBodyView(final View view) {
        TextView textView = (TextView) view.findViewById(R.id.tv_code);
        final EditText editText = (EditText) view.findViewById(R.id.et_price);
        textView.setText(this.bean.getAsset_code());
        String valueOf = String.valueOf(this.bean.getLimit_amount());
        editText.setText(valueOf);
        // Puts the cursor after the prefilled amount so the user can edit from the end.
        if (!TextUtils.isEmpty(valueOf)) {
            editText.setSelection(valueOf.length());
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(new QuotaSettingActivity$2$1(this));
        view.findViewById(R.id.tv_confirm).setOnClickListener(new QuotaSettingActivity$2$2(this, editText));
    }
}
