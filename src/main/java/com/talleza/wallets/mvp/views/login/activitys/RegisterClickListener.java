/*
 * Submits the sign-up form once the shared duplicate-click filter lets the click through. register
 * checks, in this order, that a verification code was requested, that the protocol was agreed, and
 * that the two password fields match. The first failing check shows a toast and stops. Only when
 * all three pass does it hand nickname, area code, phone, password, code, referral and the stored
 * sign token to the presenter.
 */
package com.talleza.wallets.mvp.views.login.activitys;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.talleza.wallets.R;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity registerActivity;
    final EditText passwordEdit;
    final EditText confirmEdit;
    final EditText nameEdit;
    final EditText codeEdit;
    final EditText referralEdit;

    RegisterClickListener(RegisterActivity activity, EditText passwordEdit, EditText confirmEdit, EditText nameEdit, EditText codeEdit,
            EditText referralEdit) {
        this.registerActivity = activity;
        this.passwordEdit = passwordEdit;
        this.confirmEdit = confirmEdit;
        this.nameEdit = nameEdit;
        this.codeEdit = codeEdit;
        this.referralEdit = referralEdit;
    }

    /**
     * Must stay declared above the static block: static initializers run top to bottom, and an "=
     * null" below it would clear the value.
     */
    private static JoinPoint.StaticPart methodExecution = null;

    /**
     * 以下皆为插件生成代码不可直接修改
     * {@link ClickFilterHook}
     */
    static {
        initMethodExecution();
    }

    private static void initMethodExecution() {
        Factory factory = new Factory("RegisterActivity.java", RegisterClickListener.class);
        methodExecution = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.login.activitys.RegisterActivity$9",
                        "android.view.View",
                        "v", "", "void"), 269);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(methodExecution, this, this, v);
        aroundClick(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private void register() {
        // codeRequested becomes true only after LockActivity1 returns RESULT_OK to
        // RegisterActivity. Until then every submit stops here.
        if (!registerActivity.codeRequested) {
            registerActivity.showToast("请先获取验证码");
            return;
        }

        if (!registerActivity.protocolAgreed) {
            // Reopens the protocol dialog with the cached text. If loadData has not yet delivered
            // it, the text is null and the web view stays empty.
            registerActivity.showProtocolDialog(registerActivity.protocolContent);
            registerActivity.showToast(registerActivity.getString(R.string.register_unagree));
            return;
        }

        // An exact text comparison, so "abc" and "abc " differ and the mismatch toast is shown.
        if (TextUtils.equals(passwordEdit.getText().toString(), confirmEdit.getText().toString())) {

            // Only the password is sent; the confirmation served just for the check. Fields go out
            // untrimmed, the area code is sent exactly as shown, and signToken may be null.
            registerActivity.registerPresenter.register(nameEdit.getText().toString(), registerActivity.areaCodeView.getText().toString(),
                    registerActivity.phoneInput.getText().toString(), passwordEdit.getText().toString(), codeEdit.getText().toString(),
                    referralEdit.getText().toString(), registerActivity.signToken);
        } else {
            registerActivity.showToast(registerActivity.getString(R.string.register_unsame_pwd));
        }

    }

    private static final void aroundClick(RegisterClickListener listener, View view, JoinPoint joinPoint,
                                          ClickFilterHook clickFilterHook,
                                          ProceedingJoinPoint proceedingJoinPoint) {
        Object[] args = proceedingJoinPoint.getArgs();
        int length = args.length;
        int i = 0;
        // The view is taken from the join point's arguments. Without an Integer tag, i stays 0 and
        // the time filter applies.
        View view3 = length == 0 ? null : (View) args[0];
        if (view3 != null) {
            Object tag = view3.getTag();
            if ((tag != null) && ((tag instanceof Integer))) {
                i = ((Integer) tag).intValue();
            }
        }

        // Tag -100 submits straight away, skipping the time check.
        if (-100 == i) {
            try {
                listener.register();
            } catch (Throwable throwable) {
                throwable.printStackTrace();

            }
        } else {
            // Uses the static sLastclick shared by every listener here. A second tap within
            // FILTER_TIME ms of the first accepted one is logged and dropped, which blocks double
            // submits.
            if (System.currentTimeMillis() - ClickFilterHook.sLastclick < ClickFilterHook.FILTER_TIME) {
                Log.e("ClickFilterHook", "重复点击,已过滤" + proceedingJoinPoint.getSignature().getClass());
                return;
            }
            // Stored before register runs, so a toast-only or failing attempt still starts the
            // window.
            ClickFilterHook.sLastclick = System.currentTimeMillis();

            try {
                listener.register();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
