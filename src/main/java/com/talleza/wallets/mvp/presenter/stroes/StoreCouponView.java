package com.talleza.wallets.mvp.presenter.stroes;

/**
 * 商家优惠券页面操作
 */

public interface StoreCouponView  extends StoreBaseView {

}
