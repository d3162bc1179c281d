/*
 * Fills a shared list of asset rows and a total CNY balance from data cached in WalletHelper, and
 * opens transfer, trading or detail screens when a row's buttons are tapped. updateBalance refills
 * assetItems and writes the total. bindAssets builds a MyAssetAdapter over that same list object,
 * so each later updateBalance only needs notifyDataSetChanged to show the new rows. The two calls
 * can come in either order: if updateBalance runs first, the adapter is still null and the list is
 * simply filled before binding. attachView casts the view to AccountFragment, so any other
 * BaseView type fails with ClassCastException.
 */
package com.talleza.wallets.mvp.presenter.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.MyAssetAdapter;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.mine.AccountAssetBean;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.mvp.presenter.mine.AccountPresenter;
import com.talleza.wallets.mvp.views.market.activity.MarketMainActivity;
import com.talleza.wallets.mvp.views.mine.fragments.AccountFragment;
import com.talleza.wallets.mvp.views.wallet.activitys.AccountTransActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.AssetsDetailActivity;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.widget.HideAessetTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AccountAssetPresenter extends BaseRequestPresenter implements AccountPresenter {
    private final Activity activity;
    private final SettingStore business;

    private AccountFragment accountView;
    private MyAssetAdapter adapter;
    private List<Object> items = new ArrayList<>();
    /**
     * Owned here and handed by reference to the adapter; it is cleared and refilled in place,
     * never replaced, so the adapter keeps seeing the current rows.
     */
    private List<AssetItemData> assetItems = new ArrayList<>();

    @Inject
    public AccountAssetPresenter(Activity activity, SettingStore business) {
        this.activity = activity;
        this.business = business;
    }


    /**
     * accountType 1 reads the wallet asset bean's own asset list and takes the total from its CNY
     * row; any other value reads the market asset bean, which carries its own total. Nothing is
     * loaded unless the wallet asset bean exists with status 1; otherwise the list stays empty and
     * the text shows the formatted zero.
     */
    public void updateBalance(int accountType, HideAessetTextView txtViewTotalBalance) {
        WalletHelper walletHelper = WalletHelper.getInstance(activity);
        assetItems.clear();
        double balance = 0;
        boolean hadNet = accountType == 1;
        if (null != walletHelper.getWalletAssetBean() && walletHelper.getWalletAssetBean().getStatus() == 1) {
            if (hadNet) {
                if (walletHelper.getWalletAssetBean().getAssets() != null)
                    assetItems.addAll(walletHelper.getWalletAssetBean().getAssets());

                // If several rows have code CNY, the last one with a non-empty cny_balance sets
                // the total.
                for (AssetItemData assetItem : assetItems) {
                    if (assetItem.getAsset_code().equals("CNY")) {
                        if (!TextUtils.isEmpty(assetItem.getCny_balance())) {
                            // Double.valueOf throws NumberFormatException for non-numeric text,
                            // which leaves this method before the text view or adapter is updated.
                            balance = Double.valueOf(assetItem.getCny_balance());
                        }
                    }
                }
            } else {
                AccountAssetBean assetBean = walletHelper.getMarketAssetBean();
                if (assetBean != null) {
                    if (!TextUtils.isEmpty(assetBean.getTotal_cny_balance())) {
                        balance = Double.valueOf(assetBean.getTotal_cny_balance());
                    }
                    if (assetBean.getAssets() != null)
                        assetItems.addAll(assetBean.getAssets());
                }
            }
        }

        String price = StringUtils.formatDouble(balance);
        txtViewTotalBalance.setText("≈ " + price + " CNY");
        txtViewTotalBalance.setTag("≈ " + price + " CNY");

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /*
     * 我得资产的列表相信
     * */
    public void bindAssets(RecyclerView assetList, final int accountType) {
        // Calling this again replaces the adapter and its click listener, but the same assetItems
        // list stays underneath.
        adapter = new MyAssetAdapter(R.layout.item_my_wallet_info, assetItems, accountType);
        assetList.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                // Positions index assetItems directly, which matches the adapter rows because both
                // hold the same list.
                if (view.getId() == R.id.item_asset_trans) {
                    intent = new Intent(activity, AccountTransActivity.class);
                    intent.putExtra("extra_code", assetItems.get(position).getAsset_code());

                } else if (view.getId() == R.id.item_asset_trade) {
                    intent = new Intent(activity, MarketMainActivity.class);

                } else if (view.getId() == R.id.my_asset_bnt_showHide) {
                    intent = new Intent(activity, AssetsDetailActivity.class);
                    intent.putExtra("AccountType", accountType);
                    intent.putExtra("Bean", (Parcelable) assetItems.get(position));
                } else {
                    // Taps on any other child view start nothing.
                    return;
                }

                activity.startActivity(intent);
            }
        });
    }

    public void attachView(BaseView view) {
        accountView = (AccountFragment) view;

    }

    @Override
    public void detachView() {

    }
}
