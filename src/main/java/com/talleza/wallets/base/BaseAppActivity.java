/*
 * Base activity for the app that builds a per-activity dependency component and binds ButterKnife
 * views. The parent class calls the two hooks in turn: first the component is created, then, once
 * the content view exists, views are bound and the subclass's initDagger and initPresenter run.
 */
package com.talleza.wallets.base;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.wallets.TallezaWalletsApp;
import com.talleza.wallets.di.AppComponent;
import com.talleza.wallets.di.AppComponentImpl;
import com.talleza.wallets.di.module.ActivityModule;

public abstract class BaseAppActivity extends BaseActivity implements PagingView {
    /**
     * 在子类依赖注入
     */
    public AppComponent mActivityComponent;

    /**
     * 使用ButterKnife，用于开启子类注解
     */
    private Unbinder unbinder;

    @Override
    protected void onSubCreatePrepare() {
        // Combines an ActivityModule for this activity with the application-wide component from
        // TallezaWalletsApp. Fragments use the resulting component as their parent.
        mActivityComponent = AppComponentImpl.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(TallezaWalletsApp.getAppComponent())
                .build();
    }

    @Override
    protected void onSubAfterInitContentView() {
        // Views are bound before the subclass hooks run. initDagger runs before initPresenter, so
        // presenter setup can use injected members.
        this.unbinder = ButterKnife.bind(this);
        this.initDagger();
        this.initPresenter();
    }

    /**
     * 初始化子类的依赖注入
     */
    public abstract void initDagger();

    /**
     * 初始化子类的presenter
     */
    public abstract void initPresenter();

    @Override protected void onDestroy() {
        super.onDestroy();
        // unbinder is assigned only in onSubAfterInitContentView, so that hook must have run
        // before the activity is destroyed.
        unbinder.unbind();
    }
}
