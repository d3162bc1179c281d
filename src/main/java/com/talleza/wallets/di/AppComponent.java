/*
 * Lists what an application-level component must supply: the current Activity, a SettingStore, and
 * one inject overload per listed activity, grouped by feature. Java picks an inject overload from
 * the argument's compile-time type, so each activity class needs its own entry here. An activity
 * passed as a plain Activity, or as an unlisted base type, matches none of these overloads, and
 * the call does not compile.
 */
package com.talleza.wallets.di;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.bank.BankSubmitActivity;
import com.talleza.wallets.mvp.views.bank.BindAndUnBindActivity;
import com.talleza.wallets.mvp.views.bank.PayeeActivity;
import com.talleza.wallets.mvp.views.crowd.CrowdActivity;
import com.talleza.wallets.mvp.views.friend.activity.LocalContactActivity;
import com.talleza.wallets.mvp.views.friend.activity.MemberEditActivity;
import com.talleza.wallets.mvp.views.friend.activity.RedEnveRecordsActivity;
import com.talleza.wallets.mvp.views.friend.activity.RedEnvelopeCreateActivity;
import com.talleza.wallets.mvp.views.friend.activity.RedEnvelopeInfoActivity;
import com.talleza.wallets.mvp.views.home.activitys.SetReceiptActivity;
import com.talleza.wallets.mvp.views.home.activitys.TransferAccountActivity;
import com.talleza.wallets.mvp.views.login.activitys.GuideActivity;
import com.talleza.wallets.mvp.views.login.activitys.LoginActivity;
import com.talleza.wallets.mvp.views.login.activitys.RegisterActivity;
import com.talleza.wallets.mvp.views.login.activitys.SplashActivity;
import com.talleza.wallets.mvp.views.market.activity.ExchangeActivaty;
import com.talleza.wallets.mvp.views.market.activity.KLineDetailActivity;
import com.talleza.wallets.mvp.views.market.activity.KLineDetailLandActivity;
import com.talleza.wallets.mvp.views.market.activity.OrderDetailActivity;
import com.talleza.wallets.mvp.views.market.activity.OrderListActivity;
import com.talleza.wallets.mvp.views.market.activity.SearchCodeActivity;
import com.talleza.wallets.mvp.views.market.activity.SwitchCodeActivity;
import com.talleza.wallets.mvp.views.mine.activitys.AssetTrustActivity;
import com.talleza.wallets.mvp.views.mine.activitys.GameActivity;
import com.talleza.wallets.mvp.views.mine.activitys.KycActivity;
import com.talleza.wallets.mvp.views.mine.activitys.MyWalletActivity;
import com.talleza.wallets.mvp.views.mine.activitys.ReSetLoginPwdActivity;
import com.talleza.wallets.mvp.views.mine.activitys.ReSetPayPwdActivity;
import com.talleza.wallets.mvp.views.mine.activitys.ReSetPhoneActivity;
import com.talleza.wallets.mvp.views.mine.activitys.UserCenterActivity;
import com.talleza.wallets.mvp.views.mine.activitys.WalletManageActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.AccountTransActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.AddExternalAddressActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.ApplyActivateActivaty;
import com.talleza.wallets.mvp.views.wallet.activitys.AssetExternalActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.AssetSelectionActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.AssetsDetailActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.CreateWalletActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.ExportManageActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.ExternalAddressListActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.ExternalHistoryActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.HelpActivateActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.ImportWalletActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.WalletActivateActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.WalletLogsActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.WallteBrowserAllListActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.WallteBrowserDetails;
import com.talleza.wallets.util.scan.CaptureActivity;
import com.talleza.wallets.wxapi.ShareActivity;

/**
 * A new screen needs an inject line here before it can call inject(this); no overload is shared
 * between unrelated activities.
 */
public interface AppComponent {


    /**
     * 公共
     */
    Activity getActivity();

    /**
     * 业务
     */
    SettingStore getBusinessHelper();


    /**
     * main
     */
    void inject(MainActivity mainActivity);


