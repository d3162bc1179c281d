/*
 * Loads one page of a crowd list or of the current user's assets and pushes the result to an
 * attached paging view. attachView must run before loadList, since loadList shows progress on the
 * view at once. The type argument picks one of four server calls: types 0 to 2 return crowd items
 * and type 3 returns asset items, and both paths end in the same view calls. On success the view
 * gets the same type back with the list, while -1 with null marks a failure.
 */
package com.talleza.wallets.mvp.presenter.b;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.crowd.CrowdListItemBean;
import com.talleza.wallets.mvp.model.crowd.CrowdMineAssetBean;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrowdListPresenter extends BaseRequestPresenter implements CrowdPresenter {
    /**
     * Cast in the constructor, so the Activity passed in must be an RxAppCompatActivity or a
     * ClassCastException is thrown.
     */
    private final RxAppCompatActivity activity;
    private final SettingStore store;
    private PagingView view;

    public CrowdListPresenter(SettingStore store,Activity activity) {
        this.activity = (RxAppCompatActivity) activity;
        this.store = store;
    }


    /**
     * The view must be a PagingView, or the cast throws.
     */
    public void attachView(BaseView view) {
        this.view = (PagingView) view;
    }

    @Override
    public void detachView() {

    }

    /**
     * limit and page arrive as strings and go to the server unchanged.
     */
    public void loadList(int type, String limit, String page){
        view.showProgress("");
        Map<String, String> parms = new HashMap<>();
        parms.put("limit", limit);
        parms.put("page", page);
        Observable<ResponseBean<List<CrowdListItemBean>>>
                listObservable = null;
        Observable<ResponseBean<List<CrowdMineAssetBean>>>
                assetObservable = null;
        // At most one of the two observables is set per call; a type outside 0 to 3 sets neither,
        // so no request is made.
        switch (type){
            case 0:
                listObservable = getServerApi(activity).getCrowdNotificationList(parms);
                break;
            case 1:
                listObservable = getServerApi(activity).getCrowdNotStartList(parms);
                break;
            case 2:
                listObservable = getServerApi(activity).getCrowdFinishList(parms);
                break;
            case 3:
                // the current user's own assets
                parms.put("user_id", store.getString("id","0"));
                assetObservable = getServerApi(activity).getCrowdMineAssetList(parms);
                break;
        }

        if (listObservable != null){
            convert(listObservable, new SimpleObserver<List<CrowdListItemBean>>(){

                @Override
                public void onNext(List<CrowdListItemBean> crowdListItemBeans) {
                    view.hideProgress();
                    // A null list still hides progress but passes nothing to the view.
                    if (crowdListItemBeans != null){
                        view.loadData(type,crowdListItemBeans);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    view.hideProgress();
                    // -1 with a null list tells the view the request failed, apart from the real
                    // types 0 to 3.
                    view.loadData(-1,null);
                }
            });
        }
        if (assetObservable != null){
            convert(assetObservable, new SimpleObserver<List<CrowdMineAssetBean>>(){

                @Override
                public void onNext(List<CrowdMineAssetBean> crowdListItemBeans) {
                    view.hideProgress();
                    if (crowdListItemBeans != null){
                        view.loadData(type,crowdListItemBeans);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    view.hideProgress();
                    view.loadData(-1,null);
                }
            });
        }


    }
}
