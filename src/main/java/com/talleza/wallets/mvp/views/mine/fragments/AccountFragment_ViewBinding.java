/*
 * Connects AccountFragment to its inflated layout. The constructor looks up each bound id in the
 * source view and stores it in the matching fragment field, throwing if a required id is absent.
 * Ten of those ids also get a debouncing click listener that forwards to onViewClicked, and those
 * clickable views are kept here. unbind later uses them to detach every listener and clear every
 * field. Fields on the fragment are valid only between construction of this object and unbind.
 */
package com.talleza.wallets.mvp.views.mine.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;
import com.talleza.wallets.widget.HideAessetTextView;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind uses null to detect a second call.
   */
  private AccountFragment target;

  /**
   * Each of the ten View fields below holds one clickable view. They exist only so unbind can
   * remove its listener.
   */
  private View viewQrCode;

  private View viewAuthType;

  private View viewActiveBtn;

  private View viewWalletRecharge;

  private View viewWalletWithdrawal;

  private View viewWalletTrans;

  private View viewWalletTrust;

  private View viewMarketTrans;

  private View viewMarketTrust;

  private View viewMarketTransaction;

  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    // Reused as a temporary for each clickable lookup.
    View view;
    // The quoted description only feeds the error message thrown when the id is missing from the
    // layout.
    target.imgAccountNormalBg = Utils.findRequiredViewAsType(source, R.id.img_bg_account_normal, "field 'imgAccountNormalBg'", ImageView.class);
    target.imgAccountDisableBg = Utils.findRequiredViewAsType(source, R.id.img_bg_account_disable, "field 'imgAccountDisableBg'", ImageView.class);
    target.myWalletList = Utils.findRequiredViewAsType(source, R.id.my_wallet_list, "field 'myWalletList'", RecyclerView.class);
    target.myWalletTotal = Utils.findRequiredViewAsType(source, R.id.my_mallet_total, "field 'myWalletTotal'", HideAessetTextView.class);
    target.myWalletTotalLab = Utils.findRequiredViewAsType(source, R.id.my_wallet_total_lab, "field 'myWalletTotalLab'", TextView.class);
    target.layotActive = Utils.findRequiredViewAsType(source, R.id.my_wallet_layout_active, "field 'layotActive'", LinearLayout.class);
    target.lyAccountDisable = Utils.findRequiredView(source, R.id.ly_account_disable, "field 'lyAccountDisable'");
    target.lyAccountNormal = Utils.findRequiredView(source, R.id.ly_account_normal, "field 'lyAccountNormal'");
    target.lyWalletFuns = Utils.findRequiredView(source, R.id.ly_account_funs_wallet, "field 'lyWalletFuns'");
    target.lyMarketFuns = Utils.findRequiredView(source, R.id.ly_account_funs_market, "field 'lyMarketFuns'");
    // Views that are both a field and a click target are looked up once with a combined
    // description, then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.myWallet_addressBnt, "field 'imgQrCode' and method 'onViewClicked'");
    target.imgQrCode = Utils.castView(view, R.id.myWallet_addressBnt, "field 'imgQrCode'", ImageView.class);
    viewQrCode = view;
    // A DebouncingOnClickListener drops a second click arriving before the first has been handled,
    // so a double tap starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_wallet_authtype, "field 'myWalletAuthType' and method 'onViewClicked'");
    target.myWalletAuthType = Utils.castView(view, R.id.my_wallet_authtype, "field 'myWalletAuthType'", TextView.class);
    viewAuthType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activeLab = Utils.findRequiredViewAsType(source, R.id.tv_account_disable_msg, "field 'activeLab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_account_disable, "field 'activeBtn' and method 'onViewClicked'");
    target.activeBtn = Utils.castView(view, R.id.tv_btn_account_disable, "field 'activeBtn'", TextView.class);
    viewActiveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Function-row layouts have no field on the fragment; only a listener is installed.
    view = Utils.findRequiredView(source, R.id.ly_acount_wallet_recharge, "method 'onViewClicked'");
    viewWalletRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_acount_wallet_withdrawal, "method 'onViewClicked'");
    viewWalletWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_acount_wallet_trans, "method 'onViewClicked'");
    viewWalletTrans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_acount_wallet_trust, "method 'onViewClicked'");
    viewWalletTrust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_acount_market_trans, "method 'onViewClicked'");
    viewMarketTrans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_acount_market_trust, "method 'onViewClicked'");
    viewMarketTrust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_acount_market_transaction, "method 'onViewClicked'");
    viewMarketTransaction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // A second unbind fails loudly instead of dereferencing already-null click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even a call that fails part way cannot be repeated
    // silently.
    this.target = null;

    // After this, fragment code that touches these fields without first checking its state will
    // hit null views.
    target.imgAccountNormalBg = null;
    target.imgAccountDisableBg = null;
    target.myWalletList = null;
    target.myWalletTotal = null;
    target.myWalletTotalLab = null;
    target.layotActive = null;
    target.lyAccountDisable = null;
    target.lyAccountNormal = null;
    target.lyWalletFuns = null;
    target.lyMarketFuns = null;
    target.imgQrCode = null;
    target.myWalletAuthType = null;
    target.activeLab = null;
    target.activeBtn = null;

    // Removing each listener also drops the anonymous listener's reference to the fragment.
    viewQrCode.setOnClickListener(null);
    viewQrCode = null;
    viewAuthType.setOnClickListener(null);
    viewAuthType = null;
    viewActiveBtn.setOnClickListener(null);
    viewActiveBtn = null;
    viewWalletRecharge.setOnClickListener(null);
    viewWalletRecharge = null;
    viewWalletWithdrawal.setOnClickListener(null);
    viewWalletWithdrawal = null;
    viewWalletTrans.setOnClickListener(null);
    viewWalletTrans = null;
    viewWalletTrust.setOnClickListener(null);
    viewWalletTrust = null;
    viewMarketTrans.setOnClickListener(null);
    viewMarketTrans = null;
    viewMarketTrust.setOnClickListener(null);
    viewMarketTrust = null;
    viewMarketTransaction.setOnClickListener(null);
    viewMarketTransaction = null;
  }
}
