package com.talleza.wallets.mvp.views.mine.activitys;

import android.view.View;

class GameActivity$8 implements View.OnClickListener {
    final GameActivity activity;

    GameActivity$8(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openCamera();
    }
}
