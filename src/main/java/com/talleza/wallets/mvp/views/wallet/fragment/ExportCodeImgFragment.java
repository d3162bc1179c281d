/*
 * Shows a QR code for exported wallet data, chosen by the "ExportManageFragment_type" argument: 1
 * for the keystore, 2 for the seed, which is linked to the "privatekey" help page. initViews reads
 * the type and sets the help text. initData then reads the pay password and phrase from the host
 * activity's intent; for type 1 it requests the keystore at once and moves the help text to the
 * bottom of codeGroup. Dagger injects the presenter in initDagger, and initPresenter binds it to
 * this view. The presenter answers through loadData, and flag 0 carries the string drawn as the QR
 * code. Tapping the show button requests the data again for the current type, and the help link
 * opens AgreementActivity.
 */
package com.talleza.wallets.mvp.views.wallet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.utilslibrary.util.QrCodeUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppFragment;
import com.talleza.wallets.mvp.presenter.asset.KeystorePresenter;
import com.talleza.wallets.mvp.views.mine.activitys.AgreementActivity;

public class ExportCodeImgFragment extends BaseAppFragment implements PagingView {

    @BindView(R.id.export_code_Img)
    ImageView exportCodeImg;
    @BindView(R.id.export_codeGroup)
    RelativeLayout codeGroup;
    @BindView(R.id.export_code_showImg)
    TextView exportCodeShowImg;
    @BindView(R.id.export_code_whatIs)
    TextView exportCodeWhatIs;
    @Inject
    KeystorePresenter presenter;
    private int type;
    private String payPwd, mnemonic;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_export_code_img;
    }

    @Override
    public void initDagger() {
        mFragmentComponent.inject(this);
    }

    @Override
    public void initViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Defaults to 1 when the key is absent; with no arguments at all, type stays 0 and no
            // switch branch in this class matches.
            type = arguments.getInt("ExportManageFragment_type", 1);
            switch (type) {
                case 1:
                    exportCodeWhatIs.setText(getActivity().getResources().getString(R.string.export_manage_docs8));
                    exportCodeWhatIs.setGravity(Gravity.BOTTOM);
                    break;
                case 2:
                    exportCodeWhatIs.setText(getActivity().getResources().getString(R.string.export_manage_code_docs2));
                    exportCodeShowImg.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter.setView(this);
    }

    @Override
    public void initData() {
        // Read from the host activity's intent, not from the fragment arguments; either value is
        // null if its extra is missing.
        payPwd = getActivity().getIntent().getStringExtra("goExportManageActivity_pay_pwd");
        mnemonic = getActivity().getIntent().getStringExtra("goCreateWalletMnemonic");
        switch (type) {
            case 1:
                presenter.requestKeystore(null, payPwd, mnemonic);
                //修改按钮在底部显示
                View view = codeGroup.findViewById(R.id.export_code_whatIs);
                // The view is removed and added back with the same params object plus
                // ALIGN_PARENT_BOTTOM, so RelativeLayout lays it out again under the new rule.
                codeGroup.removeView(view);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                codeGroup.addView(view, layoutParams);
                break;
            case 2:
                // For type 2 nothing is requested here; the QR appears only after the user taps
                // the show button.
                exportCodeShowImg.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.export_code_showImg, R.id.export_code_whatIs})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.export_code_showImg:
                switch (type) {
                    case 1:
                        presenter.requestKeystore(null, payPwd,mnemonic);
                        break;
                    case 2:
                        presenter.getSeed(payPwd, null);
                        break;
                }
                break;
            case R.id.export_code_whatIs:
                switch (type) {
                    case 1:
                        intent = new Intent(getActivity(), AgreementActivity.class);
                        intent.putExtra("goAgreementUrl", "keystore");
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(getActivity(), AgreementActivity.class);
                        intent.putExtra("goAgreementUrl", "privatekey");
                        startActivity(intent);
                        break;
                }
                break;
        }
    }

    @Override
    public void loadData(int flag, Object obj) {
        // Only flag 0 is handled, and its object is cast to String; other flags are ignored.
        if (flag == 0) {
            String codeStr = (String) obj;
            // Drawn at 800x800 pixels.
            exportCodeImg.setImageBitmap(QrCodeUtils.createQrCode(codeStr, 800, 800, null));
        }
    }

    @Override
    public void loadMoreData(int flag, Object obj) {

    }

    @Override
    public void loadNoData(int flag) {

    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

}
