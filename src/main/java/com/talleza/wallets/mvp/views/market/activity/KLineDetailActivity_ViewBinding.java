/*
 * Connects KLineDetailActivity's view fields and click handling to a layout through ButterKnife.
 * The constructor looks up each required view by id under a root view and casts it into the
 * activity's field. For six views it also installs a debouncing listener that forwards the click
 * to the single onViewClicked method. Those six views are kept in this object's own fields so
 * unbind can detach their listeners later. unbind may run once: it nulls the activity's fields and
 * the kept views, and a second call throws.
 */
package com.talleza.wallets.mvp.views.market.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.fujianlian.klinechart.KLineChartView;
import com.talleza.wallets.R;
import com.talleza.wallets.widget.NoScrollViewPager;
import com.talleza.wallets.widget.ScrollableLayout;

public class KLineDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private KLineDetailActivity target;

  /**
   * Each of these six fields holds a view that got a click listener, so unbind can remove it. The
   * purchase, sell-out, to-land and top-center views have no activity field and are reachable only
   * from here.
   */
  private View viewTitleLeft;

  private View viewCollect;

  private View viewPurchase;

  private View viewSellOut;

  private View viewToLand;

  private View viewTopCenter;

  public KLineDetailActivity_ViewBinding(KLineDetailActivity target) {
    // The decor view covers the whole window, so this form only finds the views once the layout
    // holding these ids has been set as the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a view of the wrong class stops construction with an
   * exception whose text names the field or method, so the layout and the activity must stay in
   * step.
   */
  public KLineDetailActivity_ViewBinding(final KLineDetailActivity target, View source) {
    this.target = target;

    View view;
    // The same view fills a field and is wired to a click method, which is why the error
    // description names both.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft' and method 'onViewClicked'");
    target.tvTitleLeft = Utils.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    viewTitleLeft = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one another. Each
    // listener passes the clicked view itself, so onViewClicked has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.tvHighest = Utils.findRequiredViewAsType(source, R.id.tv_highest, "field 'tvHighest'", TextView.class);
    target.tvMinimum = Utils.findRequiredViewAsType(source, R.id.tv_minimum, "field 'tvMinimum'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrolllayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.kLineChartView = Utils.findRequiredViewAsType(source, R.id.kLineChartView, "field 'kLineChartView'", KLineChartView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    target.gv_popu = Utils.findRequiredViewAsType(source, R.id.gv_popu, "field 'gv_popu'", GridView.class);
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_low = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'tv_low'", TextView.class);
    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // Field and id names differ here: tvTrandTime is bound to tv_limit_time, and lyTrandTime to
    // ly_limit_time. The second is kept as a plain View with no cast.
    target.tvTrandTime = Utils.findRequiredViewAsType(source, R.id.tv_limit_time, "field 'tvTrandTime'", TextView.class);
    target.lyTrandTime = Utils.findRequiredView(source, R.id.ly_limit_time, "field 'lyTrandTime'");
    // These four views are bound for clicks only and are stored in no activity field.
    view = Utils.findRequiredView(source, R.id.btn_purchase, "method 'onViewClicked'");
    viewPurchase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sell_out, "method 'onViewClicked'");
    viewSellOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_land, "method 'onViewClicked'");
    viewToLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_normal_center_layout, "method 'onViewClicked'");
    viewTopCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    KLineDetailActivity target = this.target;
    // The target is read into a local and the field is cleared first, so a repeated unbind fails
    // here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views of the released layout.
    target.tvTitleLeft = null;
    target.tvTitleCenter = null;
    target.ivCollect = null;
    target.rlTop = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.tvVolume = null;
    target.tvHighest = null;
    target.tvMinimum = null;
    target.iv_logo = null;
    target.llBottom = null;
    target.ll_detail = null;
    target.ll_select = null;
    target.scrollableLayout = null;
    target.kLineChartView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.gv_popu = null;
    target.tv_open = null;
    target.tv_height = null;
    target.tv_low = null;
    target.tv_close = null;
    target.tv_num = null;
    target.tv_time = null;
    target.tvTrandTime = null;
    target.lyTrandTime = null;

    // Each anonymous listener captures the activity, so the listeners are removed from the kept
    // views as well; otherwise the views would still reach the activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewPurchase.setOnClickListener(null);
    viewPurchase = null;
    viewSellOut.setOnClickListener(null);
    viewSellOut = null;
    viewToLand.setOnClickListener(null);
    viewToLand = null;
    viewTopCenter.setOnClickListener(null);
    viewTopCenter = null;
  }
}
