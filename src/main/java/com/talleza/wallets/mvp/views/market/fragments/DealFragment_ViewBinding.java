/*
 * Wires DealFragment's three annotated view fields to views found by id in the inflated layout and
 * clears them on unbind.
 */
package com.talleza.wallets.mvp.views.market.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class DealFragment_ViewBinding implements Unbinder {
  private DealFragment target;

  /**
   * findRequiredViewAsType throws when an id is missing or has the wrong type, naming the field
   * from its description string.
   */
  public DealFragment_ViewBinding(DealFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_deal_price = Utils.findRequiredViewAsType(source, R.id.tv_deal_price, "field 'tv_deal_price'", TextView.class);
    target.tv_deal_num = Utils.findRequiredViewAsType(source, R.id.tv_deal_num, "field 'tv_deal_num'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null; clearing the fields
   * drops the fragment's references to its views.
   */
  @Override
  public void unbind() {
    DealFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_deal_price = null;
    target.tv_deal_num = null;
  }
}
