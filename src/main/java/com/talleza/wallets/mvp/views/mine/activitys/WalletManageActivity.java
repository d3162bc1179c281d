/*
 * Shows one of two wallet screens, chosen by the integer extra "goWalletManageType". Type 1 shows
 * the current wallet's address as text plus a receipt code image and copies the address on a
 * button press; type 2 shows a list whose items the presenter builds. initDagger injects the
 * presenter, initPresenter attaches this activity to it as a StatusView, and onDestroy detaches
 * it. initViewsAndListener reads the type and sets the title and groups; initData then loads the
 * wallet bean from WalletHelper and fills the address views. showStatus, the StatusView callback,
 * opens wallet creation or export screens, passing on the pay word and mnemonic it receives.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.mine.AccountAssetBean;
import com.talleza.wallets.mvp.presenter.account.WalletManagePresenter;
import com.talleza.wallets.mvp.views.mine.StatusView;
import com.talleza.wallets.mvp.views.wallet.activitys.CreateWalletActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.ExportManageActivity;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.assest.WalletHelper;

public class WalletManageActivity extends BaseAppActivity implements StatusView {
    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.wallet_manage_addressCode)
    ImageView walletManageAddressCode;
    @BindView(R.id.wallet_manage_addressGroup)
    LinearLayout walletManageAddressGroup;
    @BindView(R.id.wallet_manage_address)
    TextView walletManageAddress;
    @BindView(R.id.wallet_manage_categoryGroup)
    LinearLayout walletManageCategoryGroup;
    @BindView(R.id.wallet_manage_mangeGroup)
    LinearLayout walletManageMangeGroup;
    @BindView(R.id.wallet_manage_addressShow)
    TextView walletManageAddressShow;
    /**
     * The field is package-visible so WalletManageActivity_MembersInjector can assign it. It stays
     * null until initDagger runs.
     */
    WalletManagePresenter presenter;
    private AccountAssetBean accountAsset;
    /**
     * 1 selects the address view and 2 the management view. Any other value, including 0 when the
     * extra is missing, leaves the title, groups and address views as the layout defines them.
     */
    private int manageType;
    @Override
    protected void initData() {
        //显示数据
        AccountAssetBean accountAssetBean = WalletHelper.getInstance(this).getWalletAssetBean();
        // Returns without touching any view when there is no wallet bean or its asset list is
        // null.
        if (accountAssetBean==null||accountAssetBean.getAssets()==null)return;
        accountAsset = accountAssetBean;
        // Depends on manageType already being set by initViewsAndListener. If initData ran first
        // it would see 0 and fill nothing.
        switch (manageType){
            case 1:
                // Only this branch fills walletManageAddressShow, and that text is exactly what
                // the copy button puts on the clipboard.
                walletManageAddressShow.setText(accountAsset.getAddress());
                presenter.showReceiptCode(accountAsset,walletManageAddressCode);
                break;
            case 2:
                walletManageAddress.setText(StringUtils.maskString(StringUtils.keepHeadAndTail(accountAsset.getAddress(),8),4));
                break;
        }
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initViewsAndListener() {
        Intent intent = getIntent();
        manageType = intent.getIntExtra("goWalletManageType", 0);
        switch (manageType){
            case 1:
                topNormalCenterName.setText(getResources().getString(R.string.wallet_manage_address_title));
                walletManageAddressGroup.setVisibility(View.VISIBLE);
                walletManageMangeGroup.setVisibility(View.GONE);
                break;
            case 2:
                topNormalCenterName.setText(getResources().getString(R.string.wallet_manage_title));
                // The presenter turns these three labels into entries inside
                // walletManageCategoryGroup. The first label is a literal string; the other two
                // come from string resources.
                presenter.showItems(walletManageCategoryGroup,new String[]{"导出助记卡/词",getResources().getString(R.string.wallet_manage_bnt3),getResources().getString(R.string.wallet_manage_bnt5)});
                break;
        }
    }

    @Override
    public void showStatus(int errorCode, String payWord, String mnemonic) {
        // Opens nothing unless AccountUtils.isAssetsAble(this, true) returns true.
        if (!AccountUtils.isAssetsAble(this,true))return;
        Intent intent=null;
        String doName = null;
        // 0 opens CreateWalletActivity with the output flag and the mnemonic. 1 opens
        // ExportManageActivity in mode 1 with the mnemonic. 2 opens it in mode 2 without the
        // mnemonic.
        switch (errorCode){
            case 0:
                intent = new Intent(this, CreateWalletActivity.class);
                intent.putExtra("extra_view_output",true);
                intent.putExtra("extra_mnemonic",mnemonic);
                doName = "extra_pay_pwd";
                break;
            case 1:
                intent = new Intent(this, ExportManageActivity.class);
                intent.putExtra("goExportManageActivity", 1);
                intent.putExtra("goCreateWalletMnemonic", mnemonic);
                doName = "goExportManageActivity_pay_pwd";
                break;
            case 2:
                intent = new Intent(this, ExportManageActivity.class);
                intent.putExtra("goExportManageActivity", 2);
                doName = "goExportManageActivity_pay_pwd";
                break;
            default:
                // Returning on any other code keeps intent and doName non-null for the lines
                // below.
                return;
        }
        // The pay word's key depends on the target: "extra_pay_pwd" for CreateWalletActivity and
        // "goExportManageActivity_pay_pwd" for both export modes.
        intent.putExtra(doName,payWord);
        startActivity(intent);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_wallet_manage);
    }

    @Override
    public void loadData(int loadType, Object data) {

    }

    @Override
    public void loadMoreData(int loadType, Object data) {

    }

    @Override
    public void loadNoData(int loadType) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initPresenter, so the presenter no longer refers to this
        // finished activity.
        presenter.detachView();
    }

    @OnClick({R.id.iv_top_back, R.id.wallet_manage_addressBnt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.wallet_manage_addressBnt:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the full address from walletManageAddressShow with a null label; the
                // toast then confirms the copy.
                ClipData clipData = ClipData.newPlainText(null, walletManageAddressShow.getText().toString());
                cm.setPrimaryClip(clipData);
                showToast(getString(R.string.news_copty_succ));
                break;
        }
    }

    @Override
    public void initDagger() {
        // Fills the presenter field. initPresenter, initViewsAndListener, initData and onDestroy
        // all dereference that field, so this must run before them.
        mActivityComponent.inject(this);
    }
}
