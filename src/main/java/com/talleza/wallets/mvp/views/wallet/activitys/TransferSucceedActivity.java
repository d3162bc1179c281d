/*
 * Shows the result screen after a payment or transfer, and picks its layout from the integer extra
 * goTransferSucceedActivityType. Type 1 fills in a charge receipt: the current user's wallet
 * address, a time taken from an extra or from the clock, and an amount line. Type 0 reads a
 * serialized result bean and a transfer model, and lists their payment rows in the RecyclerView
 * through PayPriceAdapter. ButterKnife fills the view fields in onCreate, initViewsAndListener
 * gives the list its layout manager, and both the back arrow and the done button close the screen.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talleza.databaselibrary.dao.KeyPairDao;
import com.talleza.databaselibrary.entity.UserKeypairInfo;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.walletlib.mvp.model.TransferSucceedBean;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.PayPriceAdapter;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.MutilyTransferModel;
import com.talleza.wallets.util.AccountUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TransferSucceedActivity extends BaseAppActivity {

    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.transfer_succeed_group1)
    LinearLayout transferSucceedGroup1;
    @BindView(R.id.transfer_succeed_time)
    TextView transferSucceedTime;
    @BindView(R.id.transfer_succeed_sum)
    TextView transferSucceedSum;
    @BindView(R.id.transfer_succeed_docs1)
    TextView transferSucceedDocs1;
    @BindView(R.id.transfer_succeed_docs2)
    TextView transferSucceedDocs2;
    @BindView(R.id.transfer_succeed_docs3)
    TextView transferSucceedDocs3;
    @BindView(R.id.transfer_succeed_person)
    TextView transferSucceedPerson;
    @BindView(R.id.transfer_succeed_docs5)
    TextView transferSucceedDocs5;
    @BindView(R.id.transfer_succeed_charge)
    TextView transferSucceedCharge;
    @BindView(R.id.rv_transfer_list)
    RecyclerView rv_transfer_list;


    @Override
    public void initContentView() {
        setContentView(R.layout.activity_transfer_succeed);
    }

    @Override
    public void initDagger() {
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra defaults to 0, which is the transfer layout; any value other than 0 or 1
        // matches no case, so the views stay as inflated.
        int isFromOld = intent.getIntExtra("goTransferSucceedActivityType", 0);
        switch (isFromOld) {
            case 1:
                transferSucceedSum.setVisibility(View.VISIBLE);
                rv_transfer_list.setVisibility(View.GONE);
                topNormalCenterName.setText(R.string.charge_succeed_docs3);
                String timeDate = intent.getStringExtra("goTransferSucceedActivityTime");
                // When no time is passed in, the current moment is formatted as year-month-day
                // followed by 24-hour time with seconds, using the China locale.
                if (StringUtils.isEmpty(timeDate)) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    timeDate = format.format(new Date());
                }

                SettingStore settingStore = new SettingStore(this);
                // The selected key pair id is read from settings and looked up. If no stored
                // record matches, AccountUtils.errorKeyPairData handles it and the method returns
                // before any receipt field is filled, so only the title and visibility changes
                // made above take effect.
                String keyID = settingStore.getString("id", "");
                UserKeypairInfo userKeyPairInfo = KeyPairDao.queryByKeyId(keyID);
                if (userKeyPairInfo == null) {
                    AccountUtils.errorKeyPairData(this);
                    return;
                }
                String accountData = userKeyPairInfo.getWalletAddress();
                transferSucceedDocs5.setText(getString(R.string.charge_succeed_docs5));
                transferSucceedPerson.setText(accountData);
                transferSucceedPerson.setGravity(Gravity.LEFT);
                transferSucceedTime.setText(timeDate);
                transferSucceedDocs1.setText(getString(R.string.charge_succeed_docs3));
                transferSucceedDocs2.setText(getString(R.string.charge_succeed_docs2));
                transferSucceedDocs3.setText(getString(R.string.charge_succeed_docs1));
                transferSucceedGroup1.setVisibility(View.GONE);
                String sum = intent.getStringExtra("goTransferSucceedActivitySum");
                // An absent or empty amount is shown as 0.0, so the line reads the
                // charge_succeed_docs4 label, a space, then 0.0.
                if (StringUtils.isEmpty(sum))
                    sum = "0.0";
                transferSucceedSum.setText(getString(R.string.charge_succeed_docs4) + " " + sum);
                break;
            case 0:
                transferSucceedSum.setVisibility(View.GONE);
                rv_transfer_list.setVisibility(View.VISIBLE);
                topNormalCenterName.setText(R.string.transfer_succeed);
                TransferSucceedBean bean = (TransferSucceedBean) intent.getSerializableExtra("transferResult");
                MutilyTransferModel mutilyTransferModel = (MutilyTransferModel) intent.getSerializableExtra("transferInfo");
                // Either extra may be missing, and each is used only when present: a null bean
                // leaves the person, time and fee views unchanged, and a null model leaves the
                // list without an adapter.
                if (bean != null) {
                    transferSucceedPerson.setText(bean.getNickname());
                    String transferTime = StringUtils.formatDateTime(bean.getDt());
                    transferSucceedTime.setText(transferTime);

                        // The fee is wrapped in a BigDecimal and passed through
                        // StringUtils.calculateScaled; the result is shown followed by two spaces
                        // and the fee asset name.
                        String scaledData = (String) StringUtils.calculateScaled(-1, 7, 2,new BigDecimal(bean.getFee()));
                        transferSucceedCharge.setText(scaledData + "  "+ bean.getFee_asset());
                }
                if(mutilyTransferModel!=null){
                    List<MutilyTransferModel.PayListBean> payList = mutilyTransferModel.getPay_list();
                    PayPriceAdapter payPriceAdapter = new PayPriceAdapter(payList);
                    rv_transfer_list.setAdapter(payPriceAdapter);

                }
                break;

        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViewsAndListener() {
        // A RecyclerView lays out no rows without a layout manager, so the adapter set in initData
        // depends on this vertical linear one.
        rv_transfer_list.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void loadData(int dataType, Object data) {

    }

    @Override
    public void loadMoreData(int dataType, Object data) {

    }

    @Override
    public void loadNoData(int loadType) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here fills every @BindView field and attaches the click handlers through
        // TransferSucceedActivity_ViewBinding; the view fields are null until it runs.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_top_back, R.id.transfer_successed_bt_done})
    public void onViewClicked(View view) {
        // Back and done share one path: both close this screen through ActivityStack.
        switch (view.getId()) {
            case R.id.iv_top_back:
            case R.id.transfer_successed_bt_done:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
        }
    }
}
