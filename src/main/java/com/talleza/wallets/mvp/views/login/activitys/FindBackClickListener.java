/*
 * Submits the password-reset form once a click passes the shared duplicate-click filter. onClick
 * builds an AspectJ join point and passes it to aroundClick, which decides whether findBack runs.
 * findBack reads the four fields given to the constructor and the activity's area-code view, then
 * hands their text to the presenter's resetPassword. No validation is done here; the presenter
 * receives the text as typed apart from trimming.
 */
package com.talleza.wallets.mvp.views.login.activitys;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FindBackClickListener implements View.OnClickListener {
    final RegisterActivity registerActivity;
    final EditText newPasswordEdit;
    final EditText phoneEdit;
    final EditText codeEdit;
    final EditText confirmPasswordEdit;

    FindBackClickListener(RegisterActivity activity, EditText newPasswordEdit, EditText phoneEdit, EditText codeEdit,
            EditText confirmPasswordEdit) {
        this.registerActivity = activity;
        this.newPasswordEdit = newPasswordEdit;
        this.phoneEdit = phoneEdit;
        this.codeEdit = codeEdit;
        this.confirmPasswordEdit = confirmPasswordEdit;
    }

    /**
     * Built once when the class loads, then reused by every onClick. It must stay above the static
     * block, or a later "= null" initializer would overwrite it.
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
        Factory factory = new Factory("RegisterActivity.java", FindBackClickListener.class);
        methodExecution = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.talleza.wallets.mvp.views.login.activitys.RegisterActivity$3", "android.view.View",
                "v", "", "void"), 118);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(methodExecution, this, this, v);
        aroundClick(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private void findBack() {
        // After an area-code selection, RegisterActivity shows "B A" for a picked "A-B" in reset
        // mode, and split(" ")[0] keeps just "B". Phone and code are trimmed; both password fields
        // are passed untrimmed.
        registerActivity.registerPresenter.resetPassword(newPasswordEdit.getText().toString(),
                registerActivity.areaCodeView.getText().toString().split(" ")[0],
                phoneEdit.getText().toString().trim(), codeEdit.getText().toString().trim(),
                confirmPasswordEdit.getText().toString());
    }

    private static final void aroundClick(FindBackClickListener listener, View view, JoinPoint joinPoint,
                                          ClickFilterHook clickFilterHook,
                                          ProceedingJoinPoint proceedingJoinPoint) {
        Object[] args = proceedingJoinPoint.getArgs();
        int length = args.length;
        int i = 0;
        // The clicked view is taken from the join point's first argument. With no Integer tag, i
        // stays 0 and the click is filtered.
        View view3 = length == 0 ? null : (View) args[0];
        if (view3 != null) {
            Object tag = view3.getTag();
            if ((tag != null) && ((tag instanceof Integer))) {
                i = ((Integer) tag).intValue();
            }
        }

        // Tag -100 bypasses the time filter and does not update the shared timestamp.
        if (-100 == i) {
            try {
                listener.findBack();
            } catch (Throwable throwable) {
                throwable.printStackTrace();

            }
        } else {
            // sLastclick is static and shared by all listeners here. A reset click right after,
            // say, an accepted send-code click is dropped if it falls inside FILTER_TIME ms.
            if (System.currentTimeMillis() - ClickFilterHook.sLastclick < ClickFilterHook.FILTER_TIME) {
                Log.e("ClickFilterHook", "重复点击,已过滤" + proceedingJoinPoint.getSignature().getClass());
                return;
            }
            // Recorded before findBack runs, so even a failing submit starts a fresh window.
            ClickFilterHook.sLastclick = System.currentTimeMillis();

            try {
                // Any Throwable from findBack is printed and swallowed, so it never reaches the
                // view's click dispatch.
                listener.findBack();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
