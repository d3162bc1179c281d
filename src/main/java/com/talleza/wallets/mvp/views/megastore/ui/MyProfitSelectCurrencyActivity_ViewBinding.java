/*
 * Assigns MyProfitSelectCurrencyActivity's single RecyclerView field from the layout and clears it
 * on unbind; the one-argument constructor binds against the window's decor view.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class MyProfitSelectCurrencyActivity_ViewBinding implements Unbinder {
    private MyProfitSelectCurrencyActivity target;

    public MyProfitSelectCurrencyActivity_ViewBinding(MyProfitSelectCurrencyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyProfitSelectCurrencyActivity_ViewBinding(MyProfitSelectCurrencyActivity target, View source) {
        this.target = target;

        // Fails with an error naming field rv if the id is missing or the view is not a
        // RecyclerView.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_myProfitSelectCurrency, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyProfitSelectCurrencyActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
    }
}
