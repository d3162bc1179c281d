/*
 * Declares one inject overload per fragment type, and each overload fills that fragment's injected
 * members. The overload is chosen from the argument's static type, so a new fragment class needs a
 * method here and a matching one in the implementing component.
 */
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

public interface FragmentComponent {

    /**
     * Members filled by this call stay unset until it runs. Call it before the fragment touches
     * its presenter.
     */
    void inject(CrowdFragment fragment);

    void inject(FriendFragment fragment);

    void inject(DealFragment fragment);

    void inject(EntrustFragment fragment);

    void inject(ExchangeFragment fragment);

    void inject(IntroductionFragment fragment);

    void inject(NewestTransFragment fragment);

    void inject(AccountFragment fragment);

    void inject(MineFragment fragment);

    void inject(ExportCodeImgFragment fragment);

    void inject(ExportManageFragment fragment);
}
