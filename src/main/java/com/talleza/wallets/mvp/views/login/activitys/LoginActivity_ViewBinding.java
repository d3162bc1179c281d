/*
 * Connects the annotated fields and the click handler of LoginActivity to the views of its layout.
 * The constructor looks up each id in the source view, fails if a required view is missing or has
 * the wrong type, and stores the view into the field of the activity. For each of the twelve
 * clickable ids it installs a debouncing listener that forwards to onViewClicked. Each clickable
 * view is also kept in a private field so that unbind can detach its listener. unbind clears the
 * activity's fields and may run only once.
 */
package com.talleza.wallets.mvp.views.login.activitys;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which marks the binding as used up.
   */
  private LoginActivity target;

  /**
   * Kept so that unbind can remove the click listener. Each of the eleven View fields below serves
   * the same purpose for one clickable id.
   */
  private View forgerView;

  private View getCodeView;

  private View startLoginView;

  private View clearNameView;

  private View cleanPwdView;

  private View pwdVisibleView;

  private View goRegisterView;

  private View byCodeView;

  private View byPwdView;

  private View changeAreaCodeView;

  private View wechatView;

  private View alipayView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the decor view of the window, so every id is searched in the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable id. The view is found, cast to the field type where a field
    // exists, stored for unbind and given a listener.
    View view;
    target.lyTop = Utils.findRequiredView(source, R.id.login_top, "field 'lyTop'");
    target.loginEtName = Utils.findRequiredViewAsType(source, R.id.login_et_name, "field 'loginEtName'", EditText.class);
    target.loginEtPassWord = Utils.findRequiredViewAsType(source, R.id.login_et_passWord, "field 'loginEtPassWord'", EditText.class);
    target.loginEtCode = Utils.findRequiredViewAsType(source, R.id.login_et_code, "field 'loginEtCode'", EditText.class);
    // The description names the field and the method. It appears in the error raised when the id
    // is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.login_bt_forger, "field 'loginBtForger' and method 'onViewClicked'");
    target.loginBtForger = Utils.castView(view, R.id.login_bt_forger, "field 'loginBtForger'", TextView.class);
    forgerView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bt_getCode, "field 'loginBtGetCode' and method 'onViewClicked'");
    target.loginBtGetCode = Utils.castView(view, R.id.login_bt_getCode, "field 'loginBtGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are only looked up and stored on the activity.
    target.registerAreaCode = Utils.findRequiredViewAsType(source, R.id.register_area_code, "field 'registerAreaCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_bt_startLogin, "field 'mLogin' and method 'onViewClicked'");
    target.mLogin = Utils.castView(view, R.id.login_bt_startLogin, "field 'mLogin'", TextView.class);
    startLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mReadContact = Utils.findRequiredViewAsType(source, R.id.tv_login_read_contact, "field 'mReadContact'", TextView.class);
    target.lyPwdInputContainer = Utils.findRequiredViewAsType(source, R.id.ly_pwd_login, "field 'lyPwdInputContainer'", LinearLayout.class);
    target.lyCodeInputContainer = Utils.findRequiredViewAsType(source, R.id.ly_code_login, "field 'lyCodeInputContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_login_clear, "field 'imgClearName' and method 'onViewClicked'");
    target.imgClearName = Utils.castView(view, R.id.img_login_clear, "field 'imgClearName'", ImageView.class);
    clearNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_clean_pwd, "field 'imgCleanPwd' and method 'onViewClicked'");
    target.imgCleanPwd = Utils.castView(view, R.id.img_login_clean_pwd, "field 'imgCleanPwd'", ImageView.class);
    cleanPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reset_oldPwd_visible, "field 'imgPwdVisible' and method 'onViewClicked'");
    target.imgPwdVisible = Utils.castView(view, R.id.iv_reset_oldPwd_visible, "field 'imgPwdVisible'", ImageView.class);
    pwdVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lyNameInput = Utils.findRequiredViewAsType(source, R.id.ly_login_name_input, "field 'lyNameInput'", LinearLayout.class);
    target.lyPwdInput = Utils.findRequiredViewAsType(source, R.id.ly_login_pwd_input, "field 'lyPwdInput'", LinearLayout.class);
    target.lyCodeInput = Utils.findRequiredViewAsType(source, R.id.ly_login_code_input, "field 'lyCodeInput'", LinearLayout.class);
    target.iconName = Utils.findRequiredViewAsType(source, R.id.login_name_icon, "field 'iconName'", ImageView.class);
    target.iconPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd_icon, "field 'iconPwd'", ImageView.class);
    target.iconCode = Utils.findRequiredViewAsType(source, R.id.login_code_icon, "field 'iconCode'", ImageView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_login, "field 'cbAgree'", CheckBox.class);
    // The activity has no field for this id or the three ids that follow. Only the listener is
    // wired, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.login_bt_goRegister, "method 'onViewClicked'");
    goRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_by_code, "method 'onViewClicked'");
    byCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_by_pwd, "method 'onViewClicked'");
    byPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bt_changeAreaCode, "method 'onViewClicked'");
    changeAreaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_alipay, "method 'onViewClicked'");
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local, and a second call throws because the first call already set the
    // field to null.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so that a finished activity does not keep its views in
    // the binding.
    target.lyTop = null;
    target.loginEtName = null;
    target.loginEtPassWord = null;
    target.loginEtCode = null;
    target.loginBtForger = null;
    target.loginBtGetCode = null;
    target.registerAreaCode = null;
    target.mLogin = null;
    target.mReadContact = null;
    target.lyPwdInputContainer = null;
    target.lyCodeInputContainer = null;
    target.imgClearName = null;
    target.imgCleanPwd = null;
    target.imgPwdVisible = null;
    target.lyNameInput = null;
    target.lyPwdInput = null;
    target.lyCodeInput = null;
    target.iconName = null;
    target.iconPwd = null;
    target.iconCode = null;
    target.cbAgree = null;

    // Each stored view clears its listener before the field is released. The listener holds the
    // activity, so this breaks the link from the view back to it.
    forgerView.setOnClickListener(null);
    forgerView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    startLoginView.setOnClickListener(null);
    startLoginView = null;
    clearNameView.setOnClickListener(null);
    clearNameView = null;
    cleanPwdView.setOnClickListener(null);
    cleanPwdView = null;
    pwdVisibleView.setOnClickListener(null);
    pwdVisibleView = null;
    goRegisterView.setOnClickListener(null);
    goRegisterView = null;
    byCodeView.setOnClickListener(null);
    byCodeView = null;
    byPwdView.setOnClickListener(null);
    byPwdView = null;
    changeAreaCodeView.setOnClickListener(null);
    changeAreaCodeView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
  }
}
