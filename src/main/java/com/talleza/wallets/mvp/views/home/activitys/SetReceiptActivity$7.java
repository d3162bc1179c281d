package com.talleza.wallets.mvp.views.home.activitys;

import android.view.View;

import com.talleza.wallets.R;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

/**
 * Wires the five entries of the settings dialog. Each listener reaches the activity through
 * this$0.
 */
class SetReceiptActivity$7 implements OnCreateBodyViewListener {
  final SetReceiptActivity this$0;

  SetReceiptActivity$7(SetReceiptActivity this$0) {
    this.this$0 = this$0;
  }
  
  @Override
  public void onCreateBodyView(View view) {
    // Each entry needs its id in dialog_sk_setting, or findViewById returns null and this throws.
    view.findViewById(R.id.tv_use_tip).setOnClickListener(new SetReceiptActivity$7$1(this));
    view.findViewById(R.id.tv_stop_use).setOnClickListener(new SetReceiptActivity$7$2(this));
    view.findViewById(R.id.tv_refresh).setOnClickListener(new SetReceiptActivity$7$3(this));
    view.findViewById(R.id.tv_setting).setOnClickListener(new SetReceiptActivity$7$4(this));
    view.findViewById(R.id.tvCancel).setOnClickListener(new SetReceiptActivity$7$5(this));
  }
}