    // 钱包
    void inject(WalletLogsActivity walletLogsActivity);
    /**
     * The activation, export, create and import screens each get their own overload.
     */
    void inject(ApplyActivateActivaty applyActivateActivaty);
    void inject(HelpActivateActivity helpActivateActivity);
    void inject(ExportManageActivity exportManageActivity);
    void inject(CreateWalletActivity createWalletActivity);
    void inject(ImportWalletActivity importWalletActivity);
    void inject(WalletActivateActivity walletActivateActivity);
    void inject(AccountTransActivity accountTransActivity);

    /**
     * The asset and external-address overloads below also belong to the wallet group, though they
     * have no heading.
     */
    void inject(AssetsDetailActivity assetsDetailActivity);
    void inject(AssetSelectionActivity assetSelectionActivity);
    void inject(AssetExternalActivity assetExternalActivity);
    void inject(ExternalAddressListActivity externalAddressListActivity);
    void inject(AddExternalAddressActivity addExternalAddressActivity);
    void inject(ExternalHistoryActivity externalHistoryActivity);

    // 交易所
    void inject(SearchCodeActivity searchCodeActivity);
    /**
     * Exchange screens each get their own overload, since a listed type is required to resolve the
     * call.
     */
    void inject(OrderDetailActivity orderDetailActivity);
    void inject(SwitchCodeActivity switchCodeActivity);
    void inject(KLineDetailActivity kLineDetailActivity);
    /**
     * KLineDetailLandActivity has its own entry. If it were a subclass of KLineDetailActivity
     * without this entry, the call would resolve to the parent's overload, and only the parent's
     * members would be injected.
     */
    void inject(KLineDetailLandActivity kLineDetailLandActivity);
    void inject(ExchangeActivaty exchangeActivaty);
    void inject(OrderListActivity orderListActivity);

    /**
     * WallteBrowserDetails and WallteBrowserAllListActivity sit after the exchange group with no
     * heading of their own.
     */
    void inject(WallteBrowserDetails wallteBrowserDetails);
    void inject(WallteBrowserAllListActivity wallteBrowserAllListActivity);

    // 登录注册
    void inject(SplashActivity splashActivity);
    /**
     * Login and registration screens continue the group that begins with SplashActivity.
     */
    void inject(LoginActivity loginActivity);
    void inject(RegisterActivity registerActivity);
    void inject(GuideActivity guideActivity);

    // 我的
    void inject(MyWalletActivity myWalletActivity);
    /**
     * From here on the mine, bank, friend, transfer and crowd screens follow one per line; only
     * the scan screen at the end has its own heading.
     */
    void inject(GameActivity gameActivity);

    void inject(WalletManageActivity walletManageActivity);

    void inject(UserCenterActivity userCenterActivity);

    void inject(ReSetLoginPwdActivity reSetLoginPwdActivity);

    void inject(ReSetPayPwdActivity reSetPayPwdActivity);

    void inject(ReSetPhoneActivity reSetPhoneActivity);

    void inject(KycActivity kycActivity);

    void inject(AssetTrustActivity assetTrustActivity);

    /**
     * The bank screens (payee, submit, bind and unbind) follow one another.
     */
    void inject(PayeeActivity payeeActivity);

    void inject(BankSubmitActivity bankSubmitActivity);

    void inject(BindAndUnBindActivity bindAndUnBindActivity);

    /**
     * The friend screens follow, from the local contacts list through the red envelope records,
     * creation and info screens.
     */
    void inject(LocalContactActivity localContactActivity);

    void inject(SetReceiptActivity setReceiptActivity);

    void inject(MemberEditActivity memberEditActivity);

    void inject(RedEnveRecordsActivity redEnveRecordsActivity);

    void inject(RedEnvelopeCreateActivity redEnvelopeCreateActivity);

    void inject(RedEnvelopeInfoActivity redEnvelopeInfoActivity);

    void inject(TransferAccountActivity transferAccountActivity);

    void inject(CrowdActivity crowdActivity);


    /**
     * ShareActivity is in the wxapi package rather than mvp.views, but it is injected the same
     * way.
     */
    void inject(ShareActivity shareActivity);

    /**
     * 扫一扫
     */
    void inject(CaptureActivity captureActivity);
}
