/*
 * Shows a title bar styled in blue_two with a back icon and four buttons. onViewClicked, wired by
 * WallteBrowserActivity_ViewBinding, finishes the screen on back and opens WallteBrowserDetails
 * for the first button. The other three buttons open WallteBrowserAllListActivity with a mode of
 * 1, 2 or 3. The presenter, data and load callbacks are left empty.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;

public class WallteBrowserActivity extends BaseAppActivity {

    /**
     * Filled by the ButterKnife binding; initViewsAndListener styles these views, so the binding
     * must already exist when it runs.
     */
    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.titleBarGroup)
    LinearLayout titleBarGroup;
    @BindView(R.id.iv_top_back)
    ImageView topNormalBackBnt;


    @Override
    public void initContentView() {
        setContentView(R.layout.activity_wallte_browser);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initDagger() {

    }

    @Override
    public void initViewsAndListener() {
        mImmersionBar.barColor(R.color.blue_two).statusBarDarkFont(false).init();

        titleBarGroup.setBackgroundColor(getResources().getColor(R.color.blue_two));
        topNormalCenterName.setTextColor(getResources().getColor(R.color.white));
        topNormalBackBnt.setImageResource(R.mipmap.ic_scan_code_back);
        topNormalCenterName.setText(getString(R.string.my_wallet_docs_browser));
    }

    @Override
    public void loadData(int where, Object object) {

    }

    @Override
    public void loadMoreData(int where, Object object) {

    }

    @Override
    public void loadNoData(int where) {

    }

    @OnClick({R.id.iv_top_back, R.id.wallet_browser_main_bnt1, R.id.wallet_browser_main_bnt2, R.id.wallet_browser_main_bnt3, R.id.wallet_browser_main_bnt4})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_top_back:
                // Finishes through ActivityStack rather than finish() and returns before
                // startActivity, since no intent is built for this case.
                ActivityStack.getInstance().finishCurrentActivity();
                return;
            case R.id.wallet_browser_main_bnt1:
                intent = new Intent(this, WallteBrowserDetails.class);
                break;
            case R.id.wallet_browser_main_bnt2:
                intent = new Intent(this, com.talleza.wallets.mvp.views.wallet.activitys.WallteBrowserAllListActivity.class);
                // Buttons two to four open the same list screen and differ only in the
                // goWallteBrowserAllListActivity extra: 1, 2 and 3 respectively.
                intent.putExtra("goWallteBrowserAllListActivity", 1);
                break;
            case R.id.wallet_browser_main_bnt3:
                intent = new Intent(this, com.talleza.wallets.mvp.views.wallet.activitys.WallteBrowserAllListActivity.class);
                intent.putExtra("goWallteBrowserAllListActivity", 2);
                break;
            case R.id.wallet_browser_main_bnt4:
                intent = new Intent(this, WallteBrowserAllListActivity.class);
                intent.putExtra("goWallteBrowserAllListActivity", 3);
                break;
            // Any other id starts nothing; only the five ids in @OnClick are wired to this method.
            default:
                return;
        }
        // Reached only from the four button cases, each of which has assigned intent.
        startActivity(intent);
    }
}
