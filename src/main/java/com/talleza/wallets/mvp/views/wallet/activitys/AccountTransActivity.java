/*
 * Moves an asset between the wallet account and the market account. The walletToMarket flag picks
 * which side is the source and which labels show. The presenter sends balances back through
 * loadData, watches the amount input, opens asset selection and submits the transfer. The asset
 * code comes from the "extra_code" intent extra, or from a selection result with request code 1,
 * after which initData applies it again. The transaction fee from WalletHelper's charge data is
 * shown as a hint and, for "WEC", subtracted when the full balance is filled in.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.ChargeBean;
import com.talleza.wallets.mvp.presenter.asset.AccountTransPresenter;
import com.talleza.wallets.mvp.views.wallet.AccountTransView;
import com.talleza.wallets.util.MeasureUtils;
import com.talleza.wallets.util.assest.WalletHelper;

/**
 * 账户内资金划转页面
 */
public class AccountTransActivity extends BaseAppActivity implements AccountTransView {
    @BindView(R.id.layout_top)
    View layoutTop;
    @BindView(R.id.tv_top_title)
    TextView topCenterName;
    @BindView(R.id.iv_top_back)
    ImageView topBackIcon;
    @BindView(R.id.iv_top_right_scan)
    ImageView topRightIcon;
    @BindView(R.id.transfer_img_icon)
    ImageView codeIcon;
    @BindView(R.id.transfer_tv_code)
    TextView codeTv;
    @BindView(R.id.account_trans_account_from)
    TextView transFromAccount;
    @BindView(R.id.account_trans_account_to)
    TextView transToAccount;
    @BindView(R.id.account_trans_wallet_amount)
    TextView walletCodeAmount;
    @BindView(R.id.account_trans_market_amount)
    TextView marketCodeAmount;
    @BindView(R.id.account_trans_code)
    TextView codeTvUnit;
    @BindView(R.id.account_trans_amount_out_error)
    TextView amountWarn;
    @BindView(R.id.account_trans_input)
    EditText amountInput;
    @BindView(R.id.account_trans_submit)
    Button submit;
    @BindView(R.id.account_trans_remark)
    EditText remarkInput;
    /**
     * The presenter is attached to this view in initPresenter and detached in onDestroy.
     */
    AccountTransPresenter presenter;

    private WalletHelper walletHelper;

    /**
     * The asset code that is shown, passed to the presenter and submitted. It is replaced from
     * "extra_code" at startup and after a selection result.
     */
    private String code = "";
    /**
     * True means the transfer goes from the wallet to the market. It decides the labels, the
     * balance used by "transfer all", and the direction passed to the presenter.
     */
    private boolean walletToMarket = true;
    @BindView(R.id.account_trans_chargr_fee)
    TextView tvChargeFee;

    /**
     * Both labels always swap together, so "from" and "to" never name the same account.
     */
    private void updateAccountLabels() {
        transFromAccount.setText(getString(walletToMarket ? R.string.wallet_account : R.string.market_account));
        transToAccount.setText(getString(walletToMarket ? R.string.market_account : R.string.wallet_account));
    }

    boolean loading = false;

    /**
     * Returns early when the state is unchanged. While loading, the submit button is disabled and
     * amountWarn is shown.
     */
    public void setLoading(boolean isLoading) {
        if (loading == isLoading) {
            return;
        }
        loading = isLoading;
        submit.setEnabled(!loading);
        amountWarn.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_account_trans);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initData() {
        // initData relies on code already holding the asset code, and it runs again after a new
        // asset is picked.
        codeTv.setText(code);

        codeTvUnit.setText(code);
        presenter.setAsset(code, codeIcon);
        presenter.watchAmountInput(amountInput);
        ChargeBean chargeBean = WalletHelper.getInstance(this).getmChargeData();
        // The fee stays 0 when there is no charge data or the fee text is empty; fee text that is
        // not a number throws NumberFormatException.
        double transactionFee = 0;
        if (null != chargeBean) {
            String fee = chargeBean.getTransaction_fee();
            transactionFee = Double.valueOf(TextUtils.isEmpty(fee) ? "0" : fee);
        }
        tvChargeFee.setText(String.format(getString(R.string.account_trans_fee_hint), StringUtils.formatDouble(transactionFee)));
    }

    @Override
    public void initPresenter() {
        presenter.setView(this);
    }

