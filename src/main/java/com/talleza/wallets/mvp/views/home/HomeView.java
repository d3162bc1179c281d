/*
 * View contract for the home screen: presenters push tip-task data with its list position,
 * tip-task results tagged by a type string, home blocks, combined home data, and errors through
 * showError3.
 */
package com.talleza.wallets.mvp.views.home;

import com.talleza.wallets.mvp.model.home.HomeBlockBean;
import com.talleza.wallets.mvp.model.home.HomeData;
import com.talleza.wallets.mvp.model.news.TipTaskBean;
import com.talleza.wallets.mvp.views.megastore.BaseView;

public interface HomeView extends BaseView {

    void showTipTask(int itemPosition,TipTaskBean bean);

    void showTipTaskResult(TipTaskBean bean, String type);

    void showHomeBlock(HomeBlockBean bean);

    void showError3(Throwable e);

    void showHomeData(HomeData data);

}
