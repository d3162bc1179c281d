/*
 * Shows a withdrawal form for a currency code and a maximum amount that arrive as intent extras,
 * checks the typed amount against that maximum, and passes a valid amount with the code to a
 * ProfitWithdrawalPresenter. initData creates and attaches the presenter, and initViewsAndListener
 * reads the extras into the code and amount fields. onViewClicked then uses all three to validate
 * and submit, so both setup methods must have run before a withdrawal click is handled.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.stroes.store.ProfitWithdrawalPresenter;
import com.talleza.wallets.mvp.views.megastore.EmptyListView;

public class ProfitWithdrawalActivity extends BaseAppActivity  implements EmptyListView {
    @BindView(R.id.tv_top_title)
    TextView tvTitle;
    @BindView(R.id.divide)
    View divide;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_amount)
    EditText mEtAmount;
    @BindView(R.id.tv_could_amount)
    TextView tvAmount;
    /**
     * Currency code from the "code" extra; it is shown in tvCode, appended to the available amount
     * and sent with every submission.
     */
    private String code;
    /**
     * Maximum withdrawable amount as text from the "amount" extra, parsed again on each submit to
     * serve as the upper bound.
     */
    private String amount;
    ProfitWithdrawalPresenter presenter;
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_profit_withdrawal);
    }

    @Override
    public void initDagger() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        // The presenter is only ever set here, since initPresenter is empty; the activity is both
        // its constructor argument and its attached view.
        presenter = new ProfitWithdrawalPresenter(this);
        presenter.attachView(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViewsAndListener() {
        mImmersionBar.barColor(R.color.bg_market).statusBarDarkFont(true).fitsSystemWindows(true).init();
        tvTitle.setText(R.string.withdrawal);
        divide.setVisibility(View.INVISIBLE);
        mEtAmount = findViewById(R.id.et_amount);
        code = getIntent().getStringExtra("code");
        amount = getIntent().getStringExtra("amount");
        tvCode.setText(code);
        // For example, amount "25.5" and code "ABC" display as "25.5 ABC".
        tvAmount.setText(amount + " " + code);

    }

    @Override
    public void loadData(int tag, Object data) {

    }

    @Override
    public void loadMoreData(int tag, Object data) {

    }

    @Override
    public void loadNoData(int tag) {

    }

    @OnClick({R.id.iv_top_back, R.id.btn_withdrawal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                finish();
                break;
            case R.id.btn_withdrawal:
                // This local shadows the field, so the comparison below reaches the maximum
                // through this.amount.
                String amount = mEtAmount.getText().toString();
                // Empty input and the exact text "0" are refused before any parsing, with a toast
                // and focus back on the field.
                if (TextUtils.isEmpty(amount) || TextUtils.equals(amount, "0")) {
                    showToast("提现金额不能为0");
                    mEtAmount.requestFocus();
                    return;
                } else {
                    try {
                        // The comparison is numeric: with a maximum of "10", input "12.5" is
                        // refused and "10" passes. If either string fails to parse, control goes
                        // to the catch below.
                        if (Double.parseDouble(amount) > Double.parseDouble(this.amount)) {
                            showToast("提现金额不能超出最大金额");
                            mEtAmount.requestFocus();
                            return;
                        }
                    } catch (NumberFormatException e) {
                        showToast("提现金额格式不正确");
                        mEtAmount.requestFocus();
                        return;
                    }
                }
                // Reached only when every check passes; the raw typed text, not the parsed double,
                // is submitted.
                presenter.submitWithdrawal(amount,code);
                break;
        }
    }
}
