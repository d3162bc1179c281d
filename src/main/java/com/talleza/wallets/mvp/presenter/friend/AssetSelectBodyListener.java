package com.talleza.wallets.mvp.presenter.friend;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.adapter.WalletItemAdapter;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

import java.util.ArrayList;
import java.util.List;

class AssetSelectBodyListener implements OnCreateBodyViewListener {

    final List assets;
    final RedEnvelopeCreatePresenter presenter;

    AssetSelectBodyListener(RedEnvelopeCreatePresenter presenter, List assets) {
        this.presenter = presenter;
        this.assets = assets;
    }

    @Override
    public void onCreateBodyView(View view) {
        View backView = view.findViewById(R.id.dialog_body_top_leftBnt);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new DialogCloseListener(this));
        TextView title = (TextView) view.findViewById(R.id.dialog_body_top_centerName);
        title.setText(presenter.rxActivity.getString(R.string.select_asset_type));

        List<AssetItemData> list = new ArrayList<>();
        for (Object obj : assets) {
            if (obj != null) {
                AssetItemData assetItemData = (AssetItemData) obj;
                assetItemData.setBalance(assetItemData.getBalance());
                list.add(assetItemData);
            }
        }
        RecyclerView rvAssets = (RecyclerView) view.findViewById(R.id.myReceipt_recycler);
        rvAssets.setLayoutManager(new LinearLayoutManager(presenter.rxActivity));
        WalletItemAdapter walletItemAdapter = new WalletItemAdapter(R.layout.item_myproperty_info, list, 3);
        walletItemAdapter.setOnItemClickListener(new AssetItemClickListener(this));
        rvAssets.setAdapter(walletItemAdapter);
    }
}
