/*
 * Withdrawal entry screen. It shows the CNY balance from WalletHelper's cached assets and takes
 * the fee rate and withdraw maximum from cached charge settings, fetching them from the server
 * when the cache is empty. A text watcher previews the fee and net amount as the user types and
 * turns submit on or off against the balance and the maximum. CashPresenterImpl is injected in
 * initDagger, bound in initPresenter, and asked for bank cards on every resume. Results come back
 * through loadData: code 0 delivers the bound card, and code 1 refreshes assets and shows a dialog
 * that closes the screen. Submit validates the input and passes the typed amount and bound card to
 * the presenter.
 */
package com.talleza.wallets.mvp.views.bank;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.ChargeBean;
import com.talleza.wallets.mvp.model.bank.UserBankBindData;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.mvp.presenter.bank.impl.CashPresenterImpl;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.AccountValidatorUtil;
import com.talleza.wallets.util.assest.WalletHelper;
import com.mylhyl.circledialog.CircleDialog;

import java.math.BigDecimal;
import java.util.List;

public class PayeeActivity extends BaseAppActivity {
    /**
     * Injected by mActivityComponent in initDagger; it must be set before initPresenter and
     * onResume use it.
     */
    CashPresenterImpl presenter;
    /**
     * Holds the card last delivered through loadData code 0. Submit is refused while this is null.
     */
    private UserBankBindData bankBindData;

    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.tv_top_right_save)
    TextView topNormalRightTextBnt;

    @BindView(R.id.payee_show_balance)                  //可用余额
            TextView payeeShowBalance;
    @BindView(R.id.et_charge_amount)                    //体现金额
            EditText chargeEditSum;
    @BindView(R.id.payee_groupChargeType)               //绑定卡
            LinearLayout payeeGroupChargeType;
    @BindView(R.id.payee_bntSubmit)
            TextView payeeBntSubmit;
    @BindView(R.id.charge_beyondTotal)                  //超过最大总额提示
            TextView beyondTotal;
    @BindView(R.id.payee_total)                         //兑换金额
            TextView payeeTotal;
    @BindView(R.id.payee_fee)                           //手续费
            TextView payeeFee;
    @BindView(R.id.payee_rate)                           //手续费率
            TextView payeeRate;

    /**
     * Holds the fee rate (withdraw_fee, a percent) and the withdraw_max. While it is null, the
     * watcher shows 0.00 previews and keeps submit disabled.
     */
    private ChargeBean chargeBean;                  //充值兑换信息
    String deductionText ;
    StringBuffer deductionBuffer=new StringBuffer();

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_payee);
    }


    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initData() {
        // The balance shown is that of the asset whose code is "CNY", and if several match, the
        // last one wins. The watcher and submit later parse this label's text as the available
        // balance.
        List<AssetItemData> assets = WalletHelper.getInstance(this).getWalletAssetBean().getAssets();
        if (assets != null){
            for (AssetItemData assetItemData : assets){
                if ("CNY".equals(assetItemData.getAsset_code())){
                    payeeShowBalance.setText(assetItemData.getBalance());
                }
            }
        }

        chargeBean= WalletHelper.getInstance(this).getmChargeData();
        if(chargeBean==null){
            // On a cache miss, settings are requested asynchronously, and the result fills both
            // chargeBean and the WalletHelper cache. The rate label below is set only when
            // chargeBean was already cached at this point.
            BaseRequestPresenter.convert(new BaseRequestPresenter().getServerApi(this).getWalletSettings(),new SimpleObserver(){
                public void onChargeLoaded(ChargeBean o) {
                    super.onNext(o);
                    if(o!=null){
                        chargeBean=o;
                        WalletHelper.getInstance(PayeeActivity.this).setmChargeData(o);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(Object o) {
                    // onNext casts the result to ChargeBean and passes it to onChargeLoaded, which
                    // also calls the superclass onNext.
                    onChargeLoaded((ChargeBean) o);
                }
            });
        }
        deductionText = getString(R.string.deduction_of_handling_fee);
        deductionBuffer.append(deductionText);
        if (chargeBean != null) {
            // withdraw_fee is a percent; for example, 0.5 shows the rate label followed by "0.5%"
            // inside brackets.
            payeeRate.setText("("+ getString(R.string.deduction_of_handling_rate)+chargeBean.getWithdraw_fee()+"%)");
        }
    }

    @Override
    public void initPresenter() {                   //中间件
        presenter.setView(this);
    }

    @Override
    public void initViewsAndListener() {
        topNormalCenterName.setText("兑换");          //中间文字
        topNormalRightTextBnt.setVisibility(View.VISIBLE);
        topNormalRightTextBnt.setText(R.string.payee_cash_text5);
        chargeEditSum.addTextChangedListener(new TextWatcher() { //输入金额监听事件
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When isLastTwo accepts the current text, the maximum length is pinned to the
                // current length plus 2.
                if (AccountValidatorUtil.isLastTwo(s)) {
                    chargeEditSum.setFilters(new InputFilter[]{new InputFilter.LengthFilter
                            (s.length() + 2)});
                }

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Empty input, a lone decimal point or a missing charge config resets both previews
                // to 0.00 and disables submit before any parsing.
                if(StringUtils.isEmpty(s.toString()) || ".".equals(s.toString()) || chargeBean == null){
                    payeeFee.setText( "0.00");
                    payeeTotal.setText( "0.00");
                    payeeBntSubmit.setEnabled(false);
                    payeeBntSubmit.setBackgroundResource(R.drawable.selector_login_button2);
                    return;
                }
                // The available balance is read back from the balance label, so that label must
                // hold plain numeric text.
                double moneyTotal=Double.valueOf(payeeShowBalance.getText().toString());          //总金额
                // The warning is hidden here when the input is below the balance or at most the
                // maximum. The checks further down show it again if a limit fails.
                if(Double.valueOf(s.toString())<moneyTotal){
                    beyondTotal.setVisibility(View.INVISIBLE);
                }
                if(Double.valueOf(s.toString())<= chargeBean.getWithdraw_max()){
                    beyondTotal.setVisibility(View.INVISIBLE);
                }
                BigDecimal bigMoney = new BigDecimal(s.toString());                                //兑换金额
                // The input is scaled to two decimals as a Double, the fee is that value times
                // withdraw_fee / 100, and the net is the value minus the fee. For example, input
                // 100 at rate 0.5 gives insere 100.0, fee 0.5 shown as "0.50", and net shown as
                // "99.50".
                double insere = (Double) StringUtils.calculateScaled(-1, 2, 1, bigMoney);       //转变精确度
                double fee = insere * chargeBean.getWithdraw_fee() / 100;                          //手续费
                String feeNumber = (String) StringUtils.calculateScaled(-1, 2, 2, new BigDecimal(fee));          //取两位小数
                payeeFee.setText(feeNumber);                                                       //显示两位小数手续费金额
                double totalnumber = insere  - fee;                        //兑换金额减去手续费
                // An amount above the balance shows the balance warning and disables submit.
                if(moneyTotal<Double.valueOf(s.toString())){
                    beyondTotal.setVisibility(View.VISIBLE);
                    beyondTotal.setText(getString(R.string.payee_cash_text22));
                    payeeBntSubmit.setEnabled(false);
                    payeeBntSubmit.setBackgroundResource(R.drawable.selector_login_button2);
                }
                // Here the maximum is compared with the net amount after the fee. If both limits
                // fail, this message replaces the balance one.
                if (totalnumber > chargeBean.getWithdraw_max()) {
                    beyondTotal.setVisibility(View.VISIBLE);
                    beyondTotal.setText(getString(R.string.payee_cash_text25));
                    payeeBntSubmit.setEnabled(false);
                    payeeBntSubmit.setBackgroundResource(R.drawable.selector_login_button2);
                }
                String totalnumberStr = (String) StringUtils.calculateScaled(-1, 2, 2, new BigDecimal(totalnumber));          //取两位小数
                payeeTotal.setText(totalnumberStr);                  //显示两位小数兑换总金额
                // Submit is enabled only when both the balance check and the net-versus-maximum
                // check pass, the same two conditions that disable it above.
                if (moneyTotal >= Double.valueOf(s.toString()) && totalnumber <= chargeBean.getWithdraw_max()) {
                    payeeBntSubmit.setEnabled(true);                     //提现按钮可用
                    payeeBntSubmit.setBackgroundResource(R.drawable.selector_login_button);
                }
            }
        });


    }

    @Override
    public void loadMoreData(int requestCode, Object o) {

    }

    @Override
    public void loadData(int requestCode, Object o) {
        switch (requestCode) {
            case 0:
                if (o instanceof UserBankBindData) {      //设置银行卡实体类
                    UserBankBindData data = (UserBankBindData) o;
                    if (data != null) {
                        bankBindData = data;
                    }

                }
                break;
            case 1:
                // Code 1 refreshes the cached user assets and then shows a dialog whose confirm
                // button closes this screen; tapping outside only dismisses the dialog.
                WalletHelper.getInstance(this).queryAllUserAssets();
                new CircleDialog.Builder()
                        .setCanceledOnTouchOutside(true)
                        .setCancelable(true)
                        .setText(getString(R.string.act_payee_text1))
                        .setPositive(getString(R.string.dialog_btn_sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityStack.getInstance().finishCurrentActivity();
                            }
                        }).show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    @Override
    public void loadNoData(int requestCode) {

    }

    @OnClick({R.id.iv_top_back, R.id.payee_get_allBalance, R.id.payee_empty_way, R.id.payee_bntSubmit, R.id.tv_top_right_save})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                return;
            case R.id.payee_get_allBalance:                 //填入全部余额
                // Setting the balance text fires the watcher, which recomputes the fee and net for
                // the full balance.
                chargeEditSum.setText("");
                chargeEditSum.setText(payeeShowBalance.getText().toString());
                return;
            case R.id.payee_empty_way:
                intent = new Intent(this, BindAndUnBindActivity.class);
                intent.putExtra("goBindAndUnBindActivityType",1);
                startActivity(intent);
                return;
            case R.id.payee_bntSubmit:                  //提现申请
                // Checks run in order: authorization, a non-empty amount, a bound card, a non-zero
                // amount, and an amount within the balance. The first failure shows its toast or
                // returns, and only when all pass is withdraw called.
                if (!AccountUtils.isUserAuthorized(this, true)) {
                    return;
                }
                String etCashText = chargeEditSum.getText().toString();
                if (TextUtils.isEmpty(etCashText)) {
                    showToast(getString(R.string.act_payee_text2));
                    return;
                }

                if (bankBindData == null) {

                    showToast(getString(R.string.act_payee_text3));
                    return;
                }

                // These checks use the raw typed amount, not the two-decimal preview.
                double chargeSumAccount = Double.parseDouble(etCashText);    //转换为提现数目
                double balanceAccount=Double.parseDouble(payeeShowBalance.getText().toString()); //可用余额
                if (0 == chargeSumAccount) {                    //金额为O提现
                    showToast(getString(R.string.act_payee_text4));
                    return;
                }
                if(balanceAccount<chargeSumAccount){
                    showToast(getString(R.string.act_payee_text10));
                    return;
                }
                // The gross typed amount is sent; the previewed fee is not subtracted here.
                presenter.withdraw(chargeSumAccount, bankBindData);
                return;
            case R.id.tv_top_right_save:
                intent = new Intent(this, CashApplyLogsActivity.class);
                startActivity(intent);
                return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cards are reloaded on every resume, so a card bound on the binding screen shows up on
        // return. The card container is handed to the presenter to fill.
        presenter.loadBankCards(payeeGroupChargeType);      //加载绑定卡
    }
}
