/*
 * Runs one screen for moving an asset in or out of the app: transType 0 shows a deposit address
 * with its QR code, and any other value shows a withdrawal form. The presenter supplies data
 * through showWalletConfig, showAssetItem and showRechargeAddress, and those callbacks store
 * walletConfig and assetItem and fill the views. In withdraw mode, two text watchers check the
 * amount against the configured minimum and the asset balance, show the amount left after the fee,
 * and switch the submit button on or off. The address can come from a list, a scanner or the
 * history screen, opened with request codes 19, 20 and 21 and read back in onActivityResult.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.utilslibrary.util.QrCodeUtils;
import com.talleza.utilslibrary.util.StoragePathUtils;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.walletlib.mvp.model.ExternalRechargeAddress;
import com.talleza.walletlib.mvp.model.ExternalWalletConfig;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.mvp.presenter.asset.AssetExternalPresenter;
import com.talleza.wallets.mvp.views.wallet.ExternalWalletView;
import com.talleza.wallets.util.BitmapFromViewUtils;
import com.talleza.wallets.util.scan.CaptureActivity;

import java.math.BigDecimal;

import javax.inject.Inject;

public class AssetExternalActivity extends BaseAppActivity implements ExternalWalletView {
    /**
     * QR image of the current deposit address, set in showRechargeAddress. The save button does
     * nothing while this is null.
     */
    private Bitmap qrBitmap;
    @BindView(R.id.iv_top_right_scan)
    ImageView topNormalRightBnt;
    @BindView(R.id.tv_asset_code_trans_title)
    TextView tvAssetCodeTransTitle;
    @BindView(R.id.tv_asset_code_type)
    TextView tvAssetCodeType;
    @BindView(R.id.tv_asset_link_type)
    TextView tvAssetLinkType;
    @BindView(R.id.img_asset_code_trans_qr)
    ImageView imgAssetCodeTransQr;
    @BindView(R.id.tv_save_qrcode)
    TextView tvSaveQrcode;
    @BindView(R.id.tv_recharge_address)
    TextView tvRechargeAddress;
    @BindView(R.id.ll_asset_recharge)
    LinearLayout llAssetRecharge;
    @BindView(R.id.et_byte_address)
    EditText etByteAddress;
    @BindView(R.id.img_scan_address)
    ImageView imgScanAddress;
    @BindView(R.id.img_map_address)
    ImageView imgMapAddress;
    @BindView(R.id.tv_withdraw_count)
    EditText etWithdrawCount;
    @BindView(R.id.tv_with_draw_code)
    TextView tvWithDrawCode;
    @BindView(R.id.tv_btn_withdraw_all)
    TextView tvBtnWithdrawAll;
    @BindView(R.id.tv_rest_count)
    TextView tvRestCount;
    @BindView(R.id.tv_asset_code_fee)
    TextView tvAssetCodeFee;
    @BindView(R.id.tv_fee_code)
    TextView tvFeeCode;
    @BindView(R.id.ll_asset_withdraw)
    LinearLayout llAssetWithdraw;
    @BindView(R.id.tv_withdraw_result_count)
    TextView tvWithdrawResultCount;
    @BindView(R.id.ll_withdraw_result_count)
    LinearLayout llWithdrawResultCount;
    @BindView(R.id.tv_btn_asset_trans)
    TextView tvBtnAssetTrans;
    @BindView(R.id.layout_btn_asset_trans)
    View lyBtnAssetTrans;
    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.tv_trans_remark)
    TextView tvTransRemark;
    @BindView(R.id.tv_error_hint)
    TextView tvErrorHint;
    @BindView(R.id.img_clear_number)
    ImageView imgClearNumber;

    @BindView(R.id.img_clear_address)
    ImageView imgClearAddress;
    @Inject
    AssetExternalPresenter presenter;
    /**
     * 0 means recharge mode and any other value means withdraw mode. It is read from the intent
     * extra "trans_type" with a default of 0, and every mode branch in this class tests it.
     */
    private int transType;
    //资产
    private AssetItemData assetItem;
    //钱包配置
    private ExternalWalletConfig walletConfig;

    /**
     * One handler serves every listed id. Cases that open another screen only set intent and
     * requestCode, and the single launch after the switch starts them, so any new navigation case
     * needs both values set.
     */
    @OnClick({R.id.iv_top_right_scan,R.id.tv_save_qrcode,R.id.img_scan_address, R.id.img_map_address, R.id.ly_asset_code_type,R.id.tv_btn_withdraw_all,
    R.id.tv_btn_asset_trans, R.id.iv_top_back, R.id.tv_copy_address,R.id.img_clear_number,R.id.img_clear_address})
    public void onViewClicked(View view) {
        Intent intent = null;
        int requestCode = 0;
        switch (view.getId()) {
            case R.id.tv_save_qrcode:
                // Storage permission is requested before saving, and the write runs only in the
                // success callback. The current time in milliseconds is passed as the name
                // argument, so each save gets a new name.
                if (qrBitmap != null)
                    applyPermission(getString(R.string.kyc_cert_photo_hint_title),getString(R.string.apply_permission_storage_save_qrcode), new BaseActivity.PermissionCallback() {
                        @Override
                        public void onAnalyzeSuccess() {
                            BitmapFromViewUtils.saveBitmapToSdCard(AssetExternalActivity.this, qrBitmap, StoragePathUtils.getGroupsDirectory(), System.currentTimeMillis() + "");
                        }
                    }, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.img_clear_number:
                etWithdrawCount.setText("");
                // Puts the colour back to black, because the amount watcher paints the text red
                // whenever it finds an error.
                etWithdrawCount.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.img_clear_address:
                etByteAddress.setText("");
                break;
            case R.id.img_map_address:
                intent = new Intent(this, ExternalAddressListActivity.class);
                // The list screen gets the asset code, and the address it returns under code 19
                // goes into the address field.
                intent.putExtra("asset_code", assetItem.getAsset_code());
                requestCode = 19;
                break;
            case R.id.img_scan_address://扫描qrcode转账地址
                intent = new Intent(this, CaptureActivity.class);
                // The scanner's text comes back under request code 20 in the "scan_result" extra.
                intent.putExtra("feedback", true);
                requestCode = 20;
                break;
            case R.id.iv_top_back:
                this.finish();
                break;
            case R.id.iv_top_right_scan:
                intent = new Intent(this, ExternalHistoryActivity.class);
                // The history screen gets the mode and the asset code. A pick returned under code
                // 21 fills the address and clears the amount.
                intent.putExtra("trans_type", transType);
                intent.putExtra("asset_code", assetItem.getAsset_code());
                requestCode=21;
                break;
            case R.id.tv_copy_address://复制充值地址
                try {
                    ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", tvRechargeAddress.getText().toString()));
                    showToast(getString(R.string.copy_success));
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(getString(R.string.copy_failed));
                }
                break;
            case R.id.ly_asset_code_type:
                // The asset the user picks goes through showAssetItem, the same path the presenter
                // uses, so in recharge mode it also reloads the deposit address.
                presenter.showAssetDialog(new AssetExternalPresenter.OnAssetSelectedListener() {
                    @Override
                    public void onAssetSelected(AssetItemData item) {
                        showAssetItem(item);
                    }
                });
                break;
            case R.id.tv_btn_withdraw_all: //提现输入框全部提现按钮
                if (assetItem != null) {
                    //全部数量
                    String all = (String) StringUtils.calculateScaled(-1, 7, 2, new BigDecimal(assetItem.getBalance()));
                    etWithdrawCount.setText(all);
                }
                break;
            case R.id.tv_btn_asset_trans:
                // The amount text goes through Double.valueOf. In withdraw mode the watchers
                // enable this button only after a non-empty amount has parsed and passed the limit
                // checks. Nothing happens while walletConfig is still null.
                if (walletConfig != null)
                    presenter.withdraw(Double.valueOf(etWithdrawCount.getText().toString()), etByteAddress.getText().toString(), walletConfig);
                break;
            default:
                break;
        }
        if (intent != null){
            // The one place where a screen chosen in the switch is launched for a result.
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void showLoading() {
        // Despite the callback's name, this inflates the withdrawal-success layout as a custom
        // Toast view and shows it centred for the short duration.
        View view = getLayoutInflater().inflate(R.layout.dailog_withdrawal_success, null, false);
        Toast dialog = new Toast(this);
        dialog.setGravity(Gravity.CENTER, 0, 0);
        dialog.setView(view);
        dialog.setDuration(Toast.LENGTH_SHORT);
        dialog.show();
    }

    @Override
    public void showRechargeAddress(ExternalRechargeAddress rechargeAddress) {
        tvRechargeAddress.setText(rechargeAddress.getAddress());
        // The QR code is built from the address at 600 by 600 and kept in qrBitmap so the save
        // button can write it out.
        qrBitmap = QrCodeUtils.createQrCode(rechargeAddress.getAddress(), 600, 600, null);
        //显示地址二维码
        ImageLoader.with(this).load(qrBitmap).into(imgAssetCodeTransQr);
    }

    /**
     * 显示钱包配置款
     */
    @Override
    public void showWalletConfig(ExternalWalletConfig config) {
        // A null config is ignored and the previous walletConfig stays in place. The stored config
        // is what the amount watcher and the submit button read.
        if (config != null) {
            this.walletConfig = config;
            //显示区块链类型
            tvAssetLinkType.setText(config.getBlock_chain_name());
            if (transType == 0) {
                tvTransRemark.setText(config.getRecharge_remark());
            } else {
                tvTransRemark.setText(config.getWithdrawal_remark());
                // The fee and the minimum are both shown through formatDecimal with 5 as the
                // scale. The hint is the count label followed directly by the minimum.
                tvAssetCodeFee.setText(StringUtils.formatDecimal(config.getWithdrawal_fee(), 5));
                tvFeeCode.setText(config.getAsset_code());
                //提现输入框提示
                etWithdrawCount.setHint(String.format("%s%s", getString(R.string.mine_withdrawal_count),
                        StringUtils.formatDecimal(config.getWithdrawal_min(), 5)));
            }
        }
    }

    @Override
    public void showAssetItem(AssetItemData item) {
        // A null item leaves the current asset and views unchanged.
        if (item == null)
            return;
        this.assetItem = item;
        // The asset code is upper-cased only for display. Intents and the other text fields use it
        // as stored.
        tvAssetCodeType.setText(assetItem.getAsset_code().toUpperCase());
        if (transType == 0)
            //加载充值地址
            presenter.loadRechargeAddress();
        else {
            // The balance text is parsed to a Double and printed before the raw code. For example,
            // balance "12.5" with code "usdt" gives "12.5 usdt".
            tvRestCount.setText(String.format("%s %s", Double.valueOf(assetItem.getBalance()), assetItem.getAsset_code()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch requires RESULT_OK and reads data only in that case. For the list (19) and
        // history (21) results, an empty or absent "address" is ignored.
        if (requestCode==19&&resultCode==RESULT_OK) {
            String address = data.getStringExtra("address");
            if (!TextUtils.isEmpty(address)) {
                //显示地址
                etByteAddress.setText(address);
            }
        }else if (requestCode==21&&resultCode==RESULT_OK){
            String address = data.getStringExtra("address");
            if (!TextUtils.isEmpty(address)) {
                //显示地址
                etByteAddress.setText(address);
                // A pick from history also clears the amount, which runs the amount watcher and
                // turns the submit button off.
                etWithdrawCount.setText("");
            }
        }
        else if (requestCode == 20 && resultCode == RESULT_OK) {
            // The scan result is written even when it is empty. The caret moves to the end only
            // when there is text.
            String result = data.getStringExtra("scan_result");
            etByteAddress.setText(result);
            if (!TextUtils.isEmpty(result))
                etByteAddress.setSelection(result.length());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs AssetExternalActivity_ViewBinding, which fills the @BindView fields and sends the
        // listed clicks to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view that initPresenter attached.
        presenter.detachView();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_asset_external);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initData() {
        // Asks the presenter for the asset list and the configs. The transType branches below are
        // empty.
        presenter.loadExternalAssets();
        presenter.loadAssetConfigs();
        if (transType == 1) {

        } else {

        }
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    protected void initViewsAndListener() {
        mImmersionBar.barColor(R.color.bg_market).statusBarDarkFont(true).fitsSystemWindows(true).init();
        // A missing extra means recharge mode.
        transType = getIntent().getIntExtra("trans_type", 0);
        // assetItem can be null here if no "Bean" extra was passed. showAssetItem replaces it
        // later.
        assetItem = getIntent().getParcelableExtra("Bean");

        // The top-right icon is shown as the history icon, and tapping it opens
        // ExternalHistoryActivity.
        topNormalRightBnt.setVisibility(View.VISIBLE);
        topNormalRightBnt.setImageResource(R.mipmap.ic_history_dark);
        tvAssetCodeTransTitle.setVisibility(View.GONE);
        //充值转账
        if (transType == 0) {
            // Recharge mode hides the whole withdraw section, the received-amount row and the
            // submit controls.
            topNormalCenterName.setText(getString(R.string.code_recharge));
            llAssetRecharge.setVisibility(View.VISIBLE);
            llAssetWithdraw.setVisibility(View.GONE);
            //隐藏提币到账金额
            llWithdrawResultCount.setVisibility(View.GONE);
            tvBtnAssetTrans.setVisibility(View.GONE);
            //在下注块隐藏
            lyBtnAssetTrans.setVisibility(View.GONE);
        } else {    //提现
            topNormalCenterName.setText(getString(R.string.code_withdraw));
            llAssetRecharge.setVisibility(View.GONE);
            llAssetWithdraw.setVisibility(View.VISIBLE);
            //显示提币到账金额
            llWithdrawResultCount.setVisibility(View.VISIBLE);
            //地址输入框事件
            etByteAddress.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The clear icon is shown only while the field has text.
                    imgClearAddress.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                    // The amount watcher's last result is reused through the error hint's
                    // visibility, so changing the address never re-enables submit while an amount
                    // error is shown.
                    tvBtnAssetTrans.setEnabled(!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(etWithdrawCount.getText().toString()) && tvErrorHint.getVisibility() != View.VISIBLE);
                }
            });
            //数量输入框事件
            etWithdrawCount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    imgClearNumber.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);

                    // Stays false for an empty amount. That hides the error hint and disables
                    // submit further down.
                    boolean isError = false;

                    // An empty amount skips all checks and leaves the received-amount text as it
                    // was.
                    if (!TextUtils.isEmpty(s.toString())) {
                        // Text Double cannot parse, such as "." alone, is treated as too low.
                        Double count = 0d;
                        try {
                            count = Double.valueOf(s.toString());
                        } catch (NumberFormatException e) {
                            tvErrorHint.setText(getString(R.string.typed_count_too_low));
                            isError = true;
                        }
                        //验证大于可用数量
                        if (walletConfig != null) {
                            double minValue = Double.valueOf(walletConfig.getWithdrawal_min());
                            if (count < minValue) {
                                tvErrorHint.setText(getString(R.string.typed_count_too_low));
                                isError = true;
                            } else if (assetItem != null && count > Double.valueOf(assetItem.getBalance())) {
                                tvErrorHint.setText(getString(R.string.typed_count_out_limit));
                                isError = true;
                            }
                        }

                        if (walletConfig != null) {
                            // The received amount is the count minus the fee. With a count of 20
                            // and a fee of 1.5, 18.5 is passed to formatDecimal with scale 2. A
                            // count at or below the fee shows "0.00" and the code.
                            double feeValue = Double.valueOf(walletConfig.getWithdrawal_fee());
                            if (count > feeValue) {
                                double result = count - feeValue;
                                tvWithdrawResultCount.setText(StringUtils.formatDecimal(result, 2) + " " + walletConfig.getAsset_code());
                            } else
                                tvWithdrawResultCount.setText("0.00 " + walletConfig.getAsset_code());
                        }
                    }

                    // Text colour and hint visibility follow the same flag, so the address watcher
                    // can read the error state from the hint.
                    etWithdrawCount.setTextColor(getResources().getColor(isError ? R.color.red_one : R.color.black));
                    tvErrorHint.setVisibility(isError ? View.VISIBLE : View.GONE);

                    // Submit is enabled only when there is an amount, there is an address, and no
                    // limit error. The address watcher repeats this check when the address changes.
                    boolean isEnable = !(TextUtils.isEmpty(s.toString()) || TextUtils.isEmpty(etByteAddress.getText().toString()) || isError);
                    tvBtnAssetTrans.setEnabled(isEnable);

                }
            });
        }
    }

    /**
     * These three view-interface callbacks are left empty on this screen.
     */
    @Override
    public void loadData(int code, Object object) {

    }

    @Override
    public void loadMoreData(int code, Object object) {

    }

    @Override
    public void loadNoData(int code) {

    }
}
