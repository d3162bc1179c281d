/*
 * Fills the share dialog body with one inflated button per label, pairing each label with the icon
 * at the same index. Each button gets a ShareItemClickListener that holds its index. The cancel
 * button gets a CancelClickListener. Both listeners read the presenter and news bean kept here.
 */
package com.talleza.wallets.mvp.presenter.news;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.home.NewsBean;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Holds everything the click listeners need, so they can act and dismiss the dialog without other
 * references.
 */
class ShareDialogBodyListener implements OnCreateBodyViewListener {
    final String[] labels;
    final RxAppCompatActivity activity;
    final int[] icons;
    final NewsBean bean;
    final NewsSharePresenter presenter;

    ShareDialogBodyListener(NewsSharePresenter that, String[] bntTypesLabel, RxAppCompatActivity activity, int[] bntTypesImg, NewsBean newsBean) {
        this.presenter = that;
        this.labels = bntTypesLabel;
        this.activity = activity;
        this.icons = bntTypesImg;
        this.bean = newsBean;
    }

    @Override
    public void onCreateBodyView(View view) {
        LinearLayout shareDialog_bntGroup = view.findViewById(R.id.share_dialog_bntGroup);

        // Clears any children already in the layout so the group holds only the buttons added
        // below.
        shareDialog_bntGroup.removeAllViews();
        int len = labels.length;
        // The label count sets the number of buttons; icons must have at least as many entries.
        for (int i = 0; i < len; i++) {
            View bnt = LayoutInflater.from(activity).inflate(R.layout.item_share_bnt_type, null);

            ImageView shareDialog_bntImg = bnt.findViewById(R.id.share_dialog_bntImg);
            shareDialog_bntImg.setImageResource(icons[i]);

            TextView shareDialog_bntTex = bnt.findViewById(R.id.share_dialog_bntTex);
            shareDialog_bntTex.setText(labels[i]);

            shareDialog_bntGroup.addView(bnt);
            // The loop index becomes the share action index, so button order decides which action
            // runs.
            bnt.setOnClickListener(new ShareItemClickListener(this, i));
        }

        view.findViewById(R.id.share_dialog_cancel).setOnClickListener(new CancelClickListener(this));

    }
}
