/*
 * Opens a single-image picker for KycActivity, with camera and preview enabled and cropping off,
 * and sends the result back to that activity under request code 10.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.view.View;

import com.donkingliang.imageselector.utils.ImageSelector;

class CertPhotoClickListener implements View.OnClickListener {
    final KycActivity activity;

    CertPhotoClickListener(KycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageSelector.builder()
                .useCamera(true)
                .setSingle(true)
                .setCrop(false)
                .setViewImage(true)
                .start(activity, 10);
    }

}
