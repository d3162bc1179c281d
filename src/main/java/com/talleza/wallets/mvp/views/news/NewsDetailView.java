/*
 * Callbacks through which like, share and tip results reach the news detail screen;
 * NewsDetailActivity implements them.
 */
package com.talleza.wallets.mvp.views.news;

import com.talleza.wallets.mvp.model.news.TipTaskBean;
import com.talleza.wallets.mvp.views.megastore.BaseView;

public interface NewsDetailView extends BaseView {
    void onLikeSuccess(TipTaskBean taskBean);

    void onLikeFailed(Throwable e);

    void onShareSuccess(TipTaskBean taskBean);

    void onTipShown(TipTaskBean taskBean);
}
