/*
 * List result callbacks: like results carry the row position and share results carry the news id,
 * which the list uses to find the changed row.
 */
package com.talleza.wallets.mvp.views.news;

import com.talleza.wallets.mvp.model.news.TipTaskBean;
import com.talleza.wallets.mvp.views.megastore.IndexedView;

public interface NewsListView extends IndexedView {

    void onLikeSuccess(int position, TipTaskBean taskBean);

    void onShareSuccess(TipTaskBean taskBean, String id);

    void onShareFailed(Throwable throwable);

}
