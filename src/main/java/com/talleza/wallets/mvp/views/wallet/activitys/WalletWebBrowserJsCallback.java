package com.talleza.wallets.mvp.views.wallet.activitys;

import com.talleza.wallets.R;
import com.talleza.wallets.mvp.views.megastore.js.JsCallBridge;
import com.mylhyl.circledialog.CircleDialog;

class WalletWebBrowserJsCallback
  implements JsCallBridge.Callback
{
  final WalletWebBrowserActivity activity;
  
  WalletWebBrowserJsCallback(WalletWebBrowserActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void callJava(final String message)
  {
    // Each page message appears both as a toast and in a dialog that only its buttons can close.
    // Cancel just dismisses. Confirm runs WalletWebBrowserActivity.PayNoticeConfirmClickListener.
    activity.showToast(message);
    new CircleDialog.Builder().setCanceledOnTouchOutside(false).setCancelable(false).setTitle(activity.getString(R.string.store_order_msg)).setText(message).setNegative(activity.getString(R.string.cancel), null).setPositive(activity.getString(R.string.dialog_btn_sure), new WalletWebBrowserActivity.PayNoticeConfirmClickListener(this)).show(activity.getSupportFragmentManager());
  }
}
