/*
 * Every public show method goes through showInputDialog, which builds a CircleDialog with the pay
 * password body. It wires the on-screen keypad to the PasswordEditText and lets the caller's body
 * listener fill in amounts and hints. When the password field is full, checkPayPwd sends the
 * password with the user id to the server. On a reply it hides progress, dismisses the dialog and
 * passes the result to the CheckPayPwdCallBack, which decides what 1 or any other value means. The
 * calling activity must also implement BaseView, because progress and toasts go through it.
 * checkAllPayPwd is a separate check against the locally stored encrypted key data and shows no
 * dialog.
 */
package com.talleza.wallets.base;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;
import com.talleza.databaselibrary.dao.KeyPairDao;
import com.talleza.databaselibrary.entity.UserKeypairInfo;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.ChargeBean;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.util.encrypt.AESCoder;
import com.talleza.wallets.widget.PasswordEditText;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 需要支付密码的操作：弹出支付密码输入框，到服务器校验支付密码，再把结果交给调用方。
 */
public class BaseOperationPresenter extends BaseRequestPresenter {

  /**
   * 支付密码校验回调
   */
  public interface CheckPayPwdCallBack {
    /**
     * @param result 服务器返回的校验结果，1 为正确
     * @param payPwd 输入的支付密码
     */
    void checkResult(int result, String payPwd);

    /**
     * 未通过校验就关闭了输入框
     */
    void closeDialog();
  }

  /**
   * 用支付密码解密出种子后的回调
   */
  public interface OnDecSeedCallback {
    void onDecSeed(String seed, String payPwd);
  }

