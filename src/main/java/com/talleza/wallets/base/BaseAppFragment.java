/*
 * Base fragment that binds ButterKnife to the fragment's root view and builds its dependency
 * component from the host activity's component. The host must be a BaseAppActivity whose
 * mActivityComponent already exists when the parent class calls onInitBaseDagger.
 */
package com.talleza.wallets.base;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talleza.utilslibrary.mvp.view.BaseFragment;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.wallets.di.FragmentComponent;
import com.talleza.wallets.di.FragmentComponentImpl;

public abstract class BaseAppFragment extends BaseFragment implements BaseView {

    private Unbinder unbinder;

    /**
     * 在子类依赖注入
     */
    public FragmentComponent mFragmentComponent;

    private BaseAppActivity mActivity;

    /**
     * Caches the host activity cast to BaseAppActivity. If the fragment is attached to any other
     * activity type, the cast throws ClassCastException.
     */
    public BaseAppActivity getBaseActivity(){
        if (mActivity == null)
            this.mActivity = (BaseAppActivity) getActivity();
        return mActivity;
    }

    @Override
    protected void onBaseBind() {
        // Binds to mFragmentView, the root view, so that view must already exist. onBaseUnBind
        // relies on this unbinder being set.
        unbinder= ButterKnife.bind(this,mFragmentView);
    }

    @Override
    protected void onBaseUnBind() {
        unbinder.unbind();
    }

    @Override
    protected void onInitBaseDagger() {
        // Uses the activity's mActivityComponent as the parent, so the activity's
        // onSubCreatePrepare must have run first.
        mFragmentComponent = FragmentComponentImpl.builder()
                .appComponent(getBaseActivity().mActivityComponent)
                .build();
    }
}
