/*
 * Connects ExchangeFragment to its inflated layout for ButterKnife. The constructor finds each
 * required view in source, casts it to the field's type and stores it on the fragment, then hooks
 * the ten clickable views to onViewClicked. unbind reverses all of that and may run only once per
 * binding. The ids and field names here must match the fragment's @BindView and @OnClick
 * annotations and the layout, or binding fails at the first missing view.
 */
package com.talleza.wallets.mvp.views.market.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;
import com.talleza.wallets.widget.DepthMapView;

public class ExchangeFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private ExchangeFragment target;

  /**
   * Each click view is kept so unbind can remove its listener. Most click targets, such as the
   * filter layouts and stepper buttons, have no field on the fragment, so these references are the
   * only way back to them.
   */
  private View viewTrans;

  private View viewPriceSub;

  private View viewPriceAdd;

  private View viewAmountSub;

  private View viewAmountAdd;

  private View viewCurrentOrder;

  private View viewHistoryOrder;

  private View viewDataFilter;

  private View viewDeminFilter;

  private View viewDrawal;

  /**
   * Runs once per inflated layout. Each required lookup throws, naming the quoted field or method
   * in its message, when the id is absent from source or the view has the wrong type. A layout
   * mismatch therefore surfaces at binding instead of later as a null view.
   */
  public ExchangeFragment_ViewBinding(final ExchangeFragment target, View source) {
    this.target = target;

    target.marketChangeRecyclerBuy = Utils.findRequiredViewAsType(source,R.id.market_change_recyclerBuy, "field 'marketChangeRecyclerBuy'", RecyclerView.class);
    target.marketChangeRecyclerSell = Utils.findRequiredViewAsType(source,R.id.market_change_recyclerSell, "field 'marketChangeRecyclerSell'", RecyclerView.class);
    target.listPriceCode = Utils.findRequiredViewAsType(source, R.id.market_change_list_price, "field 'listPriceCode'", TextView.class);
    target.listAmountCode = Utils.findRequiredViewAsType(source, R.id.market_change_list_amount, "field 'listAmountCode'", TextView.class);
    target.newestPrice = Utils.findRequiredViewAsType(source, R.id.frag_exchange_tv_newest_price, "field 'newestPrice'", TextView.class);
    target.newestCNYPrice = Utils.findRequiredViewAsType(source, R.id.frag_exchange_tv_newest_cny_price, "field 'newestCNYPrice'", TextView.class);
    // The trade button is both a field and a click target, so it is found once, cast separately
    // for the field, and also kept in viewTrans.
    View view = Utils.findRequiredView(source, R.id.frag_exchange_btn_trans, "field 'changeBtBalance' and method 'onViewClicked'");
    target.changeBtBalance = Utils.castView(view, R.id.frag_exchange_btn_trans, "field 'changeBtBalance'", TextView.class);
    viewTrans = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not reach
    // onViewClicked twice. Each listener forwards the clicked view so onViewClicked can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.marketChangeTransPrice = Utils.findRequiredViewAsType(source, R.id.frag_exchange_et_price, "field 'marketChangeTransPrice'", EditText.class);
    target.marketChangeTransAmount = Utils.findRequiredViewAsType(source, R.id.frag_exchange_et_amount, "field 'marketChangeTransAmount'", EditText.class);
    target.transTotalCode = Utils.findRequiredViewAsType(source, R.id.frag_exchange_trans_total_code, "field 'transTotalCode'", TextView.class);
    target.transTotal = Utils.findRequiredViewAsType(source, R.id.frag_exchange_trans_total, "field 'transTotal'", EditText.class);
    target.approxiCnyCount = Utils.findRequiredViewAsType(source, R.id.frag_exchange_approxi_cny, "field 'approxiCnyCount'", TextView.class);
    target.holdAmount = Utils.findRequiredViewAsType(source, R.id.frag_exchange_hold_amount, "field 'holdAmount'", TextView.class);
    target.transFromeWalletCode = Utils.findRequiredViewAsType(source, R.id.frag_exchange_trans_from_wallet_code, "field 'transFromeWalletCode'", TextView.class);
    target.dataFilterType = Utils.findRequiredViewAsType(source, R.id.frag_exhcange_tv_data_filter, "field 'dataFilterType'", TextView.class);
    target.deminFilterType = Utils.findRequiredViewAsType(source, R.id.frag_exhcange_tv_demin_filter, "field 'deminFilterType'", TextView.class);
    target.dataFilterImg = Utils.findRequiredViewAsType(source, R.id.frag_exhcange_img_data_filter, "field 'dataFilterImg'", ImageView.class);
    target.deminFilterImg = Utils.findRequiredViewAsType(source, R.id.frag_exhcange_img_demin_filter, "field 'deminFilterImg'", ImageView.class);
    target.depth_view = Utils.findRequiredViewAsType(source, R.id.depth_view, "field 'depth_view'", DepthMapView.class);
    // The remaining click targets have no field on the fragment; only the listener is attached,
    // and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.frag_exchange_price_sub, "method 'onViewClicked'");
    viewPriceSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_exchange_price_add, "method 'onViewClicked'");
    viewPriceAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_exchange_amount_sub, "method 'onViewClicked'");
    viewAmountSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_exchange_amount_add, "method 'onViewClicked'");
    viewAmountAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.market_change_current_order, "method 'onViewClicked'");
    viewCurrentOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.market_change_history_order, "method 'onViewClicked'");
    viewHistoryOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_exchange_layout_data_filter, "method 'onViewClicked'");
    viewDataFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_exchange_layout_demin_filter, "method 'onViewClicked'");
    viewDeminFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_exchange_layout_drawal, "method 'onViewClicked'");
    viewDrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws on a second call because target is already null by then. Nulling the fragment's view
   * fields lets the views be collected once the hierarchy is gone. Removing each listener drops
   * the anonymous class's captured reference back to the fragment.
   */
  @Override
  public void unbind() {
    ExchangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the teardown below, so any later call hits the exception above.
    this.target = null;

    target.marketChangeRecyclerBuy = null;
    target.marketChangeRecyclerSell = null;
    target.listPriceCode = null;
    target.listAmountCode = null;
    target.newestPrice = null;
    target.newestCNYPrice = null;
    target.changeBtBalance = null;
    target.marketChangeTransPrice = null;
    target.marketChangeTransAmount = null;
    target.transTotalCode = null;
    target.transTotal = null;
    target.approxiCnyCount = null;
    target.holdAmount = null;
    target.transFromeWalletCode = null;
    target.dataFilterType = null;
    target.deminFilterType = null;
    target.dataFilterImg = null;
    target.deminFilterImg = null;
    target.depth_view = null;

    // Listeners are removed before the references are dropped, because afterwards nothing here can
    // reach those views.
    viewTrans.setOnClickListener(null);
    viewTrans = null;
    viewPriceSub.setOnClickListener(null);
    viewPriceSub = null;
    viewPriceAdd.setOnClickListener(null);
    viewPriceAdd = null;
    viewAmountSub.setOnClickListener(null);
    viewAmountSub = null;
    viewAmountAdd.setOnClickListener(null);
    viewAmountAdd = null;
    viewCurrentOrder.setOnClickListener(null);
    viewCurrentOrder = null;
    viewHistoryOrder.setOnClickListener(null);
    viewHistoryOrder = null;
    viewDataFilter.setOnClickListener(null);
    viewDataFilter = null;
    viewDeminFilter.setOnClickListener(null);
    viewDeminFilter = null;
    viewDrawal.setOnClickListener(null);
    viewDrawal = null;
  }
}
