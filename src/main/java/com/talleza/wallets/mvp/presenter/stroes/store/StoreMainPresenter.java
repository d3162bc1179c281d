/*
 * Drives the store home screen: banners, recommended goods, navigation categories and store
 * config. When check is true, a loader first shows data cached as JSON in SettingStore, then
 * requests fresh data, caches it and shows it, so the view can be called twice for one load.
 * attachView keeps the view as StoreHomeView in view2, which every loader uses, so it must be
 * attached before loading. fetchData and fetchExtra return null, because loading goes through the
 * named methods.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.config.AppConfig;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.CategoryBean;
import com.talleza.wallets.mvp.model.store.StoreBannerBean;
import com.talleza.wallets.mvp.model.store.StoreConfigBean;
import com.talleza.wallets.mvp.model.store.StoreRecommendBean;
import com.talleza.wallets.mvp.presenter.stroes.StoreWalletView;
import com.talleza.wallets.mvp.views.megastore.StoreHomeView;

import java.util.List;

public class StoreMainPresenter extends ResponseLoadPresenter implements StoreWalletView {

    /**
     * Holds the view typed as StoreHomeView; the loaders call it directly.
     */
    private StoreHomeView view2;
    /**
     * Holds the cache entries under BANNER_DATA, RECOMMEND_DATA, NAV_DATA and
     * AppConfig.storeCustomerIdKey.
     */
    private SettingStore cache;

    public StoreMainPresenter(Activity activity) {
        super(activity);
        cache = new SettingStore(activity.getApplicationContext());
    }

    @Override
    public io.reactivex.Observable<ResponseBean> fetchData() {
        return null;
    }

    @Override
    public void attachView(BaseView view) {
        this.view2 = (StoreHomeView) view;
    }

    /**
     * Each call also runs loadConfig, so a banner load also checks the stored customer id.
     */
    public void loadBanners(boolean check) {
        if (check) {
            String logPa = cache.getString("BANNER_DATA", "");
            if (!TextUtils.isEmpty(logPa)) {
                try {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the List<StoreBannerBean> element
                    // type at runtime, so Gson can build beans rather than maps.
                    List<StoreBannerBean> logoDatao = gson.fromJson(logPa, new TypeToken<List<StoreBannerBean>>() {
                    }.getType());
                    if (logoDatao != null) {
                        view2.showBanners(logoDatao);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

        }

        convert(getStoreUrl(mContext).getBanners(), new SimpleObserver<List<StoreBannerBean>>() {

            @Override
            public void onNext(List<StoreBannerBean> jsonElement) {
                // A null response is not cached but is still passed to the view.
                if (jsonElement != null) {
                    Gson gson = new Gson();
                    String cacheDat = gson.toJson(jsonElement);
                    cache.put("BANNER_DATA", cacheDat);

                }
                view2.showBanners(jsonElement);
            }


            @Override
            public void onError(Throwable e) {
                view2.showTitle(e.getMessage());

            }
        });
        loadConfig();
    }

    /**
     * id is the page number; the category argument is fixed at "-1". Only page 1 is shown from
     * cache, with true marking cached data and false marking network data.
     */
    public void loadRecommends(boolean check, final int id) {
        List<StoreRecommendBean> data = null;
        if (check) {

            String cacheCont = cache.getString("RECOMMEND_DATA", "");
            if (!TextUtils.isEmpty(cacheCont)) {
                Gson gson = new Gson();
                try {
                    data = gson.fromJson(cacheCont, new TypeToken<List<StoreRecommendBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();

                }
                if (data != null && id == 1) {
                    view2.showRecommend(data, id, true);
                }

            }
        }
        convert(getStoreUrl(mContext).getRecommendGoods("-1", id), new SimpleObserver<List<StoreRecommendBean>>() {
            @Override
            public void onNext(List<StoreRecommendBean> jsonElement) {
                // Only page 1 is cached, so later pages never replace the cached first page.
                if (id == 1) {
                    Gson gson = new Gson();
                    String cacheDat = gson.toJson(jsonElement);
                    cache.put("RECOMMEND_DATA", cacheDat);
                }
                view2.showRecommend(jsonElement, id, false);

            }

            @Override
            public void onError(Throwable e) {
                // For pages above 1 the view receives the page before the one that failed, so page
                // 3 failing reports 2. Page 1 reports 1.
                int id2 = id;
                if (id != 1) {
                    id2 = id - 1;
                }
                view2.showCategoryItem(e.getMessage(), id2);
            }
        });

    }

    @Override
    public io.reactivex.Observable<ResponseBean> fetchExtra() {
        return null;
    }

    /**
     * Requests categories with argument 1. Unlike banners, the response is cached without a null
     * check.
     */
    public void loadNavigation(boolean check) {
        List<CategoryBean> data = null;
        if (check) {
            String cacheCont = cache.getString("NAV_DATA", "");
            if (!TextUtils.isEmpty(cacheCont)) {
                Gson gson = new Gson();
                // As in the other loaders, this parse is wrapped in a try. Corrupt cached
                // data is skipped here.
                try {
                    data = gson.fromJson(cacheCont, new TypeToken<List<CategoryBean>>() {
                    }.getType());
                    view2.showCategories(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        convert(getStoreUrl(mContext).getNavigationCategories(1), new SimpleObserver<List<CategoryBean>>() {
            @Override
            public void onNext(List<CategoryBean> jsonElement) {
                Gson gson = new Gson();
                String cacheData = gson.toJson(jsonElement);
                cache.put("NAV_DATA", cacheData);
                view2.showCategories(jsonElement);

            }

            @Override
            public void onError(Throwable e) {
                // Errors go to showNotice, and any cached categories stay on screen.
                view2.showNotice(e.getMessage());
            }
        });
    }

    /**
     * Once a non-empty customer id is stored, no further config request is made. Errors are
     * ignored, so the request is tried again on the next call.
     */
    public void loadConfig() {
        String phone = cache.getString(AppConfig.storeCustomerIdKey, "");
        if (!TextUtils.isEmpty(phone)) {
            return;
        }
        convert(getStoreUrl(mContext).getStoreConfig(), new SimpleObserver<StoreConfigBean>() {
            @Override
            public void onNext(StoreConfigBean jsonElement) {
                // Only a non-null consult account is stored, so an empty reply leaves the next
                // call free to retry.
                if (jsonElement.getConsult_account() != null) {
                    cache.put(AppConfig.storeCustomerIdKey, jsonElement.getConsult_account());
                }

            }

            @Override
            public void onError(Throwable e) {

            }
        }, false);

    }


    @Override
    public void detachView() {

    }
}
