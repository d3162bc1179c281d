/*
 * Lets the user import a wallet by typing a mnemonic phrase and a payment password, and forwards
 * valid input to ImportWalletPresenter. A shared text watcher keeps the import button enabled only
 * while both fields are non-empty. The import click re-checks the input, normalizes the spacing
 * and requires exactly 12 words. The presenter reports back through WalletTransferView:
 * showTransferResult opens OutputCardActivity with the returned values and closes this screen,
 * while showTransferStatus toggles the forgot-phrase link. That link opens a dialog whose reset
 * button starts the payment-password flow in ResetPayPwdClickListener and ResetPayPwdCallback.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.ImportWalletPresenter;
import com.talleza.wallets.mvp.views.mine.activitys.AgreementActivity;
import com.talleza.wallets.mvp.views.mine.activitys.ReSetPayPwdActivity;
import com.talleza.wallets.mvp.views.wallet.WalletTransferView;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;

/**
 * 功能描述：通过助记词导入钱包
 */
public class ImportWalletActivity extends BaseAppActivity implements WalletTransferView {

    @Inject
    ImportWalletPresenter presenter;
    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.import_wallet_editWord)
    EditText importWalletEditWord;
    @BindView(R.id.import_wallet_editPay_pwd)
    EditText importWalletEditPayPwd;
    @BindView(R.id.import_wallet_bt_protocol)
    TextView importWalletBtProtocol;
    @BindView(R.id.import_wallet_bt_startImport)
    Button importWalletBtStartImport;
    @BindView(R.id.import_wallet_bt_whatMnemonic)
    TextView importWalletBtWhatMnemonic;
    @BindView(R.id.iv_top_back)
    ImageView topNormalBackBnt;
    @BindView(R.id.import_wallet_bt_forgetWord)
    TextView resetWort;
    //动态监听文本框变化
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String editWord = importWalletEditWord.getText().toString();
            String editPayPwd = importWalletEditPayPwd.getText().toString();
            if (!StringUtils.isEmpty(editWord) && !StringUtils.isEmpty(editPayPwd)) {
                importWalletBtStartImport.setEnabled(true);
                importWalletBtStartImport.setBackgroundResource(R.drawable.selector_login_button);
            } else {
                importWalletBtStartImport.setEnabled(false);
                importWalletBtStartImport.setBackgroundResource(R.drawable.selector_login_button3);
            }
        }
    };

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_import_wallet);
    }

    @Override
    protected void initData() {
        // Either field can be pre-filled from intent extras; an empty or missing extra leaves that
        // field unchanged.
        Intent intent = getIntent();
        String memonicFromKeyStore = intent.getStringExtra("memonicFromKeyStore");
        if (!StringUtils.isEmpty(memonicFromKeyStore)) {
            importWalletEditWord.setText(memonicFromKeyStore);
        }
        String memonicPayPwd = intent.getStringExtra("memonicPayPwd");
        if (!StringUtils.isEmpty(memonicPayPwd)) {
            importWalletEditPayPwd.setText(memonicPayPwd);
        }

    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initViewsAndListener() {
        topNormalCenterName.setText(getResources().getString(R.string.create_wallet_bnt_import));
        // The mnemonic field also gets an input filter that shows a toast whenever it flags
        // invalid characters.
        importWalletEditWord.addTextChangedListener(textWatcher);
        StringUtils.applyInvalidCharFilter(importWalletEditWord, new StringUtils.InvalidInputListener() {
            @Override
            public void onInvalidInput(boolean isInvalid) {
                if (isInvalid) {
                    showToast(getString(R.string.base_text_noemoji));
                }
            }
        });
        importWalletEditPayPwd.addTextChangedListener(textWatcher);
    }

    @Override
    public void loadData(int requestCode, Object data) {

    }

    @Override
    public void loadMoreData(int requestCode, Object data) {

    }

    @Override
    public void loadNoData(int requestCode) {
    }

    @Override
    public void showTransferResult(String message,String privateKey) {
        // The two values go out under the keys mnemonic and payKey, and finish removes this screen
        // so that going back does not return to it.
        Intent intent = new Intent(ImportWalletActivity.this, OutputCardActivity.class);
        intent.putExtra("mnemonic",message);
        intent.putExtra("payKey",privateKey);
        startActivity(intent);
        finish();
    }

    @Override
    public void showTransferStatus(int status) {
        // The link is visible only for status 3 or above, e.g. 2 hides it and 3 shows it; the null
        // check skips the call once the field has been cleared by unbind.
        if (resetWort !=null)
        resetWort.setVisibility(status >= 3 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_top_back, R.id.import_wallet_bt_forgetWord,R.id.import_wallet_bt_forgerPayPwd,R.id.import_wallet_bt_protocol, R.id.import_wallet_bt_startImport, R.id.import_wallet_bt_whatMnemonic})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.import_wallet_bt_forgetWord:
            {
                // Both dialog buttons get the same text color; the cancel button has no listener,
                // while the reset button hands control to ResetPayPwdClickListener, which asks for
                // the payment password.
                new CircleDialog.Builder()
                        .setTitle(getString(R.string.import_wallet_dialog_docs_title))
                        .setText(getResources().getString(R.string.import_wallet_dialog_docs_forgetWord))
                        .setNegative(getResources().getString(R.string.dialog_btn_cancel), null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor = getResources().getColor(R.color.blue_dark);
                            }
                        }).setPositive(getResources().getString(R.string.import_wallet_dialog_bnt_reset), new ResetPayPwdClickListener(this))
                        .configPositive(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor = getResources().getColor(R.color.blue_dark);
                            }
                        })
                        .setGravity(Gravity.CENTER)

                        .setMaxHeight(1.0f)
                        .setWidth(0.8f)
                        .show(getSupportFragmentManager());
            }
                break;

            case R.id.import_wallet_bt_forgerPayPwd:
                intent = new Intent(this, ReSetPayPwdActivity.class);
                intent.putExtra("goReSetPayPwdActivity", 2);
                startActivity(intent);
                break;
            case R.id.import_wallet_bt_protocol:
                // This entry and the mnemonic help entry both open AgreementActivity and differ
                // only in the goAgreementUrl value.
                intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("goAgreementUrl", "privatepolicy");
                startActivity(intent);
                break;

            case R.id.import_wallet_bt_startImport:
                String mobile = importWalletEditWord.getText().toString();
                String pwd = importWalletEditPayPwd.getText().toString();
                String result;
                // Checks run in order: empty phrase, then word count, then empty password. The
                // first failure picks the single toast shown, and only input that passes all three
                // reaches the presenter.
                if (StringUtils.isEmpty(mobile)) {
                    result = getResources().getString(R.string.import_wallet_toast1);
                } else {
                    mobile = mobile.trim();
                    // Trimming and collapsing runs of spaces make the count ignore extra spacing,
                    // e.g. "  a  b   c " becomes "a b c" and splits into 3 words, which fails the
                    // 12-word rule. Text made only of spaces trims to an empty string and splits
                    // into one element. Only space characters are collapsed; tabs or line breaks
                    // stay inside words.
                    mobile = mobile.replaceAll(" +", " ");
                    String[] words = mobile.split(" ");
                    if (12 != words.length) {
                        result = getResources().getString(R.string.import_wallet_toast4);
                    } else if (StringUtils.isEmpty(pwd)) {
                        result = getResources().getString(R.string.import_wallet_toast2);
                    } else {
                        // The normalized phrase is sent, but the password is read again from its
                        // field without trimming.
                        presenter.importWallet(mobile, importWalletEditPayPwd.getText().toString());
                        // Returning here skips the toast below.
                        return;
                    }
                }

                showToast(result);

                break;
            case R.id.import_wallet_bt_whatMnemonic:
                intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("goAgreementUrl", "mnemonic");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // unSubcribe on RxBusHelper runs after the base class teardown has finished.
        super.onDestroy();
        RxBusHelper.getInstance().unSubcribe();

    }
}
