/*
 * Extends Presenter with a view hook and one method per home screen job, from acting on a scanned
 * pay link to loading counts; attachView takes the generic BaseView rather than a home-specific
 * view type.
 */
package com.talleza.wallets.mvp.presenter.contract;

import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;

/**
 * 首页
 */
public interface MainContract extends Presenter {

    void attachView(BaseView view);

    /**
     * 处理扫到的支付链接
     */
    void handlePayUrl(String url);

    /**
     * 是否自动导入通讯录好友
     */
    void setContactImportEnabled(boolean isCheck);

    /**
     * 启动页广告
     */
    void loadLaunchPage();

    /**
     * 商城配置
     */
    void loadStoreConfig();

    /**
     * 添加好友消息通知
     */
    void initMessageNotify();

    /**
     * 最新活动
     */
    void loadNewestActivity();

    /**
     * 未读通知数
     */
    void loadNotifyCount();
}
