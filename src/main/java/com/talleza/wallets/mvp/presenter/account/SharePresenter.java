package com.talleza.wallets.mvp.presenter.account;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.mine.ShareBean;

public class SharePresenter extends BaseOperationPresenter implements Presenter {

    private final Activity activity;
    private final SettingStore business;
    private PagingView view;


    public SharePresenter(Activity activity,SettingStore business){
        this.activity = activity;
        this.business = business;
    }


    public void loadShareInfo() {
        String userId = business.getString("id","0");
        convert(getServerApi(activity).getRegisterShare(userId),new SimpleObserver(){

            public void onSuccess(ShareBean reBean) {
                view.loadData(0,reBean);
            }

            @Override
            public void onError(Throwable t) {
                view.showToast(t.getMessage());
            }

            @Override
            public void onNext(Object o) {
                onSuccess((ShareBean) o);
            }
        });
    }

    public void attachView(BaseView view) {
        this.view = (PagingView) view;
    }

    @Override
    public void detachView() {

    }
}
