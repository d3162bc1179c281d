/*
 * Fills a RecyclerView with assets, highlighting the one whose code matches the given code. When a
 * row is tapped, it marks that row, sets RESULT_OK with the tapped code under "extra_code" on the
 * activity, and finishes the current activity through ActivityStack. No view is kept, so
 * attachView and detachView do nothing.
 */
package com.talleza.wallets.mvp.presenter.asset;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.AssetSelectAdapter;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.mvp.presenter.wallet.IAssetSelectPresenter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick an asset and returns its code to the calling activity.
 */

public class AssetSelectPresenter extends BaseRequestPresenter implements IAssetSelectPresenter {

    /**
     * Cast from the injected Activity; setResult is called on it before the activity is finished.
     */
    private final RxAppCompatActivity activity;
    private final SettingStore store;
    /**
     * Holds the presenter's own copy of the caller's list, so clicks index the same data the
     * adapter shows.
     */
    private List<AssetItemData> assets = new ArrayList<>();
    private AssetSelectAdapter adapter;

    public AssetSelectPresenter(Activity activity, SettingStore store) {
        this.activity = (RxAppCompatActivity) activity;
        this.store = store;
    }

    @Override
    public void attachView(BaseView baseView) {
    }

    @Override
    public void detachView() {
    }

    @Override
    public void showAssets(List<AssetItemData> assets, String selectedAssetCode, RecyclerView recyclerView) {
        // Clearing first means repeated calls replace the rows rather than appending to them.
        this.assets.clear();
        this.assets.addAll(assets);
        adapter = new AssetSelectAdapter(R.layout.item_account_trans_asset_selectm, this.assets,selectedAssetCode);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                String assetCode = AssetSelectPresenter.this.assets.get(i).getAsset_code();
                // Updates the highlight before the result is set and the current activity is
                // finished.
                adapter.setSelectedCode(assetCode);
                adapter.notifyDataSetChanged();

                activity.setResult(Activity.RESULT_OK,new Intent().putExtra("extra_code",assetCode));
                ActivityStack.getInstance().finishCurrentActivity();
            }
        });
    }
}
