/*
 * Binds a MineFragment to the views of its inflated layout and routes clicks back to it. The
 * constructor looks up each view by id, writes six of them into the fragment's fields and attaches
 * a click listener to fourteen views. Every listener calls the fragment's single onViewClicked, so
 * that method must tell the views apart by the View it receives. The clickable views are also kept
 * in this object so that unbind can detach their listeners and drop every reference. unbind can
 * succeed only once; a second call throws.
 */
package com.talleza.wallets.mvp.views.mine.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;
import com.talleza.wallets.widget.RoundImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private MineFragment target;

  /**
   * Each view field holds a clickable view only so unbind can remove its listener; the fragment
   * has no field of its own for most of them.
   */
  private View viewHeadImg;

  private View viewKycState;

  private View viewFragSetting;

  private View viewMyWalletImg;

  private View viewUserSettingImg;

  private View viewMyWalletText;

  private View viewUserSettingText;

  private View viewBill;

  private View viewShareGame;

  private View viewTask;

  private View viewOnlineServer;

  private View viewStoreHelper;

  private View viewWalletServer;

  private View viewMsgCenter;

  /**
   * Every lookup is required: a missing id makes Utils throw, and the quoted field or method
   * description goes into the error message, so the layout must contain all of these ids.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.mineMainView = Utils.findRequiredView(source, R.id.frag_mine_main, "field 'mineMainView'");
    target.tvNotifyCount = Utils.findRequiredViewAsType(source, R.id.tv_notify_count, "field 'tvNotifyCount'", TextView.class);
    target.tvNotifyWithoutCount = Utils.findRequiredViewAsType(source, R.id.tv_notify_withoutcount, "field 'tvNotifyWithoutCount'", TextView.class);
    // One local is reused for each clickable view. The view is looked up, cast into a fragment
    // field where one exists, stored for unbind, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.frag_mine_headImg, "field 'fragMineHeadImg' and method 'onViewClicked'");
    // castView checks the found view against RoundImageView and throws with the description if the
    // layout holds another type.
    target.fragMineHeadImg = Utils.castView(view, R.id.frag_mine_headImg, "field 'fragMineHeadImg'", RoundImageView.class);
    viewHeadImg = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any
    // debouncing listener is still pending, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fragMineNickName = Utils.findRequiredViewAsType(source, R.id.tv_frag_user_nick, "field 'fragMineNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_frag_kyc_state, "field 'kycState' and method 'onViewClicked'");
    target.kycState = Utils.castView(view, R.id.tv_frag_kyc_state, "field 'kycState'", TextView.class);
    viewKycState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, the views only get listeners; no fragment field is written for them.
    view = Utils.findRequiredView(source, R.id.img_frag_setting, "method 'onViewClicked'");
    viewFragSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_my_wallet, "method 'onViewClicked'");
    viewMyWalletImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user_setting, "method 'onViewClicked'");
    viewUserSettingImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_frag_mine_my_wallet, "method 'onViewClicked'");
    viewMyWalletText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_frag_mine_user_setting, "method 'onViewClicked'");
    viewUserSettingText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_bill, "method 'onViewClicked'");
    viewBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_share_game, "method 'onViewClicked'");
    viewShareGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_task, "method 'onViewClicked'");
    viewTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_online_server, "method 'onViewClicked'");
    viewOnlineServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_store_helper, "method 'onViewClicked'");
    viewStoreHelper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_wallet_server, "method 'onViewClicked'");
    viewWalletServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_msg_center, "method 'onViewClicked'");
    viewMsgCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops it from holding views after unbinding; fragment
    // code that reads them afterwards sees null.
    target.mineMainView = null;
    target.tvNotifyCount = null;
    target.tvNotifyWithoutCount = null;
    target.fragMineHeadImg = null;
    target.fragMineNickName = null;
    target.kycState = null;

    // Each listener captures the fragment, so removing it means views that outlive the binding no
    // longer reference the fragment.
    viewHeadImg.setOnClickListener(null);
    viewHeadImg = null;
    viewKycState.setOnClickListener(null);
    viewKycState = null;
    viewFragSetting.setOnClickListener(null);
    viewFragSetting = null;
    viewMyWalletImg.setOnClickListener(null);
    viewMyWalletImg = null;
    viewUserSettingImg.setOnClickListener(null);
    viewUserSettingImg = null;
    viewMyWalletText.setOnClickListener(null);
    viewMyWalletText = null;
    viewUserSettingText.setOnClickListener(null);
    viewUserSettingText = null;
    viewBill.setOnClickListener(null);
    viewBill = null;
    viewShareGame.setOnClickListener(null);
    viewShareGame = null;
    viewTask.setOnClickListener(null);
    viewTask = null;
    viewOnlineServer.setOnClickListener(null);
    viewOnlineServer = null;
    viewStoreHelper.setOnClickListener(null);
    viewStoreHelper = null;
    viewWalletServer.setOnClickListener(null);
    viewWalletServer = null;
    viewMsgCenter.setOnClickListener(null);
    viewMsgCenter = null;
  }
}
