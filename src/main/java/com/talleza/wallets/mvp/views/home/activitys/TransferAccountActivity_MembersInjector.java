/*
 * Fills TransferAccountActivity's two presenter fields from two Dagger providers. The constructor
 * and the static create factory both only store the providers. Each injectMembers call then
 * resolves them in a fixed order: the asset-selection presenter first, then the transfer
 * presenter.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import com.talleza.wallets.mvp.presenter.MerchantPaymentPresenter;
import com.talleza.wallets.mvp.presenter.SetReceiptPresenterImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TransferAccountActivity_MembersInjector implements MembersInjector<TransferAccountActivity> {
    private final Provider<SetReceiptPresenterImpl> presenterProvider;
    private final Provider<MerchantPaymentPresenter> secondPresenterProvider;

    public TransferAccountActivity_MembersInjector(Provider<SetReceiptPresenterImpl> presenterProvider, Provider<MerchantPaymentPresenter> secondPresenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;

        assert secondPresenterProvider != null;
        this.secondPresenterProvider = secondPresenterProvider;
    }

    public static MembersInjector<TransferAccountActivity> create(Provider<SetReceiptPresenterImpl> presenterProvider, Provider<MerchantPaymentPresenter> secondPresenterProvider) {
        return new TransferAccountActivity_MembersInjector(presenterProvider, secondPresenterProvider);
    }

    @Override
    public void injectMembers(TransferAccountActivity instance) {
        // A null activity throws before either provider is resolved.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // SetReceiptPresenterImpl, the type SetReceiptActivity receives as its presenter,
            // lands here in assetSelectPresenter.
            instance.assetSelectPresenter = presenterProvider.get();
            instance.transferPresenter = secondPresenterProvider.get();
        }
    }

}
