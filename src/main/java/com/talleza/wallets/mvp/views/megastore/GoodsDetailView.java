package com.talleza.wallets.mvp.views.megastore;

import com.talleza.wallets.mvp.model.store.GoodsInfoBean;
import com.talleza.wallets.mvp.model.store.StoreRecommendBean;

import java.util.List;

/**
 * Goods detail screen. showRecommend takes the recommended list plus a spread value, and
 * showStatus pairs a tag with an int value.
 */
public interface GoodsDetailView extends BaseView {

    /**
     * 加载商品详情
     *
     * @param data
     */
    void showGoodsInfo(GoodsInfoBean data);

    /**
     * 隐藏加载
     */
    void hideLoading();

    /**
     * 显示消息
     *
     * @param msg
     */
    void showMessage(String msg);

    /**
     * 修改状态
     *
     * @param tag
     * @param value
     */
    void showStatus(String tag, int value);

    /**
     * 显示空视图
     */
    void showEmpty();

    /**
     * 显示推荐
     *
     * @param data
     */
    void showRecommend(List<StoreRecommendBean> data, int spread);
}