  /**
   * 支付密码输入框
   *
   * @param type  1 只输入密码；2 显示手续费；3 infos[1] 合约名，infos[2] 金额，显示手续费；
   *              4 infos[1] 币种，infos[2] 提现金额；5 infos[1] 币种，infos[2] 支付金额，显示手续费
   * @param infos infos[0] 为用户 id，用来校验支付密码
   */
  public void showPayPwdInputDialog(final RxAppCompatActivity activity, final int type, final CheckPayPwdCallBack callBack, final String... infos) {
    // With no infos the user id is "", and name and sum below are "" too. The dialog still opens,
    // keeping the layout's default texts where those would go.
    final String userId = infos.length > 0 ? infos[0] : "";
    showInputDialog(activity, userId, callBack, new OnCreateBodyViewListener() {
      @Override
      public void onCreateBodyView(View view) {
        LinearLayout linInfoContainer = view.findViewById(R.id.dialog_payPwd_InfoContainer);
        TextView tvTransferSum = view.findViewById(R.id.dialog_payPwd_sumShow);
        TextView tvToAdAddress = view.findViewById(R.id.dialog_payPwd_typeName);
        TextView tvTransactionFee = view.findViewById(R.id.dialog_payPwd_hint);
        TextView delaType = view.findViewById(R.id.dialog_payPwd_delaType);
        String name = infos.length > 1 ? infos[1] : "";
        String sum = infos.length > 2 ? infos[2] : "";
        // A type outside 1 to 5 changes nothing, leaving every part of the body as the layout
        // defines it.
        switch (type) {
          case 1:
            linInfoContainer.setVisibility(View.GONE);
            tvTransactionFee.setVisibility(View.GONE);
            break;
          case 2:
            linInfoContainer.setVisibility(View.GONE);
            showTransactionFee(activity, tvTransactionFee);
            break;
          case 3:
            if (!StringUtils.isEmpty(name)) tvToAdAddress.setText(name);
            if (!StringUtils.isEmpty(sum)) tvTransferSum.setText(sum);
            delaType.setText(activity.getString(R.string.transfer_doc_topName));
            showTransactionFee(activity, tvTransactionFee);
            break;
          case 4:
            tvToAdAddress.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(sum)) {
              tvTransferSum.setText(activity.getString(R.string.charge_succeed_docs4) + sum);
            }
            delaType.setText(activity.getString(R.string.refer_succeed_docs1));
            // Type 4 shows a fixed 0.01% charge and never fetches the wallet settings, unlike
            // types 2, 3 and 5.
            tvTransactionFee.setText(activity.getString(R.string.dialog_body_cost_charge1) + "0.01%");
            break;
          case 5:
            if (!StringUtils.isEmpty(name)) tvToAdAddress.setText(name);
            if (!StringUtils.isEmpty(sum)) tvTransferSum.setText(sum);
            delaType.setText(R.string.baseoperation_pay_toal);
            showTransactionFee(activity, tvTransactionFee);
            break;
        }
      }
    });
  }

  /**
   * 带标题、金额、币种和提示的支付密码输入框；金额为空时不显示金额一栏，提示为空时不显示提示
   */
  public void showPwdInputDialog(final RxAppCompatActivity activity, String userId, final String title, final String sum, final String code, final String hint, CheckPayPwdCallBack callBack) {
    showInputDialog(activity, userId, callBack, new OnCreateBodyViewListener() {
      @Override
      public void onCreateBodyView(View view) {
        LinearLayout linInfoContainer = view.findViewById(R.id.dialog_payPwd_InfoContainer);
        TextView tvTransferSum = view.findViewById(R.id.dialog_payPwd_sumShow);
        TextView tvCode = view.findViewById(R.id.dialog_payPwd_typeName);
        TextView tvHint = view.findViewById(R.id.dialog_payPwd_hint);
        TextView tvTitle = view.findViewById(R.id.dialog_payPwd_title);
        TextView delaType = view.findViewById(R.id.dialog_payPwd_delaType);
        // This runs after showInputDialog has set its default title, so a non-empty title replaces
        // it and an empty one keeps the default. The same title also labels the amount line.
        if (!StringUtils.isEmpty(title)) tvTitle.setText(title);
        if (StringUtils.isEmpty(sum)) {
          linInfoContainer.setVisibility(View.GONE);
        } else {
          tvTransferSum.setText(sum);
          tvCode.setText(code);
          delaType.setText(title);
        }
        if (StringUtils.isEmpty(hint)) {
          tvHint.setVisibility(View.GONE);
        } else {
          tvHint.setVisibility(View.VISIBLE);
          tvHint.setText(hint);
        }
      }
    });
  }

  /**
   * 只输入支付密码的输入框
   */
  public void showSimplyPwdInputDialog(RxAppCompatActivity activity, String userId, CheckPayPwdCallBack callBack) {
    showInputDialog(activity, userId, callBack, new OnCreateBodyViewListener() {
      @Override
      public void onCreateBodyView(View view) {
        view.findViewById(R.id.dialog_payPwd_InfoContainer).setVisibility(View.GONE);
        view.findViewById(R.id.dialog_payPwd_hint).setVisibility(View.GONE);
      }
    });
  }

  /**
   * 输入支付密码，校验通过后用它解密出钱包种子交给 callback；解密失败时提示密钥数据错误，callback 不会被调用
   */
  public void showSimplyPwdInputDialogForSeed(final RxAppCompatActivity activity, BaseView view, final String userId, final OnDecSeedCallback callback) {
    showSimplyPwdInputDialog(activity, userId, new CheckPayPwdCallBack() {
      @Override
      public void checkResult(int result, String payPwd) {
        // Any result other than 1 ends here silently; the dialog was already dismissed when the
        // server answered.
        if (1 != result) return;
        String seed;
        try {
          // A thrown error and an empty seed both mean the stored data could not be opened with
          // this password. Both end in errorKeyPairData without calling callback.
          seed = AccountUtils.decrySeed(userId, payPwd, 1);
        } catch (Exception e) {
          AccountUtils.errorKeyPairData(activity);
          return;
        }
        if (StringUtils.isEmpty(seed)) {
          AccountUtils.errorKeyPairData(activity);
          return;
        }
        callback.onDecSeed(seed, payPwd);
      }

      @Override
      public void closeDialog() {
        // view may be null, in which case closing the dialog has no further effect here.
        if (view != null) view.hideProgress();
      }
    });
  }

  /**
   * 用支付密码校验本地保存的全部加密数据（密钥对和助记词）：都能解开为 1，否则为 0；
   * 本地没有该用户的数据时无从校验，结果为 1。结果不为 1 时随后调用 closeDialog。
   */
  public void checkAllPayPwd(RxAppCompatActivity activity, String payPwd, String userId, CheckPayPwdCallBack callBack) {
    // The result starts as passed, so a user with no stored record, or with a record whose two
    // fields are both empty, gets 1.
    int result = 1;
    UserKeypairInfo keypairInfo = KeyPairDao.queryByUserId(userId);
    if (keypairInfo != null) {
      try {
        if (!StringUtils.isEmpty(keypairInfo.getKeypair())) {
          // The decrypted text is dropped; only whether decrypt throws matters. A failure on the
          // keypair skips the mnemonic check.
          AESCoder.decrypt(keypairInfo.getKeypair(), payPwd);
        }
        if (!StringUtils.isEmpty(keypairInfo.getMnemonic())) {
          AESCoder.decrypt(keypairInfo.getMnemonic(), payPwd);
        }
      } catch (Exception e) {
        result = 0;
      }
    }
    // checkResult always runs first, with 0 or 1. closeDialog follows only on 0, so the callback
    // sees the failure before being told to close.
    callBack.checkResult(result, payPwd);
    if (1 != result) {
      callBack.closeDialog();
    }
  }

  /**
   * 到服务器校验支付密码，通过后关闭输入框并把结果交给 callBack；校验失败时提示错误，输入框保留
   */
  private void checkPayPwd(final RxAppCompatActivity activity, final DialogFragment fragment, final String payPwd, String userId, final CheckPayPwdCallBack callBack) {
    // The cast throws a ClassCastException if the activity does not implement BaseView.
    final BaseView view = (BaseView) activity;
    // An empty password only shows a toast; no request is made and the dialog stays open.
    if (StringUtils.isEmpty(payPwd)) {
      view.showToast(activity.getString(R.string.import_wallet_toast2));
      return;
    }
    view.showProgress(activity.getString(R.string.import_wallet_toast3));
    Map<String, String> map = new HashMap<>();
    map.put("pay_pwd", payPwd);
    map.put("user_id", String.valueOf(userId));
    convert(getServerApi(activity).checkPayPassword(map), new SimpleObserver<Integer>() {
      @Override
      public void onNext(Integer result) {
        view.hideProgress();
        // The dialog is dismissed whatever the result, so after a wrong password a retry needs a
        // new dialog.
        if (fragment != null) fragment.dismiss();
        callBack.checkResult(result, payPwd);
      }

      @Override
      public void onError(Throwable e) {
        // On a network or server error the dialog stays open and the callback is not called.
        view.hideProgress();
        view.showToast(e.getMessage());
      }
    });
  }

  private void showInputDialog(final RxAppCompatActivity activity, final String userId, final CheckPayPwdCallBack callBack, final OnCreateBodyViewListener bodyListener) {
    CircleDialog.Builder builder = new CircleDialog.Builder();
    // The fragment is taken from the builder here so that the password listener and the close
    // button below can dismiss it.
    final DialogFragment fragment = builder.create();
    builder.setCanceledOnTouchOutside(false)
            .setCancelable(true)
            .setBodyView(R.layout.dialog_body_pay_pwd, new OnCreateBodyViewListener() {
              @Override
              public void onCreateBodyView(View view) {
                TextView title = view.findViewById(R.id.dialog_payPwd_title);
                // This default title is set before bodyListener runs, so the caller's body code
                // can override it.
                title.setText(activity.getResources().getString(R.string.asset_trust_dialog_title));
                PasswordEditText txtPwd = (PasswordEditText) view.findViewById(R.id.dialog_payPwd_editText);
                LinearLayout layoutKeyboard = (LinearLayout) view.findViewById(R.id.keyboard);
                bindKeypadClicks(layoutKeyboard, txtPwd);
                bodyListener.onCreateBodyView(view);
                // The listener fires when the PasswordEditText reports a full password, so the
                // server check starts without a confirm button.
                txtPwd.setPasswordFullListener(new PasswordEditText.PasswordFullListener() {
                  @Override
                  public void passwordFull(String pwd) {
                    checkPayPwd(activity, fragment, pwd, userId, callBack);
                  }
                });
                view.findViewById(R.id.dialog_payPwd_closeBnt).setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    // Closing without a finished check dismisses the dialog first and then tells
                    // the caller through closeDialog.
                    fragment.dismiss();
                    callBack.closeDialog();
                  }
                });
              }
            }).show(activity.getSupportFragmentManager());
  }

  private void showTransactionFee(final RxAppCompatActivity activity, final TextView tvTransactionFee) {
    // The cached ChargeBean from WalletHelper is used when it has a fee. Otherwise the settings
    // are fetched, cached for later dialogs, and the hint is shown when they arrive.
    ChargeBean chargeData = WalletHelper.getInstance(activity).getmChargeData();
    // WalletHelper starts with an empty ChargeBean, so the fee is fetched until one is loaded
    if (chargeData != null && chargeData.getTransaction_fee() != null) {
      tvTransactionFee.setVisibility(View.VISIBLE);
      // The hint joins the fee label, the fee and the native asset code with no separator. For
      // example, a fee of 0.01 and code ABC give the label followed by 0.01ABC.
      tvTransactionFee.setText(activity.getString(R.string.dialog_body_cost_charge) + chargeData.getTransaction_fee() + chargeData.getNative_asset());
      return;
    }
    convert(getServerApi(activity).getWalletSettings(), new SimpleObserver<ChargeBean>() {
      @Override
      public void onNext(ChargeBean response) {
        WalletHelper.getInstance(activity).setmChargeData(response);
        tvTransactionFee.setVisibility(View.VISIBLE);
        tvTransactionFee.setText(activity.getString(R.string.dialog_body_cost_charge) + response.getTransaction_fee() + response.getNative_asset());
      }

      // A failed fetch leaves the hint as the layout set it.
      @Override
      public void onError(Throwable e) {
      }
    });
  }

  /**
   * 数字键盘：文字键输入，图片键删除
   */
  private static void bindKeypadClicks(View rootView, final PasswordEditText txtPwd) {
    // Walks the whole keyboard tree depth first, so every leaf view at any depth becomes a key,
    // while container views get no listener.
    if (rootView instanceof ViewGroup) {
      ViewGroup rootViewGroup = (ViewGroup) rootView;
      for (int i = 0; i < rootViewGroup.getChildCount(); ++i) {
        bindKeypadClicks(rootViewGroup.getChildAt(i), txtPwd);
      }
    } else {
      //标记为 -100 的按键不受重复点击过滤影响
      rootView.setTag(-100);
      rootView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // A text key adds its trimmed label, an image key calls deleteKey, and a leaf of any
          // other kind does nothing.
          if (v instanceof TextView) {
            txtPwd.inputKey(((TextView) v).getText().toString().trim());
          }
          if (v instanceof ImageView) {
            txtPwd.deleteKey();
          }
        }
      });
    }
  }
}
