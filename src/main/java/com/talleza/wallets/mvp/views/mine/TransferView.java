/*
 * View callbacks for a sent code plus success, failure and progress, each given a transaction key
 * and hash.
 */
package com.talleza.wallets.mvp.views.mine;

import com.talleza.wallets.mvp.views.megastore.BaseView;

public interface TransferView extends BaseView {

    void onCodeSent();

    void onSuccess(String mTxKey, String tx_hash, String mEthAddress);

    void onFailure(String mTxKey, String tx_hash, String hhb_token,Throwable msg);
    void onProgress(String  mTxKey,  String tx_hash,  String from_address);
}
