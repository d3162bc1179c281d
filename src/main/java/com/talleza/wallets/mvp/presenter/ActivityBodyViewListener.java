/*
 * Fills the body of the newest-activity popup. It loads the bean's popup picture into the
 * background image and connects the skip and detail buttons to listeners that reach back through
 * this object for the presenter and the bean.
 */
package com.talleza.wallets.mvp.presenter;

import android.view.View;
import android.widget.ImageView;

import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.home.ActivityBean;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

class ActivityBodyViewListener implements OnCreateBodyViewListener {
    final MainPresenter presenter;
    final ActivityBean bean;

    ActivityBodyViewListener(MainPresenter presenter, ActivityBean bean) {
        this.presenter = presenter;
        this.bean = bean;
    }

    @Override
    public void onCreateBodyView(View holder) {
        ImageView bg = (ImageView) holder.findViewById(R.id.img_bg);
        ImageLoader.with(presenter.activity)
                .load(bean.getPopups_pic())
                .into(bg);
        // Both buttons receive this object, so they share one presenter and one bean, and each
        // closes the presenter's current dialogFragment.
        holder.findViewById(R.id.btn_skip)
                .setOnClickListener(new SkipClickListener(this));
        holder.findViewById(R.id.btn_check_detail)
                .setOnClickListener(new DetailClickListener(this));
    }
}
