/*
 * Shows an exported wallet secret and offers copy, save and help actions, with the mode taken from
 * the fragment arguments: 1 for keystore, 2 for the private key. initViews reads the mode and
 * adjusts labels and layout. initData then asks the KeystorePresenter to fill the display
 * TextView, passing the pay password and mnemonic from the host activity's intent. Button clicks
 * and onPasswordEntered read the mode and the shown text again, so they rely on initViews having
 * run first.
 */
package com.talleza.wallets.mvp.views.wallet.fragment;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppFragment;
import com.talleza.wallets.mvp.presenter.asset.KeystorePresenter;
import com.talleza.wallets.mvp.views.mine.activitys.AgreementActivity;
import com.talleza.wallets.mvp.views.wallet.WalletView;
import com.talleza.wallets.mvp.views.wallet.activitys.ExportManageActivity;
import com.talleza.wallets.util.MeasureUtils;
import com.talleza.wallets.util.filedirchoose.ChooseFileActivity;

//导出信息管理
public class ExportManageFragment extends BaseAppFragment implements WalletView {

    /**
     * Set by member injection before initPresenter registers this fragment as its view, and used
     * without a null check.
     */
    KeystorePresenter presenter;
    //导出keyStore
    @BindView(R.id.export_text_showKeyStore)
    TextView exportTextShowKeyStore;
    //复制keyStore
    @BindView(R.id.export_text_copyKeyStore)
    TextView exportTextCopyKeyStore;
    //保存keyStore
    @BindView(R.id.export_text_saveKeyStore)
    TextView exportTextSaveKeyStore;
    //什么是keyStore
    @BindView(R.id.export_text_whatIs)
    TextView exportTextWhatIs;



    /**
     * Stays 0 when the fragment has no arguments; then initData loads nothing, copy does nothing
     * and the help link returns early.
     */
    private int exportType;//1:keystore;2:私钥
    private String mnemonic;//助记词
    /**
     * Request code sent with the directory chooser launch when saving the keystore.
     */
    private final int fileRequestCode=5;//保存keyStore文件目录

    public ExportManageFragment() {

    }

    /**
     * Only mode 1 acts: the presenter saves the keystore text currently shown, under the given
     * password. In mode 2 the password is ignored.
     */
    public void onPasswordEntered(String password){
        switch (exportType) {
            case 1://导出keystore
                presenter.saveKeystore(password,exportTextShowKeyStore.getText().toString());
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.frag_export_text;
    }

    @Override
    public void initDagger() {
        this.mFragmentComponent.inject(this);
    }

    @Override
    public void initData() {
        String payPwd=getActivity().getIntent().getStringExtra("goExportManageActivity_pay_pwd");
        mnemonic=getActivity().getIntent().getStringExtra("goCreateWalletMnemonic");
        // Mode 1 passes the mnemonic as well, while mode 2 asks for the seed with the pay password
        // only. Both give the presenter the display TextView to write into.
        switch (exportType){
            case 1:
                presenter.requestKeystore(exportTextShowKeyStore,payPwd,mnemonic );
                break;
            case 2:
                presenter.getSeed(payPwd,exportTextShowKeyStore );
                break;
        }
    }

    @Override
    public void initPresenter() {
        this.presenter.setView(this);
    }

    @Override
    public void initViews() {
        Bundle bundle=getArguments();//type=1/keystore;type=2/私钥;
        if (bundle!=null){
            // A bundle without this key falls back to keystore mode.
            exportType=bundle.getInt("ExportManageFragment_type",1);


            // Screen width less 180 px, split between the two buttons: on a 1080 px screen, (1080
            // - 180) / 2 = 450 px each.
            int wSize= MeasureUtils.getDisplayMetrics(getActivity()).widthPixels-180;
            // One LayoutParams object, taken from the save button, is given to both buttons, so a
            // later change to it affects both.
            ViewGroup.LayoutParams params = this.exportTextSaveKeyStore.getLayoutParams();
            params.width=wSize/2;
            this.exportTextCopyKeyStore.setLayoutParams(params);
            this.exportTextSaveKeyStore.setLayoutParams(params);

            switch (exportType){
                case 1://keystore
                    this.exportTextWhatIs.setText(getActivity().getResources().getString(R.string.export_manage_docs8));
                    this.exportTextCopyKeyStore.setText(getActivity().getResources().getString(R.string.export_manage_docs17));
                    break;
                case 2://导出私钥
                    this.exportTextWhatIs.setText(getActivity().getResources().getString(R.string.export_manage_code_docs2));
                    this.exportTextCopyKeyStore.setText(getActivity().getResources().getString(R.string.export_manage_code_docs4));
                    // Private-key mode has no save action; the shown text gets a smaller size and
                    // 24 px padding on every side.
                    this.exportTextSaveKeyStore.setVisibility(View.GONE);
                    this.exportTextShowKeyStore.setTextSize(12);
                    this.exportTextShowKeyStore.setPadding(24,24,24,24);
                    break;
            }
        }
    }

    @Override
    public void loadData(int i, Object o) {

    }

    @Override
    public void loadMoreData(int i, Object o) {

    }

    @Override
    public void loadNoData(int i) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @TargetApi(26)
    @OnClick({R.id.export_text_copyKeyStore, R.id.export_text_saveKeyStore ,R.id.export_text_whatIs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.export_text_copyKeyStore://1复制keyStore
                switch (exportType){
                    case 1:
                    case 2:
                        // The host must be ExportManageActivity, or this cast throws. Both modes
                        // copy exactly what is shown, with no clip label.
                        ClipboardManager cm = (ClipboardManager) ((ExportManageActivity)getActivity()).getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText(null, exportTextShowKeyStore.getText().toString());
                        cm.setPrimaryClip(mClipData);
                        showToast(getString(R.string.news_copty_succ));
                        break;
                }

                break;
            case R.id.export_text_saveKeyStore://2保存keyStore到文件
                startActivityForResult(new Intent(getActivity(), ChooseFileActivity.class), fileRequestCode);
                break;
            case R.id.export_text_whatIs://3什么是keyStore
                Intent intent=null;
                // Each mode opens the agreement screen with its own page key; any other mode
                // leaves intent null and returns before startActivity.
                switch (exportType){
                    case 1:
                        intent = new Intent(getActivity(),AgreementActivity.class);
                        intent.putExtra("goAgreementUrl","keystore");
                        break;
                    case 2:
                        intent = new Intent(getActivity(),AgreementActivity.class);
                        intent.putExtra("goAgreementUrl","privatekey");
                        break;
                    default:
                        return;
                }
                startActivity(intent);
                break;
        }
    }

}
