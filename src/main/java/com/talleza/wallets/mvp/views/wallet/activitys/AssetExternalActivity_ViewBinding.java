/*
 * Connects AssetExternalActivity to its layout in the ButterKnife way. The constructor finds each
 * required view by id inside a source view, casts it to the field's type and assigns it straight
 * to the activity's package-visible fields. For each of the eleven clickable ids it also attaches
 * a debouncing listener that forwards to onViewClicked, and it keeps the view so unbind can remove
 * the listener. unbind clears the activity's fields and listeners and works only once.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class AssetExternalActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private AssetExternalActivity target;

    /**
     * These view references exist only so unbind can detach the click listeners. The back, copy
     * and asset-type views have no matching field in the activity.
     */
    private View viewTopRightScan;
    private View viewSaveQrcode;
    private View viewScanAddress;
    private View viewMapAddress;
    private View viewWithdrawAll;
    private View viewAssetTrans;
    private View viewClearNumber;
    private View viewClearAddress;
    private View viewTopBack;
    private View viewCopyAddress;
    private View viewAssetCodeType;

    /**
     * With no source given, the views are searched in the window's decor view, so this must run
     * after the content view has been set.
     */
    public AssetExternalActivity_ViewBinding(AssetExternalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each description string names the field or method it serves, and findRequiredView reports
     * that name when the id is missing from the source.
     */
    public AssetExternalActivity_ViewBinding(final AssetExternalActivity target, View source) {
        this.target = target;

        View view;
        // The clickable views follow one pattern: find the view, cast it to the declared field
        // type, remember it, then set a listener.
        view = Utils.findRequiredView(source, R.id.iv_top_right_scan, "field 'topNormalRightBnt' and method 'onViewClicked'");
        target.topNormalRightBnt = Utils.castView(view, R.id.iv_top_right_scan, "field 'topNormalRightBnt'", ImageView.class);
        viewTopRightScan = view;
        // The anonymous listener captures the final target and forwards the clicked view, so
        // onViewClicked can switch on its id. DebouncingOnClickListener drops a click that comes
        // too soon after another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that take no clicks need only findRequiredViewAsType, which finds and casts in one
        // call.
        target.tvAssetCodeTransTitle = Utils.findRequiredViewAsType(source, R.id.tv_asset_code_trans_title, "field 'tvAssetCodeTransTitle'", TextView.class);
        target.tvAssetCodeType = Utils.findRequiredViewAsType(source, R.id.tv_asset_code_type, "field 'tvAssetCodeType'", TextView.class);
        target.tvAssetLinkType = Utils.findRequiredViewAsType(source, R.id.tv_asset_link_type, "field 'tvAssetLinkType'", TextView.class);
        target.imgAssetCodeTransQr = Utils.findRequiredViewAsType(source, R.id.img_asset_code_trans_qr, "field 'imgAssetCodeTransQr'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.tv_save_qrcode, "field 'tvSaveQrcode' and method 'onViewClicked'");
        target.tvSaveQrcode = Utils.castView(view, R.id.tv_save_qrcode, "field 'tvSaveQrcode'", TextView.class);
        viewSaveQrcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRechargeAddress = Utils.findRequiredViewAsType(source, R.id.tv_recharge_address, "field 'tvRechargeAddress'", TextView.class);
        target.llAssetRecharge = Utils.findRequiredViewAsType(source, R.id.ll_asset_recharge, "field 'llAssetRecharge'", LinearLayout.class);
        // The address field is bound here but gets its text watcher only in withdraw mode, from
        // the activity.
        target.etByteAddress = Utils.findRequiredViewAsType(source, R.id.et_byte_address, "field 'etByteAddress'", EditText.class);

        view = Utils.findRequiredView(source, R.id.img_scan_address, "field 'imgScanAddress' and method 'onViewClicked'");
        target.imgScanAddress = Utils.castView(view, R.id.img_scan_address, "field 'imgScanAddress'", ImageView.class);
        viewScanAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_map_address, "field 'imgMapAddress' and method 'onViewClicked'");
        target.imgMapAddress = Utils.castView(view, R.id.img_map_address, "field 'imgMapAddress'", ImageView.class);
        viewMapAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The id is tv_withdraw_count, but the field is an EditText and is cast as one.
        target.etWithdrawCount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_count, "field 'etWithdrawCount'", EditText.class);
        target.tvWithDrawCode = Utils.findRequiredViewAsType(source, R.id.tv_with_draw_code, "field 'tvWithDrawCode'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_btn_withdraw_all, "field 'tvBtnWithdrawAll' and method 'onViewClicked'");
        target.tvBtnWithdrawAll = Utils.castView(view, R.id.tv_btn_withdraw_all, "field 'tvBtnWithdrawAll'", TextView.class);
        viewWithdrawAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvRestCount = Utils.findRequiredViewAsType(source, R.id.tv_rest_count, "field 'tvRestCount'", TextView.class);
        target.tvAssetCodeFee = Utils.findRequiredViewAsType(source, R.id.tv_asset_code_fee, "field 'tvAssetCodeFee'", TextView.class);
        target.tvFeeCode = Utils.findRequiredViewAsType(source, R.id.tv_fee_code, "field 'tvFeeCode'", TextView.class);
        target.llAssetWithdraw = Utils.findRequiredViewAsType(source, R.id.ll_asset_withdraw, "field 'llAssetWithdraw'", LinearLayout.class);
        target.tvWithdrawResultCount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_result_count, "field 'tvWithdrawResultCount'", TextView.class);
        target.llWithdrawResultCount = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_result_count, "field 'llWithdrawResultCount'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.tv_btn_asset_trans, "field 'tvBtnAssetTrans' and method 'onViewClicked'");
        target.tvBtnAssetTrans = Utils.castView(view, R.id.tv_btn_asset_trans, "field 'tvBtnAssetTrans'", TextView.class);
        viewAssetTrans = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The field is declared as a plain View, so no cast is needed.
        target.lyBtnAssetTrans = Utils.findRequiredView(source, R.id.layout_btn_asset_trans, "field 'lyBtnAssetTrans'");
        target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
        target.tvTransRemark = Utils.findRequiredViewAsType(source, R.id.tv_trans_remark, "field 'tvTransRemark'", TextView.class);
        target.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvErrorHint'", TextView.class);

        view = Utils.findRequiredView(source, R.id.img_clear_number, "field 'imgClearNumber' and method 'onViewClicked'");
        target.imgClearNumber = Utils.castView(view, R.id.img_clear_number, "field 'imgClearNumber'", ImageView.class);
        viewClearNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_clear_address, "field 'imgClearAddress' and method 'onViewClicked'");
        target.imgClearAddress = Utils.castView(view, R.id.img_clear_address, "field 'imgClearAddress'", ImageView.class);
        viewClearAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Views that only take clicks are looked up without being cast or assigned to any activity
        // field.
        view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
        viewTopBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_copy_address, "method 'onViewClicked'");
        viewCopyAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // This id is a container rather than a text view, and clicks on it open the asset picker.
        view = Utils.findRequiredView(source, R.id.ly_asset_code_type, "method 'onViewClicked'");
        viewAssetCodeType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AssetExternalActivity target = this.target;
        // A second call throws instead of clearing fields that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated call hits the check above.
        this.target = null;

        // Nulling the fields stops the activity from keeping views after unbinding.
        target.topNormalRightBnt = null;
        target.tvAssetCodeTransTitle = null;
        target.tvAssetCodeType = null;
        target.tvAssetLinkType = null;
        target.imgAssetCodeTransQr = null;
        target.tvSaveQrcode = null;
        target.tvRechargeAddress = null;
        target.llAssetRecharge = null;
        target.etByteAddress = null;
        target.imgScanAddress = null;
        target.imgMapAddress = null;
        target.etWithdrawCount = null;
        target.tvWithDrawCode = null;
        target.tvBtnWithdrawAll = null;
        target.tvRestCount = null;
        target.tvAssetCodeFee = null;
        target.tvFeeCode = null;
        target.llAssetWithdraw = null;
        target.tvWithdrawResultCount = null;
        target.llWithdrawResultCount = null;
        target.tvBtnAssetTrans = null;
        target.lyBtnAssetTrans = null;
        target.topNormalCenterName = null;
        target.tvTransRemark = null;
        target.tvErrorHint = null;
        target.imgClearNumber = null;
        target.imgClearAddress = null;

        // Each listener captures target, so removing it stops the views from keeping the activity
        // reachable through the listener.
        viewTopRightScan.setOnClickListener(null);
        viewTopRightScan = null;
        viewSaveQrcode.setOnClickListener(null);
        viewSaveQrcode = null;
        viewScanAddress.setOnClickListener(null);
        viewScanAddress = null;
        viewMapAddress.setOnClickListener(null);
        viewMapAddress = null;
        viewWithdrawAll.setOnClickListener(null);
        viewWithdrawAll = null;
        viewAssetTrans.setOnClickListener(null);
        viewAssetTrans = null;
        viewClearNumber.setOnClickListener(null);
        viewClearNumber = null;
        viewClearAddress.setOnClickListener(null);
        viewClearAddress = null;
        viewTopBack.setOnClickListener(null);
        viewTopBack = null;
        viewCopyAddress.setOnClickListener(null);
        viewCopyAddress = null;
        viewAssetCodeType.setOnClickListener(null);
        viewAssetCodeType = null;
    }
}
