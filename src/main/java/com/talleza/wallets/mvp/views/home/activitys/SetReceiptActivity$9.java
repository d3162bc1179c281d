package com.talleza.wallets.mvp.views.home.activitys;

import android.view.View;

import com.talleza.wallets.R;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

/**
 * Body of the use-tip dialog. Only its close button is wired.
 */
class SetReceiptActivity$9 implements OnCreateBodyViewListener {
  final SetReceiptActivity this$0;

  SetReceiptActivity$9(SetReceiptActivity this$0) {
    this.this$0 = this$0;
  }
  
  @Override
  public void onCreateBodyView(View view) {
    view.findViewById(R.id.iv_close).setOnClickListener(new SetReceiptActivity$9$1(this));
  }
}
