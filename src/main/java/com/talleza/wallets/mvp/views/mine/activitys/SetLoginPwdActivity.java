/*
 * Lets the user set a login password in two fields, each with an eye icon that toggles whether the
 * text is shown. Every click goes from onClick into aroundClick. aroundClick drops clicks that
 * arrive within ClickFilterHook's filter time of the last accepted one and hands accepted clicks
 * to handleClick. On confirm, the password is validated and handed to StringValuePresenter. On
 * success, the stored user is marked as having a password, operation 1001 is posted and the screen
 * closes.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.presenter.account.StringValuePresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.util.OperaController;
import com.talleza.wallets.util.aspectj.ClickFilterHook;
import com.talleza.wallets.util.user.UserInfoHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SetLoginPwdActivity extends CustomActivity implements View.OnClickListener {
    private EditText loginPwdEdit;
    private ImageView newPwdVisibleView;
    private EditText confirmPwdEdit;
    private ImageView confirmVisibleView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_set_login_pwd;
    }

    @Override
    protected void initViewRx() {
        loginPwdEdit = findViewById(R.id.et_login_pwd);
        newPwdVisibleView = findViewById(R.id.img_new_pwd_visible);
        confirmPwdEdit = findViewById(R.id.et_confirm);
        confirmVisibleView = findViewById(R.id.img_confirm_visible);
        // Tag 0 means hidden and 1 means shown. togglePasswordVisibility unboxes this tag, so it
        // must be set before any toggle click.
        newPwdVisibleView.setTag(0);
        confirmVisibleView.setTag(0);
    }

    @Override
    protected void initDataRx() {
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return new StringValuePresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Builds the join point from the static part prepared in initPointcuts, with this activity
        // as target and the clicked view as the only argument; aroundClick reads that argument
        // back.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        aroundClick(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        // The static part must exist before any onClick, so it is created when the class loads.
        initPointcuts();
    }

    private static void initPointcuts() {
        Factory factory = new Factory("SetLoginPwdActivity.java", SetLoginPwdActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.mine.activitys.SetLoginPwdActivity", "android.view.View", "v", "", "void"), 73);
    }

    private static final void handleClick(SetLoginPwdActivity setLoginPwdActivity, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.img_new_pwd_visible:
                setLoginPwdActivity.togglePasswordVisibility(setLoginPwdActivity.loginPwdEdit, setLoginPwdActivity.newPwdVisibleView);
                break;
            case R.id.img_confirm_visible:
                setLoginPwdActivity.togglePasswordVisibility(setLoginPwdActivity.confirmPwdEdit, setLoginPwdActivity.confirmVisibleView);
                break;
            case R.id.tv_confirm:
                String pwd = setLoginPwdActivity.loginPwdEdit.getText().toString();
                // Only a non-empty password of exactly 6 characters passes; 5 or 7 characters, for
                // example, stop here with a toast.
                if (StringUtils.isEmpty(pwd) || pwd.length() != 6) {
                    setLoginPwdActivity.showToast("密码长度不能小于6位");
                    return;
                }
                if (!pwd.equals(setLoginPwdActivity.confirmPwdEdit.getText().toString())) {
                    setLoginPwdActivity.showToast("确认密码不一致");
                    return;
                }
                ((StringValuePresenter) setLoginPwdActivity.mPresenter).setValue(pwd);
                setLoginPwdActivity.refreshData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void showError(Throwable e) {
        hideProgress();
        showToast(e.getMessage());
    }

    @Override
    protected void showInfo(Object data) {
          // The presenter's payload is cast to String, so any other type here throws
          // ClassCastException.
          onPwdSetSuccess((String) data);
    }

    protected void onPwdSetSuccess(String result) {
        hideProgress();
        showToast("设置密码成功");
        UserDataEntity entity = UserInfoHelper.getInstance(this).getUserData();
        // Sets the password flag on the cached user and writes it back, then posts operation code
        // 1001 through OperaController before closing.
        entity.setIs_set_pwd(1);
        UserInfoHelper.getInstance(this).setUserData(entity);
        OperaController.getInstance().doPost(1001, null);
        finish();
    }

    // Around advice: drops repeated clicks within the filter time unless the view is tagged -100
    private static final void aroundClick(SetLoginPwdActivity setLoginPwdActivity, View v, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint adviceChain) {
        // The clicked view is taken from the join point's arguments; with no arguments the view
        // stays null and the id stays -1.
        Object[] args = adviceChain.getArgs();
        View view = null;
        if (args.length == 0) {
            view = null;
        } else {
            view = (View) args[0];
        }
        int id = -1;
        if (view != null) {
            Object tag = view.getTag();
            if (tag == null || !(tag instanceof Integer)) {
                id = -1;
            } else {
                id = (Integer) tag;
            }
        }
        // Only a view tagged with the Integer -100 skips the time check. Any other tag, a
        // non-Integer tag or no tag goes through it, including the visibility icons with their
        // tags of 0 or 1.
        if (-100 == id) {
            try {
                handleClick(setLoginPwdActivity, v, adviceChain);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
            Log.e("ClickFilterHook", "重复点击,已过滤" + adviceChain.getTarget().getClass());
        } else {
            // The time is recorded before handling, so a click whose handler throws still starts a
            // new filter window; exceptions are printed, not rethrown.
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            try {
                handleClick(setLoginPwdActivity, v, adviceChain);
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
    }

    private void togglePasswordVisibility(EditText editText, ImageView img) {
        // Reads the 0/1 state from the tag; a missing tag fails when it is unboxed.
        boolean visible = (int) img.getTag() == 1;
        Integer integer;
        if (visible) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            img.setImageResource(R.drawable.ic_invisible);
            integer = 0;
        } else {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            img.setImageResource(R.drawable.ic_visible);
            integer = 1;
        }
        img.setTag(integer);
        // Places the cursor after the last character once the input type has changed.
        editText.setSelection(editText.getText().length());
    }
}
