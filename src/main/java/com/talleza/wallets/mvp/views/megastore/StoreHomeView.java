package com.talleza.wallets.mvp.views.megastore;

import com.talleza.wallets.mvp.model.store.CategoryBean;
import com.talleza.wallets.mvp.model.store.StoreBannerBean;
import com.talleza.wallets.mvp.model.store.StoreRecommendBean;

import java.util.List;

/**
 * Store home screen. showRecommend gets a page number and an isReset flag alongside the items, and
 * showCategoryItem pairs an items string with an item id.
 */
public interface StoreHomeView extends BaseView {

    /**
     * 显示通知
     *
     * @param notice
     */
    void showNotice(String notice);

    /**
     * 显示分类
     *
     * @param categories
     */
    void showCategories(List<CategoryBean> categories);

    /**
     * 显示分类商品
     *
     * @param items
     * @param itemId
     */
    void showCategoryItem(String items, int itemId);

    /**
     * 显示标题
     *
     * @param title
     */
    void showTitle(String title);

    /**
     * 显示推荐
     *
     * @param items
     * @param page
     * @param isReset
     */
    void showRecommend(List<StoreRecommendBean> items, int page, boolean isReset);

    /**
     * 显示轮播图
     *
     * @param banners
     */
    void showBanners(List<StoreBannerBean> banners);
}
