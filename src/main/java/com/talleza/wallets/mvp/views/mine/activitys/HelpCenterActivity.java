/*
 * Shows the help center screen, which only has a title and a back button. ButterKnife binds the
 * title view after super.onCreate, initViewsAndListener sets its text, and the back button closes
 * the activity through ActivityStack.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;

/**
 * 功能：帮助中心
 */

public class HelpCenterActivity extends BaseAppActivity   {

    /**
     * Set by ButterKnife.bind in onCreate; it stays null until that call.
     */
    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_help_center);
    }

    @Override
    public void initDagger() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViewsAndListener() {
        topNormalCenterName.setText(R.string.mine_bnt_help_center);
    }

    @Override
    public void loadData(int viewId, Object response) {

    }

    @Override
    public void loadMoreData(int viewId, Object response) {

    }

    @Override
    public void loadNoData(int viewId) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up in the content view, so it runs after super.onCreate.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.iv_top_back)
    public void onViewClicked() {
        // Closes through ActivityStack rather than finish(), so the stack that tracks open
        // activities stays up to date.
        ActivityStack.getInstance().finishCurrentActivity();
    }
}
