package com.talleza.wallets.mvp.views.wallet.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.walletlib.mvp.model.ExterMerchantCodeBean;
import com.talleza.walletlib.mvp.model.ExterMerchantInfo;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.WalletItemAdapter;
import com.talleza.wallets.mvp.model.mine.AccountAssetBean;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.mvp.presenter.MerchantPaymentPresenter;
import com.talleza.wallets.mvp.views.home.AccountAssetView;
import com.talleza.wallets.util.assest.WalletHelper;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

/**
 * Payment screen for an external merchant code: shows the merchant, lets the user pick one of
 * their wallet assets, checks the balance and hands the payment to the presenter.
 */
public class PayExterMerchantActivity extends BaseActivity implements AccountAssetView {

    EditText payAmount;
    EditText payRemark;

    private EaseImageView merchantAvatar;
    private ImageView paySwitchCode;
    private LinearLayout codeListLayout;
    private RecyclerView codeList;

    private TextView payName;
    private TextView payCode,payAddress;
    MerchantPaymentPresenter presenter;

    private WalletItemAdapter adapter;

    AssetItemData selectedAsset;

    ExterMerchantCodeBean merchantCodeBean;

    ExterMerchantInfo merchantInfo;


    @Override
    public void loadData(int loadType, Object list) {
        // Type 0 carries the merchant info from the presenter and type 1 reports a failed query;
        // any other type is ignored.
        if (loadType == 0) {
            merchantInfo = (ExterMerchantInfo) list;
            showMerchantInfo();
        } else if (loadType == 1) {
            showToast("查询商户信息出错！");
        }
    }

    private void showMerchantInfo(){
        // Nothing is drawn until the merchant query succeeds, so the avatar, name and address keep
        // their layout defaults.
        if (merchantInfo == null) {
            return;
        }

        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.drawable.ic_default_avatar_ease)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        ImageLoader.with(this)
                .load(merchantInfo.getMerchant_logo())
                .apply(options)
                .into(merchantAvatar);

