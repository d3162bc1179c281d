/*
 * Shows the outcome of a completed transfer using data passed in the Intent: the remark, plus the
 * receiver nickname, formatted time and fee from the TransferSucceedBean, plus the per-asset
 * amounts from the MutilyTransferModel. It has no presenter, and its error and info callbacks are
 * empty, so the screen stays as initDataRx leaves it.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talleza.walletlib.mvp.model.TransferSucceedBean;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.PayPriceAdapter;
import com.talleza.wallets.mvp.model.MutilyTransferModel;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.utilslibrary.util.StringUtils;

import java.math.BigDecimal;
import java.util.List;

public class TransferSuccessActivity extends CustomActivity {

    private RecyclerView transferListView;
    private TextView feeView;
    private TextView receiverView;
    private TextView timeView;
    private TextView messageView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_transfer_success;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        // No presenter is supplied, since all content arrives through the Intent.
        return null;
    }

    @Override
    protected void initViewRx() {
        transferListView = findViewById(R.id.rv_transfer_list);
        feeView = findViewById(R.id.tv_pay_fee);
        receiverView = findViewById(R.id.tv_transfer_receiver);
        timeView = findViewById(R.id.tv_transfer_time);
        messageView = findViewById(R.id.tv_message);
        transferListView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initDataRx() {
        Intent intent = getIntent();
        if (intent != null) {
            // Both extras are read as Serializable, under the keys TransferConfirmActivity uses
            // with putExtra.
            TransferSucceedBean bean = (TransferSucceedBean) intent.getSerializableExtra("transferResult");
            MutilyTransferModel model = (MutilyTransferModel) intent.getSerializableExtra("transferInfo");
            String remark = intent.getStringExtra("remark");
            messageView.setText(remark);
            // The bean and the model are checked separately, so if one is missing only its part of
            // the screen stays blank.
            if(bean!=null) {
                receiverView.setText(bean.getNickname());
                timeView.setText(StringUtils.formatDateTime(bean.getDt()));
                // The fee is wrapped in a BigDecimal and formatted by StringUtils.calculateScaled,
                // then followed by two spaces and the fee asset code.
                BigDecimal feeDecimal = new BigDecimal(bean.getFee());
                feeView.setText(StringUtils.calculateScaled(-1, 7, 2, feeDecimal) + "  " + bean.getFee_asset());// 手续费
            }

            if (model != null) {
                // The listed amounts are the pay list built in submitTransfer, not amounts taken
                // from the transfer result.
                List<MutilyTransferModel.PayListBean> pay_list = model.getPay_list();
                PayPriceAdapter payPriceAdapter = new PayPriceAdapter(pay_list);
                transferListView.setAdapter(payPriceAdapter);
            }
        }
    }

    @Override
    protected void showError(Throwable throwable) {

    }

    @Override
    protected void showInfo(Object obj) {

    }

}
