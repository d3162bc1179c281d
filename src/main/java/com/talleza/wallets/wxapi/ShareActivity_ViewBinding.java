/*
 * Butter Knife-style binding: the constructor looks up the four display views and the five
 * clickable views under one root, and unbind later clears both groups. Each clickable view is kept
 * in its own field only so that unbind can remove its listener.
 */
package com.talleza.wallets.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

/**
 * Binds ShareActivity's views; all clickable views go to onViewClicked, which tells them apart by
 * id.
 */
public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View viewIvTopBack;

  private View viewShareLyRecommend;

  private View viewShareBntWechat;

  private View viewShareBntMoments;

  private View viewShareBntCopy;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // The window's decor view is the search root, so views anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.share_iv_qrcode, "field 'ivQrCode'", ImageView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.share_tv_link, "field 'tvLink'", TextView.class);
    target.tvRecommendTotal = Utils.findRequiredViewAsType(source, R.id.share_tv_recommend_total, "field 'tvRecommendTotal'", TextView.class);
    // A missing clickable view also throws, with the bound method named in the message.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    viewIvTopBack = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so one tap
    // starts one screen or one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_ly_recommend, "method 'onViewClicked'");
    viewShareLyRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_bnt_wechat, "method 'onViewClicked'");
    viewShareBntWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_bnt_moments, "method 'onViewClicked'");
    viewShareBntMoments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_bnt_copy, "method 'onViewClicked'");
    viewShareBntCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNormalCenterName = null;
    target.ivQrCode = null;
    target.tvLink = null;
    target.tvRecommendTotal = null;

    // Removing the listeners drops the views' references to the activity.
    viewIvTopBack.setOnClickListener(null);
    viewIvTopBack = null;
    viewShareLyRecommend.setOnClickListener(null);
    viewShareLyRecommend = null;
    viewShareBntWechat.setOnClickListener(null);
    viewShareBntWechat = null;
    viewShareBntMoments.setOnClickListener(null);
    viewShareBntMoments = null;
    viewShareBntCopy.setOnClickListener(null);
    viewShareBntCopy = null;
  }
}
