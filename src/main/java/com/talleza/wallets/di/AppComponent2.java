package com.talleza.wallets.di;

import com.talleza.wallets.mvp.views.crowd.fragment.CrowdFragment;
import com.talleza.wallets.mvp.views.friend.FriendFragment;
import com.talleza.wallets.mvp.views.market.fragments.DealFragment;
import com.talleza.wallets.mvp.views.market.fragments.EntrustFragment;
import com.talleza.wallets.mvp.views.market.fragments.ExchangeFragment;
import com.talleza.wallets.mvp.views.market.fragments.IntroductionFragment;
import com.talleza.wallets.mvp.views.market.fragments.NewestTransFragment;
import com.talleza.wallets.mvp.views.mine.fragments.AccountFragment;
import com.talleza.wallets.mvp.views.mine.fragments.MineFragment;
import com.talleza.wallets.mvp.views.wallet.fragment.ExportCodeImgFragment;
import com.talleza.wallets.mvp.views.wallet.fragment.ExportManageFragment;

public interface AppComponent2 {

    void injectCrowdFragment(CrowdFragment fragment);

    void injectFriendFragment(FriendFragment fragment);

    void injectDealFragment(DealFragment fragment);

    void injectEntrustFragment(EntrustFragment fragment);

    void injectExchangeFragment(ExchangeFragment fragment);

    void injectIntroductionFragment(IntroductionFragment fragment);

    void injectNewestTransFragment(NewestTransFragment fragment);

    void injectAccountFragment(AccountFragment fragment);

    void injectMineFragment(MineFragment fragment);

    void injectExportCodeImgFragment(ExportCodeImgFragment fragment);

    void injectExportManageFragment(ExportManageFragment fragment);
}
