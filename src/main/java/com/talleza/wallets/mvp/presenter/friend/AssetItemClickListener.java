package com.talleza.wallets.mvp.presenter.friend;

import android.view.View;

import com.a.a.a.a.c_2;
import com.talleza.wallets.mvp.model.mine.AssetItemData;

class AssetItemClickListener implements c_2.b_2 {
    final AssetSelectBodyListener bodyListener;

    AssetItemClickListener(AssetSelectBodyListener bodyListener) {
        this.bodyListener = bodyListener;
    }

    @Override
    public void a(c_2 adapter, View view, int position) {
        bodyListener.presenter.selectedAsset = (AssetItemData) bodyListener.assets.get(position);
        bodyListener.presenter.activity.showAssetCode(bodyListener.presenter.selectedAsset);

        bodyListener.presenter.dialog.dismiss();
    }
}
