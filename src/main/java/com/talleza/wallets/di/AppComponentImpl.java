/*
 * Wires each screen of the wallet app to its presenter with Dagger providers and members
 * injectors. A Builder collects an ActivityModule and an AppGraph. build() checks that both are
 * set, and the private constructor runs initialize, which creates every provider and injector
 * once, in an order where each provider already exists before anything captures it. Two shared
 * inputs feed the presenter factories: an Activity provider memoized by DoubleCheck, and a
 * SettingStore provider that asks the AppGraph again on each call. Each inject method passes one
 * activity to its prebuilt injector, and getActivity and getBusinessHelper expose the two shared
 * inputs directly.
 */
package com.talleza.wallets.di;

import android.app.Activity;
import android.content.Context;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.wallets.di.module.ActivityModule;
import com.talleza.wallets.di.module.ActivityModule_ProvideActivityFactory;
import com.talleza.wallets.di.module.ActivityModule_ProvideContextFactory;
import com.talleza.wallets.mvp.presenter.ImportWalletPresenter;
import com.talleza.wallets.mvp.presenter.ImportWalletPresenterFactory;
import com.talleza.wallets.mvp.presenter.KeyStoreImportPresenter;
import com.talleza.wallets.mvp.presenter.KycCertPresenter;
import com.talleza.wallets.mvp.presenter.KycCertPresenterFactory;
import com.talleza.wallets.mvp.presenter.LoginPresenter;
import com.talleza.wallets.mvp.presenter.LoginPresenterFactory;
import com.talleza.wallets.mvp.presenter.MainPresenter;
import com.talleza.wallets.mvp.presenter.MainPresenterFactory;
import com.talleza.wallets.mvp.presenter.MerchantPaymentPresenter;
import com.talleza.wallets.mvp.presenter.MerchantPaymentPresenterFactory;
import com.talleza.wallets.mvp.presenter.PresenterFactory;
import com.talleza.wallets.mvp.presenter.ReSetPayPwdPresenterImpl;
import com.talleza.wallets.mvp.presenter.ReSetPayPwdPresenterImpl_Factory;
import com.talleza.wallets.mvp.presenter.RegisterPresenterImpl;
import com.talleza.wallets.mvp.presenter.RegisterPresenter_Factory;
import com.talleza.wallets.mvp.presenter.SetPayPwdPresenterImpl;
import com.talleza.wallets.mvp.presenter.SetPayPwdPresenterImpl_Factory;
import com.talleza.wallets.mvp.presenter.SetReceiptPresenterImpl;
import com.talleza.wallets.mvp.presenter.SetReceiptPresenter_Factory;
import com.talleza.wallets.mvp.presenter.SplashPresenterImpl;
import com.talleza.wallets.mvp.presenter.SplashPresenter_Factory;
import com.talleza.wallets.mvp.presenter.UserCenterPresenter;
import com.talleza.wallets.mvp.presenter.UserCenterPresenterFactory;
import com.talleza.wallets.mvp.presenter.account.AssetTrustPresenterFactory;
import com.talleza.wallets.mvp.presenter.account.AssetTrustPresenterImpl;
import com.talleza.wallets.mvp.presenter.account.EmptyPresenter;
import com.talleza.wallets.mvp.presenter.account.EmptyPresenterFactory;
import com.talleza.wallets.mvp.presenter.account.PayWebPresenter;
import com.talleza.wallets.mvp.presenter.account.PayWebPresenterFactory;
import com.talleza.wallets.mvp.presenter.account.ResetPhonePresenter;
import com.talleza.wallets.mvp.presenter.account.ResetPhonePresenterFactory;
import com.talleza.wallets.mvp.presenter.account.SharePresenter;
import com.talleza.wallets.mvp.presenter.account.SharePresenterFactory;
import com.talleza.wallets.mvp.presenter.account.WalletManagePresenter;
import com.talleza.wallets.mvp.presenter.account.WalletManagePresenter_Factory;
import com.talleza.wallets.mvp.presenter.wallet.ActivatePresenter;
import com.talleza.wallets.mvp.presenter.wallet.ActivatePresenterFactory;
import com.talleza.wallets.mvp.presenter.asset.AccountTransPresenter;
import com.talleza.wallets.mvp.presenter.asset.AccountTransPresenterFactory;
import com.talleza.wallets.mvp.presenter.asset.AddAddressPresenter;
import com.talleza.wallets.mvp.presenter.asset.AddAddressPresenterFactory;
import com.talleza.wallets.mvp.presenter.asset.ApplyActivatePresenter;
import com.talleza.wallets.mvp.presenter.asset.ApplyActivatePresenterFactory;
import com.talleza.wallets.mvp.presenter.asset.AssetExternalPresenter;
import com.talleza.wallets.mvp.presenter.asset.AssetExternalPresenterFactory;
import com.talleza.wallets.mvp.presenter.asset.AssetSelectPresenter;
import com.talleza.wallets.mvp.presenter.asset.AssetSelectPresenterFactory;
import com.talleza.wallets.mvp.presenter.asset.ExternalAddressPresenter;
import com.talleza.wallets.mvp.presenter.asset.ExternalAddressPresenterFactory;
import com.talleza.wallets.mvp.presenter.asset.ExternalRecordsPresenter;
import com.talleza.wallets.mvp.presenter.asset.WalletActivatePresenter2;
import com.talleza.wallets.mvp.presenter.asset.WalletActivatePresenterFactory;
import com.talleza.wallets.mvp.presenter.asset.WalletBrowserAllListPresenter;
import com.talleza.wallets.mvp.presenter.asset.WalletBrowserPresenterFactory;
import com.talleza.wallets.mvp.presenter.asset.WalletLogsPresenter;
import com.talleza.wallets.mvp.presenter.asset.WalletLogsPresenterFactory;
import com.talleza.wallets.mvp.presenter.bank.impl.BankBindPresenterFactory;
import com.talleza.wallets.mvp.presenter.bank.impl.BankBindPresenterImpl;
import com.talleza.wallets.mvp.presenter.bank.impl.CashPresenterFactory;
import com.talleza.wallets.mvp.presenter.bank.impl.CashPresenterImpl;
import com.talleza.wallets.mvp.presenter.friend.FriendPresenterFactory;
import com.talleza.wallets.mvp.presenter.friend.GroupMemberPresenter2;
import com.talleza.wallets.mvp.presenter.friend.LocalContactPresenter;
import com.talleza.wallets.mvp.presenter.friend.LocalContactPresenter_Factory;
import com.talleza.wallets.mvp.presenter.friend.RedEnvelopeCreatePresenter;
import com.talleza.wallets.mvp.presenter.friend.RedEnvelopeCreatePresenterFactory;
import com.talleza.wallets.mvp.presenter.friend.RedEnvelopeInfoPresenter;
import com.talleza.wallets.mvp.presenter.friend.RedEnvelopeInfoPresenterFactory;
import com.talleza.wallets.mvp.presenter.friend.RedEnvelopeRecordsPresenter;
import com.talleza.wallets.mvp.presenter.friend.RedEnvelopeRecordsPresenterFactory;
import com.talleza.wallets.mvp.presenter.market.KLineDetailLandPresenter;
import com.talleza.wallets.mvp.presenter.market.KLineDetailLandPresenterFactory;
import com.talleza.wallets.mvp.presenter.market.KLineDetailPresenter;
import com.talleza.wallets.mvp.presenter.market.KLineDetailPresenterFactory;
import com.talleza.wallets.mvp.presenter.market.MarketOrdersPresenter;
import com.talleza.wallets.mvp.presenter.market.MarketOrdersPresenterFactory;
import com.talleza.wallets.mvp.presenter.market.OfferCancelPresenter;
import com.talleza.wallets.mvp.presenter.market.OrderBookPresenter;
import com.talleza.wallets.mvp.presenter.market.OrderBookPresenterFactory;
import com.talleza.wallets.mvp.presenter.market.SearchCodePresenter;
import com.talleza.wallets.mvp.presenter.market.SearchCodePresenter2;
import com.talleza.wallets.mvp.presenter.market.SearchCodePresenterFactory;
import com.talleza.wallets.mvp.presenter.market.SearchCodePresenterFactory2;
import com.talleza.wallets.mvp.presenter.market.WalletPresenterFactory;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.MainActivity_MembersInjector;
import com.talleza.wallets.mvp.views.bank.BankSubmitActivity;
import com.talleza.wallets.mvp.views.bank.BankSubmitActivity_MembersInjector;
import com.talleza.wallets.mvp.views.bank.BindAndUnBindActivity;
import com.talleza.wallets.mvp.views.bank.BindAndUnBindActivityMembersInjector;
import com.talleza.wallets.mvp.views.bank.PayeeActivity;
import com.talleza.wallets.mvp.views.bank.PayeeActivityMembersInjector;
import com.talleza.wallets.mvp.views.crowd.CrowdActivity;
import com.talleza.wallets.mvp.views.friend.activity.LocalContactActivity;
import com.talleza.wallets.mvp.views.friend.activity.LocalContactActivityMembersInjector;
import com.talleza.wallets.mvp.views.friend.activity.MemberEditActivity;
import com.talleza.wallets.mvp.views.friend.activity.MemberEditActivityMembersInjector;
import com.talleza.wallets.mvp.views.friend.activity.RedEnveRecordsActivity;
import com.talleza.wallets.mvp.views.friend.activity.RedEnvelopeCreateActivity;
import com.talleza.wallets.mvp.views.friend.activity.RedEnvelopeCreateActivityMembersInjector;
import com.talleza.wallets.mvp.views.friend.activity.RedEnvelopeInfoActivity;
import com.talleza.wallets.mvp.views.friend.activity.RedEnvelopeInfoActivityMembersInjector;
import com.talleza.wallets.mvp.views.friend.activity.RedEnvelopeRecordsActivityMembersInjector;
import com.talleza.wallets.mvp.views.home.activitys.SetReceiptActivity;
import com.talleza.wallets.mvp.views.home.activitys.SetReceiptActivity_MembersInjector;
import com.talleza.wallets.mvp.views.home.activitys.TransferAccountActivity;
import com.talleza.wallets.mvp.views.home.activitys.TransferAccountActivity_MembersInjector;
import com.talleza.wallets.mvp.views.login.activitys.GuideActivity;
import com.talleza.wallets.mvp.views.login.activitys.LoginActivity;
import com.talleza.wallets.mvp.views.login.activitys.LoginActivity_MembersInjector;
import com.talleza.wallets.mvp.views.login.activitys.RegisterActivity;
import com.talleza.wallets.mvp.views.login.activitys.RegisterActivity_MembersInjector;
import com.talleza.wallets.mvp.views.login.activitys.SplashActivity;
import com.talleza.wallets.mvp.views.login.activitys.SplashActivity_MembersInjector;
import com.talleza.wallets.mvp.views.market.activity.ExchangeActivaty;
import com.talleza.wallets.mvp.views.market.activity.ExchangeActivityMembersInjector;
import com.talleza.wallets.mvp.views.market.activity.KLineDetailActivity;
import com.talleza.wallets.mvp.views.market.activity.KLineDetailActivityMembersInjector;
import com.talleza.wallets.mvp.views.market.activity.KLineDetailLandActivity;
import com.talleza.wallets.mvp.views.market.activity.KLineDetailLandActivityMembersInjector;
import com.talleza.wallets.mvp.views.market.activity.OrderDetailActivity;
import com.talleza.wallets.mvp.views.market.activity.OrderDetailActivityMembersInjector;
import com.talleza.wallets.mvp.views.market.activity.OrderListActivity;
import com.talleza.wallets.mvp.views.market.activity.OrderListActivityMembersInjector;
import com.talleza.wallets.mvp.views.market.activity.SearchCodeActivity;
import com.talleza.wallets.mvp.views.market.activity.SearchCodeActivityMembersInjector;
import com.talleza.wallets.mvp.views.market.activity.SwitchCodeActivity;
import com.talleza.wallets.mvp.views.market.activity.SwitchCodeActivityMembersInjector;
import com.talleza.wallets.mvp.views.mine.activitys.AssetTrustActivity;
import com.talleza.wallets.mvp.views.mine.activitys.AssetTrustActivity_MembersInjector;
import com.talleza.wallets.mvp.views.mine.activitys.GameActivity;
import com.talleza.wallets.mvp.views.mine.activitys.GameActivity_MembersInjector;
import com.talleza.wallets.mvp.views.mine.activitys.KycActivity;
import com.talleza.wallets.mvp.views.mine.activitys.KycActivity_MembersInjector;
import com.talleza.wallets.mvp.views.mine.activitys.MyWalletActivity;
import com.talleza.wallets.mvp.views.mine.activitys.MyWalletActivity_MembersInjector;
import com.talleza.wallets.mvp.views.mine.activitys.ReSetLoginPwdActivity;
import com.talleza.wallets.mvp.views.mine.activitys.ReSetLoginPwdActivity_MembersInjector;
import com.talleza.wallets.mvp.views.mine.activitys.ReSetPayPwdActivity;
import com.talleza.wallets.mvp.views.mine.activitys.ReSetPayPwdActivity_MembersInjector;
import com.talleza.wallets.mvp.views.mine.activitys.ReSetPhoneActivity;
import com.talleza.wallets.mvp.views.mine.activitys.ReSetPhoneActivity_MembersInjector;
import com.talleza.wallets.mvp.views.mine.activitys.UserCenterActivity;
import com.talleza.wallets.mvp.views.mine.activitys.UserCenterActivity_MembersInjector;
import com.talleza.wallets.mvp.views.mine.activitys.WalletManageActivity;
import com.talleza.wallets.mvp.views.mine.activitys.WalletManageActivity_MembersInjector;
import com.talleza.wallets.mvp.views.wallet.activitys.AccountTransActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.AccountTransActivityMembersInjector;
import com.talleza.wallets.mvp.views.wallet.activitys.AddExternalAddressActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.AddExternalAddressActivityMembersInjector;
import com.talleza.wallets.mvp.views.wallet.activitys.ApplyActivateActivaty;
import com.talleza.wallets.mvp.views.wallet.activitys.ApplyActivateActivatyMembersInjector;
import com.talleza.wallets.mvp.views.wallet.activitys.AssetExternalActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.AssetExternalActivityMembersInjector;
import com.talleza.wallets.mvp.views.wallet.activitys.AssetSelectionActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.AssetSelectionActivityMembersInjector;
import com.talleza.wallets.mvp.views.wallet.activitys.AssetsDetailActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.AssetsDetailActivityMembersInjector;
import com.talleza.wallets.mvp.views.wallet.activitys.CreateWalletActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.CreateWalletActivityMembersInjector;
import com.talleza.wallets.mvp.views.wallet.activitys.ExportManageActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.ExternalAddressListActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.ExternalAddressListActivityMembersInjector;
import com.talleza.wallets.mvp.views.wallet.activitys.ExternalHistoryActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.ExternalHistoryActivityMembersInjector;
import com.talleza.wallets.mvp.views.wallet.activitys.HelpActivateActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.HelpActivateActivityMembersInjector;
import com.talleza.wallets.mvp.views.wallet.activitys.ImportWalletActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.ImportWalletActivityMembersInjector;
import com.talleza.wallets.mvp.views.wallet.activitys.WalletActivateActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.WalletActivateActivityMembersInjector;
import com.talleza.wallets.mvp.views.wallet.activitys.WalletLogsActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.WalletLogsActivityMembersInjector;
import com.talleza.wallets.mvp.views.wallet.activitys.WallteBrowserAllListActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.WallteBrowserAllListActivityMembersInjector;
import com.talleza.wallets.mvp.views.wallet.activitys.WallteBrowserDetails;
import com.talleza.wallets.util.scan.CaptureActivity;
import com.talleza.wallets.wxapi.ShareActivity;
import com.talleza.wallets.wxapi.ShareActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one Provider and one MembersInjector per injected screen, plus four shared providers.
 * Every field is assigned only inside initialize and never reassigned afterwards, so a built
 * component keeps the same wiring for its whole life.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Injector for ReSetLoginPwdActivity. It is fed by resetLoginPwdPresenterProvider, whose type is
   * SetPayPwdPresenterImpl; that field is declared last but is assigned before this one inside
   * initialize.
   */
  private MembersInjector<ReSetLoginPwdActivity> resetLoginPwdInjector;

  private Provider<ReSetPayPwdPresenterImpl> resetPayPwdPresenterProvider;

  private MembersInjector<ReSetPayPwdActivity> resetPayPwdInjector;

  /**
   * Typed EmptyPresenter; it is the presenter source that myWalletInjector hands to
   * MyWalletActivity.
   */
  private Provider<EmptyPresenter> myWalletPresenterProvider;

  private MembersInjector<MyWalletActivity> myWalletInjector;

  private Provider<AssetTrustPresenterImpl> assetTrustPresenterProvider;

  private MembersInjector<AssetTrustActivity> assetTrustInjector;

  private Provider<WalletManagePresenter> walletManagePresenterProvider;

  private MembersInjector<WalletManageActivity> walletManageInjector;

  private Provider<WalletLogsPresenter> walletLogsPresenterProvider;

  private MembersInjector<WalletLogsActivity> walletLogsInjector;

  private Provider<ResetPhonePresenter> resetPhonePresenterProvider;

  private MembersInjector<ReSetPhoneActivity> resetPhoneInjector;

  /**
   * Typed MarketOrdersPresenter and built by MarketOrdersPresenterFactory; OrderListActivity
   * receives its presenter only through this provider.
   */
  private Provider<MarketOrdersPresenter> orderListPresenterProvider;

  private MembersInjector<OrderListActivity> orderListInjector;

  private Provider<WalletBrowserAllListPresenter> wallteBrowserAllListPresenterProvider;

  private MembersInjector<WallteBrowserAllListActivity> wallteBrowserAllListInjector;

  /**
   * Typed GroupMemberPresenter2 and built by FriendPresenterFactory; it feeds memberEditInjector.
   */
  private Provider<GroupMemberPresenter2> groupMemberPresenterProvider;

  private MembersInjector<MemberEditActivity> memberEditInjector;

  /**
   * Typed OfferCancelPresenter and built by the market package's WalletPresenterFactory; it feeds
   * orderDetailInjector for OrderDetailActivity.
   */
  private Provider<OfferCancelPresenter> orderDetailPresenterProvider;

  private MembersInjector<OrderDetailActivity> orderDetailInjector;

  private Provider<SharePresenter> sharePresenterProvider;

  private MembersInjector<ShareActivity> shareInjector;

  private Provider<RedEnvelopeCreatePresenter> redEnvelopeCreatePresenterProvider;

  private MembersInjector<RedEnvelopeCreateActivity> redEnvelopeCreateInjector;

  private Provider<RedEnvelopeRecordsPresenter> redEnveRecordsPresenterProvider;

  private MembersInjector<RedEnveRecordsActivity> redEnveRecordsInjector;

  private Provider<BankBindPresenterImpl> bindPresenterProvider;

  private MembersInjector<BindAndUnBindActivity> bindAndUnBindInjector;

  private Provider<RedEnvelopeInfoPresenter> redEnvelopeInfoPresenterProvider;

  private MembersInjector<RedEnvelopeInfoActivity> redEnvelopeInfoInjector;

  /**
   * Typed CashPresenterImpl and built by CashPresenterFactory; it feeds payeeInjector for
   * PayeeActivity.
   */
  private Provider<CashPresenterImpl> payeePresenterProvider;

  private MembersInjector<PayeeActivity> payeeInjector;

  /**
   * Has no presenter provider of its own. initialize builds it from kycPresenterProvider, so
   * BankSubmitActivity and KycActivity draw presenters from the same provider.
   */
  private MembersInjector<BankSubmitActivity> bankSubmitInjector;

  private Provider<LocalContactPresenter> localContactPresenterProvider;

  private MembersInjector<LocalContactActivity> localContactInjector;

  private Provider<WalletActivatePresenter2> walletActivatePresenterProvider;

  private MembersInjector<WalletActivateActivity> walletActivateInjector;

  private Provider<ApplyActivatePresenter> applyActivatePresenterProvider;

  private MembersInjector<ApplyActivateActivaty> applyActivateInjector;

  /**
   * Typed ActivatePresenter from the wallet package; HelpActivateActivity gets its presenter from
   * here.
   */
  private Provider<ActivatePresenter> helpActivatePresenterProvider;

  private MembersInjector<HelpActivateActivity> helpActivateInjector;

  private Provider<KLineDetailPresenter> kLineDetailPresenterProvider;

  private MembersInjector<KLineDetailActivity> kLineDetailInjector;

  /**
   * Typed OrderBookPresenter; ExchangeActivaty gets its presenter through exchangeInjector from
   * this provider.
   */
  private Provider<OrderBookPresenter> exchangePresenterProvider;

  private MembersInjector<ExchangeActivaty> exchangeInjector;

  private Provider<AccountTransPresenter> accountTransPresenterProvider;

  private MembersInjector<AccountTransActivity> accountTransInjector;

  private Provider<AssetSelectPresenter> assetSelectionPresenterProvider;

  private MembersInjector<AssetSelectionActivity> assetSelectionInjector;

  private Provider<KLineDetailLandPresenter> kLineDetailLandPresenterProvider;

  private MembersInjector<KLineDetailLandActivity> kLineDetailLandInjector;

  /**
   * Written fully qualified because the class also imports the asset package's WalletLogsPresenter
   * for walletLogsPresenterProvider. The two same-named types come from different packages and
   * cannot both be imported by simple name.
   */
  private Provider<com.talleza.wallets.mvp.presenter.wallet.WalletLogsPresenter> assetsDetailPresenterProvider;

  private MembersInjector<AssetsDetailActivity> assetsDetailInjector;

  private Provider<SearchCodePresenter> searchCodePresenterProvider;

  private MembersInjector<SearchCodeActivity> searchCodeInjector;

  /**
   * Typed SearchCodePresenter2 and built by SearchCodePresenterFactory2; it serves
   * SwitchCodeActivity, while SearchCodeActivity uses searchCodePresenterProvider.
   */
  private Provider<SearchCodePresenter2> switchCodePresenterProvider;

  private MembersInjector<SwitchCodeActivity> switchCodeInjector;

  private Provider<AssetExternalPresenter> assetExternalPresenterProvider;

  private MembersInjector<AssetExternalActivity> assetExternalInjector;

  private Provider<ExternalAddressPresenter> externalAddressListPresenterProvider;

  private MembersInjector<ExternalAddressListActivity> externalAddressListInjector;

  private Provider<AddAddressPresenter> addExternalAddressPresenterProvider;

  private MembersInjector<AddExternalAddressActivity> addExternalAddressInjector;

  /**
   * Typed ExternalRecordsPresenter. It is built by the asset package's WalletPresenterFactory,
   * which is a different class from the imported market WalletPresenterFactory.
   */
  private Provider<ExternalRecordsPresenter> externalHistoryPresenterProvider;

  private MembersInjector<ExternalHistoryActivity> externalHistoryInjector;

  /**
   * Typed PayWebPresenter; GameActivity gets its presenter from this provider.
   */
  private Provider<PayWebPresenter> gamePresenterProvider;

  private MembersInjector<GameActivity> gameInjector;

  /**
   * Memoized through DoubleCheck: the first get() asks the ActivityModule for a Context, and every
   * later get() returns that same instance.
   */
  private Provider<Context> contextProvider;

  /**
   * Not cached. Each get() calls getContext on the AppGraph captured at initialize time and fails
   * if that call returns null.
   */
  private Provider<Context> applicationContextProvider;

  /**
   * Not cached. Each get() calls getBusinessHelper on the AppGraph, so two calls can yield
   * different SettingStore objects if the AppGraph returns different ones. A null result throws
   * NullPointerException.
   */
  private Provider<SettingStore> businessProvider;

  /**
   * Memoized through DoubleCheck and passed to every presenter factory in initialize. All of its
   * get() calls within one component therefore return one Activity instance.
   */
  private Provider<Activity> activityProvider;

  private Provider<RegisterPresenterImpl> registerPresenterProvider;

  private MembersInjector<RegisterActivity> registerInjector;

  private Provider<MainPresenter> mainPresenterProvider;

  private MembersInjector<MainActivity> mainInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginInjector;

  /**
   * Typed KeyStoreImportPresenter and built by the generically named PresenterFactory; it feeds
   * createWalletInjector for CreateWalletActivity.
   */
  private Provider<KeyStoreImportPresenter> createWalletPresenterProvider;

  private MembersInjector<CreateWalletActivity> createWalletInjector;

  private Provider<SetReceiptPresenterImpl> setReceiptPresenterProvider;

  private MembersInjector<SetReceiptActivity> setReceiptInjector;

  /**
   * Typed MerchantPaymentPresenter; TransferAccountActivity receives it alongside the
   * SetReceiptPresenterImpl provider.
   */
  private Provider<MerchantPaymentPresenter> transferAccountPresenterProvider;

  private MembersInjector<TransferAccountActivity> transferAccountInjector;

  private Provider<SplashPresenterImpl> splashPresenterProvider;

  private MembersInjector<SplashActivity> splashInjector;

  private Provider<ImportWalletPresenter> importWalletPresenterProvider;

  private MembersInjector<ImportWalletActivity> importWalletInjector;

  private Provider<UserCenterPresenter> userCenterPresenterProvider;

  private MembersInjector<UserCenterActivity> userCenterInjector;

  private Provider<KycCertPresenter> kycPresenterProvider;

  private MembersInjector<KycActivity> kycInjector;

  /**
   * Typed SetPayPwdPresenterImpl, yet it is used only for ReSetLoginPwdActivity through
   * resetLoginPwdInjector.
   */
  private Provider<SetPayPwdPresenterImpl> resetLoginPwdPresenterProvider;

  /**
   * Only Builder.build calls this, after both modules have been checked. The assert fires only
   * when assertions are enabled; otherwise a null builder would fail in initialize with a
   * NullPointerException on its first field read.
   */
  private AppComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * The Builder starts empty. Both activityModule and appComponent must be set before build(), or
   * build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters throughout this method. Each create call receives the current value of the
   * provider fields it is given, so a field read before it is assigned would pass null and leave
   * that injector broken. The shared Context, SettingStore and Activity providers are therefore
   * set first, and each presenter provider comes before every injector that uses it.
   */
  private void initialize(final Builder builder) {

    // builder.appModule holds the ActivityModule set through Builder.activityModule. Wrapping its
    // factory in DoubleCheck.provider means the module's context method runs at most once per
    // component, on the first get().
    this.contextProvider = DoubleCheck.provider(ActivityModule_ProvideContextFactory.create(builder.appModule));

    // The AppGraph is copied into this anonymous factory's field when the factory is created.
    // Replacing the module on the Builder afterwards therefore does not change this component.
    this.applicationContextProvider =
        new Factory<Context>() {
          private final AppGraph appGraph = builder.activityModule;

          @Override
          public Context get() {
            // A null from getContext is caught at get() time, not at build(), and raises
            // NullPointerException carrying this message.
            return Preconditions.checkNotNull(
                appGraph.getContext(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same delegating pattern as the Context factory. Every presenter factory here except the two
    // KLine ones receives this provider, so their presenters see whatever SettingStore the
    // AppGraph returns when they are built.
    this.businessProvider =
        new Factory<SettingStore>() {
          private final AppGraph appGraph = builder.activityModule;

          @Override
          public SettingStore get() {
            return Preconditions.checkNotNull(
                appGraph.getBusinessHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Memoized like contextProvider. For example, calling getActivity twice runs
    // ActivityModule_ProvideActivityFactory once and returns the cached Activity the second time.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.appModule));

    // The first argument is the no-op members injector, so any member injection the factory
    // applies to the new presenter does nothing. Here the Activity provider comes before the
    // SettingStore provider.
    this.registerPresenterProvider = RegisterPresenter_Factory.create(MembersInjectors.<RegisterPresenterImpl>noOp(), activityProvider, businessProvider);

    // registerPresenterProvider was assigned on the previous line, so the injector captures a live
    // provider rather than null.
    this.registerInjector = RegisterActivity_MembersInjector.create(registerPresenterProvider);

    this.mainPresenterProvider = MainPresenterFactory.create(MembersInjectors.<MainPresenter>noOp(), activityProvider, businessProvider);

    this.mainInjector = MainActivity_MembersInjector.create(mainPresenterProvider);

    this.loginPresenterProvider = LoginPresenterFactory.create(MembersInjectors.<LoginPresenter>noOp(), activityProvider, businessProvider);

    this.loginInjector = LoginActivity_MembersInjector.create(loginPresenterProvider);

    // The generically named PresenterFactory produces KeyStoreImportPresenter instances for the
    // create-wallet screen.
    this.createWalletPresenterProvider = PresenterFactory.create(MembersInjectors.<KeyStoreImportPresenter>noOp(), activityProvider, businessProvider);

    this.createWalletInjector = CreateWalletActivityMembersInjector.create(createWalletPresenterProvider);

    // This provider has to be assigned before transferAccountInjector, which captures it as well
    // as its own presenter provider.
    this.setReceiptPresenterProvider = SetReceiptPresenter_Factory.create(MembersInjectors.<SetReceiptPresenterImpl>noOp(), activityProvider, businessProvider);

    this.setReceiptInjector = SetReceiptActivity_MembersInjector.create(setReceiptPresenterProvider);

    this.transferAccountPresenterProvider = MerchantPaymentPresenterFactory.create(MembersInjectors.<MerchantPaymentPresenter>noOp(), activityProvider, businessProvider);

    // TransferAccountActivity takes two providers. Both fields are already assigned at this point;
    // had setReceiptPresenterProvider been assigned later, the injector would hold null for it.
    this.transferAccountInjector = TransferAccountActivity_MembersInjector.create(setReceiptPresenterProvider, transferAccountPresenterProvider);

    this.splashPresenterProvider = SplashPresenter_Factory.create(MembersInjectors.<SplashPresenterImpl>noOp(), activityProvider, businessProvider);

    this.splashInjector = SplashActivity_MembersInjector.create(splashPresenterProvider);

    this.importWalletPresenterProvider = ImportWalletPresenterFactory.create(MembersInjectors.<ImportWalletPresenter>noOp(), activityProvider, businessProvider);

    this.importWalletInjector = ImportWalletActivityMembersInjector.create(importWalletPresenterProvider);

    this.userCenterPresenterProvider = UserCenterPresenterFactory.create(MembersInjectors.<UserCenterPresenter>noOp(), activityProvider, businessProvider);

    this.userCenterInjector = UserCenterActivity_MembersInjector.create(userCenterPresenterProvider);

    // This provider is captured twice: by kycInjector below and later by bankSubmitInjector.
    // Moving it after bankSubmitInjector would hand that injector null.
    this.kycPresenterProvider = KycCertPresenterFactory.create(MembersInjectors.<KycCertPresenter>noOp(), activityProvider, businessProvider);

    this.kycInjector = KycActivity_MembersInjector.create(kycPresenterProvider);

    // SetPayPwdPresenterImpl_Factory supplies the presenter for the reset-login-password screen,
    // not a pay-password screen; ReSetPayPwdActivity uses ReSetPayPwdPresenterImpl instead.
    this.resetLoginPwdPresenterProvider = SetPayPwdPresenterImpl_Factory.create(MembersInjectors.<SetPayPwdPresenterImpl>noOp(), activityProvider, businessProvider);

    this.resetLoginPwdInjector = ReSetLoginPwdActivity_MembersInjector.create(resetLoginPwdPresenterProvider);

    this.resetPayPwdPresenterProvider = ReSetPayPwdPresenterImpl_Factory.create(MembersInjectors.<ReSetPayPwdPresenterImpl>noOp(), activityProvider, businessProvider);

    this.resetPayPwdInjector = ReSetPayPwdActivity_MembersInjector.create(resetPayPwdPresenterProvider);

    // EmptyPresenterFactory still receives both shared providers, like the other presenter
    // factories.
    this.myWalletPresenterProvider = EmptyPresenterFactory.create(MembersInjectors.<EmptyPresenter>noOp(), activityProvider, businessProvider);

    this.myWalletInjector = MyWalletActivity_MembersInjector.create(myWalletPresenterProvider);

    this.assetTrustPresenterProvider = AssetTrustPresenterFactory.create(MembersInjectors.<AssetTrustPresenterImpl>noOp(), activityProvider, businessProvider);

    this.assetTrustInjector = AssetTrustActivity_MembersInjector.create(assetTrustPresenterProvider);

    this.walletManagePresenterProvider = WalletManagePresenter_Factory.create(MembersInjectors.<WalletManagePresenter>noOp(), activityProvider, businessProvider);

    this.walletManageInjector = WalletManageActivity_MembersInjector.create(walletManagePresenterProvider);

    this.walletLogsPresenterProvider = WalletLogsPresenterFactory.create(MembersInjectors.<WalletLogsPresenter>noOp(), activityProvider, businessProvider);

    this.walletLogsInjector = WalletLogsActivityMembersInjector.create(walletLogsPresenterProvider);

    this.resetPhonePresenterProvider = ResetPhonePresenterFactory.create(MembersInjectors.<ResetPhonePresenter>noOp(), activityProvider, businessProvider);

    this.resetPhoneInjector = ReSetPhoneActivity_MembersInjector.create(resetPhonePresenterProvider);

    // Unlike the calls above, this factory takes the SettingStore provider before the Activity
    // provider, as do the friend, red-envelope, wallet-browser, order-detail, local-contact and
    // order-book factories. When editing, keep each call's argument order as it stands.
    this.orderListPresenterProvider = MarketOrdersPresenterFactory.create(MembersInjectors.<MarketOrdersPresenter>noOp(), businessProvider, activityProvider);

    this.orderListInjector = OrderListActivityMembersInjector.create(orderListPresenterProvider);

    this.wallteBrowserAllListPresenterProvider = WalletBrowserPresenterFactory.create(MembersInjectors.<WalletBrowserAllListPresenter>noOp(), businessProvider, activityProvider);

    this.wallteBrowserAllListInjector = WallteBrowserAllListActivityMembersInjector.create(wallteBrowserAllListPresenterProvider);

    this.groupMemberPresenterProvider = FriendPresenterFactory.create(MembersInjectors.<GroupMemberPresenter2>noOp(), businessProvider, activityProvider);

    this.memberEditInjector = MemberEditActivityMembersInjector.create(groupMemberPresenterProvider);

    // The market package's WalletPresenterFactory yields OfferCancelPresenter for the order detail
    // screen.
    this.orderDetailPresenterProvider = WalletPresenterFactory.create(MembersInjectors.<OfferCancelPresenter>noOp(), businessProvider, activityProvider);

    this.orderDetailInjector = OrderDetailActivityMembersInjector.create(orderDetailPresenterProvider);

    // SharePresenterFactory returns to the Activity-first argument order.
    this.sharePresenterProvider = SharePresenterFactory.create(MembersInjectors.<SharePresenter>noOp(), activityProvider, businessProvider);

    this.shareInjector = ShareActivity_MembersInjector.create(sharePresenterProvider);

    this.redEnvelopeCreatePresenterProvider = RedEnvelopeCreatePresenterFactory.create(MembersInjectors.<RedEnvelopeCreatePresenter>noOp(), businessProvider, activityProvider);

    this.redEnvelopeCreateInjector = RedEnvelopeCreateActivityMembersInjector.create(redEnvelopeCreatePresenterProvider);

    this.redEnveRecordsPresenterProvider = RedEnvelopeRecordsPresenterFactory.create(MembersInjectors.<RedEnvelopeRecordsPresenter>noOp(), businessProvider, activityProvider);

    this.redEnveRecordsInjector = RedEnvelopeRecordsActivityMembersInjector.create(redEnveRecordsPresenterProvider);

    // BankBindPresenterImpl is built with the Activity provider first and serves
    // BindAndUnBindActivity.
    this.bindPresenterProvider = BankBindPresenterFactory.create(MembersInjectors.<BankBindPresenterImpl>noOp(), activityProvider, businessProvider);

    this.bindAndUnBindInjector = BindAndUnBindActivityMembersInjector.create(bindPresenterProvider);

    this.redEnvelopeInfoPresenterProvider = RedEnvelopeInfoPresenterFactory.create(MembersInjectors.<RedEnvelopeInfoPresenter>noOp(), businessProvider, activityProvider);

    this.redEnvelopeInfoInjector = RedEnvelopeInfoActivityMembersInjector.create(redEnvelopeInfoPresenterProvider);

    this.payeePresenterProvider = CashPresenterFactory.create(MembersInjectors.<CashPresenterImpl>noOp(), activityProvider, businessProvider);

    this.payeeInjector = PayeeActivityMembersInjector.create(payeePresenterProvider);

    // This reuses the provider assigned for KycActivity rather than building a new one, so both
    // screens share the same provider instance.
    this.bankSubmitInjector = BankSubmitActivity_MembersInjector.create(kycPresenterProvider);

    this.localContactPresenterProvider = LocalContactPresenter_Factory.create(MembersInjectors.<LocalContactPresenter>noOp(), businessProvider, activityProvider);

    this.localContactInjector = LocalContactActivityMembersInjector.create(localContactPresenterProvider);

    // This is the only presenter of type WalletActivatePresenter2, and it serves
    // WalletActivateActivity.
    this.walletActivatePresenterProvider =
        WalletActivatePresenterFactory.create(MembersInjectors.<WalletActivatePresenter2>noOp(), activityProvider, businessProvider);

    this.walletActivateInjector = WalletActivateActivityMembersInjector.create(walletActivatePresenterProvider);

    this.applyActivatePresenterProvider = ApplyActivatePresenterFactory.create(MembersInjectors.<ApplyActivatePresenter>noOp(), activityProvider, businessProvider);

    this.applyActivateInjector = ApplyActivateActivatyMembersInjector.create(applyActivatePresenterProvider);

    // ActivatePresenterFactory builds the wallet package's ActivatePresenter, which goes to
    // HelpActivateActivity.
    this.helpActivatePresenterProvider = ActivatePresenterFactory.create(MembersInjectors.<ActivatePresenter>noOp(), activityProvider, businessProvider);

    this.helpActivateInjector = HelpActivateActivityMembersInjector.create(helpActivatePresenterProvider);

    // The KLine factories take only the Activity provider and no SettingStore, so nothing in this
    // chain calls the AppGraph.
    this.kLineDetailPresenterProvider = KLineDetailPresenterFactory.create(MembersInjectors.<KLineDetailPresenter>noOp(), activityProvider);

    this.kLineDetailInjector = KLineDetailActivityMembersInjector.create(kLineDetailPresenterProvider);

    this.exchangePresenterProvider = OrderBookPresenterFactory.create(MembersInjectors.<OrderBookPresenter>noOp(), businessProvider, activityProvider);

    this.exchangeInjector = ExchangeActivityMembersInjector.create(exchangePresenterProvider);

    this.accountTransPresenterProvider = AccountTransPresenterFactory.create(MembersInjectors.<AccountTransPresenter>noOp(), activityProvider, businessProvider);

    this.accountTransInjector = AccountTransActivityMembersInjector.create(accountTransPresenterProvider);

    this.assetSelectionPresenterProvider = AssetSelectPresenterFactory.create(MembersInjectors.<AssetSelectPresenter>noOp(), activityProvider, businessProvider);

    this.assetSelectionInjector = AssetSelectionActivityMembersInjector.create(assetSelectionPresenterProvider);

    // Like the portrait KLine screen, the landscape one is wired with the Activity provider alone.
    this.kLineDetailLandPresenterProvider = KLineDetailLandPresenterFactory.create(MembersInjectors.<KLineDetailLandPresenter>noOp(), activityProvider);

    this.kLineDetailLandInjector = KLineDetailLandActivityMembersInjector.create(kLineDetailLandPresenterProvider);

    // The wallet package's WalletLogsPresenterFactory is named in full because the asset package's
    // WalletLogsPresenterFactory is imported under the same simple name.
    this.assetsDetailPresenterProvider =
        com.talleza.wallets.mvp.presenter.wallet.WalletLogsPresenterFactory.create(MembersInjectors.<com.talleza.wallets.mvp.presenter.wallet.WalletLogsPresenter>noOp(), activityProvider, businessProvider);

    this.assetsDetailInjector = AssetsDetailActivityMembersInjector.create(assetsDetailPresenterProvider);

    this.searchCodePresenterProvider = SearchCodePresenterFactory.create(MembersInjectors.<SearchCodePresenter>noOp(), activityProvider, businessProvider);

    this.searchCodeInjector = SearchCodeActivityMembersInjector.create(searchCodePresenterProvider);

    // SearchCodePresenterFactory2 is separate from SearchCodePresenterFactory, so the search and
    // switch screens get different presenter types.
    this.switchCodePresenterProvider = SearchCodePresenterFactory2.create(MembersInjectors.<SearchCodePresenter2>noOp(), activityProvider, businessProvider);

    this.switchCodeInjector = SwitchCodeActivityMembersInjector.create(switchCodePresenterProvider);

    this.assetExternalPresenterProvider = AssetExternalPresenterFactory.create(MembersInjectors.<AssetExternalPresenter>noOp(), activityProvider, businessProvider);

    this.assetExternalInjector = AssetExternalActivityMembersInjector.create(assetExternalPresenterProvider);

    this.externalAddressListPresenterProvider = ExternalAddressPresenterFactory.create(MembersInjectors.<ExternalAddressPresenter>noOp(), activityProvider, businessProvider);

    this.externalAddressListInjector = ExternalAddressListActivityMembersInjector.create(externalAddressListPresenterProvider);

    this.addExternalAddressPresenterProvider = AddAddressPresenterFactory.create(MembersInjectors.<AddAddressPresenter>noOp(), activityProvider, businessProvider);

    this.addExternalAddressInjector = AddExternalAddressActivityMembersInjector.create(addExternalAddressPresenterProvider);

    // Fully qualified to pick the asset package's WalletPresenterFactory; the market one imported
    // at the top would produce OfferCancelPresenter instead.
    this.externalHistoryPresenterProvider =
        com.talleza.wallets.mvp.presenter.asset.WalletPresenterFactory.create(MembersInjectors.<ExternalRecordsPresenter>noOp(), activityProvider, businessProvider);

    this.externalHistoryInjector = ExternalHistoryActivityMembersInjector.create(externalHistoryPresenterProvider);

    // This is the last provider built; gameInjector below closes the chain, and no field remains
    // unassigned after this method returns.
    this.gamePresenterProvider = PayWebPresenterFactory.create(MembersInjectors.<PayWebPresenter>noOp(), activityProvider, businessProvider);

    this.gameInjector = GameActivity_MembersInjector.create(gamePresenterProvider);
  }

  /**
   * Each call goes through businessProvider to AppGraph.getBusinessHelper with no caching. A null
   * result throws NullPointerException here.
   */
  @Override
  public SettingStore getBusinessHelper() {
    return businessProvider.get();
  }

  /**
   * mainInjector captured the MainPresenterFactory provider during initialize; injection fills
   * MainActivity's fields from it.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    mainInjector.injectMembers(mainActivity);
  }

  /**
   * BankSubmitActivity is filled from kycPresenterProvider, the same source KycActivity uses.
   */
  @Override
  public void inject(BankSubmitActivity activity) {
    bankSubmitInjector.injectMembers(activity);
  }

  @Override
  public void inject(BindAndUnBindActivity activity) {
    bindAndUnBindInjector.injectMembers(activity);
  }

  @Override
  public void inject(PayeeActivity activity) {
    payeeInjector.injectMembers(activity);
  }

  /**
   * The no-op injector leaves every field of CrowdActivity as it is, so this call injects nothing.
   */
  @Override
  public void inject(CrowdActivity activity) {
    MembersInjectors.<CrowdActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(LocalContactActivity localContactActivity) {
    localContactInjector.injectMembers(localContactActivity);
  }

  @Override
  public void inject(MemberEditActivity activity) {
    memberEditInjector.injectMembers(activity);
  }

  /**
   * redEnveRecordsInjector was built by RedEnvelopeRecordsActivityMembersInjector over the
   * RedEnvelopeRecordsPresenter provider.
   */
  @Override
  public void inject(RedEnveRecordsActivity activity) {
    redEnveRecordsInjector.injectMembers(activity);
  }

  @Override
  public void inject(RedEnvelopeCreateActivity activity) {
    redEnvelopeCreateInjector.injectMembers(activity);
  }

  @Override
  public void inject(RedEnvelopeInfoActivity activity) {
    redEnvelopeInfoInjector.injectMembers(activity);
  }

  @Override
  public void inject(SetReceiptActivity activity) {
    setReceiptInjector.injectMembers(activity);
  }

  /**
   * The injector fills this activity from two providers: SetReceiptPresenterImpl and
   * MerchantPaymentPresenter.
   */
  @Override
  public void inject(TransferAccountActivity activity) {
    transferAccountInjector.injectMembers(activity);
  }

  /**
   * GuideActivity receives no members; the no-op injector returns without touching it.
   */
  @Override
  public void inject(GuideActivity guideActivity) {
    MembersInjectors.<GuideActivity>noOp().injectMembers(guideActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(RegisterActivity activity) {
    registerInjector.injectMembers(activity);
  }

  @Override
  public void inject(SplashActivity activity) {
    splashInjector.injectMembers(activity);
  }

  /**
   * The screen class is spelled ExchangeActivaty, and it is filled from the OrderBookPresenter
   * provider.
   */
  @Override
  public void inject(ExchangeActivaty activaty) {
    exchangeInjector.injectMembers(activaty);
  }

  /**
   * This screen's presenter chain depends only on the memoized Activity, not on the SettingStore.
   */
  @Override
  public void inject(KLineDetailActivity activity) {
    kLineDetailInjector.injectMembers(activity);
  }

  @Override
  public void inject(KLineDetailLandActivity activity) {
    kLineDetailLandInjector.injectMembers(activity);
  }

  /**
   * OrderDetailActivity is filled with OfferCancelPresenter instances from the market
   * WalletPresenterFactory.
   */
  @Override
  public void inject(OrderDetailActivity activity) {
    orderDetailInjector.injectMembers(activity);
  }

  @Override
  public void inject(OrderListActivity activity) {
    orderListInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchCodeActivity activity) {
    searchCodeInjector.injectMembers(activity);
  }

  /**
   * SwitchCodeActivity uses SearchCodePresenter2, not the SearchCodePresenter that
   * SearchCodeActivity gets.
   */
  @Override
  public void inject(SwitchCodeActivity activity) {
    switchCodeInjector.injectMembers(activity);
  }

  @Override
  public void inject(AssetTrustActivity assetTrustActivity) {
    assetTrustInjector.injectMembers(assetTrustActivity);
  }

  @Override
  public void inject(GameActivity gameActivity) {
    gameInjector.injectMembers(gameActivity);
  }

  @Override
  public void inject(KycActivity activity) {
    kycInjector.injectMembers(activity);
  }

  /**
   * MyWalletActivity is filled from the EmptyPresenter provider.
   */
  @Override
  public void inject(MyWalletActivity myWalletActivity) {
    myWalletInjector.injectMembers(myWalletActivity);
  }

  /**
   * The reset-login-password screen is filled from the SetPayPwdPresenterImpl provider.
   */
  @Override
  public void inject(ReSetLoginPwdActivity activity) {
    resetLoginPwdInjector.injectMembers(activity);
  }

  @Override
  public void inject(ReSetPayPwdActivity activity) {
    resetPayPwdInjector.injectMembers(activity);
  }

  @Override
  public void inject(ReSetPhoneActivity activity) {
    resetPhoneInjector.injectMembers(activity);
  }

  @Override
  public void inject(UserCenterActivity activity) {
    userCenterInjector.injectMembers(activity);
  }

  @Override
  public void inject(WalletManageActivity activity) {
    walletManageInjector.injectMembers(activity);
  }

  @Override
  public void inject(AccountTransActivity activity) {
    accountTransInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddExternalAddressActivity activity) {
    addExternalAddressInjector.injectMembers(activity);
  }

  @Override
  public void inject(ApplyActivateActivaty applyActivateActivaty) {
    applyActivateInjector.injectMembers(applyActivateActivaty);
  }

  @Override
  public void inject(AssetExternalActivity activity) {
    assetExternalInjector.injectMembers(activity);
  }

  @Override
  public void inject(AssetSelectionActivity activity) {
    assetSelectionInjector.injectMembers(activity);
  }

  /**
   * AssetsDetailActivity gets the wallet package's WalletLogsPresenter, while WalletLogsActivity
   * gets the asset package's one.
   */
  @Override
  public void inject(AssetsDetailActivity activity) {
    assetsDetailInjector.injectMembers(activity);
  }

  @Override
  public void inject(CreateWalletActivity activity) {
    createWalletInjector.injectMembers(activity);
  }

  /**
   * ExportManageActivity has no wired injector; the no-op injector changes nothing.
   */
  @Override
  public void inject(ExportManageActivity activity) {
    MembersInjectors.<ExportManageActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(ExternalAddressListActivity activity) {
    externalAddressListInjector.injectMembers(activity);
  }

  /**
   * ExternalHistoryActivity is filled with ExternalRecordsPresenter from the asset
   * WalletPresenterFactory.
   */
  @Override
  public void inject(ExternalHistoryActivity activity) {
    externalHistoryInjector.injectMembers(activity);
  }

  @Override
  public void inject(HelpActivateActivity activity) {
    helpActivateInjector.injectMembers(activity);
  }

  @Override
  public void inject(ImportWalletActivity activity) {
    importWalletInjector.injectMembers(activity);
  }

  @Override
  public void inject(WalletActivateActivity activity) {
    walletActivateInjector.injectMembers(activity);
  }

  @Override
  public void inject(WalletLogsActivity activity) {
    walletLogsInjector.injectMembers(activity);
  }

  @Override
  public void inject(WallteBrowserAllListActivity activity) {
    wallteBrowserAllListInjector.injectMembers(activity);
  }

  /**
   * WallteBrowserDetails is passed to a no-op injector, so none of its fields are set here.
   */
  @Override
  public void inject(WallteBrowserDetails details) {
    MembersInjectors.<WallteBrowserDetails>noOp().injectMembers(details);
  }

  /**
   * CaptureActivity likewise gets the no-op injector, and the call has no effect on it.
   */
  @Override
  public void inject(CaptureActivity captureActivity) {
    MembersInjectors.<CaptureActivity>noOp().injectMembers(captureActivity);
  }

  /**
   * ShareActivity is filled from the SharePresenter provider.
   */
  @Override
  public void inject(ShareActivity activity) {
    shareInjector.injectMembers(activity);
  }

  /**
   * Returns the memoized Activity: the first call in a component asks the ActivityModule, and
   * later calls return that same object.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Two module slots must both be filled before build(). The setter names are crossed with the
   * field names: activityModule(...) fills appModule, and appComponent(...) fills activityModule.
   */
  public static final class Builder {
    /**
     * The ActivityModule, set through activityModule(...). It backs the memoized Context and
     * Activity providers.
     */
    private ActivityModule appModule;

    /**
     * The AppGraph, set through appComponent(...). It backs the non-cached Context and
     * SettingStore providers.
     */
    private AppGraph activityModule;

    private Builder() {
    }

    /**
     * For example, builder().activityModule(m).build() with no AppGraph passes the first check,
     * then throws IllegalStateException naming AppGraph's canonical class name.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(AppGraph.class.getCanonicalName() + " must be set");
      }
      // Each build creates a new component with its own DoubleCheck caches. Two components built
      // from one Builder share the modules but cache Activity and Context separately.
      return new AppComponentImpl(this);
    }

    /**
     * A null argument throws NullPointerException at once, not later in build(). A second call
     * replaces the earlier module, and returning this allows chaining.
     */
    public Builder activityModule(ActivityModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same rules as activityModule(...): null is rejected at once, the last value set wins, and
     * the Builder is returned for chaining.
     */
    public Builder appComponent(AppGraph activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }
}
