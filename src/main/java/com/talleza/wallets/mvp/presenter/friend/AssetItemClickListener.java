package com.talleza.wallets.mvp.presenter.friend;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.wallets.mvp.model.mine.AssetItemData;

class AssetItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final AssetSelectBodyListener bodyListener;

    AssetItemClickListener(AssetSelectBodyListener bodyListener) {
        this.bodyListener = bodyListener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        bodyListener.presenter.selectedAsset = (AssetItemData) adapter.getItem(position);
        bodyListener.presenter.activity.showAssetCode(bodyListener.presenter.selectedAsset);

        bodyListener.presenter.dialog.dismiss();
    }
}
