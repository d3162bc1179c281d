/*
 * Connects RedEnveRecordsActivity's fields to views found in a source view, and keeps the three
 * clickable views so unbind can detach their listeners. The one-argument constructor uses the
 * activity window's decor view as the source. Each required lookup fails with an error that names
 * the field when the id is missing or the view has the wrong type. unbind may run only once: it
 * nulls the activity fields and its own references, and a second call throws.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talleza.wallets.R;

/**
 * Binds RedEnveRecordsActivity's views; the two tabs and back go to onViewClicked, which tells
 * them apart by id.
 */
public class RedEnveRecordsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value here is how a second unbind is detected.
   */
  private RedEnveRecordsActivity target;

  /**
   * Kept only so unbind can clear its listener; the activity has no field for the back button.
   */
  private View viewIvTopBack;

  private View viewRedRecordsTvReceived;

  private View viewRedRecordsTvSent;

  public RedEnveRecordsActivity_ViewBinding(RedEnveRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedEnveRecordsActivity_ViewBinding(final RedEnveRecordsActivity target, View source) {
    this.target = target;

    View view;
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    // Looked up once as a plain View, so the same reference serves both the field cast and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.red_records_tv_received, "field 'tvReceived' and method 'onViewClicked'");
    target.tvReceived = Utils.castView(view, R.id.red_records_tv_received, "field 'tvReceived'", TextView.class);
    viewRedRecordsTvReceived = view;
    // Debounced, so a burst of rapid taps reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.red_records_tv_sent, "field 'tvSent' and method 'onViewClicked'");
    target.tvSent = Utils.castView(view, R.id.red_records_tv_sent, "field 'tvSent'", TextView.class);
    viewRedRecordsTvSent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.red_records_tv_total, "field 'tvTotal'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.red_records_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recordsList = Utils.findRequiredViewAsType(source, R.id.red_records_list, "field 'recordsList'", RecyclerView.class);
    // The back button is bound to a method only, so no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    viewIvTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedEnveRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNormalCenterName = null;
    target.tvReceived = null;
    target.tvSent = null;
    target.tvTotal = null;
    target.refreshLayout = null;
    target.recordsList = null;

    // The listeners are cleared so these views stop holding the activity through the anonymous
    // listener classes.
    viewIvTopBack.setOnClickListener(null);
    viewIvTopBack = null;
    viewRedRecordsTvReceived.setOnClickListener(null);
    viewRedRecordsTvReceived = null;
    viewRedRecordsTvSent.setOnClickListener(null);
    viewRedRecordsTvSent = null;
  }
}