        payName.setText(merchantInfo.getMerchant_name());
        payAddress.setText(merchantInfo.getReceiver_address());
    }

    @Override
    public void loadMoreData(int loadType, Object list) {

    }

    @Override
    public void loadNoData(int loadType) {

    }

    @Override
    public void showAccountAsset(AccountAssetBean assetBean) {

    }

    @Override
    public void showNotice(String time) {
        // Reached after a successful payment. It reads merchantInfo and selectedAsset without null
        // checks, which the pay button ensures by requiring a selected asset.
        Intent intent = new Intent(this,PayMerchantSuccessedActivity.class);
        intent.putExtra("pay_time",time);
        intent.putExtra("merchant_name",merchantInfo.getMerchant_name());
        intent.putExtra("pay_code",selectedAsset.getAsset_code());
        intent.putExtra("pay_amount",payAmount.getText().toString());
        startActivity(intent);
        // Closing this screen keeps the user from landing back on the payment form from the
        // success page.
        finish();
    }


    private android.view.View.OnClickListener clickListener = new PayExterMerchantActivity$2(this);

    /**
     * Flips the asset list between shown and hidden and swaps the arrow icon. The adapter is built
     * once, on the first opening, and reused after that.
     */
    final void toggleCodeList(){
        if (codeListLayout.getVisibility() == android.view.View.VISIBLE) {
            codeListLayout.setVisibility(android.view.View.GONE);
            paySwitchCode.setImageResource(R.drawable.ic_pay_down_arrow);
        } else {
            codeListLayout.setVisibility(android.view.View.VISIBLE);
            paySwitchCode.setImageResource(R.drawable.ic_pay_up_arrow);
            if (adapter == null) {
                // If the wallet is missing, inactive or empty, the list stays visible but has no
                // adapter, so the next opening checks again.
                if (!hasWalletAssets()) {
                    return;
                }
                final List<AssetItemData> assets = WalletHelper.getInstance(PayExterMerchantActivity.this).getWalletAssetBean().getAssets();
                adapter = new WalletItemAdapter(R.layout.item_simply_asset_info, assets, 7);
                codeList.setLayoutManager(new LinearLayoutManager(this));
                codeList.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                        AssetItemData assetItemData = assets.get(position);
                        // assets without a balance cannot be chosen
                        if (TextUtils.isEmpty(assetItemData.getBalance()) || Double.valueOf(assetItemData.getBalance()) == 0)
                            return;
                        selectedAsset = assetItemData;
                        // The warning is only shown here; the selection stands even if the typed
                        // amount goes past the available balance.
                        checkAvailableBalance();
                        // Calling the toggle again hides the list, because it is visible at this
                        // point.
                        toggleCodeList();
                    }
                });
            }
        }
    }

    /**
     * Picks the wallet asset whose code matches the merchant's default asset. When nothing
     * matches, selectedAsset keeps its old value, which at startup is null.
     */
    private void selectAssetByCode(String assetCode) {
        if (!hasWalletAssets()) {
            return;
        }
        final List<AssetItemData> assets = WalletHelper.getInstance(PayExterMerchantActivity.this).getWalletAssetBean().getAssets();
        for (AssetItemData assetItemData : assets) {
            if (TextUtils.equals(assetItemData.getAsset_code(), assetCode)) {
                selectedAsset = assetItemData;
                break;
            }
        }
    }


    /**
     * Returns true only for an imported, active wallet with at least one asset; each failure shows
     * its own toast.
     */
    private boolean hasWalletAssets() {
        AccountAssetBean mAccountAssetBean = WalletHelper.getInstance(PayExterMerchantActivity.this).getWalletAssetBean();
        String msg = "";
        if (mAccountAssetBean == null) {
            msg = "用户未导入钱包";
        } else if (mAccountAssetBean.getStatus() == 0) {
            msg = "用户钱包未激活";
        } else {
            List<AssetItemData> assets = WalletHelper.getInstance(PayExterMerchantActivity.this).getWalletAssetBean().getAssets();
            if (assets == null || assets.size() == 0) {
                msg = "用户还未信任任何资产";
            }else{
                return true;
            }
        }
        showToast(msg);
        return false;
    }


    /**
     * Shows the selected asset code and compares the typed amount with the available balance.
     * selectedAsset must not be null.
     */
    final boolean checkAvailableBalance(){
        payCode.setText(selectedAsset.getAsset_code());
        String payAmountStr = payAmount.getText().toString();
        // an empty amount counts as zero
        payAmountStr = TextUtils.isEmpty(payAmountStr) ? "0" : payAmountStr;
        // Equal to the balance passes; only a larger amount fails. Non-numeric text is
        // reported as an invalid amount.
        double payAmountValue;
        try {
            payAmountValue = Double.valueOf(payAmountStr);
        } catch (NumberFormatException e) {
            showToast("请输入正确的金额");
            return false;
        }
        if (payAmountValue > selectedAsset.getAvailable_balance()) {
            showToast("可用余额不足支付");
            return false;
        }
        return true;
    }



    @Override
    protected void onSubCreatePrepare() {

    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_pay_exter_merchant);
    }

    @Override
    protected void onSubAfterInitContentView() {

    }

    @Override
    protected void initData() {
        SettingStore settingStore = new SettingStore(this);
        presenter = new MerchantPaymentPresenter(this,settingStore);
        presenter.setView(this);
        // merchantCodeBean is set in initViewsAndListener, so this query relies on that method
        // running first.
        presenter.queryMerchantInfo(merchantCodeBean);
    }

    @Override
    protected void initViewsAndListener() {
        mImmersionBar.barColor(R.color.bg_market)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true).init();
        TextView title = (TextView) findViewById(R.id.tv_top_title);
        View divide = findViewById(R.id.divide);
        merchantAvatar = (EaseImageView) findViewById(R.id.img_merchant_avatar);
        payName = (TextView) findViewById(R.id.tv_pay_name);
        payAmount = (EditText) findViewById(R.id.et_pay_amount);
        payCode = (TextView) findViewById(R.id.tv_pay_code);
        paySwitchCode = (ImageView) findViewById(R.id.img_pay_switch_code);
        payRemark = (EditText) findViewById(R.id.et_pay_remark);
        payAddress = (TextView) findViewById(R.id.tv_pay_address);
        codeListLayout = (LinearLayout) findViewById(R.id.ly_code_list);
        codeList = (RecyclerView) findViewById(R.id.list_code);

        divide.setVisibility(View.GONE);
        title.setText("云帆扫码支付");


        // Without the scanned code there is nothing to pay, so the screen closes at once.
        merchantCodeBean = getIntent().getParcelableExtra("merchantCodeBean");
        if(merchantCodeBean==null){
            showToast("商户收款码数据为空");
            finish();
            return;
        }
        // getCurrent_asset() is used without a null check, so the bean must always carry a current
        // asset.
        if(TextUtils.isEmpty(merchantCodeBean.getCurrent_asset().getAsset())){
            payCode.setText("");
            showToast("商户未设置默认收款金额");
        }else{

            double amount = merchantCodeBean.getCurrent_asset().getAmount();
            payCode.setText(merchantCodeBean.getCurrent_asset().getAsset());
            String amountF = StringUtils.doubleToPlainString(amount);
            // A zero amount is shown as "0" whatever doubleToPlainString returns for it.
            amountF= amount==0?"0":amountF;
            payAmount.setText(amountF);
            if(!TextUtils.isEmpty(amountF)) {
                // Puts the cursor at the end of the prefilled amount so the user can edit it right
                // away.
                payAmount.setSelection(amountF.length());
            }
        }
        // This also runs when the asset is empty; then no code matches and no asset is
        // preselected.
        selectAssetByCode(merchantCodeBean.getCurrent_asset().getAsset());

        findViewById(R.id.ly_pay_switch_code).setOnClickListener(clickListener);
        findViewById(R.id.iv_top_back).setOnClickListener(clickListener);
        findViewById(R.id.btn_pay).setOnClickListener(clickListener);

        StringUtils.applyInvalidCharFilter(payRemark, new StringUtils.InvalidInputListener() {
            @Override
            public void onInvalidInput(boolean isInvalid) {
                if (isInvalid) {
                    showToast(getString(R.string.base_text_noemoji));
                }
            }
        });

    }


}
