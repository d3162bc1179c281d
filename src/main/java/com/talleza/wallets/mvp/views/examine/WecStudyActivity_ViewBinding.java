/*
 * Connects the layout to WecStudyActivity. The constructor looks up each required view in the
 * given root, casts and stores the ones the activity keeps as fields, and attaches click listeners
 * that forward to the activity's onViewClicked. Views that only need a click handler are kept in
 * this object's own fields so that unbind can detach their listeners later. The description
 * strings passed to each lookup name the field and method involved, for the error raised when an
 * id is missing. unbind may run once; it clears the activity's view fields and every listener.
 */
package com.talleza.wallets.mvp.views.examine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class WecStudyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private WecStudyActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the other
   * View fields below.
   */
  private View whatWalletView;

  private View whatKeyStoreView;

  private View whatMnemonicView;

  private View whatPrivateKeyView;

  private View rightSaveView;

  private View backView;

  private View entranceBeginView;

  private View entranceAnswerView;

  private View whatWordsView;

  private View entranceAnswer1View;

  private View entranceCreateView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set for the
   * ids to be found.
   */
  public WecStudyActivity_ViewBinding(WecStudyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WecStudyActivity_ViewBinding(final WecStudyActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast into the activity field where there is
    // one, remembered here, then given a listener.
    View view;
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    target.wecStudyWebContainer = Utils.findRequiredViewAsType(source, R.id.wec_studyWebContainer, "field 'wecStudyWebContainer'", LinearLayout.class);
    // findRequiredView is used instead of findRequiredViewAsType because the same view also needs
    // a click listener, so the untyped view is kept and cast separately.
    view = Utils.findRequiredView(source, R.id.wec_study_whatWallet, "field 'wecStudyWhatWallet' and method 'onViewClicked'");
    target.wecStudyWhatWallet = Utils.castView(view, R.id.wec_study_whatWallet, "field 'wecStudyWhatWallet'", TextView.class);
    whatWalletView = view;
    // DebouncingOnClickListener filters repeated clicks before calling doClick; each forwarder
    // passes the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wec_study_whatKeyStore, "field 'wecStudyWhatKeyStore' and method 'onViewClicked'");
    target.wecStudyWhatKeyStore = Utils.castView(view, R.id.wec_study_whatKeyStore, "field 'wecStudyWhatKeyStore'", TextView.class);
    whatKeyStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wec_study_whatMnemonic, "field 'wecStudyWhatMnemonic' and method 'onViewClicked'");
    target.wecStudyWhatMnemonic = Utils.castView(view, R.id.wec_study_whatMnemonic, "field 'wecStudyWhatMnemonic'", TextView.class);
    whatMnemonicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wec_study_whatPrivateKey, "field 'wecStudyWhatPrivateKey' and method 'onViewClicked'");
    target.wecStudyWhatPrivateKey = Utils.castView(view, R.id.wec_study_whatPrivateKey, "field 'wecStudyWhatPrivateKey'", TextView.class);
    whatPrivateKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_right_save, "field 'topNormalRightTextBnt' and method 'onViewClicked'");
    target.topNormalRightTextBnt = Utils.castView(view, R.id.tv_top_right_save, "field 'topNormalRightTextBnt'", TextView.class);
    rightSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views have no click handler, so each is found and typed in one step and is not
    // remembered here.
    target.knowledgeTitle = Utils.findRequiredViewAsType(source, R.id.wec_study_knowledgeTitle, "field 'knowledgeTitle'", TextView.class);
    target.imgTopRightBnt = Utils.findRequiredViewAsType(source, R.id.iv_top_right_scan, "field 'imgTopRightBnt'", ImageView.class);
    target.wecStudyEntrance = Utils.findRequiredViewAsType(source, R.id.wec_study_entrance, "field 'wecStudyEntrance'", LinearLayout.class);
    target.wecStudyOperation = Utils.findRequiredViewAsType(source, R.id.wec_study_operation, "field 'wecStudyOperation'", ScrollView.class);
    // The back icon, begin, answer, words, answer1 and create views are only click targets with no
    // activity field, so their description string names just the method.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wec_study_entrance_begin, "method 'onViewClicked'");
    entranceBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wec_study_entrance_answer, "method 'onViewClicked'");
    entranceAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wec_study_whatWords, "method 'onViewClicked'");
    whatWordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wec_study_entrance_answer1, "method 'onViewClicked'");
    entranceAnswer1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wec_study_entrance_create, "method 'onViewClicked'");
    entranceCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WecStudyActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the check above catches any later call.
    this.target = null;

    // Nulling the activity's fields drops its references to the views of the bound layout.
    target.topNormalCenterName = null;
    target.wecStudyWebContainer = null;
    target.wecStudyWhatWallet = null;
    target.wecStudyWhatKeyStore = null;
    target.wecStudyWhatMnemonic = null;
    target.wecStudyWhatPrivateKey = null;
    target.topNormalRightTextBnt = null;
    target.knowledgeTitle = null;
    target.imgTopRightBnt = null;
    target.wecStudyEntrance = null;
    target.wecStudyOperation = null;

    // Each listener is detached so the views no longer hold forwarders that point back to the
    // activity.
    whatWalletView.setOnClickListener(null);
    whatWalletView = null;
    whatKeyStoreView.setOnClickListener(null);
    whatKeyStoreView = null;
    whatMnemonicView.setOnClickListener(null);
    whatMnemonicView = null;
    whatPrivateKeyView.setOnClickListener(null);
    whatPrivateKeyView = null;
    rightSaveView.setOnClickListener(null);
    rightSaveView = null;
    backView.setOnClickListener(null);
    backView = null;
    entranceBeginView.setOnClickListener(null);
    entranceBeginView = null;
    entranceAnswerView.setOnClickListener(null);
    entranceAnswerView = null;
    whatWordsView.setOnClickListener(null);
    whatWordsView = null;
    entranceAnswer1View.setOnClickListener(null);
    entranceAnswer1View = null;
    entranceCreateView.setOnClickListener(null);
    entranceCreateView = null;
  }
}
