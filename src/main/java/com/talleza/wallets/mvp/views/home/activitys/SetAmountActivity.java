/*
 * Lets the user type an amount and an optional remark and hands them back to the calling activity
 * as its result. The sure button is enabled, and the clear image shown, only while the amount is
 * non-empty. The remark field stays hidden until its add view is tapped. Every click goes through
 * onClick and the repeated-click filter kept in ClickFilterHook, which the list screen's dialog
 * buttons also use, before performClick acts on the view id. Sure puts the amount, as a double,
 * under extra "amount" and the remark under "remark", sets RESULT_OK and finishes, while back only
 * finishes.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SetAmountActivity extends BaseAppActivity implements View.OnClickListener {

    /**
     * Built once by the static block and used by every onClick to build its join point.
     */
    private static JoinPoint.StaticPart clickPointcut;
    private EditText amountEdit;
    private EditText remarkEdit;
    private RelativeLayout titleLayout;
    private TextView sureButton;
    private TextView backButton;
    private LinearLayout remarkLayout;
    private ImageView clearImage;
    private TextView addRemarkText;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("SetAmountActivity.java", SetAmountActivity.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.home.activitys.SetAmountActivity", "android.view.View", "v", "", "void"), 108);
    }

    private static final void performClick(SetAmountActivity activity, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.img_clear:
                activity.amountEdit.setText("");
                break;
            case R.id.tv_add_remark:
                activity.remarkLayout.setVisibility(View.VISIBLE);
                activity.addRemarkText.setVisibility(View.GONE);
                break;
            case R.id.tv_btn_sure:
                Intent intent = new Intent();
                // Text that is not a number makes Double.valueOf throw; aroundClick prints it, so
                // no result is set and the screen stays open.
                double amount = Double.valueOf(activity.amountEdit.getText().toString());
                String remark = activity.remarkEdit.getText().toString();
                // The amount is parsed before this check, so a bad amount fails first. A
                // 20-character remark passes, while a 21-character one shows a toast and leaves
                // the screen open with no result set.
                if (remark != null && remark.length() > 20) {
                    activity.showToast("理由字符不能超过20个");
                    return;
                }
                intent.putExtra("amount", amount);
                intent.putExtra("remark", remark);
                activity.setResult(RESULT_OK, intent);
                // after setting the result, close the screen like the back button
            case R.id.tv_top_back:
                activity.finish();
                break;
        }
    }

    /**
     * Clicks within ClickFilterHook's filter time of the last accepted click are dropped with a
     * log line. An accepted click stores the current time and runs performClick, and any Throwable
     * it throws is printed and swallowed.
     */
    private static final void aroundClick(SetAmountActivity activity, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        int i = 0;
        Object[] args = proceedingJoinPoint.getArgs();
        View clicked = args.length == 0 ? null : (View) args[0];
        if (clicked != null) {
            Object tag = clicked.getTag();
            if (tag != null && (tag instanceof Integer)) {
                i = ((Integer) tag).intValue();
            }
        }
        // a view tagged -100 is not subject to the repeated-click filter
        if (-100 == i) {
            try {
                performClick(activity, view, proceedingJoinPoint);
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
        }
        if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
            Log.e("ClickFilterHook", "\u91cd\u590d\u70b9\u51fb,\u5df2\u8fc7\u6ee4" + proceedingJoinPoint.getSignature().getClass());
            return;
        }
        // Stored before performClick, so a click whose handler throws still starts a new filter
        // window.
        ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
        try {
            performClick(activity, view, proceedingJoinPoint);
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void initDagger() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_set_amount);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initViewsAndListener() {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(false).fitsSystemWindows(true).init();
        backButton = findViewById(R.id.tv_top_back);
        titleLayout = findViewById(R.id.ly_title);
        amountEdit = findViewById(R.id.et_amount);
        clearImage = findViewById(R.id.img_clear);
        remarkEdit = findViewById(R.id.et_remark);
        remarkLayout = findViewById(R.id.ly_remark);
        addRemarkText = findViewById(R.id.tv_add_remark);
        sureButton = findViewById(R.id.tv_btn_sure);
        // The remark field gets no listener of its own; its text is read only when sure is tapped.
        backButton.setOnClickListener(this);
        clearImage.setOnClickListener(this);
        addRemarkText.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        // Clearing through img_clear sets empty text, which fires this watcher, disables sure and
        // hides the clear image again.
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sureButton.setEnabled(!TextUtils.isEmpty(s));
                clearImage.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadData(int type, Object result) {

    }

    @Override
    public void loadNoData(int type) {

    }

    @Override
    public void loadMoreData(int type, Object result) {

    }

    @Override
    public void onClick(View v) {
        // The view goes in as the join point's argument so aroundClick can read its tag.
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
        aroundClick(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
