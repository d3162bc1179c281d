/*
 * Base screen that pairs a layout and a ResponseLoadPresenter with typed result callbacks. Parent
 * lifecycle hooks hand off to the abstract *Rx methods. The presenter from getPresenter is
 * attached to this view. Results reported through showBaseInfo or showBaseErr are passed on to the
 * subclass's showInfo or showError, and refreshData asks the attached presenter to reload its main
 * and extra data.
 */
package com.talleza.wallets.mvp.views.megastore.ui.base;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.BaseView;

public abstract class CustomActivity<T> extends BaseAppActivity implements BaseView {
    /**
     * Null when getPresenter returns null; every use below checks for that.
     */
    public ResponseLoadPresenter mPresenter;

    @Override
    public void initContentView() {
        setContentView(getLayoutID());
    }

    @Override
    public void initViewsAndListener() {
        initViewRx();
    }

    protected abstract void initViewRx();

    protected abstract int getLayoutID();

    /**
     * Window styling runs before initDataRx, so subclass data setup sees the final window flags;
     * below API 21 the window is left unchanged.
     */
    @Override
    protected void initData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 透明状态栏，内容延伸到状态栏下方，状态栏使用深色图标
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        }
        initDataRx();
    }

    protected abstract void initDataRx();

    @Override
    public void initPresenter() {
        // A null presenter is allowed and leaves the screen without one, which turns refreshData
        // into a no-op.
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    protected abstract ResponseLoadPresenter getPresenter();

    @Override
    public void initDagger() {

    }

    @Override
    public void showBaseErr(Throwable e) {
        showError(e);
    }

    @Override
    public void showBaseInfo(Object data) {
        // If the cast or the subclass's showInfo throws, showInfo is called again with null, so
        // implementations must accept a null value.
        try {
            showInfo((T) data);
        } catch (Exception e) {
            showInfo(null);
        }
    }

    public void showBaseEmpty(String data) {

    }

    @Override
    public void loadData(int type, Object data){

    }

    @Override
    public void loadMoreData(int type, Object data){

    }

    @Override
    public void loadNoData(int type){

    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // loadData is requested before loadExtra; with no presenter nothing happens.
        if (mPresenter != null) {
            mPresenter.loadData();
            mPresenter.loadExtra();
        }
    }

    protected abstract void showError(Throwable throwable);

    protected abstract void showInfo(T data);


}
