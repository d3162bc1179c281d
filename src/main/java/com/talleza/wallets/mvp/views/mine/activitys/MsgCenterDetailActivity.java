/*
 * Shows the text of one notice, passed in the "msg_content" intent extra, under a fixed title, and
 * closes when back is pressed. It builds no presenter and leaves every data callback of the base
 * class empty.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;

public class MsgCenterDetailActivity extends BaseAppActivity {

    @BindView(R.id.tv_top_title)
    TextView tvName;
    @BindView(R.id.msgDetail_tv_content)
    TextView tvContent;


    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is absent, and TextView.setText(null) then
        // shows an empty view rather than failing.
        String content = getIntent().getStringExtra("msg_content");
        tvContent.setText(content);
    }

    @Override
    protected void initViewsAndListener() {
        //设置title
        tvName.setText("通知详情");

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_msg_center_detail);
    }

    /**
     * No presenter is built, so nothing on this screen arrives through loadData, loadMoreData or
     * loadNoData below.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData(int api, Object result) {

    }

    @Override
    public void loadMoreData(int api, Object result) {

    }

    @Override
    public void loadNoData(int api) {

    }

    @Override
    public void initDagger() {

    }

    @OnClick({R.id.iv_top_back})
    public void onViewClicked() {
        // Plain finish() closes only this detail screen and returns to the screen that started it.
        finish();
    }
}
