/*
 * Wires the click listeners of the receipt settings dialog body when the dialog library creates
 * that view. Every listener keeps this object and reads activity from it, so they all act on the
 * same SetReceiptActivity.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import android.view.View;

import com.talleza.wallets.R;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

/**
 * Wires the five entries of the settings dialog. Each listener reaches the activity through
 * its activity field.
 */
class ReceiptSettingDialogBodyListener implements OnCreateBodyViewListener {
  /**
   * Read by all five listeners to reach the activity's dialogs, timer calls and stored settings.
   */
  final SetReceiptActivity activity;

  ReceiptSettingDialogBodyListener(SetReceiptActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onCreateBodyView(View view) {
    // Each entry needs its id in dialog_sk_setting, or findViewById returns null and this throws.
    view.findViewById(R.id.tv_use_tip).setOnClickListener(new ReceiptUseTipEntryClickListener(this));
    view.findViewById(R.id.tv_stop_use).setOnClickListener(new ReceiptStopUseEntryClickListener(this));
    view.findViewById(R.id.tv_refresh).setOnClickListener(new ReceiptRefreshEntryClickListener(this));
    view.findViewById(R.id.tv_setting).setOnClickListener(new ReceiptQuotaSettingEntryClickListener(this));
    // A new set of listeners is made each time the body view is created.
    view.findViewById(R.id.tvCancel).setOnClickListener(new ReceiptSettingCancelClickListener(this));
  }
}
