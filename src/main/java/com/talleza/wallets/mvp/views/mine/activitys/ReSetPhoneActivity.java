/*
 * Changes the bound phone number in three steps. initData() shows the current number and resumes
 * any running code countdown. The old-code button asks the presenter for a code to the current
 * phone and counts its own label down; the new-code button does the same for the typed number. The
 * area label opens AreaCodeActivity, whose result rewrites the label. Submit hands the old code,
 * the pay password, the area code, the new number and the new code to the presenter. The
 * CountListener callbacks choose the button: onIncrease drives the old-code button, onDecrease the
 * new-code button.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.account.ResetPhonePresenter;
import com.talleza.wallets.mvp.views.login.activitys.AreaCodeActivity;
import com.talleza.wallets.mvp.views.mine.CountListener;
import com.talleza.wallets.util.user.UserInfoHelper;

/**
 * 更换绑定手机：原手机验证码 + 新手机号和验证码 + 支付密码
 */
public class ReSetPhoneActivity extends BaseAppActivity implements CountListener {

    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.reset_phone_tv_old_phone)
    TextView tvOldPhone;
    @BindView(R.id.reset_phone_et_old_code)
    EditText etOldCode;
    @BindView(R.id.reset_phone_bnt_old_code)
    TextView tvOldCode;
    @BindView(R.id.reset_phone_tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.reset_phone_et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.reset_phone_et_new_code)
    EditText etNewCode;
    @BindView(R.id.reset_phone_bnt_new_code)
    TextView tvNewCode;
    @BindView(R.id.reset_phone_et_pay_pwd)
    EditText etPayPwd;

    /**
     * Set by mActivityComponent.inject() in initDagger(); initPresenter() and every click rely on
     * it being non-null.
     */
    ResetPhonePresenter presenter;

    /**
     * Request code for AreaCodeActivity, which answers with result code 1000.
     */
    private static final int REQUEST_AREA_CODE = 999;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_reset_phone);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initViewsAndListener() {
        topNormalCenterName.setText(R.string.reset_phone_title);
        // A default is set so areaCode() works before the user ever picks one.
        tvAreaCode.setText("+86");
    }

    @Override
    protected void initData() {
        UserDataEntity userData = UserInfoHelper.getInstance(this).getUserData();
        if (userData != null) {
            // With no stored user data the old phone label stays as the layout left it.
            tvOldPhone.setText(userData.getTel());
        }
        // Resumes a countdown still running from a code sent less than a minute ago.
        presenter.startCodeCountdown();
    }

    /**
     * Relies on the label always starting with "+", which initViewsAndListener() and
     * onActivityResult() both keep; e.g. "+852" gives "852".
     */
    private String areaCode() {
        // The label is "+<code>".
        return tvAreaCode.getText().toString().substring(1);
    }

    @Override
    public void onIncrease(int value) {
        // Both callbacks use the same text and colours; only the button differs.
        countTime(tvOldCode, value, getString(R.string.reset_phone_bnt_docs1), R.color.text_gray_one, R.color.color_2078F4);
    }

    @Override
    public void onDecrease(int value) {
        countTime(tvNewCode, value, getString(R.string.reset_phone_bnt_docs1), R.color.text_gray_one, R.color.color_2078F4);
    }

    @Override
    public void loadData(int what, Object object) {

    }

    @Override
    public void loadMoreData(int what, Object object) {

    }

    @Override
    public void loadNoData(int what) {

    }

    @OnClick({R.id.iv_top_back, R.id.reset_phone_bnt_old_code, R.id.reset_phone_tv_area_code,
            R.id.reset_phone_bnt_new_code, R.id.reset_phone_bnt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.reset_phone_bnt_old_code:
                presenter.sendOldPhoneCode();
                // Starts the 60 count right after the request, whatever the presenter's outcome.
                onIncrease(60);
                break;
            case R.id.reset_phone_tv_area_code:
                startActivityForResult(new Intent(this, AreaCodeActivity.class), REQUEST_AREA_CODE);
                break;
            case R.id.reset_phone_bnt_new_code:
                // The number is trimmed; the same trimmed value goes to the presenter and to the
                // empty check.
                String phone = etNewPhone.getText().toString().trim();
                presenter.sendNewPhoneCode(areaCode(), phone);
                // The presenter refuses an empty number without sending.
                if (!TextUtils.isEmpty(phone)) {
                    onDecrease(60);
                }
                break;
            case R.id.reset_phone_bnt_submit:
                // The pay password is passed untrimmed, so spaces typed in it are kept; the other
                // four values are trimmed.
                presenter.resetPhone(etOldCode.getText().toString().trim(), etPayPwd.getText().toString(),
                        areaCode(), etNewPhone.getText().toString().trim(), etNewCode.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked value looks like "name-code"; only the code is shown.
        if (requestCode == REQUEST_AREA_CODE && resultCode == 1000 && data != null) {
            // E.g. "HK-852" splits to ["HK", "852"] and the label becomes "+852".
            String[] areaArray = data.getStringExtra("selectAreaCode").split("-");
            tvAreaCode.setText("+" + areaArray[1]);
        }
    }
}
