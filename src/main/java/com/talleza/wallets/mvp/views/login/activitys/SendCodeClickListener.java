/*
 * Requests a password-reset SMS code. When a click passes the shared duplicate-click filter,
 * getCode reads the phone field given to the constructor. If the phone is non-empty, it starts a
 * 60-second countdown on the activity's get-code button. It then calls the presenter's getSmsCode
 * with the area-code prefix and the phone.
 */
package com.talleza.wallets.mvp.views.login.activitys;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SendCodeClickListener implements View.OnClickListener {
    final RegisterActivity registerActivity;
    final EditText phoneEdit;

    SendCodeClickListener(RegisterActivity activity, EditText phoneEdit) {
        this.registerActivity = activity;
        this.phoneEdit = phoneEdit;
    }

    /**
     * Must stay above the static block; static initializers run in text order, and an "= null"
     * after it would wipe out the stored static part.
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
        Factory factory = new Factory("RegisterActivity.java", SendCodeClickListener.class);
        methodExecution = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.login.activitys.RegisterActivity$2",
                        "android.view.View",
                        "v", "", "void"), 107);
    }

    @Override
    public void onClick(View v) {

        JoinPoint joinPoint = Factory.makeJP(methodExecution, this, this, v);
        aroundClick(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private void getCode() {
        // Not trimmed, unlike the phone that FindBackClickListener passes to resetPassword.
        String account = phoneEdit.getText().toString();
        if (!StringUtils.isEmpty(account)) {

            // The countdown starts only for a non-empty phone. The presenter call below runs in
            // both cases, so empty input is still sent as an empty account.
            registerActivity.countTime(registerActivity.getCodeButton, 60, registerActivity.getResources().getString(R.string.reset_phone_bnt_docs1), R.color.text_gray_one, R.color.color_2078F4);
        }
        // split(" ")[0] keeps the code part of the "B A" text that reset mode shows after a pick
        // of "A-B". The last argument is 3 here and 1 in RegisterActivity's request.
        registerActivity.registerPresenter.getSmsCode(registerActivity, registerActivity, registerActivity.areaCodeView.getText().toString().split(" ")[0], account, null, 3);
    }

    private static final void aroundClick(SendCodeClickListener listener, View view, JoinPoint joinPoint,
                                          ClickFilterHook clickFilterHook,
                                          ProceedingJoinPoint proceedingJoinPoint) {
        Object[] args = proceedingJoinPoint.getArgs();
        int length = args.length;
        int i = 0;
        // The view comes from the join point's arguments. Without an Integer tag, i is 0 and the
        // click is time-filtered.
        View view3 = length == 0 ? null : (View) args[0];
        if (view3 != null) {
            Object tag = view3.getTag();
            if ((tag != null) && ((tag instanceof Integer))) {
                i = ((Integer) tag).intValue();
            }
        }

        // A -100 tag sends at once, with no time check.
        if (-100 == i) {
            try {
                listener.getCode();
            } catch (Throwable throwable) {
                throwable.printStackTrace();

            }
        } else {
            // sLastclick is static and shared. A repeat tap within FILTER_TIME ms of any accepted
            // click is logged and dropped, so the code is not requested twice.
            if (System.currentTimeMillis() - ClickFilterHook.sLastclick < ClickFilterHook.FILTER_TIME) {
                Log.e("ClickFilterHook", "重复点击,已过滤" + proceedingJoinPoint.getSignature().getClass());
                return;
            }
            // Recorded before getCode, so an exception there still starts the filter window.
            ClickFilterHook.sLastclick = System.currentTimeMillis();

            try {
                listener.getCode();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
