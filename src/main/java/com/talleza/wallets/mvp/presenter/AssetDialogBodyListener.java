/*
 * Fills the bottom sheet that lets the user pick an asset. It shows the header's left button and
 * the title, copies the non-null assets into a new list and binds that list to a vertical
 * RecyclerView through a WalletItemAdapter. It keeps the owning SetReceiptPresenterImpl and the
 * selection callback. The close and row-click listeners it creates use them to reach the
 * presenter's dialog, activity and selectedAsset.
 */
package com.talleza.wallets.mvp.presenter;

import android.view.View;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.adapter.WalletItemAdapter;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

class AssetDialogBodyListener implements OnCreateBodyViewListener {

    /**
     * Owner whose dialog, activity and selectedAsset the two child listeners read and write.
     */
    final SetReceiptPresenterImpl presenter;
    /**
     * Kept as the raw list that was passed in, with its null entries.
     */
    final List assets;
    final SetReceiptPresenterImpl.OnAssetSelectedListener listener;

    AssetDialogBodyListener(SetReceiptPresenterImpl setReceiptPresenterImpl,
                            List<AssetItemData> assets,
                            SetReceiptPresenterImpl.OnAssetSelectedListener listener) {
        this.presenter = setReceiptPresenterImpl;
        this.assets = assets;
        this.listener = listener;
    }

    @Override
    public void onCreateBodyView(View holder) {
        View bnt = holder.findViewById(R.id.dialog_body_top_leftBnt);
        bnt.setVisibility(View.VISIBLE);
        bnt.setOnClickListener(new AssetDialogCloseClickListener(this));
        TextView title = (TextView) holder.findViewById(R.id.dialog_body_top_centerName);
        title.setText(R.string.select_asset_type);
        // With a null list the header and close button are still set up, but no adapter is
        // attached, so no rows appear.
        if (assets != null) {
            List<AssetItemData> datas = new ArrayList<>();
            for (Object _data : assets) {
                AssetItemData data = (AssetItemData) _data;
                // Null entries are dropped, so the rows count only the non-null assets.
                if (data != null) {
                    data.setBalance(data.getBalance());
                    datas.add(data);
                }
            }
            RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.myReceipt_recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(presenter.activity));
            // The adapter gets the filtered copy, so its item positions match the rows the user
            // sees and taps.
            WalletItemAdapter walletItemAdapter = new WalletItemAdapter(R.layout.item_myproperty_info_1, datas, 3);
            walletItemAdapter.setOnItemClickListener(new AssetDialogItemClickListener(this));
            recyclerView.setAdapter(walletItemAdapter);
        }
    }
}
