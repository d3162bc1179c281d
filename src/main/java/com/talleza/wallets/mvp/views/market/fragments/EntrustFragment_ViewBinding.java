/*
 * Wires EntrustFragment's sell_list field to the ListView found by id and clears it on unbind.
 */
package com.talleza.wallets.mvp.views.market.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class EntrustFragment_ViewBinding implements Unbinder {
  private EntrustFragment target;

  public EntrustFragment_ViewBinding(EntrustFragment target, View source) {
    this.target = target;

    target.sell_list = Utils.findRequiredViewAsType(source, R.id.sell_list, "field 'sell_list'", ListView.class);
  }

  /**
   * A second call throws IllegalStateException, since target is cleared on the first.
   */
  @Override
  public void unbind() {
    EntrustFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sell_list = null;
  }
}
