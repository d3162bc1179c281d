package com.talleza.wallets.mvp.views.wallet.activitys;

import android.widget.TextView;

import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Receipt screen shown after a merchant payment, filled entirely from the intent extras.
 */
public class PayMerchantSuccessedActivity extends BaseActivity {


    @Override
    protected void onSubCreatePrepare() {

    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_pay_merchant_success);
    }

    @Override
    protected void onSubAfterInitContentView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViewsAndListener() {
        mImmersionBar.barColor(R.color.bg_market)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true).init();
        String merchant_name = getIntent().getStringExtra("merchant_name");
        String pay_code = getIntent().getStringExtra("pay_code");
        String pay_amount = getIntent().getStringExtra("pay_amount");
        TextView pay_amount_code = (TextView) findViewById(R.id.tv_pay_amount_code);
        TextView merchant_nameTV = (TextView) findViewById(R.id.tv_merchant_name);
        TextView rec_time = (TextView) findViewById(R.id.tv_rec_time);
        findViewById(R.id.tv_done).setOnClickListener(new PayMerchantSuccessedActivity$1(this));
        // Double.valueOf throws if pay_amount is missing or not a number. The sender passes the
        // raw amount text.
        pay_amount_code.setText(String.format("%s:%s", pay_code,StringUtils.doubleToPlainString(Double.valueOf(pay_amount))));
        String time = getIntent().getStringExtra("pay_time");
        // When no pay time is passed, the current device time is shown in the default locale
        // format.
        rec_time.setText(time!=null?StringUtils.formatDateTime(time):new SimpleDateFormat().format(new Date()));
        merchant_nameTV.setText(merchant_name);
    }


}
