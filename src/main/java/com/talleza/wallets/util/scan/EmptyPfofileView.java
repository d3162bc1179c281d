/*
 * Implements FriendPersonView with bodies that ignore every call and return nothing useful.
 */
package com.talleza.wallets.util.scan;

import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.wallets.mvp.views.friend.FriendPersonView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public class EmptyPfofileView implements FriendPersonView {

    @Override
    public void showProgress(String requestCode) {

    }

    @Override
    public void showGetPresonFailed(String msg) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showPerson(List<PersonEntity> persons) {

    }

    public void showProgress(String message, int type) {

    }

    @Override
    public void showToast(String msg) {

    }

    public void showNetError() {

    }

    /**
     * Returns null instead of a lifecycle transformer.
     */
    public <T> LifecycleTransformer<T> bindToLife() {
        return null;
    }
}
