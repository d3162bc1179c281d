/*
 * A view contract that receives order details for a chosen pay method and address, and is told
 * which pay method the user selected.
 */
package com.talleza.wallets.mvp.views.wallet;

import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.walletlib.mvp.model.OrderBean;
import com.talleza.walletlib.mvp.model.PayMethodBean;

public interface PayMethodView extends BaseView {
    void getOrderInfo(String payMethodId, OrderBean orderBean, String payAddress);

    void selectPayMethod(PayMethodBean payMethodBean);
}
