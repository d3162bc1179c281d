package com.talleza.wallets.mvp.presenter.wallet;

import com.talleza.utilslibrary.mvp.presenter.Presenter;

/**
 * Marker contract for wallet log presenters. It adds nothing to Presenter.
 */
public interface WalletLogsContract extends Presenter {

}
