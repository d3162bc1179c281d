/*
 * Binds ImportWalletActivity's fields and click handlers to views in a layout root and clears them
 * again on unbind. A field that is also clickable is looked up once with findRequiredView, cast to
 * its field type, kept in a private View field and given a debouncing listener that forwards to
 * onViewClicked. The forgot-password entry gets only a listener and no activity field. unbind
 * nulls every activity field, then detaches each listener and drops the held view, and it may run
 * only once.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class ImportWalletActivity_ViewBinding implements Unbinder {
  private ImportWalletActivity target;

  private View protocolView;

  private View forgetWordView;

  private View startImportView;

  private View topBackView;

  private View forgetPayPwdView;

  private View whatMnemonicView;

  public ImportWalletActivity_ViewBinding(ImportWalletActivity target) {
    // Uses the window's decor view, so this constructor needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ImportWalletActivity_ViewBinding(final ImportWalletActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the expected type, and the
    // quoted description names the field or method in that error.
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    target.importWalletEditWord = Utils.findRequiredViewAsType(source, R.id.import_wallet_editWord, "field 'importWalletEditWord'", EditText.class);
    target.importWalletEditPayPwd = Utils.findRequiredViewAsType(source, R.id.import_wallet_editPay_pwd, "field 'importWalletEditPayPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.import_wallet_bt_protocol, "field 'importWalletBtProtocol' and method 'onViewClicked'");
    // castView checks the type of a view that was already found, so one lookup serves both the
    // field and the click listener.
    target.importWalletBtProtocol = Utils.castView(view, R.id.import_wallet_bt_protocol, "field 'importWalletBtProtocol'", TextView.class);
    // Kept so that unbind can remove the listener after the activity's own field has been cleared.
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.import_wallet_bt_startImport, "field 'importWalletBtStartImport' and method 'onViewClicked'");
    target.importWalletBtStartImport = Utils.castView(view, R.id.import_wallet_bt_startImport, "field 'importWalletBtStartImport'", Button.class);
    startImportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.import_wallet_bt_whatMnemonic, "field 'importWalletBtWhatMnemonic' and method 'onViewClicked'");
    target.importWalletBtWhatMnemonic = Utils.castView(view, R.id.import_wallet_bt_whatMnemonic, "field 'importWalletBtWhatMnemonic'", TextView.class);
    whatMnemonicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_back, "field 'topNormalBackBnt' and method 'onViewClicked'");
    target.topNormalBackBnt = Utils.castView(view, R.id.iv_top_back, "field 'topNormalBackBnt'", ImageView.class);
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.import_wallet_bt_forgetWord, "field 'resetWort' and method 'onViewClicked'");
    target.resetWort = Utils.castView(view, R.id.import_wallet_bt_forgetWord, "field 'resetWort'", TextView.class);
    forgetWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for clicks only; the activity keeps no field for this view, so this private reference
    // is the only handle unbind has to it.
    view = Utils.findRequiredView(source, R.id.import_wallet_bt_forgerPayPwd, "method 'onViewClicked'");
    forgetPayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ImportWalletActivity target = this.target;
    // Calling unbind twice fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNormalCenterName = null;
    target.importWalletEditWord = null;
    target.importWalletEditPayPwd = null;
    target.importWalletBtProtocol = null;
    target.importWalletBtStartImport = null;
    target.importWalletBtWhatMnemonic = null;
    target.topNormalBackBnt = null;
    target.resetWort = null;

    // Removing the listeners breaks the path from each view back to the activity.
    protocolView.setOnClickListener(null);
    protocolView = null;
    startImportView.setOnClickListener(null);
    startImportView = null;
    whatMnemonicView.setOnClickListener(null);
    whatMnemonicView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;
    forgetWordView.setOnClickListener(null);
    forgetWordView = null;
    forgetPayPwdView.setOnClickListener(null);
    forgetPayPwdView = null;
  }
}
