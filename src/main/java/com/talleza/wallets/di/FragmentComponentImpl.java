/*
 * Wires presenters for the fragment screens and pushes them into fragments on request. Builder
 * takes the parent component, build() checks it, and the constructor runs initialize once.
 * initialize builds providers in dependency order: first the two providers backed by the parent,
 * then one presenter factory per screen, then one members injector per fragment wrapping its
 * presenter provider. Each inject method only hands the fragment to its prebuilt injector. The
 * parent is therefore asked for its values when a provider's get() runs during injection, not when
 * the component is built. The fields are written only during construction and are read afterwards.
 */
package com.talleza.wallets.di;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.wallets.mvp.presenter.UserCenterPresenter;
import com.talleza.wallets.mvp.presenter.UserCenterPresenterFactory;
import com.talleza.wallets.mvp.presenter.UserInfoPresenter;
import com.talleza.wallets.mvp.presenter.UserInfoPresenterFactory;
import com.talleza.wallets.mvp.presenter.asset.KeystorePresenter;
import com.talleza.wallets.mvp.presenter.asset.KeystorePresenterFactory;
import com.talleza.wallets.mvp.presenter.account.AccountAssetPresenter;
import com.talleza.wallets.mvp.presenter.account.AccountAssetPresenterFactory;
import com.talleza.wallets.mvp.presenter.b.CrowdListPresenter;
import com.talleza.wallets.mvp.presenter.b.CrowdListPresenterFactory;
import com.talleza.wallets.mvp.presenter.friend.ConversationListPresenter;
import com.talleza.wallets.mvp.presenter.friend.ConversationListPresenterFactory;
import com.talleza.wallets.mvp.presenter.market.CommentPresenter;
import com.talleza.wallets.mvp.presenter.market.CommentPresenterFactory;
import com.talleza.wallets.mvp.presenter.market.DealPresenter;
import com.talleza.wallets.mvp.presenter.market.DealPresenter_Factory;
import com.talleza.wallets.mvp.presenter.market.EntrustPresenter;
import com.talleza.wallets.mvp.presenter.market.EntrustPresenter_Factory;
import com.talleza.wallets.mvp.presenter.market.ExchangePresenter;
import com.talleza.wallets.mvp.presenter.market.ExchangePresenterFactory;
import com.talleza.wallets.mvp.presenter.market.NewestTransPresenter;
import com.talleza.wallets.mvp.presenter.market.NewestTransPresenterFactory;
import com.talleza.wallets.mvp.views.crowd.fragment.CrowdFragment;
import com.talleza.wallets.mvp.views.crowd.fragment.CrowdFragment_MembersInjector;
import com.talleza.wallets.mvp.views.friend.FriendFragment;
import com.talleza.wallets.mvp.views.friend.FriendFragmentMembersInjector;
import com.talleza.wallets.mvp.views.market.fragments.DealFragment;
import com.talleza.wallets.mvp.views.market.fragments.DealFragment_MembersInjector;
import com.talleza.wallets.mvp.views.market.fragments.EntrustFragment;
import com.talleza.wallets.mvp.views.market.fragments.EntrustFragment_MembersInjector;
import com.talleza.wallets.mvp.views.market.fragments.ExchangeFragment;
import com.talleza.wallets.mvp.views.market.fragments.ExchangeFragment_MembersInjector;
import com.talleza.wallets.mvp.views.market.fragments.IntroductionFragment;
import com.talleza.wallets.mvp.views.market.fragments.IntroductionFragment_MembersInjector;
import com.talleza.wallets.mvp.views.market.fragments.NewestTransFragment;
import com.talleza.wallets.mvp.views.market.fragments.NewestTransFragment_MembersInjector;
import com.talleza.wallets.mvp.views.mine.fragments.AccountFragment;
import com.talleza.wallets.mvp.views.mine.fragments.AccountFragmentInjector;
import com.talleza.wallets.mvp.views.mine.fragments.MineFragment;
import com.talleza.wallets.mvp.views.mine.fragments.MineFragmentInjector;
import com.talleza.wallets.mvp.views.wallet.fragment.ExportCodeImgFragment;
import com.talleza.wallets.mvp.views.wallet.fragment.ExportCodeImgFragmentMembersInjector;
import com.talleza.wallets.mvp.views.wallet.fragment.ExportManageFragment;
import com.talleza.wallets.mvp.views.wallet.fragment.ExportManageFragmentMembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Component that builds fragment presenters on top of a parent AppComponent. The parent supplies
 * the SettingStore and Activity, and every presenter here is made from those two.
 */
