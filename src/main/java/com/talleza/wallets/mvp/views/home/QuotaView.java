/*
 * Indexed view contract that receives a QuotaBean together with an int count, or an error through
 * showError2.
 */
package com.talleza.wallets.mvp.views.home;

import com.talleza.wallets.mvp.model.home.QuotaBean;
import com.talleza.wallets.mvp.views.megastore.IndexedView;

public interface QuotaView extends IndexedView {
  void showQuota(QuotaBean bean, int num);
  void showError2(Throwable e);
}
