/*
 * Shows the details of one transfer. initData reads the serial "sn" and an incoming flag from the
 * intent and asks the presenter to load the record. showTransResult then fills in the other
 * party's avatar and name, the times, the remark and the pay-info list. initContentView creates
 * the presenter, and initData uses it, so initContentView must run first. onDestroy detaches the
 * presenter.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.WalletItemAdapter;
import com.talleza.wallets.mvp.model.wallet.EmAssetTransPayInfo;
import com.talleza.wallets.mvp.model.wallet.TransTransBean;
import com.talleza.wallets.mvp.presenter.wallet.TransDetailPresenter;
import com.talleza.wallets.mvp.views.wallet.TransTransView;
import com.talleza.wallets.util.MeasureUtils;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

public class TransDetailActivity extends BaseActivity implements TransTransView {

    TransDetailPresenter presenter;

    private LinearLayout titleBarGroup;

    private EaseImageView logoImage;
    private TextView statusText;
    private RecyclerView payInfoList;
    private TextView toName;
    private TextView transTime;
    private TextView receiveTime;
    private TextView remarkText;
    /**
     * Taken from the intent; it only picks the row type of the pay-info list, 8 when true and 9
     * when false.
     */
    boolean incoming;

    @Override
    protected void initData() {
        String sn = getIntent().getStringExtra("sn");
        if(TextUtils.isEmpty(sn)){
            showToast(getString(R.string.toast_data_error));
            finish();
        }
        incoming = getIntent().getBooleanExtra("incoming",false);
        // The progress indicator shows while the presenter loads; the record comes back through
        // showTransResult.
        showProgress("");
        presenter.loadTransDetail(this,sn);
    }

    @Override
    protected void initViewsAndListener() {
        bindViews();
        mImmersionBar.barColor(R.color.bg_market)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false).init();
        // With fitsSystemWindows off, the title bar group gets padding from MeasureUtils instead.
        MeasureUtils.setLayoutPadding(this, titleBarGroup);
    }

    private void bindViews() {
        titleBarGroup = (LinearLayout) findViewById(R.id.titleBarGroup);
        logoImage = (EaseImageView) findViewById(R.id.iv_logo);
        statusText = (TextView) findViewById(R.id.tv_trans_status);
        payInfoList = (RecyclerView) findViewById(R.id.list_payonfo);
        toName = (TextView) findViewById(R.id.tv_to_name);
        transTime = (TextView) findViewById(R.id.tv_trans_time);
        receiveTime = (TextView) findViewById(R.id.tv_rece_time);
        remarkText = (TextView) findViewById(R.id.tv_trans_remark);
    }

    private void setupPayInfoList(List<EmAssetTransPayInfo> lastReceiveList,boolean isTransIn) {
        // Row type 8 or 9 tells WalletItemAdapter how to draw each pay-info row.
        WalletItemAdapter adapter = new WalletItemAdapter(R.layout.item_em_asset_trans_pay_info_, lastReceiveList, isTransIn?8:9);
        payInfoList.setLayoutManager(new LinearLayoutManager(this));
        payInfoList.setAdapter(adapter);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the setTransView call in initContentView.
        presenter.detachView();
    }

    @Override
    public void showTransResult(TransTransBean bean) {
        // A null record leaves every view empty.
        if(bean==null){
            return;
        }
        String userImg;
        String userName;
        // show the other party of the transfer
        if(UserInfoHelper.getCurrentUser().getId().equals(bean.getFrom_user_id())){
            userImg = bean.getTo_user_head_img();
            userName = bean.getTo_user();
        }else{
            userImg = bean.getFrom_user_head_img();
            userName = bean.getFrom_user();
        }
        // The launcher-style placeholder shows while loading; the launcher icon shows if the image
        // fails.
        ImageLoader.with(this).load(userImg).placeholder(R.mipmap.ic_launcher_trans_bg).error(R.mipmap.ic_launcher).into(logoImage);
        toName.setText(userName);
        transTime.setText(StringUtils.formatDateTime(bean.getCreated()));
        receiveTime.setText(StringUtils.formatDateTime(bean.getCreated()));
        remarkText.setText(bean.getRemark());

        // The list layout follows the intent's incoming flag, not the sender check above.
        setupPayInfoList(bean.getPaylist(),incoming);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_trans_detail);
        // Created here, before initData asks it to load the record.
        presenter = new TransDetailPresenter();
        presenter.setTransView(this);
    }
}
