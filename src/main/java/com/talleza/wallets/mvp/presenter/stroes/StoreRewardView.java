package com.talleza.wallets.mvp.presenter.stroes;

/**
 * 奖励
 */
public interface StoreRewardView extends StoreBaseView {

}
