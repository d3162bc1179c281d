/*
 * In this contract the presenter fills the list itself, not the view: showAssets receives the
 * assets, the selected code and the RecyclerView. attachView takes a plain BaseView.
 */
package com.talleza.wallets.mvp.presenter.wallet;

import android.support.v7.widget.RecyclerView;

import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.wallets.mvp.model.mine.AssetItemData;

import java.util.List;

/**
 * 选择资产界面的 presenter
 */
public interface IAssetSelectPresenter extends Presenter {

    void attachView(BaseView baseView);

    /**
     * 在 recyclerView 中列出 assets，selectedAssetCode 为当前选中的资产
     */
    void showAssets(List<AssetItemData> assets, String selectedAssetCode, RecyclerView recyclerView);
}
