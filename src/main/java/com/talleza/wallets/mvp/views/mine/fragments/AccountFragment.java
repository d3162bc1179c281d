/*
 * Shows one account card whose kind comes from the type argument: 1 gives the wallet card, any
 * other value gives the market card. initViews reads that type, fills a placeholder total and
 * hands the asset list to AccountAssetPresenter. initData then calls refreshWalletState, which
 * checks the wallet's created, active and imported flags through AccountUtils. It shows either the
 * normal card (balance, assets, function row) or a disabled card whose message and button say what
 * to do next. Every tap on the card arrives in onViewClicked, which applies wallet and
 * authorization checks before starting the matching screen.
 */
package com.talleza.wallets.mvp.views.mine.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppFragment;
import com.talleza.wallets.mvp.model.mine.AccountAssetBean;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.mvp.presenter.UserCenterPresenter;
import com.talleza.wallets.mvp.presenter.account.AccountAssetPresenter;
import com.talleza.wallets.mvp.views.bank.PayeeActivity;
import com.talleza.wallets.mvp.views.market.activity.MarketMainActivity;
import com.talleza.wallets.mvp.views.mine.AccountView;
import com.talleza.wallets.mvp.views.mine.activitys.AssetTrustActivity;
import com.talleza.wallets.mvp.views.mine.activitys.WalletManageActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.AccountTransActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.MnemonicCardActivity;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.RouteUtil;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.talleza.wallets.widget.HideAessetTextView;
import com.talleza.wallets.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AccountFragment extends BaseAppFragment implements AccountView {

    /**
     * Bundle key for the account type; written by newInstance and read back in initViews.
     */
    private static final String ARG_TYPE = "ARG_TYPE";
    @BindView(R.id.img_bg_account_normal)
    ImageView imgAccountNormalBg;
    @BindView(R.id.img_bg_account_disable)
    ImageView imgAccountDisableBg;
    @BindView(R.id.my_wallet_list)
    RecyclerView myWalletList;
    @BindView(R.id.my_mallet_total)
    HideAessetTextView myWalletTotal;
    @BindView(R.id.my_wallet_total_lab)
    TextView myWalletTotalLab;
    @BindView(R.id.my_wallet_layout_active)
    LinearLayout layotActive;
    @BindView(R.id.ly_account_disable)
    View lyAccountDisable;
    @BindView(R.id.ly_account_normal)
    View lyAccountNormal;
    @BindView(R.id.ly_account_funs_wallet)
    View lyWalletFuns;
    @BindView(R.id.ly_account_funs_market)
    View lyMarketFuns;
    @BindView(R.id.myWallet_addressBnt)
    ImageView imgQrCode;
    @BindView(R.id.my_wallet_authtype)
    TextView myWalletAuthType;
    @BindView(R.id.tv_account_disable_msg)
    TextView activeLab;
    @BindView(R.id.tv_btn_account_disable)
    TextView activeBtn;

    @Inject
    AccountAssetPresenter accountPresenter;
    @Inject
    UserCenterPresenter kycPresenter;

    /**
     * Assigned in initViews; the trust branch of onViewClicked reads the wallet or market asset
     * bean from it.
     */
    private WalletHelper walletHelper;

    /**
     * 1: wallet, otherwise market
     */
    private int currentType = -1;



    /**
     * The type goes into the arguments rather than a field, so the framework hands it back when it
     * recreates the fragment. For example, newInstance(1) yields the wallet card, and
     * newInstance(2) yields the market card.
     */
    public static AccountFragment newInstance(int type) {
        AccountFragment fragment = new AccountFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.frag_my_wallet_account;
    }

    @Override
    public void initDagger() {
        // Fills both @Inject presenters. It has to happen before initPresenter, which dereferences
        // accountPresenter.
        mFragmentComponent.inject(this);
    }

    @Override
    public void initData() {
        // All visible state is derived here from the wallet flags, so calling refreshWalletState
        // again later re-renders the card.
        refreshWalletState();
    }



    @Override
    public void initPresenter() {
        // Only accountPresenter is attached. kycPresenter is used directly by the auth-badge
        // click.
        accountPresenter.attachView(this);
    }


    @OnClick({R.id.myWallet_addressBnt, R.id.ly_acount_wallet_recharge, R.id.ly_acount_wallet_withdrawal,
            R.id.ly_acount_wallet_trans, R.id.ly_acount_wallet_trust, R.id.ly_acount_market_trans,
            R.id.ly_acount_market_trust, R.id.ly_acount_market_transaction, R.id.my_wallet_authtype,
            R.id.tv_btn_account_disable})
    public void onViewClicked(View view) {
        // Every branch either returns before navigating or assigns an intent and breaks. The
        // default case also returns, so startActivity is only reached with a non-null intent.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.my_wallet_authtype:
                // KYC is handled entirely by the presenter with no intent, hence the return
                // instead of break.
                kycPresenter.openKyc();
                return;
            case R.id.ly_acount_wallet_recharge:
                // Recharge and withdrawal pass two checks in order. If the create-wallet check
                // reports true, or the authorization check (called with true) reports false, the
                // click ends there.
                if (AccountUtils.isShowCreateWalletDialog(getActivity())) {
                    return;
                }
                if (!AccountUtils.isUserAuthorized(getActivity(), true)) {
                    return;
                }
                intent = new Intent(getActivity(), WXPayEntryActivity.class);
                break;
            case R.id.ly_acount_wallet_withdrawal:
                if (AccountUtils.isShowCreateWalletDialog(getActivity())) {
                    return;
                }
                if (!AccountUtils.isUserAuthorized(getActivity(), true)) {
                    return;
                }
                intent = new Intent(getActivity(), PayeeActivity.class);
                break;
            case R.id.ly_acount_wallet_trans:
                // Wallet and market transfers only require authorization, not the create-wallet
                // check, and both open the same screen with the code "WEC".
                if (!AccountUtils.isUserAuthorized(getActivity(), true)) {
                    return;
                }
                intent = new Intent(getActivity(), AccountTransActivity.class);
                intent.putExtra("extra_code", "WEC");
                break;
            case R.id.ly_acount_wallet_trust:
            case R.id.ly_acount_market_trust:
                // Shared by the wallet and market trust buttons, so the asset bean is picked by
                // currentType rather than by which button was tapped.
                if (AccountUtils.isShowCreateWalletDialog(getActivity())) {
                    return;
                }
                AccountAssetBean accountAssetBean = null;
                if (currentType == 1) {
                    accountAssetBean = walletHelper.getWalletAssetBean();
                } else {
                    // A missing market asset bean shows a toast and sends the user to re-import
                    // the mnemonic instead of opening the trust screen.
                    if (walletHelper.getMarketAssetBean() == null) {
                        showToast(getString(R.string.toast_error_asset_empty));
                        RouteUtil.requireReImportMnemonic(getActivity());
                        return;
                    }
                    accountAssetBean = walletHelper.getMarketAssetBean();
                }
                List<AssetItemData> assets = accountAssetBean.getAssets();
                // A null list aborts with a toast. An empty list still opens the trust screen with
                // an empty name list.
                if (assets == null) {
                    showToast(getString(R.string.toast_get_asset_failet));
                    return;
                }
                // Asset codes are copied in list order; for example, assets with codes A and B
                // become ["A", "B"].
                ArrayList<String> assetNameList = new ArrayList<>();
                for (AssetItemData assetItemData : assets) {
                    assetNameList.add(assetItemData.getAsset_code());
                }
                intent = new Intent(getActivity(), AssetTrustActivity.class);
                intent.putStringArrayListExtra("assetNameList", assetNameList);
                // The trust screen gets currentType so it knows which account the names belong to.
                intent.putExtra("accountType", currentType);
                break;
            case R.id.ly_acount_market_trans:
                if (!AccountUtils.isUserAuthorized(getActivity(), true)) {
                    return;
                }
                intent = new Intent(getActivity(), AccountTransActivity.class);
                intent.putExtra("extra_code", "WEC");
                break;
            case R.id.ly_acount_market_transaction:
                if (!AccountUtils.isUserAuthorized(getActivity(), true)) {
                    return;
                }
                intent = new Intent(getActivity(), MarketMainActivity.class);
                break;
            case R.id.myWallet_addressBnt:
                intent = new Intent(getActivity(), WalletManageActivity.class);
                // The QR button opens wallet management with goWalletManageType 1.
                intent.putExtra("goWalletManageType", 1);
                break;
            case R.id.tv_btn_account_disable:
                // Mirrors refreshWalletState's cases. No wallet starts creation, an active wallet
                // that isn't imported opens the mnemonic card, and an inactive wallet opens the
                // activation flow through WXPayEntryActivity with INTENT_TYPE_ACTIVE.
                if (!AccountUtils.isWalletCreated(getActivity())) {
                    RouteUtil.createWallet(getActivity());
                    return;
                }
                if (AccountUtils.isWalletActive(getActivity())) {
                    intent = new Intent(getActivity(), MnemonicCardActivity.class);
                } else {
                    intent = new Intent(getActivity(), WXPayEntryActivity.class);
                    intent.putExtra(WXPayEntryActivity.EXTRA_INTENT_TYPE, WXPayEntryActivity.INTENT_TYPE_ACTIVE);
                }
                break;
            default:
                return;
        }
        startActivity(intent);
    }



    /**
     * Left empty; this card's content comes from the presenter calls in initViews and
     * setAccountVisible, not from these view callbacks.
     */
    @Override
    public void loadData(int type, Object o) {

    }

    @Override
    public void loadMoreData(int type, Object o) {

    }

    @Override
    public void loadNoData(int type) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called on the shared RxBusHelper instance with no argument tied to this fragment.
        RxBusHelper.getInstance().unSubcribe();
    }

    /**
     * 显示状态变更
     *
     * @param visible
     */
    private void setAccountVisible(boolean visible) {
        // true shows the normal card and list, asks the presenter to write the balance for
        // currentType into myWalletTotal, and applies type styling. false only swaps to the
        // disabled card; callers set its message and button text.
        if (visible) {
            lyAccountDisable.setVisibility(View.GONE);
            lyAccountNormal.setVisibility(View.VISIBLE);
            myWalletList.setVisibility(View.VISIBLE);
            accountPresenter.updateBalance(currentType, myWalletTotal);
            refreshFunsView();
        } else {
            lyAccountDisable.setVisibility(View.VISIBLE);
            lyAccountNormal.setVisibility(View.GONE);
            myWalletList.setVisibility(View.GONE);
        }
    }


    /**
     * 刷新个人认证状态
     */
    private void refreshAuthType() {
        if (currentType == 2) return;
        // Without stored user data the badge keeps whatever text and background it already had.
        UserDataEntity userDataEntity = UserInfoHelper.getInstance(getActivity()).getUserData();
        if (userDataEntity == null) return;
        // Authorized 2 shows certified and 4 shows frozen. Values 0, 1 and 3 all show the
        // uncertified look, and any other value returns leaving the badge unchanged.
        switch (userDataEntity.getAuthorized()) {
            case 0://未认证
                myWalletAuthType.setText(R.string.kyc_un_certified);
                myWalletAuthType.setTextColor(Color.parseColor("#7B8591"));
                myWalletAuthType.setBackground(getResources().getDrawable(R.mipmap.bg_wallet_kyc_un_reveiw));
                break;
            case 1:
                myWalletAuthType.setText(R.string.kyc_un_certified);
                myWalletAuthType.setTextColor(Color.parseColor("#7B8591"));
                myWalletAuthType.setBackground(getResources().getDrawable(R.mipmap.bg_wallet_kyc_un_reveiw));
                break;
            case 2://已认证
                myWalletAuthType.setText(R.string.kyc_certified);
                myWalletAuthType.setTextColor(Color.parseColor("#384454"));
                myWalletAuthType.setBackground(getResources().getDrawable(R.mipmap.bg_wallet_kyc_certified));
                break;
            case 3:
                myWalletAuthType.setText(R.string.kyc_un_certified);
                myWalletAuthType.setTextColor(Color.parseColor("#7B8591"));
                myWalletAuthType.setBackground(getResources().getDrawable(R.mipmap.bg_wallet_kyc_un_reveiw));
                break;
            case 4://冻结
                myWalletAuthType.setText(R.string.kyc_frozen);
                myWalletAuthType.setTextColor(Color.parseColor("#149DFF"));
                myWalletAuthType.setBackground(getResources().getDrawable(R.mipmap.bg_wallet_kyc_frozen));
                break;
            default:
                return;
        }
    }

    /**
     * 刷新显示内容
     */
    private void refreshFunsView() {
        // The wallet card keeps the layout's defaults and only refreshes the KYC badge. Any other
        // type, including -1, switches to the market backgrounds, shows the market function row,
        // hides the QR button and badge, and recolours the total label.
        if (currentType == 1) {
            refreshAuthType();
        } else {
            imgAccountNormalBg.setImageResource(R.mipmap.bg_market_account);
            imgAccountDisableBg.setImageResource(R.mipmap.bg_market_account_unactive);
            lyWalletFuns.setVisibility(View.GONE);
            lyMarketFuns.setVisibility(View.VISIBLE);
            imgQrCode.setVisibility(View.GONE);
            myWalletAuthType.setVisibility(View.GONE);
            myWalletTotalLab.setTextColor(getResources().getColor(R.color.color_D2F4F6));
        }
    }


    /**
     * 刷新钱包状态
     */
    public void refreshWalletState() {
        // Public entry point, so it can be called while detached; without this guard getActivity()
        // and the bound views could be unusable.
        if (!isAdded()) return;
        // Created, active and imported shows the normal card. Created and active but not imported
        // prompts import. Created but inactive prompts activation. Not created prompts creation.
        // The false branch of setAccountVisible never touches the texts, so their order relative
        // to that call does not matter.
        if (AccountUtils.isWalletCreated(getActivity())) {
            if (AccountUtils.isWalletActive(getActivity())) {
                if (AccountUtils.isWalletImport(getActivity())) {
                    setAccountVisible(true);
                } else {
                    activeLab.setText(getString(R.string.un_import_wallet));
                    activeBtn.setText(R.string.import_manage_docs1);
                    setAccountVisible(false);
                }
            } else {
                setAccountVisible(false);
                activeLab.setText(R.string.un_active_wallet1);
                activeBtn.setText(R.string.to_active);
            }
        } else {
            setAccountVisible(false);
            activeLab.setText(R.string.dialog_msg_import_wallet);
            activeBtn.setText(R.string.to_create);
        }
    }


    @Override
    public void initViews() {
        walletHelper = WalletHelper.getInstance(getActivity());
        // Precondition: the fragment was built by newInstance; without arguments getArguments() is
        // null and this throws.
        currentType = getArguments().getInt(ARG_TYPE);
        // Text and tag start as the same approximate-zero placeholder until a balance is written.
        myWalletTotal.setText("\u2248 0.00");
        myWalletTotal.setTag("\u2248 0.00");
        myWalletList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list does not scroll on its own, so it moves with the enclosing scrolling layout,
        // and it does not take focus in touch mode.
        myWalletList.setNestedScrollingEnabled(false);
        myWalletList.setFocusableInTouchMode(false);
        // Needs currentType already read, because the presenter picks which assets to list from
        // it.
        accountPresenter.bindAssets(myWalletList, currentType);
    }

}