public final class FragmentComponentImpl implements FragmentComponent {
    /**
     * Backed by the parent's getBusinessHelper(). Every presenter factory that takes a
     * SettingStore shares this one provider.
     */
    private Provider<SettingStore> utilsProvider;

    /**
     * Backed by the parent's getActivity(). Every presenter factory in this component takes it,
     * including the two that take nothing else.
     */
    private Provider<Activity> activityProvider;

    /**
     * Holds a provider rather than a presenter instance. Only mineFragmentInjector reads it.
     */
    private Provider<UserInfoPresenter> minePresenter;

    private MembersInjector<MineFragment> mineFragmentInjector;

    private Provider<ExchangePresenter> exchangePresenterProvider;

    private MembersInjector<ExchangeFragment> exchangeFragmentInjector;

    private Provider<ConversationListPresenter> friendPresenterProvider;

    private MembersInjector<FriendFragment> friendFragmentInjector;

    /**
     * The only presenter provider that is read by two injectors, for ExportManageFragment and
     * ExportCodeImgFragment.
     */
    private Provider<KeystorePresenter> exportPresenterProvider;

    private MembersInjector<ExportManageFragment> exportManageFragmentInjector;

    private MembersInjector<ExportCodeImgFragment> exportCodeImgFragmentInjector;

    private Provider<CrowdListPresenter> crowdPresenterProvider;

    private MembersInjector<CrowdFragment> crowdFragmentInjector;

    private Provider<DealPresenter> dealPresenterProvider;

    private MembersInjector<DealFragment> dealFragmentInjector;

    private Provider<EntrustPresenter> entrustPresenterProvider;

    private MembersInjector<EntrustFragment> entrustFragmentInjector;

    /**
     * Supplies CommentPresenter, and IntroductionFragment is its only consumer.
     */
    private Provider<CommentPresenter> introductionPresenterProvider;

    private MembersInjector<IntroductionFragment> introductionFragmentInjector;

    private Provider<NewestTransPresenter> newestTransPresenterProvider;

    private MembersInjector<NewestTransFragment> newestTransFragmentInjector;

    /**
     * Read only by accountFragmentInjector, as its first argument.
     */
    private Provider<AccountAssetPresenter> accountPresenterProvider;

    /**
     * Supplies UserCenterPresenter to AccountFragment, not to MineFragment, which draws from
     * minePresenter instead.
     */
    private Provider<UserCenterPresenter> mineInfoPresenterProvider;

    private MembersInjector<AccountFragment> accountFragmentInjector;

    /**
     * All providers and injectors are wired once, here. Later inject calls only reuse them.
     */
    private FragmentComponentImpl(Builder builder) {
        // Only build() calls this private constructor, and it passes itself, so builder is never
        // null here.
        assert builder != null;
        initialize(builder);
    }

