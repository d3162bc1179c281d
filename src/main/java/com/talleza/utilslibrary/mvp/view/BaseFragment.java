/*
 * Abstract fragment built on RxLifecycle's RxFragment. It builds its view in onCreateView, then
 * drives the subclass hooks, and releases bindings in onDestroyView. The bind, unbind and
 * base-dagger hooks are empty here, while layout, dagger, presenter, views and data are abstract.
 * Progress and toast calls are relayed to the hosting activity only when that activity implements
 * BaseView.
 */
package com.talleza.utilslibrary.mvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Fragment counterpart of BaseActivity: it inflates getLayoutRes, then runs the hooks in the same
 * order as the activity (bind, dependency injection, presenter, views and listeners, data last),
 * and forwards progress and toasts to its activity.
 */
public abstract class BaseFragment extends RxFragment implements BaseView {

    /**
     * The inflated layout, set before any hook runs.
     */
    protected View mFragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mFragmentView = inflater.inflate(getLayoutRes(), container, false);
        // Binding comes first so later hooks find their views, and the base component is built
        // before initDagger injects from it.
        onBaseBind();
        onInitBaseDagger();
        initDagger();
        initPresenter();
        initViews();
        // Data is loaded last, once the presenter and views exist.
        initData();
        return mFragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are released with the view, not the fragment; when the view is recreated,
        // onCreateView binds again.
        onBaseUnBind();
    }

    /**
     * Binds the fields of the subclass to mFragmentView.
     */
    protected void onBaseBind() {
    }

    protected void onBaseUnBind() {
    }

    /**
     * Builds the component the subclass injects itself with in initDagger.
     */
    protected void onInitBaseDagger() {
    }

    public abstract int getLayoutRes();

    public abstract void initDagger();

    public abstract void initPresenter();

    public abstract void initViews();

    public abstract void initData();

    @Override
    public void showProgress(String msg) {
        // A detached fragment gets null from getActivity, which fails instanceof, so the call is
        // silently dropped.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showProgress(msg);
        }
    }

    @Override
    public void hideProgress() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).hideProgress();
        }
    }

    @Override
    public void showToast(String msg) {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showToast(msg);
        }
    }
}
