/*
 * Wires ExchangeActivaty's annotated fields and its click handler to the layout. The constructor
 * looks up each required view by id, casts it into the matching activity field, and gives each of
 * the six clickable views a DebouncingOnClickListener that calls onViewClicked. It keeps its own
 * reference to each clickable view so that unbind can remove the listeners. unbind then clears
 * both the activity fields and those references.
 */
package com.talleza.wallets.mvp.views.market.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;
import com.talleza.wallets.widget.NoScrollViewPager;

public class ExchangeActivaty_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private ExchangeActivaty target;

  private View topBackView;

  private View changeTabNewestView;

  private View topCenterLayoutView;

  private View changeTabBuyView;

  private View changeTabSellView;

  private View topRightSaveView;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window content.
   */
  public ExchangeActivaty_ViewBinding(ExchangeActivaty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeActivaty_ViewBinding(final ExchangeActivaty target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing from the layout. The quoted text names the
    // field or method in that error.
    target.topCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topCenterName'", TextView.class);
    target.topCenterImg = Utils.findRequiredViewAsType(source, R.id.top_normal_center_img, "field 'topCenterImg'", ImageView.class);
    // A single lookup serves both the field and the click handler, and the view is also stored so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_top_right_save, "field 'topRightTv' and method 'onViewClicked'");
    target.topRightTv = Utils.castView(view, R.id.tv_top_right_save, "field 'topRightTv'", TextView.class);
    topRightSaveView = view;
    // The debouncing listener drops clicks that arrive right after a handled one, which prevents a
    // double navigation or a double tab switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_tab_buy, "field 'buyBtn' and method 'onViewClicked'");
    target.buyBtn = Utils.castView(view, R.id.change_tab_buy, "field 'buyBtn'", TextView.class);
    changeTabBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_tab_sell, "field 'sellBtn' and method 'onViewClicked'");
    target.sellBtn = Utils.castView(view, R.id.change_tab_sell, "field 'sellBtn'", TextView.class);
    changeTabSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_tab_newest, "field 'newestBtn' and method 'onViewClicked'");
    target.newestBtn = Utils.castView(view, R.id.change_tab_newest, "field 'newestBtn'", TextView.class);
    changeTabNewestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.exchangeViewPager = Utils.findRequiredViewAsType(source, R.id.exchange_viewpager, "field 'exchangeViewPager'", NoScrollViewPager.class);
    // The back view and the center-layout view only carry a click binding and have no field, so
    // only the listener reference is kept for them.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_normal_center_layout, "method 'onViewClicked'");
    topCenterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeActivaty target = this.target;
    // A second call to unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topCenterName = null;
    target.topCenterImg = null;
    target.topRightTv = null;
    target.buyBtn = null;
    target.sellBtn = null;
    target.newestBtn = null;
    target.exchangeViewPager = null;

    // Removing the listeners stops clicks from reaching the activity once it is unbound.
    topRightSaveView.setOnClickListener(null);
    topRightSaveView = null;
    changeTabBuyView.setOnClickListener(null);
    changeTabBuyView = null;
    changeTabSellView.setOnClickListener(null);
    changeTabSellView = null;
    changeTabNewestView.setOnClickListener(null);
    changeTabNewestView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;
    topCenterLayoutView.setOnClickListener(null);
    topCenterLayoutView = null;
  }
}
