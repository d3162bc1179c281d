/*
 * Fragment counterpart of the activity base. It caches the host activity when the layout resource
 * is requested, attaches the presenter from getPresenter, routes view and data setup to the
 * abstract *Rx hooks, and passes presenter results on to showInfo or showError.
 */
package com.talleza.wallets.mvp.views.megastore.ui.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talleza.wallets.base.BaseAppFragment;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.BaseView;

public abstract class CustomFragment<T> extends BaseAppFragment implements BaseView {

    protected ResponseLoadPresenter mPresenter;
    /**
     * Assigned in getLayoutRes, so it is set only once the parent has asked for the layout.
     */
    protected FragmentActivity mContext;

    @Override
    public void initDagger() {

    }

    @Override
    public int getLayoutRes() {
        mContext=getActivity();
        return getLayoutID();
    }

    protected abstract int getLayoutID();

    @Override
    public void initViews() {
        initViewRx();
    }

    protected abstract void initViewRx();

    @Override
    public void initData() {
        initDataRx();
    }

    protected abstract void initDataRx();

    @Override
    public void initPresenter() {
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    public void showNetError() {

    }

    public com.trello.rxlifecycle2.LifecycleTransformer<T> bindToLife() {
        return null;
    }

    @Override
    public void showBaseErr(Throwable e) {
        showError(e);
    }

    /**
     * A failing cast or showInfo call falls back to showInfo(null), so implementations must handle
     * null.
     */
    @Override
    public void showBaseInfo(Object data) {
        try {
            showInfo((T) data);
        } catch (Exception e) {
            showInfo(null);
        }
    }

    public void showBaseEmpty(String s) {

    }

    protected abstract ResponseLoadPresenter getPresenter();

    protected abstract void showError(Throwable throwable);

    protected abstract void showInfo(T data);

    /**
     * 刷新数据
     */
    public void refreshData() {
        if (mPresenter != null) {
            mPresenter.loadData();
            mPresenter.loadExtra();
        }
    }

    /**
     * Searches only the fragment's own inflated view, held by the parent as mFragmentView, and
     * returns it as whatever view type the caller expects.
     */
    public <T extends View> T findViewById(int id){
        return mFragmentView.findViewById(id);
    }
}
