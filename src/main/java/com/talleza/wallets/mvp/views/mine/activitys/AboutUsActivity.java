package com.talleza.wallets.mvp.views.mine.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.util.helpers.UpDateHelper;

/**
 * 关于我们：当前版本、版本日志和检查更新
 */
public class AboutUsActivity extends BaseAppActivity {

    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.about_us_tv_version)
    TextView tvVersion;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    public void initDagger() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViewsAndListener() {
        topNormalCenterName.setText(R.string.about_us_title);
        tvVersion.setText(getString(R.string.version) + " " + UpDateHelper.packageName(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadData(int what, Object object) {

    }

    @Override
    public void loadMoreData(int what, Object object) {

    }

    @Override
    public void loadNoData(int what) {

    }

    @OnClick({R.id.iv_top_back, R.id.about_us_ly_version_log, R.id.about_us_ly_check_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.about_us_ly_version_log:
                // Type 2 makes MsgCenterActivity list the version log.
                Intent intent = new Intent(this, MsgCenterActivity.class);
                intent.putExtra("goMsgCenterActivity", 2);
                startActivity(intent);
                break;
            case R.id.about_us_ly_check_update:
                // Uses the update info MainActivity fetched at start: a newer version opens the
                // update dialog, otherwise a toast says this is the latest one.
                UpDateHelper.getInstance().getmUpDataBean(this, false);
                break;
        }
    }
}
