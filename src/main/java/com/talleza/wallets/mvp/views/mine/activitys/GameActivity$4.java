package com.talleza.wallets.mvp.views.mine.activitys;

import android.view.View;

class GameActivity$4 implements View.OnClickListener {
    final GameActivity activity;

    GameActivity$4(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.contetnWab.loadUrl("javascript:window.wec_pay_response('对不起,支付通道正在努力的建设中,敬请期待...')");
    }
}
