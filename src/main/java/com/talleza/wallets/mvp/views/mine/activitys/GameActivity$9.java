package com.talleza.wallets.mvp.views.mine.activitys;

import android.view.View;

class GameActivity$9 implements View.OnClickListener {
    final GameActivity activity;

    GameActivity$9(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.pictureDialog.dismiss();
    }
}
