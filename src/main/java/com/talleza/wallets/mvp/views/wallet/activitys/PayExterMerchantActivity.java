/*
 * Runs the pay-a-merchant screen from payment-code data passed in the launching intent. It fills
 * in the asset and amount from that code and asks the presenter to look up the merchant, whose
 * reply comes back through loadData. The user may pick another wallet asset from a list that is
 * built on first opening. The pay button checks the amount against the selected asset's available
 * balance before passing everything to the presenter's payMerchant. On success showNotice opens
 * the receipt screen and closes this one. initData sends merchantCodeBean, which only
 * initViewsAndListener assigns, so it relies on that method having run first.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import java.util.List;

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

    /**
     * Built the first time the list opens and kept afterwards, so each later opening reuses the
     * asset list taken at that moment.
     */
    private WalletItemAdapter adapter;

    /**
     * Stays null until selectAssetByCode finds a match or the user picks a row; while it is null
     * the pay button does nothing.
     */
    AssetItemData selectedAsset;

    /**
     * Read from the intent in initViewsAndListener, then passed to the presenter for both the
     * merchant lookup and the payment.
     */
    ExterMerchantCodeBean merchantCodeBean;

    /**
     * Set only by a loadData call with type 0; showNotice later reads the merchant name from it.
     */
    ExterMerchantInfo merchantInfo;


    /**
     * Presenter callback: type 0 carries the lookup result as an ExterMerchantInfo, type 1 means
     * the lookup failed, and any other type is ignored.
     */
    @Override
    public void loadData(int loadType, Object list) {
        if (loadType == 0) {
            merchantInfo = (ExterMerchantInfo) list;
            showMerchantInfo();
        } else if (loadType == 1) {
            showToast("查询商户信息出错！");
        }
    }

    private void showMerchantInfo(){
        if (merchantInfo == null) {
            return;
        }

        // The default avatar shows until the logo loads, and every disk cache level is enabled so
        // the same logo is not downloaded again.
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

    /**
     * Called with the payment time once the payment succeeds. The extra keys match the ones
     * PayMerchantSuccessedActivity reads. The amount is passed as the raw field text. finish()
     * means Back does not return to the filled form.
     */
    @Override
    public void showNotice(String time) {
        Intent intent = new Intent(this,PayMerchantSuccessedActivity.class);
        intent.putExtra("pay_time",time);
        intent.putExtra("merchant_name",merchantInfo.getMerchant_name());
        intent.putExtra("pay_code",selectedAsset.getAsset_code());
        intent.putExtra("pay_amount",payAmount.getText().toString());
        startActivity(intent);
        finish();
    }


    /**
     * One instance serves the asset switch row, the back icon and the pay button, which are told
     * apart by view id in PayFormClickListener.
     */
    private android.view.View.OnClickListener clickListener = new PayFormClickListener(this);

    /**
     * Opens or closes the asset panel and swaps the arrow icon to match. On the first opening it
     * builds the adapter from the wallet's assets. If hasWalletAssets fails, a toast is shown and
     * no adapter is set, so the next opening tries again. It is package-visible so the nested
     * listener can call it.
     */
    final void toggleCodeList(){
        if (codeListLayout.getVisibility() == android.view.View.VISIBLE) {
            codeListLayout.setVisibility(android.view.View.GONE);
            paySwitchCode.setImageResource(R.drawable.ic_pay_down_arrow);
        } else {
            codeListLayout.setVisibility(android.view.View.VISIBLE);
            paySwitchCode.setImageResource(R.drawable.ic_pay_up_arrow);
            if (adapter == null) {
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
                        // A valid pick re-runs the balance check, which also shows the new asset's
                        // code. The second toggle closes the panel, because it is open at this
                        // point.
                        selectedAsset = assetItemData;
                        checkAvailableBalance();
                        toggleCodeList();
                    }
                });
            }
        }
    }

    /**
     * Matches the merchant code's asset against the wallet by code, and the first match wins. With
     * no match, selectedAsset keeps its previous value, which is null on first entry.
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
     * Returns true only when the wallet is imported, its status is not 0 and it holds at least one
     * asset. Otherwise it shows a toast for whichever of these checks failed first and returns
     * false.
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
     * Requires a non-null selectedAsset. It also writes that asset's code into payCode, so the
     * asset picker calls it partly to refresh the display.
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
        // Example: with an available balance of 10, typing 12.5 shows the toast and returns false,
        // while 10 passes. The field text itself is left unchanged.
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


        // The screen can do nothing without the payment code, so it closes at once, and the return
        // skips the rest of the setup.
        merchantCodeBean = getIntent().getParcelableExtra("merchantCodeBean");
        if(merchantCodeBean==null){
            showToast("商户收款码数据为空");
            finish();
            return;
        }
        // getCurrent_asset() must be non-null here. An empty asset code clears the code field and
        // leaves the amount for the user to type.
        if(TextUtils.isEmpty(merchantCodeBean.getCurrent_asset().getAsset())){
            payCode.setText("");
            showToast("商户未设置默认收款金额");
        }else{

            double amount = merchantCodeBean.getCurrent_asset().getAmount();
            payCode.setText(merchantCodeBean.getCurrent_asset().getAsset());
            String amountF = StringUtils.doubleToPlainString(amount);
            // A zero amount is always shown as "0", whatever doubleToPlainString would return for
            // it.
            amountF= amount==0?"0":amountF;
            payAmount.setText(amountF);
            if(!TextUtils.isEmpty(amountF)) {
                // Puts the cursor after the prefilled digits so typing continues the amount.
                payAmount.setSelection(amountF.length());
            }
        }
        // Ties the prefilled code to a wallet asset so Pay works without opening the list. This
        // runs even after the empty-asset toast above.
        selectAssetByCode(merchantCodeBean.getCurrent_asset().getAsset());

        findViewById(R.id.ly_pay_switch_code).setOnClickListener(clickListener);
        findViewById(R.id.iv_top_back).setOnClickListener(clickListener);
        findViewById(R.id.btn_pay).setOnClickListener(clickListener);

        // The filter reports rejected input, and the listener turns each report into the no-emoji
        // toast.
        StringUtils.applyInvalidCharFilter(payRemark, new StringUtils.InvalidInputListener() {
            @Override
            public void onInvalidInput(boolean isInvalid) {
                if (isInvalid) {
                    showToast(getString(R.string.base_text_noemoji));
                }
            }
        });

    }

    /**
     * Sends clicks by view id to the activity's methods. Each click first passes the shared
     * repeat-click check in onClick_aroundBody1$advice.
     */
    static class PayFormClickListener implements View.OnClickListener {
        /**
         * Built once when the class loads; each click wraps it with that click's listener and view
         * to form a fresh join point.
         */
        private static org.aspectj.lang.JoinPoint.StaticPart joinPoint = null;
        final PayExterMerchantActivity activity;

        private static void ajc$preClinit() {
            org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PayExterMerchantActivity.java", PayFormClickListener.class);
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.wallet.activitys.PayExterMerchantActivity$2", "android.view.View", "v", "", "void"), 159);
        }

        static {
            ajc$preClinit();
        }

        PayFormClickListener(PayExterMerchantActivity payExterMerchantActivity) {
            this.activity = payExterMerchantActivity;
        }

        /**
         * The actual click handling, reached only when the repeat-click check lets the click
         * through.
         */
        private static final void onClick_aroundBody0(PayFormClickListener listener, View view, org.aspectj.lang.JoinPoint aspectJ) {
            int viewId = view.getId();
            if (viewId == R.id.ly_pay_switch_code) {
                listener.activity.toggleCodeList();
            } else if (viewId == R.id.iv_top_back) {
                listener.activity.finish();
            } else if (viewId == R.id.btn_pay) {
                if (listener.activity.selectedAsset == null) {
                    return;
                }
                // The balance check runs before the parseDouble calls below, so non-numeric text
                // is stopped there with its own toast.
                if (!listener.activity.checkAvailableBalance()) {
                    return;
                }
                // Rejects amounts the balance check lets through. For example, "" and "0.00" both
                // count as 0 there and are caught here.
                if (TextUtils.isEmpty(listener.activity.payAmount.getText().toString().trim()) || Double.parseDouble(listener.activity.payAmount.getText().toString().trim()) == 0.0d) {
                    listener.activity.showToast("请输入付款金额");
                    listener.activity.payAmount.requestFocus();
                    return;
                }
                // The amount is parsed from the untrimmed text, while the remark is trimmed before
                // sending.
                listener.activity.presenter.payMerchant(listener.activity.merchantCodeBean, listener.activity.merchantInfo, Double.parseDouble(listener.activity.payAmount.getText().toString()), listener.activity.selectedAsset, listener.activity.payRemark.getText().toString().trim());
            }
        }

        // Drops a click that follows the previous one within the filter time, unless the view is tagged -100.
        private static final void onClick_aroundBody1$advice(PayFormClickListener listener, View view, org.aspectj.lang.JoinPoint aspectJ, ClickFilterHook aspect, org.aspectj.lang.ProceedingJoinPoint aopProceedingJoinPoint) {
            // The view is read from the join point's arguments, not from the view parameter. With
            // no arguments the tag check is skipped and the click is timed.
            Object[] args = aopProceedingJoinPoint.getArgs();
            View clickView = args.length == 0 ? null : (View) args[0];
            int singleClick = 0;
            // Only an Integer tag counts. Any other tag leaves singleClick at 0, so the click is
            // timed.
            if (clickView != null && clickView.getTag() != null && (clickView.getTag() instanceof Integer)) {
                singleClick = ((Integer) clickView.getTag()).intValue();
            }
            if (-100 == singleClick) {
                try {
                    onClick_aroundBody0(listener, view, aopProceedingJoinPoint);
                } catch (Throwable e) {
                    // A failure in the click body is printed and swallowed instead of being thrown
                    // into the view's click dispatch.
                    e.printStackTrace();
                }
            } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                Log.e("ClickFilterHook", "重复点击,已过滤" + aopProceedingJoinPoint.getSignature().getClass());
            } else {
                // The time is stored before the body runs, so a body that throws still starts a
                // new window.
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
                try {
                    onClick_aroundBody0(listener, view, aopProceedingJoinPoint);
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
            }
        }

        @Override
        public void onClick(View view) {
            org.aspectj.lang.JoinPoint ajc$tjp_0 = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, view);
            ClickFilterHook aspect = ClickFilterHook.aspectOf();
            org.aspectj.lang.ProceedingJoinPoint ajc$aroundClosure = (org.aspectj.lang.ProceedingJoinPoint) ajc$tjp_0;
            onClick_aroundBody1$advice(this, view, ajc$tjp_0, aspect, ajc$aroundClosure);
        }
    }
}
