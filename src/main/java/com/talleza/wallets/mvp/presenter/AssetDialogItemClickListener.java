/*
 * Handles a tap on an asset row. It records the tapped asset on the presenter and refuses, with a
 * short toast, an asset that is not trusted and came from a transfer. Any other asset goes to the
 * caller's callback and the dialog is dismissed.
 */
package com.talleza.wallets.mvp.presenter;

import android.view.View;
import android.widget.Toast;

import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.util.ToastUtil;

class AssetDialogItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {

    final AssetDialogBodyListener bodyListener;

    AssetDialogItemClickListener(AssetDialogBodyListener assetDialogBodyListener) {
        this.bodyListener = assetDialogBodyListener;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // The position counts only the shown rows, so the asset is taken from the adapter, which
        // holds no null entries.
        bodyListener.presenter.selectedAsset = (AssetItemData) adapter.getItem(position);
        // A refused asset still stays in selectedAsset and the dialog stays open, so the user can
        // pick another row.
        if (!bodyListener.presenter.selectedAsset.isTrust() && bodyListener.presenter.selectedAsset.isFromTransfer()) {
            ToastUtil.show(bodyListener.presenter.activity, R.string.remote_dis_trust, Toast.LENGTH_SHORT);
            return;
        }
        bodyListener.listener.onSelected(bodyListener.presenter.selectedAsset);
        bodyListener.presenter.dialog.dismiss();
    }
}
