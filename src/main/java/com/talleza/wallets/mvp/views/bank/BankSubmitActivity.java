/*
 * Screen that adds a bank card. On start it asks KycCertPresenter for the user's KYC data, which
 * returns through loadData and pre-fills the holder name. Picking a bank opens
 * SetLanguageActivity, and the chosen SupportBankCardBean comes back through onActivityResult into
 * selectBank. Submitting checks the bank, name and card number, builds a UserBankBindData and
 * calls saveUserBank through the presenter's server API. The screen finishes on success and
 * re-enables the button on error.
 */
package com.talleza.wallets.mvp.views.bank;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.bank.SupportBankCardBean;
import com.talleza.wallets.mvp.model.bank.UserBankBindData;
import com.talleza.wallets.mvp.model.usercenter.UserKycData;
import com.talleza.wallets.mvp.presenter.KycCertPresenter;
import com.talleza.wallets.mvp.views.mine.activitys.SetLanguageActivity;

/**
 * 添加银行卡：选择银行，填写持卡人（默认为 KYC 认证姓名）和卡号后保存
 */
public class BankSubmitActivity extends BaseAppActivity {

    @BindView(R.id.topCapture_centerName)
    TextView topCaptureCenterName;
    @BindView(R.id.topCapture_rightBnt)
    ImageView topCaptureRightBnt;
    @BindView(R.id.bank_bind_bankIcon)
    ImageView bankBindIcon;
    @BindView(R.id.bank_bind_bankName)
    TextView bankBindBankName;
    @BindView(R.id.bank_bind_startSubmit)
    TextView bankStartSubmit;
    @BindView(R.id.bank_bind_cardUser)
    EditText etName;
    @BindView(R.id.bank_bind_cardNumber)
    EditText etCardNumber;
    @BindView(R.id.tv_bank_submit_name)
    TextView tvName;
    @BindView(R.id.tv_bank_submit_account)
    TextView tvAccount;

    /**
     * initPresenter, initData and submitBank all dereference this field, so it must be assigned
     * before any of them runs.
     */
    KycCertPresenter presenter;

    /**
     * Request code for the bank list; SetLanguageActivity answers with result code 21.
     */
    private static final int REQUEST_SELECT_BANK = 20;

    /**
     * Null until a bank is picked; submitBank refuses to send while it is null, and a later pick
     * replaces it.
     */
    private SupportBankCardBean selectBank;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_bank_submit);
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
        topCaptureCenterName.setText(R.string.bank_submit_title);
        topCaptureRightBnt.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        presenter.loadKycInfo();
    }

    /**
     * Type 0 is the KYC info: the card holder defaults to the verified name.
     */
    @Override
    public void loadData(int what, Object object) {
        // Other what codes and null payloads are ignored; the cast assumes code 0 always carries a
        // UserKycData.
        if (what == 0 && object != null) {
            UserKycData kycData = (UserKycData) object;
            // An empty verified name leaves whatever the user has already typed in the field.
            if (!TextUtils.isEmpty(kycData.getName())) {
                etName.setText(kycData.getName());
            }
        }
    }

    @Override
    public void loadMoreData(int what, Object object) {

    }

    @Override
    public void loadNoData(int what) {

    }

    @OnClick({R.id.topCapture_backBnt, R.id.bank_bind_choseBank, R.id.bank_bind_bankName, R.id.bank_bind_startSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topCapture_backBnt:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.bank_bind_choseBank:
            // The chooser row and the bank name label both start the same picker under
            // REQUEST_SELECT_BANK.
            case R.id.bank_bind_bankName:
                Intent intent = new Intent(this, SetLanguageActivity.class);
                intent.putExtra("goSetLanguageActivity", 2);
                startActivityForResult(intent, REQUEST_SELECT_BANK);
                break;
            case R.id.bank_bind_startSubmit:
                submitBank();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass. A cancelled picker, another request code or a missing Intent
        // leaves the previous selection and labels untouched.
        if (requestCode == REQUEST_SELECT_BANK && resultCode == 21 && data != null) {
            selectBank = data.getParcelableExtra("selectBankData");
            // The name and logo are only updated when a bank bean actually arrived.
            if (selectBank != null) {
                bankBindBankName.setText(selectBank.getName());
                // If the logo fails to load, the launcher icon is shown instead.
                ImageLoader.with(this).load(selectBank.getLogo()).error(R.mipmap.ic_launcher).into(bankBindIcon);
            }
        }
    }

    private void submitBank() {
        // Checks run in order: bank, then holder name, then card number. The first failure shows
        // its toast and stops, so no request is sent.
        if (selectBank == null) {
            showToast(getString(R.string.bank_bind_manage_hint1));
            return;
        }
        // Only leading and trailing whitespace is trimmed; spaces inside a card number are sent as
        // typed.
        String name = etName.getText().toString().trim();
        String cardNumber = etCardNumber.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.bank_submit_empty_name));
            return;
        }
        if (TextUtils.isEmpty(cardNumber)) {
            showToast(getString(R.string.bank_submit_empty_card));
            return;
        }
        // The stored user id is read as text with "0" as the default; Integer.valueOf below throws
        // NumberFormatException if the stored value is not numeric.
        String userId = new SettingStore(this).getString("id", "0");
        // The bank key, name and logo come from the picked bean, so the server gets the same bank
        // the picker showed.
        UserBankBindData bankData = new UserBankBindData(name, "", cardNumber, selectBank.getKey(),
                selectBank.getName(), selectBank.getLogo(), Integer.valueOf(userId));
        // The button is disabled before the request to block double submits. Only onError turns it
        // back on, because success finishes the screen.
        bankStartSubmit.setEnabled(false);
        showProgress("");
        // The request goes straight to saveUserBank through the presenter's server API rather than
        // through a presenter method, and the Integer result is never inspected.
        BaseRequestPresenter.convert(presenter.getServerApi(this).saveUserBank(bankData), new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer result) {
                hideProgress();
                // BindAndUnBindActivity reloads its list on resume, so the new card shows there.
                showToast(getString(R.string.upload_succed));
                ActivityStack.getInstance().finishCurrentActivity();
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first; then the progress is hidden, the button is re-enabled
                // and the error message is shown.
                super.onError(e);
                hideProgress();
                bankStartSubmit.setEnabled(true);
                showToast(e.getMessage());
            }
        });
    }
}