    @Override
    public void initViewsAndListener() {
        walletHelper = WalletHelper.getInstance(this);
        // Makes the status bar transparent with light icons and lets the content draw under it;
        // the top layout then gets padding from MeasureUtils.
        mImmersionBar.barColor(R.color.transparent).statusBarDarkFont(false).fitsSystemWindows(false).init();
        MeasureUtils.setLayoutPadding(this, layoutTop);

        topBackIcon.setImageResource(R.mipmap.ic_arrow_left_white);
        topCenterName.setTextColor(getResources().getColor(R.color.white));
        topCenterName.setText(R.string.trans_money);
        topRightIcon.setImageResource(R.mipmap.ic_trans_history);
        topRightIcon.setVisibility(View.VISIBLE);
        updateAccountLabels();

        Intent intent = getIntent();
        // Reads the asset code that the launching screen passed in.
        code = intent.getStringExtra("extra_code");
    }


    @Override
    public void loadData(int what, Object object) {
        // what 0 carries the wallet balance and what 1 the market balance, each as a Double; any
        // other code is ignored.
        switch (what) {
            case 0:
                double walletAmount = (Double) object;
                walletCodeAmount.setText(StringUtils.formatDouble(walletAmount));
                break;
            case 1:
                double marketAmount = (Double) object;
                marketCodeAmount.setText(StringUtils.formatDouble(marketAmount));
                break;
            default:
                break;
        }
    }

    @Override
    public void loadMoreData(int what, Object object) {

    }

    @Override
    public void loadNoData(int what) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 is the asset selection result. Only a non-empty code replaces the
            // current one, and initData then refreshes the labels, icon and fee hint.
            case 1:
                if (resultCode == RESULT_OK) {
                    String codeName = data.getStringExtra("extra_code");
                    if (!TextUtils.isEmpty(codeName)) {
                        this.code = codeName;
                        initData();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter after the activity is destroyed.
        presenter.detachView();
    }

    @OnClick({R.id.account_trans_direction_taggle,
            R.id.account_trans_layout_select_code,
            R.id.account_trans_trans_all,
            R.id.account_trans_submit,
            R.id.iv_top_back,
            R.id.iv_top_right_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.iv_top_right_scan:
                // Opens the transaction log filtered by the "market-transfer" trade type.
                Intent intent = new Intent(this, WalletLogsActivity.class);
                intent.putExtra("trades_type", "market-transfer");
                startActivity(intent);
                break;
            case R.id.account_trans_direction_taggle:
                // Flipping the direction only relabels the accounts; both balance fields keep
                // their values.
                walletToMarket = !walletToMarket;
                updateAccountLabels();
                break;
            case R.id.account_trans_layout_select_code:
                // The direction is passed so the presenter knows which account the asset list is
                // for.
                presenter.openAssetSelection(walletToMarket);
                break;
            case R.id.account_trans_trans_all:
                // Takes the balance of the source side. An empty field means the balance has not
                // arrived yet; other text that does not parse as a number throws.
                String amountStr = (walletToMarket ? walletCodeAmount : marketCodeAmount)
                        .getText().toString();
                if (TextUtils.isEmpty(amountStr)) {
                    showToast(getString(R.string.toast_waiting_for_loading_asset));
                    return;
                }
                double walletAmount = Double.valueOf(amountStr);
                // A missing, empty or zero fee counts as "not loaded yet": it starts a charge
                // query and asks the user to wait, so the fill stops here.
                ChargeBean chargeBean = walletHelper.getmChargeData();
                String fee = chargeBean == null ? null : chargeBean.getTransaction_fee();
                double walletFee = TextUtils.isEmpty(fee) ? 0 : Double.valueOf(fee);
                if (walletFee == 0) {
                    //尚未初始化数据
                    walletHelper.queryCharge();
                    showToast(getString(R.string.toast_waiting_for_loading_asset));
                    return;
                }
                // Only "WEC" has the fee deducted from the amount. For example, a balance of 10
                // with a fee of 0.5 fills in 9.5, and a balance of 0.3 with the same fee fills in
                // 0.
                if (code.equals("WEC")) {
                    if (walletAmount >= walletFee) {
                        walletAmount -= walletFee;
                    } else {
                        walletAmount = 0;
                    }
                }
                amountInput.setText(StringUtils.formatDouble(walletAmount));
                // Moves the cursor to the end of the text that was filled in.
                amountInput.setSelection(amountInput.getText().length());
                break;
            case R.id.account_trans_submit:
                String remark = remarkInput.getText().toString();
                // Only the code, direction and remark are passed here; the amount reaches the
                // presenter through the input it watches from initData.
                presenter.submit(code, walletToMarket, remark);
                break;
            default:
                break;
        }
    }


}
