/*
 * Lists PersonEntity items through the ListActivity base, with loading handed to a
 * PersonListPresenter built on this activity. createPresenter is the only override that supplies
 * an object; the adapter, view, data and showItems hooks perform no work.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.wallets.mvp.presenter.friend.PersonListPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.ListActivity;

import java.util.List;

/**
 * The type argument List<PersonEntity> must match both the presenter's BaseListPresenter type and
 * showItems' data parameter.
 */
public class ShareFriendActivity extends ListActivity<List<PersonEntity>> {
    @Override
    protected BaseQuickAdapter createAdapter() {
        return null;
    }

    @Override
    protected void initListViews() {

    }

    @Override
    protected void initListData() {

    }

    @Override
    protected void showItems(List<PersonEntity> data, int page) {

    }

    @Override
    protected BaseListPresenter<List<PersonEntity>> createPresenter() {
        // A new presenter is built on each call, bound to this activity instance.
        return new PersonListPresenter(this);
    }

}
