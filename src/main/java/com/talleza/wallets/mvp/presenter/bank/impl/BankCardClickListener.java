package com.talleza.wallets.mvp.presenter.bank.impl;

import android.view.View;
import android.widget.CheckBox;

import com.talleza.wallets.R;

class BankCardClickListener implements View.OnClickListener {
    final BankCardsObserver observer;

    BankCardClickListener(BankCardsObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(final View v) {
        final CheckBox checkBox = (CheckBox) v.findViewById(R.id.checkBox);
        Object tag = v.getTag();
        if (null != tag) {
            checkBox.setChecked(true);
            observer.presenter.view.loadData(0, tag);
        }
        for (int i = 0; i < observer.layout.getChildCount(); i++) {
            CheckBox checkBox1 = (CheckBox) observer.layout.getChildAt(i).findViewById(R.id.checkBox);
            if (checkBox != checkBox1) {
                checkBox1.setChecked(false);
            }
        }
    }
}
