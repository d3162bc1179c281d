package com.talleza.wallets.mvp.presenter.bank;

import com.talleza.utilslibrary.mvp.presenter.Presenter;

public interface BankPresenter extends Presenter {
}