    /**
     * This is the only way for outside code to get a Builder, since the Builder constructor is
     * private. Call appComponent(...) and then build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each factory and injector receives the current value of the fields it
     * takes, so a line moved above the assignment of its inputs would pass null and fail later at
     * injection time.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Each get() goes back to the parent component. It throws instead of passing on a null
        // SettingStore.
        this.utilsProvider = new Factory<SettingStore>() {
            // Copied from the builder when initialize runs, so this factory keeps the parent even
            // though the component stores no reference to the builder.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public SettingStore get() {
                return Preconditions.checkNotNull(appComponent.getBusinessHelper(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // Asks the parent for the Activity on every get(), so presenters see whatever the parent
        // returns at the time they are created.
        this.activityProvider = new Factory<Activity>() {
            // Captures the same parent as utilsProvider, so both providers always read from one
            // AppComponent.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Activity get() {
                return Preconditions.checkNotNull(appComponent.getActivity(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // noOp means the presenters get no member injection of their own, only constructor
        // arguments. Argument order varies by factory (utils first here, activity first for
        // Keystore, AccountAsset and UserCenter), so match each factory's signature.
        this.minePresenter =
                UserInfoPresenterFactory.create(MembersInjectors.noOp(), utilsProvider, activityProvider);

        // Built only after minePresenter is assigned above, because create receives the provider's
        // value at this moment.
        this.mineFragmentInjector = MineFragmentInjector.create(minePresenter);

        this.exchangePresenterProvider =
                ExchangePresenterFactory.create(MembersInjectors.noOp(), utilsProvider, activityProvider);

        // Traced example: inject(exchangeFragment) calls exchangeFragmentInjector.injectMembers,
        // which gets a presenter from exchangePresenterProvider, which in turn asks utilsProvider
        // and activityProvider and so reaches the parent's getBusinessHelper() and getActivity().
        this.exchangeFragmentInjector = ExchangeFragment_MembersInjector.create(exchangePresenterProvider);

        // FriendFragment is served by ConversationListPresenter. The type names differ, so look up
        // this pairing here when tracing the friend screen.
        this.friendPresenterProvider =
                ConversationListPresenterFactory.create(
                        MembersInjectors.noOp(), utilsProvider, activityProvider);

        this.friendFragmentInjector = FriendFragmentMembersInjector.create(friendPresenterProvider);

        // One provider serves both export fragments. Each still gets its own presenter only if the
        // factory creates a new instance per get().
        this.exportPresenterProvider =
                KeystorePresenterFactory.create(MembersInjectors.noOp(), activityProvider, utilsProvider);

        this.exportManageFragmentInjector =
                ExportManageFragmentMembersInjector.create(exportPresenterProvider);

        // Reads the same exportPresenterProvider as exportManageFragmentInjector, so a change to
        // that provider affects both export screens.
        this.exportCodeImgFragmentInjector =
                ExportCodeImgFragmentMembersInjector.create(exportPresenterProvider);

        this.crowdPresenterProvider =
                CrowdListPresenterFactory.create(MembersInjectors.noOp(), utilsProvider, activityProvider);

        this.crowdFragmentInjector = CrowdFragment_MembersInjector.create(crowdPresenterProvider);

        this.dealPresenterProvider =
                DealPresenter_Factory.create(
                        MembersInjectors.noOp(), utilsProvider, activityProvider);

        this.dealFragmentInjector = DealFragment_MembersInjector.create(dealPresenterProvider);

        // These two presenters take only the Activity and no SettingStore.
        this.entrustPresenterProvider =
                EntrustPresenter_Factory.create(MembersInjectors.noOp(), activityProvider);

        this.entrustFragmentInjector = EntrustFragment_MembersInjector.create(entrustPresenterProvider);

        this.introductionPresenterProvider =
                CommentPresenterFactory.create(MembersInjectors.noOp(), activityProvider);

        // Pairs IntroductionFragment with CommentPresenter, the only place this pairing is made.
        this.introductionFragmentInjector =
                IntroductionFragment_MembersInjector.create(introductionPresenterProvider);

        this.newestTransPresenterProvider =
                NewestTransPresenterFactory.create(
                        MembersInjectors.noOp(), utilsProvider, activityProvider);

        this.newestTransFragmentInjector =
                NewestTransFragment_MembersInjector.create(newestTransPresenterProvider);

        this.accountPresenterProvider =
                AccountAssetPresenterFactory.create(MembersInjectors.noOp(), activityProvider, utilsProvider);

        // Takes activity first, like the Keystore and AccountAsset factories, so swapping the
        // provider arguments breaks the factory call.
        this.mineInfoPresenterProvider =
                UserCenterPresenterFactory.create(MembersInjectors.noOp(), activityProvider, utilsProvider);

        // AccountFragment needs two presenters, and they are passed in this order.
        this.accountFragmentInjector =
                AccountFragmentInjector.create(accountPresenterProvider, mineInfoPresenterProvider);
    }

    /**
     * Every inject overload only forwards to the injector built in initialize. Callers must pass
     * the concrete fragment type, because no overload accepts a supertype.
     */
    @Override
    public void inject(CrowdFragment fragment) {
        crowdFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FriendFragment fragment) {
        friendFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(DealFragment fragment) {
        dealFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(EntrustFragment fragment) {
        entrustFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ExchangeFragment fragment) {
        exchangeFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(IntroductionFragment fragment) {
        introductionFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(NewestTransFragment fragment) {
        newestTransFragmentInjector.injectMembers(fragment);
    }

    /**
     * The only inject call that fills two presenters, each drawn from its own provider.
     */
    @Override
    public void inject(AccountFragment fragment) {
        accountFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MineFragment fragment) {
        mineFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ExportCodeImgFragment fragment) {
        exportCodeImgFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ExportManageFragment fragment) {
        exportManageFragmentInjector.injectMembers(fragment);
    }

    /**
     * Holds only the parent component. The new component reads appComponent from this builder
     * while it is being constructed.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Rejects null right away, so the failure shows up where the caller passed the value.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * build() fails if appComponent was never called, because every provider above reads
         * builder.appComponent.
         */
        public FragmentComponent build() {
            if (appComponent == null) {
                // The message uses the canonical name, so it reads
                // "com.talleza.wallets.di.AppComponent must be set".
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // The same builder may be built more than once, and each call makes a new component
            // with its own providers.
            return new FragmentComponentImpl(this);
        }
    }
}
