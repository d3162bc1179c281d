/*
 * Shows the detail of one withdrawal log entry. The entry arrives as the Parcelable extra
 * "withdrawalSubmitBean" on the launching Intent. The base activity's hooks do the work:
 * initContentView sets the layout, initViewsAndListener sets the title, and initData copies the
 * bean's amount, asset code, channel, account tail, time, status, remark and trade number into the
 * bound TextViews. The Dagger, presenter and load callbacks are left empty, so the screen makes no
 * requests of its own. The back icon closes the screen through the shared ActivityStack.
 */
package com.talleza.wallets.mvp.views.bank;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.bank.CashLogsItemBean;

import java.math.BigDecimal;

public class CashLogsDetailActivity extends BaseAppActivity {
    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.cash_logs_total)                    //提现总额
    TextView cashLogsTotal;
    @BindView(R.id.cash_logs_code)                     //币种
    TextView cashLogsCode;
    @BindView(R.id.cash_logs_goWhere)                   //到账银行
    TextView cashLogsGoWhere;
    @BindView(R.id.cash_logs_lastCardNumber)            //最后的卡号
    TextView cashLogsLastCardNumber;
    @BindView(R.id.cash_logs_times)                     //申请时间
    TextView cashLogsTimes;
    @BindView(R.id.cash_logs_balance)                   //扣除余额
    TextView cashLogsBalance;
    @BindView(R.id.cash_logs_state)                     //提现状态
    TextView cashLogsState;
    @BindView(R.id.cash_logs_ways)
    TextView cashLogsWays;
    @BindView(R.id.cash_logs_remark)
    TextView cashLogsRemark;
    @BindView(R.id.cash_logs_serial)                  //订单号
    TextView cashLogsSerial;

    @Override
    public void initDagger() {
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_cash_logs_detail);
    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
        CashLogsItemBean cashLogsItemBean = intent.getParcelableExtra("withdrawalSubmitBean");
        // Without the extra, initData returns and every view keeps its layout default.
        if(cashLogsItemBean==null){
            return;
        }
        // The amount string is parsed as a BigDecimal, so a null or non-numeric amount throws
        // here. With 2 as the third argument, calculateScaled's result is cast to String.
        // PayeeActivity passes 1 in that position to get a Double.
        String string = (String) StringUtils.calculateScaled(-1, 2, 2, new BigDecimal(cashLogsItemBean.getAmount()));
        cashLogsTotal.setText(string);                                                                                            //提现金额
        cashLogsCode.setText(cashLogsItemBean.getAsset_code());                                                                                            //币种
        cashLogsGoWhere.setText(cashLogsItemBean.getChannel_name());                                                                                          //到账银行
        String channel_account = cashLogsItemBean.getChannel_account();
        if (!TextUtils.isEmpty(channel_account)) {
            // The account is split on single spaces and only the last piece follows the prefix
            // string. For example, "6222 0000 1234" shows the prefix followed by "1234", while an
            // account with no space is shown whole.
            String[] chanelArr = channel_account.split(" ");
            cashLogsLastCardNumber.setText(getString(R.string.payee_cash_text20) + chanelArr[chanelArr.length - 1]);                 //卡号末段
        }
        cashLogsTimes.setText(StringUtils.formatDateTime(cashLogsItemBean.getCreated()));                                                                                          //申请时间
        // Statuses 0 to 3 each set their own label, and 1 and 3 also recolour it. Any other status
        // leaves the state view at its layout default.
        switch (cashLogsItemBean.getStatus()) {
            case 0:
                cashLogsState.setText(R.string.payee_cash_text16);
                break;
            case 1:
                cashLogsState.setText(R.string.payee_cash_text17);
                cashLogsState.setTextColor(getResources().getColor(R.color.blue_one));
                break;
            case 2:
                cashLogsState.setText(R.string.payee_cash_text18);
                break;
            case 3:
                cashLogsState.setText(R.string.payee_cash_text19);
                cashLogsState.setTextColor(getResources().getColor(R.color.color_market_buy));
                break;
        }
        // The channel line is always this fixed string; it is not read from the bean.
        cashLogsWays.setText(R.string.cashlogs_ways1);                       //  提现渠道

        String remark = cashLogsItemBean.getRemark();
        // A null or empty remark is set as "" so the view is always given a non-null string.
        if (TextUtils.isEmpty(remark)) {
            remark = "";
        }
        cashLogsRemark.setText(remark);
        cashLogsSerial.setText(cashLogsItemBean.getTrade_no());               //订单号
    }


    @Override                    //初始化中间件
    public void initPresenter() {
    }

    @Override
    public void initViewsAndListener() {
        topNormalCenterName.setText(R.string.payee_cash_text15);
    }

    @Override
    public void loadMoreData(int requestCode, Object o) {

    }

    @Override
    public void loadData(int requestCode, Object o) {

    }

    @Override
    public void loadNoData(int requestCode) {

    }


    /**
     * The back icon closes the screen through ActivityStack rather than calling finish() directly.
     */
    @OnClick({R.id.iv_top_back})
    public void onViewClicked() {
        ActivityStack.getInstance().finishCurrentActivity();
    }
}
