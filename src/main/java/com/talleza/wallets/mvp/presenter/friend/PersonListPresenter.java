/*
 * Supplies BaseListPresenter with pages of the current user's friend list, requesting 20 entries
 * for each page number.
 */
package com.talleza.wallets.mvp.presenter.friend;

import android.app.Activity;

import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.util.user.UserInfoHelper;

import java.util.List;

public class PersonListPresenter extends BaseListPresenter<List<PersonEntity>> {
    public PersonListPresenter(Activity context) {
        super(context);
    }

    @Override
    public io.reactivex.Observable<ResponseBean<List<PersonEntity>>> loadPage(int page) {
        String userId = UserInfoHelper.getCurrentUser().getId();
        // The user id must be numeric, since Integer.valueOf throws NumberFormatException
        // otherwise.
        int id = Integer.valueOf(userId);
        return getServerApi(mContext).getMyFriends(id, page, 20);
    }
}
