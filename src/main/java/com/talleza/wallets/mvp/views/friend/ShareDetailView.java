/*
 * View contract for showing shared content, either goods details or news, each given with a type
 * string and an id string.
 */
package com.talleza.wallets.mvp.views.friend;

import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.wallets.mvp.model.home.NewsBean;
import com.talleza.wallets.mvp.model.store.GoodsDetailBean;

public interface ShareDetailView extends BaseView  {

  void showGoodsData(String type, String id, GoodsDetailBean bean);

  void showNewsData(String type, String id, NewsBean bean);
}
