/*
 * Loads the list of news columns for a view. When load is true it first shows a JSON copy kept in
 * SettingStore under NEWS_COLUMN_DATA, then asks the server API for fresh columns. Each non-null
 * reply is saved back as JSON under the same key and shown, so the view may get showBaseInfo twice
 * in one call, first from the cache and then from the network. Errors reach showBaseErr unless the
 * activity is finishing.
 */
package com.talleza.wallets.mvp.presenter.news;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.news.NewsColumnBean;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;

import io.reactivex.Observable;

import java.util.List;

public class NewsColumnPresenter extends ResponseLoadPresenter<List<NewsColumnBean>> {

    /**
     * Built from the application context, not the activity; it holds the column list between
     * launches.
     */
    private final SettingStore cache;

    public NewsColumnPresenter(Activity activity) {
        super(activity);
        this.cache = new SettingStore(activity.getApplicationContext());
    }

    @Override
    public Observable<ResponseBean<List<NewsColumnBean>>> fetchData() {
        return null;
    }

    @Override
    public Observable<ResponseBean<List<NewsColumnBean>>> fetchExtra() {
        return null;
    }

    /**
     * load 为 true 时先展示缓存的栏目，随后请求服务器刷新并缓存
     */
    public void loadColumns(boolean load) {
        if (load) {
            // An empty default means nothing was cached. A malformed cached string makes fromJson
            // throw, and that is caught and logged so the network request still runs.
            String cache = this.cache.getString("NEWS_COLUMN_DATA", "");
            if (!TextUtils.isEmpty(cache)) {
                try {
                    Gson gson = new Gson();
                    List<NewsColumnBean> columns = gson.fromJson(cache, new TypeToken<List<NewsColumnBean>>() {
                    }.getType());
                    if (columns != null) {
                        view.showBaseInfo(columns);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Runs whether load is true or false. A null Observable skips the request and leaves any
        // cached list on screen.
        Observable<ResponseBean<List<NewsColumnBean>>> serverApi = getServerApi(mContext).getNewsColumns();
        if (serverApi != null) {
            convert(serverApi, new SimpleObserver<List<NewsColumnBean>>() {

                @Override
                public void onNext(List<NewsColumnBean> data) {
                    if (activity.isFinishing()) {
                        return;
                    }
                    if (data != null) {
                        Gson gson = new Gson();
                        // A null reply is not cached, so the previous cache survives, yet
                        // showBaseInfo below still receives null.
                        cache.put("NEWS_COLUMN_DATA", (Object) gson.toJson(data));
                    }
                    view.showBaseInfo(data);
                }

                @Override
                public void onError(Throwable t) {
                    if (activity.isFinishing()) {
                        return;
                    }
                    super.onError(t);
                    view.showBaseErr(t);
                }
            }, false);
        }
    }
}
