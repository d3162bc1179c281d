/*
 * Binds the trade list and its two column headers of a NewestTransFragment to views found by id in
 * an inflated layout, and clears them in unbind.
 */
package com.talleza.wallets.mvp.views.market.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class NewestTransFragment_ViewBinding implements Unbinder {
  private NewestTransFragment target;

  public NewestTransFragment_ViewBinding(NewestTransFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.newest_trans_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.listLabPriceCode = Utils.findRequiredViewAsType(source, R.id.frag_newest_price_code, "field 'listLabPriceCode'", TextView.class);
    // Throws, naming the field, if the id is missing or the view is not a TextView.
    target.listLabAmountCode = Utils.findRequiredViewAsType(source, R.id.frag_newest_amount_code, "field 'listLabAmountCode'", TextView.class);
  }

  @Override
  public void unbind() {
    NewestTransFragment target = this.target;
    // unbind may run only once; target is nulled next to mark the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.listLabPriceCode = null;
    target.listLabAmountCode = null;
  }
}
