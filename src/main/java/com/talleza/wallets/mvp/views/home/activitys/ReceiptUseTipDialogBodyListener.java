/*
 * Attaches the close listener to the use-tip dialog body when that view is created, passing itself
 * so the listener can reach the activity.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import android.view.View;

import com.talleza.wallets.R;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

/**
 * Body of the use-tip dialog. Only its close button is wired.
 */
class ReceiptUseTipDialogBodyListener implements OnCreateBodyViewListener {
  final SetReceiptActivity activity;

  ReceiptUseTipDialogBodyListener(SetReceiptActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onCreateBodyView(View view) {
    // iv_close must exist in the body view, or findViewById returns null and this throws.
    view.findViewById(R.id.iv_close).setOnClickListener(new ReceiptUseTipCloseClickListener(this));
  }
}
