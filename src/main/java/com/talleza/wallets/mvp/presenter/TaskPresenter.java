package com.talleza.wallets.mvp.presenter;

import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.mine.TaskBean;

import io.reactivex.Observable;

/**
 * @fileName TaskPresenter
 */

public class TaskPresenter extends BaseRequestPresenter implements Presenter {
    private BaseAppActivity activity;

    public TaskPresenter() {

    }

    public void loadTask() {
        Observable task = getServerApi(activity).getTask();
        convert(task, new SimpleObserver() {
            public void onTaskLoaded(TaskBean data) {
                super.onNext(data);
                if (data != null) {
                    activity.loadData(3, data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
                onTaskLoaded((TaskBean) o);
            }
        });
    }

    public void setView(BaseView view) {
        this.activity = (BaseAppActivity) view;
    }

    @Override
    public void detachView() {
    }
}
