/*
 * Supplies pages of the user's collects for one store through the inherited list loading. It also
 * sends two one-shot actions, one by the invalid-card endpoint and one by the remove endpoint.
 * Each success posts event 3001, and every result goes to the inherited listView cast as
 * StringResultView.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.StoreCollectBean;
import com.talleza.wallets.mvp.presenter.stroes.StoreSearchContract;
import com.talleza.wallets.mvp.views.megastore.StringResultView;
import com.talleza.wallets.util.OperaController;

import io.reactivex.Observable;

public class StoreCollectPresenter extends BaseListPresenter<StoreCollectBean> implements StoreSearchContract {
    /**
     * Set through setStoreId before paging, since loadPage reads it for every page.
     */
    private String storeId;

    public StoreCollectPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public Observable<ResponseBean<StoreCollectBean>> loadPage(int page) {
        // The page number comes from the caller, and the store id from the field.
        return getStoreUrl(mContext).getMyCollects(storeId, page);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void loadCollectList() {
        // Calls the invalid-card clearing endpoint, which takes no arguments.
        Observable observable = getStoreUrl(mContext).clearInvalidCards();
        // A null observable means nothing is sent and no callback runs.
        if (observable != null) {
            convert(observable, new SimpleObserver() {
                @Override
                public void onNext(Object obj) {
                    String data=(String)obj;
                    super.onNext(data);
                    ((StringResultView)listView).showNotice(data);
                    // The event is posted only after showNotice on success; a failure posts
                    // nothing.
                    OperaController.getInstance().doPost(3001, null);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ((StringResultView)listView).showFailure(e);
                }
            }, false);
        }
    }

    public void collectStore(String storeId) {
        // Uses the storeId argument, not the field that loadPage reads.
        Observable observable = getStoreUrl(mContext).removeCollect(storeId);
        if (observable != null) {
            convert(observable, new SimpleObserver() {
                @Override
                public void onNext(Object obj) {
                    String data=(String)obj;
                    super.onNext(data);
                    ((StringResultView)listView).showResult(data);
                    OperaController.getInstance().doPost(3001, null);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ((StringResultView)listView).showNoticeError(e);
                }
            }, false);
        }
    }
}
