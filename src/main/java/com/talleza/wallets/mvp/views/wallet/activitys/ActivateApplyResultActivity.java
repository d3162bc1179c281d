/*
 * Confirms that an activation application was sent, by setting only the title text. Its Dagger,
 * presenter, data and loading hooks are all empty, so the screen shows just what its layout
 * contains.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.widget.TextView;

import butterknife.BindView;

import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;

public class ActivateApplyResultActivity extends BaseAppActivity {

    @BindView(R.id.tv_top_title)
    TextView topName;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_activate_apply_result);
    }

    @Override
    public void initDagger() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViewsAndListener() {
        // The title is set in code, so changing the layout text alone will not change it.
        topName.setText(getString(R.string.send_successful));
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

}
