package com.talleza.wallets.mvp.views.mine.activitys;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;

class GameActivity$7 implements View.OnClickListener {
    final GameActivity activity;
    final int chooserType;
    final WebChromeClient.FileChooserParams params;

    GameActivity$7(GameActivity activity, int i, WebChromeClient.FileChooserParams fileChooserParams) {
        this.activity = activity;
        this.chooserType = i;
        this.params = fileChooserParams;
    }

    @Override
    @TargetApi(21)
    public void onClick(View v) {
        if (this.chooserType == 0) {
            Intent picture = new Intent("android.intent.action.GET_CONTENT");
            picture.addCategory("android.intent.category.OPENABLE");
            picture.setType("*/*");
            this.activity.startActivityForResult(Intent.createChooser(picture, "File Browser"), 101);
            return;
        }
        try {
            this.activity.startActivityForResult(this.params.createIntent(), 100);
        } catch (ActivityNotFoundException e) {
            this.activity.uploadMessageAboveL = null;
        }
    }
}
