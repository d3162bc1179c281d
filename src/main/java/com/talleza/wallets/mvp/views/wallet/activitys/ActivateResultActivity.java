/*
 * Confirms a successful activation, showing the activation fee from WalletHelper's cached charge
 * data and the local time when the screen opened. The back arrow is hidden. The confirm button
 * refreshes all user assets, opens MainActivity and finishes this screen.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.util.assest.WalletHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivateResultActivity extends BaseAppActivity {

    @BindView(R.id.tv_top_title)
    TextView topName;

    @BindView(R.id.iv_top_left_back)
    ImageView topLeftBtn;

    @BindView(R.id.activate_tv_fee)
    TextView tvActivateFee;

    @BindView(R.id.activate_tv_tel)
    TextView tvActivateTel;

    @BindView(R.id.activate_tv_time)
    TextView tvActivateTime;

    @BindView(R.id.activate_tv_address)
    TextView tvActivateAddress;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_activate_result);

    }

    @Override
    public void initDagger() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViewsAndListener() {

        topName.setText(R.string.activate_successful);
        // Prefixes the activation amount from the cached charge data with the currency sign.
        tvActivateFee.setText("￥ " + WalletHelper.getInstance(this).getmChargeData().getActive_cny_amt());

        // The time uses hyphens between hours, minutes and seconds, not colons.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        // The time shown is the device time when this screen opens.
        tvActivateTime.setText(sdf.format(new Date()));

        // With the back arrow hidden, the confirm button is the visible way to leave.
        topLeftBtn.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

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

    @OnClick(R.id.activate_bnt_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activate_bnt_sure:

                // Asks for a refresh of all user assets before returning to the main screen, so
                // balances there can pick up the activation.
                WalletHelper.getInstance(this).queryAllUserAssets();

                Intent intent =new Intent(this,MainActivity.class);
                startActivity(intent);

                // Removes this screen from the stack after MainActivity has started.
                ActivityStack.getInstance().finishCurrentActivity();

                break;
        }

    }
}
