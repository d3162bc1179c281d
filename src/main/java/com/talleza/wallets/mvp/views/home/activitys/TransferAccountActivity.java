/*
 * Lets the user pick a receiver and one or more wallet assets with amounts, validates the input,
 * and passes the result to TransferConfirmActivity. initData builds the selection list and its
 * adapter, asks the presenter to load the account's assets, and reads optional receipt-code,
 * merchant-code and remark extras from the intent. The presenter answers in two places:
 * showAccountAsset refills assetItems and calls fillSelectedAssets, and loadData fills the
 * receiver address from a user lookup. assetItems holds the account's assets, while selectedAssets
 * is the list the adapter displays, so each change to it is followed by notifyDataSetChanged and
 * an update of the next button. An operation code from OperaController marks the screen to be
 * reset the next time it resumes.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.walletlib.mvp.model.CommercCodeBean;
import com.talleza.walletlib.mvp.model.CurrentAssetData;
import com.talleza.walletlib.mvp.model.ReceiptCodeBean;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.TransferItemAdapter;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.mine.AccountAssetBean;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.mvp.model.usercenter.UserQueryData;
import com.talleza.wallets.mvp.presenter.MerchantPaymentPresenter;
import com.talleza.wallets.mvp.presenter.SetReceiptPresenterImpl;
import com.talleza.wallets.mvp.views.friend.activity.FriendContactActivity;
import com.talleza.wallets.mvp.views.home.AccountAssetView;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.OperaController;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.util.helpers.rxbus.RxAssetQueryMessage;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.wallets.util.scan.CaptureActivity;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 转账界面
 */

public class TransferAccountActivity extends BaseAppActivity
	implements AccountAssetView, OperaController.OperaListener {


	/**
	 * Loads the account's assets and looks up receivers; its view is set in initPresenter.
	 */
	@Inject
	MerchantPaymentPresenter transferPresenter;
	/**
	 * Used here only for its asset picker dialog and its selectedAsset field.
	 */
	@Inject
	SetReceiptPresenterImpl assetSelectPresenter;
	@BindView(R.id.top_normal_right_bnt)
	ImageView topNormalRightBnt;
	/**
	 * Single click handler for the six bound ids. allValid is consulted only by the next-button
	 * branch.
	 */
	@OnClick({R.id.iv_top_back, R.id.iv_top_right_scan,R.id.transfer_add,R.id.transfer_account_acceptBnt, R.id.transfer_account_nextBnt, R.id.iv_clear})
	public void onViewClicked(View view) {
		boolean allValid = true;
		switch (view.getId()) {
			case R.id.iv_clear:
				transferAccountRemarkEt.setText("");
				break;
			case R.id.transfer_add:
				// While no assets are loaded, the dialog is not shown. A reload is requested
				// instead, and the user must tap again after showAccountAsset fills the list.
				if (assetItems == null || assetItems.size() == 0 ) {
					transferPresenter.loadAccountAssets(false);
					return;
				}
				assetSelectPresenter.showAssetDialog(assetItems, new SetReceiptPresenterImpl.OnAssetSelectedListener() {
					@Override
					public void onSelected(AssetItemData selectedAsset) {

						// contains uses equals, so picking an asset that is already listed does
						// nothing and no duplicate row appears. The amount is cleared so that a
						// value left from an earlier selection does not come back.
						if( selectedAssets != null && !selectedAssets.contains(selectedAsset) ){
							selectedAsset.setTransferPrice("");
							selectedAssets.add(selectedAsset);
							// The whole list is refreshed, since a row was inserted.
							assetAdapter.notifyDataSetChanged();
							setNextButtonEnabled(selectedAssets.size() > 0);
						}
					}
				});
				break;
			case R.id.iv_top_back:
				ActivityStack.getInstance().finishCurrentActivity();
				break;
			case R.id.iv_top_right_scan:
				startActivity(new Intent(this, CaptureActivity.class));
				//打开扫码后关闭当前页面
				ActivityStack.getInstance().finishCurrentActivity();
				break;
			case R.id.transfer_account_acceptBnt:
				//选择转账对象
				Intent intent = new Intent(this, FriendContactActivity.class);
				// The picker's result arrives in onActivityResult under request code 16, which
				// must match there.
				intent.putExtra("extra_type_pick", true);
				startActivityForResult(intent, 16);
				break;
			case R.id.transfer_account_nextBnt:
				// Checks run in order and stop at the first failure, each with its own toast:
				// authorization, empty receiver address, a receiver equal to the payer's own
				// address, no asset selected, then each selected amount.
				if (!AccountUtils.isUserAuthorized(this, true)) {
					return;
				}
				String acceptAddress = transferAccountAcceptAddress.getText().toString();
				if (StringUtils.isEmpty(acceptAddress)) {
					showToast(getResources().getString(R.string.transfer_toast3));
					return;
				}
				// accountAsset is set by showAccountAsset; comparing against it blocks a transfer
				// to the payer's own address.
				if (acceptAddress.equals(accountAsset.getAddress())) {
					showToast(getString(R.string.transfer_self));
					return;
				}
				if( selectedAssets == null || selectedAssets.size() == 0 ){
					showToast("请选择转账资产");
					return;
				}

				// The loop stops at the first bad amount. For amounts ["5", "", "0.00"], the
				// second row produces the empty-amount toast and the third row is never checked.
				for(AssetItemData itemData : selectedAssets){
					String transferPice = itemData.getTransferPrice();
					String assetName = itemData.getAsset_code();
					if(TextUtils.isEmpty(transferPice)){
						showToast(assetName+"转账金额不能为空");
						allValid = false;
						break;
					} else {
						// The amount is parsed with BigDecimal, so "0.00" is rejected the same way
						// as "0". Text that is not numeric is rejected as well.
						try {
							if(new BigDecimal(transferPice).compareTo(new BigDecimal("0")) == 0){
								showToast(assetName+"转账金额不能为0");
								allValid = false;
								break;
							}
						} catch (NumberFormatException e) {
							showToast(assetName+"转账金额格式不正确");
							allValid = false;
							break;
						}
					}
				}
				if(!allValid){
					return;
				}

				String remark = transferAccountRemarkEt.getText().toString();
				Intent activityIntent = new Intent();
				activityIntent.setClass(this, TransferConfirmActivity.class);
				// The selected rows, with their typed amounts, travel under key "data", together
				// with the remark and both addresses.
				activityIntent.putParcelableArrayListExtra("data", selectedAssets);
				activityIntent.putExtra("remark", remark);
				activityIntent.putExtra("pay_address", accountAsset.getAddress());
				activityIntent.putExtra("receiver_address", acceptAddress);
				startActivity(activityIntent);

				break;
		}
	}
	private TransferItemAdapter assetAdapter;
	/**
	 * 支付数据
	 */
	private CommercCodeBean commercCode;
	/**
	 * 支付码信息
	 */
	private ReceiptCodeBean receiptCode;
	@BindView(R.id.iv_clear)
	View iv_clear;
	@BindView(R.id.top_normal_center_name)
	TextView topNormalCenterName;
	@BindView(R.id.transfer_account_payAddress)
	TextView transferAccountPayAddress;
	/**
	 * 收款地址
	 */
	@BindView(R.id.transfer_account_acceptAddress)
	EditText transferAccountAcceptAddress;
	@BindView(R.id.transfer_account_remarkEt)
	EditText transferAccountRemarkEt;
	@BindView(R.id.transfer_list)
	RecyclerView transferListView;
	private View emptyView;
	@BindView(R.id.transfer_account_nextBnt)
	TextView transferAccountNextBnt;

	/**
	 * 资产信息
	 */
	private AccountAssetBean accountAsset;
	/**
	 * 账户可用资产
	 */
	private List<AssetItemData> assetItems;

	/**
	 * 选择的资产
	 */
	private ArrayList<AssetItemData> selectedAssets;


	private boolean needRefresh;


	/**
	 * 转账对象名称
	 */
	private String receiverName;


	/**
	 * 填充选中的资产
	 * 如果二维码带有资产信息，则选中对应资产并填入金额
	 * 否则默认选中CNY
	 * 如果二维码的资产类型尚未被信任，则提示并返回
	 */
	private void fillSelectedAssets(){
		AssetItemData cnyItem = null;
		CurrentAssetData currentAssetData = null;
		String assetType = "";
		// The asset type comes from the scanned receipt code, if there is one. Without a receipt
		// code, assetType stays empty and only the CNY default below can apply.
		if( receiptCode != null ){
			currentAssetData = receiptCode.getCurrent_asset();
			if( currentAssetData != null ){
				assetType = currentAssetData.getAsset();
			}
		}

		boolean defCurrent = true;
		selectedAssets.clear();
		// The selection is rebuilt from scratch, so manual picks are discarded whenever the assets
		// are reloaded.
		for ( AssetItemData assetItem : assetItems){
			//扫码数据如果存在，登入数据在接收的资产列表，需要设置金额
			if( currentAssetData != null && !TextUtils.isEmpty(assetType)  && assetType.equals(assetItem.getAsset_code()) ){
				// A zero amount in the code leaves the row's amount unchanged. Any other amount is
				// written with formatDecimal(amount, 20, true).
				if( currentAssetData.getAmount() != 0.0 ){
					assetItem.setTransferPrice(StringUtils.formatDecimal(currentAssetData.getAmount(),20,true));
				}
				selectedAssets.add(assetItem);
				defCurrent = false;
			}
			// 多选框资产列表遍历 如果是CNY,记录CNY对象，后续使用
			if( assetItem.getAsset_code().equalsIgnoreCase("cny") ){
				cnyItem = assetItem;
			}

		}


		// If a receipt code is present but no account asset matches its type, nothing is selected.
		// This includes a code that carries no asset. In that case the CNY default is skipped and
		// the next button is disabled.
		if(receiptCode != null && selectedAssets.size()==0){
			showToast("尚未信任该资产类型");
			assetAdapter.notifyDataSetChanged();
			setNextButtonEnabled(false);
			return;
		} else if ( defCurrent ){
			if( cnyItem != null ){
				selectedAssets.add(cnyItem);
			}
		}

		assetAdapter.notifyDataSetChanged();

		setNextButtonEnabled(selectedAssets.size() > 0);
	}

	private void applyTrustAndSelect(String assetCode,String assetIssuer,String assertValue,AccountAssetBean currentWallet) {


		// Keys join the code and the issuer with "_", so code X from issuer Y becomes "X_Y". An
		// item counts as trusted only when both parts match an asset held by the other wallet.
		List<String> trusted = new ArrayList<>();
		if (currentWallet.getAssets() != null) {
			for (AssetItemData item : currentWallet.getAssets()) {
				//记录对方钱包已信任的资产
				trusted.add(item.getAsset_code() + "_" + item.getAsset_issuer());
			}
		}

		// Returns before touching the presenter while this account has no assets loaded.
		if( assetItems == null || assetItems.size() == 0 ){
			return;
		}
		for (AssetItemData item : assetItems) {
			//标识是否被信任，如果信任，则将该字段设置为true
			item.setTrust(trusted.contains(item.getAsset_code() + "_" + item.getAsset_issuer()));
			item.setFromTransfer(true);
		}
		int assetListSize=assetItems.size();
		boolean hasSearch=false;
		// The loop does not break, so when several items match, the last one becomes the
		// presenter's selectedAsset. The comparison is case-sensitive, unlike the CNY check.
		for (int i = 0; i < assetListSize; i++) {
			AssetItemData data = assetItems.get(i);
			if (data.getAsset_code().equals(assetCode)) {
				assetSelectPresenter.selectedAsset=data;
				hasSearch=true;
			}
		}
		// When no item matches, the user is told and the asset picker opens over the full list.
		if(!hasSearch){
			showToast(getString(R.string.no_scan_data));
			if( assetItems == null || assetItems.size() == 0 ){
				return;
			}
			assetSelectPresenter.showAssetDialog(assetItems, new SetReceiptPresenterImpl.OnAssetSelectedListener() {
				@Override
				public void onSelected(AssetItemData selectedAsset) {
					selectedAsset.getBalance();
					selectedAsset.getAsset_code();
				}
			});
		}
	}


	/**
	 * Every path that changes selectedAssets calls this afterwards with whether any asset remains,
	 * except onResume, which passes false directly.
	 */
	private void setNextButtonEnabled(boolean enable) {
		transferAccountNextBnt.setEnabled(enable);
	}


	/**
	 * 请求数据，显示资产列表
	 * @param assetBean
	 */
	@Override
	public void showAccountAsset(AccountAssetBean assetBean) {
		// assetItems is cleared and refilled in place. fillSelectedAssets then rebuilds the
		// selection from it, so each successful load resets the rows.
		accountAsset = assetBean;
		if (assetBean != null) {
			assetItems.clear();
			if (assetBean.getAssets() != null) {
				assetItems.addAll(assetBean.getAssets());
			}
			//显示用户地址
			transferAccountPayAddress.setText(assetBean.getAddress());
			fillSelectedAssets();
		}

	}

	/**
	 * The notice text is not shown; it only triggers a refresh of the locally held assets.
	 */
	@Override
	public void showNotice(String notice) {
		//刷新本地数据
		WalletHelper.getInstance(this).queryAllUserAssets();
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_transfer_account);
	}

	@Override
	public void initDagger() {
		mActivityComponent.inject(this);
	}

	@Override
	protected void initData() {
		// The lists and the adapter are created before loadAccountAssets is called, because
		// showAccountAsset clears assetItems and notifies assetAdapter.
		OperaController.getInstance().registerOperaListener(this);
		assetItems = new ArrayList<>();
		selectedAssets = new ArrayList<>();
		assetAdapter = new TransferItemAdapter(selectedAssets);
		emptyView = getLayoutInflater().inflate(R.layout.item_transfer_empty,null);
		assetAdapter.setEmptyView(emptyView);
		assetAdapter.setHasStableIds(true);
		transferListView.setLayoutManager(new LinearLayoutManager(this));
		transferListView.setAdapter(assetAdapter);
		assetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				switch (view.getId()){
					case R.id.iv_del:
						// position indexes selectedAssets directly, since the adapter was built on
						// that same list, so a row's position and its list index agree.
						AssetItemData assetItemData = selectedAssets.get(position);
						assetItemData.setTransferPrice("");
						selectedAssets.remove(assetItemData);
						assetAdapter.notifyDataSetChanged();
						setNextButtonEnabled(selectedAssets.size() > 0);
						break;
				}
			}
		});
		transferPresenter.loadAccountAssets(true);
		String msg = "";

		// Extras: "msg" prefills the remark, "receiptCodeBean" supplies a user id and the scanned
		// asset, and "commercCodeBean" supplies the receiver address.
		Intent intent = getIntent();
		String text = "";
		ReceiptCodeBean receiptCodeBean = intent.getParcelableExtra("receiptCodeBean");
		msg = intent.getStringExtra("msg");
		if( !TextUtils.isEmpty(msg) ){
			transferAccountRemarkEt.setText(msg);
		}
		CommercCodeBean commercCodeBean = intent.getParcelableExtra("commercCodeBean");
		int userId = 0;
		if( receiptCodeBean != null ){
			receiptCode = receiptCodeBean;
			userId = receiptCode.getUser_id();
		}
		if( commercCodeBean != null ){
			commercCode = commercCodeBean;
			text = commercCode.getReceiver();
			transferAccountAcceptAddress.setText(text);
		}
		// With neither a user id nor a receiver address there is nobody to look up. The method
		// returns here, and in that case the bus subscription below is not made.
		if ( userId == 0 && TextUtils.isEmpty(text)){
			return;
		}
		// The user id is passed as text. With only a merchant code it is "0", and text carries the
		// address.
		transferPresenter.getUserInfoWithId(this,this,userId+"",text);



		// A query message that carries an error shows the error's message; any other message
		// reloads the assets.
		RxBusHelper.getInstance().subscribe(this, RxAssetQueryMessage.class, new Consumer() {
			public void handleQueryMessage(RxAssetQueryMessage rxQuery) throws Exception {
				if (rxQuery.getE() != null) {
					showToast(String.valueOf(rxQuery.getE().getMessage()));

					return;
				} else {
					transferPresenter.loadAccountAssets(false);
				}
			}
			@Override
			public void accept(Object o) throws Exception {
				handleQueryMessage((RxAssetQueryMessage) o);
			}

		});
	}

	@Override
	public void initPresenter() {
		transferPresenter.setView(this);
	}

	@Override
	public void initViewsAndListener() {
		mImmersionBar
			.barColor(R.color.app_theme_color)
			.statusBarDarkFont(true)
			.fitsSystemWindows(false)
			.init();
		topNormalCenterName.setText(R.string.transfer_cash);
		topNormalRightBnt.setVisibility(View.VISIBLE);
		// Filters invalid characters out of the remark; the listener shows a toast when input was
		// rejected.
		StringUtils.applyInvalidCharFilter(transferAccountRemarkEt, new StringUtils.InvalidInputListener() {
			@Override
			public void onInvalidInput(boolean invalidInput) {
				if (invalidInput) {
					showToast(TransferAccountActivity.this.getString(R.string.base_text_noemoji));
				}
			}
		});
		transferAccountRemarkEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// previousText records the remark before each edit, so an over-long result can be
				// rolled back.
				previousText = s.toString();
			}


			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			String previousText;

			@Override
			public void afterTextChanged(Editable s) {
				if (TextUtils.isEmpty(s.toString())) {
					iv_clear.setVisibility(View.INVISIBLE);
				} else {
				    // A remark over 50 characters is replaced by the text from before the edit,
				    // and the cursor is moved to its end. For example, pasting into a 48-character
				    // remark to reach 53 restores the 48. setText runs this watcher again, which
				    // then sees the shorter text.
				    if(s.length() > 50){
                        transferAccountRemarkEt.setText(previousText);
                        transferAccountRemarkEt.setSelection(transferAccountRemarkEt.getText().length());
                        showToast("备注50字以内");
                    }
					iv_clear.setVisibility(View.VISIBLE);
				}
			}
		});
		// Default receiver name, used until a user lookup in loadData supplies a nickname.
		receiverName = getString(R.string.transfer_stranger);
	}


	@Override
	public void loadData(int Type,Object o) {
		// Only type 0, the user-lookup result, is handled.
		switch (Type){
			case 0:
				UserQueryData data = (UserQueryData)o;
				if( data == null ){
					return;
				}
				receiverName = data.getNick();
				AccountAssetBean wallet = data.getWallet();
				int resStr = 0;
				// One message is chosen for each failure: no wallet address, wallet status 0, no
				// asset list, or a receipt code without an asset. The address is filled in as soon
				// as the wallet has one, even when a message follows.
				if( wallet == null || TextUtils.isEmpty(wallet.address) ){
					resStr = R.string.account_un_create_wallet;
				} else {
					transferAccountAcceptAddress.setText(wallet.getAddress());
					if( wallet.getStatus() == 0 ){
						resStr = R.string.account_un_activate;
					} else if ( wallet.getAssets() == null ){
						resStr = R.string.get_newest_info_failed;
					} else if( receiptCode != null && receiptCode.getCurrent_asset() == null ){
						resStr = R.string.no_msg_form_code;
					}else {
						// This is the only path that returns without a toast. With a merchant
						// code, its asset is matched against this account's list through
						// applyTrustAndSelect, with an empty issuer.
						if( commercCode != null ){
							applyTrustAndSelect(commercCode.getAsset(),"",commercCode.getAmount(), wallet);
						}
						return;
					}
				}
				showToast(getString(resStr));
				break;
			default:
				break;
		}
	}

	@Override
	public void loadMoreData(int Type,Object o) {
	}

	@Override
	public void loadNoData(int Type) {

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK reply to request 16 is handled. "pick_person" holds the picked account
		// id, which is looked up and answered through loadData.
		if (requestCode == 16 &&
			resultCode == Activity.RESULT_OK) {
			if (data == null) {
				return;
			}
			String accId = data.getStringExtra("pick_person");
			if (TextUtils.isEmpty(accId)) {
				showToast(getString(R.string.transfer_chose_friend_failed));
				return;
			}
			//获取用户信息
			transferPresenter.getUserInfoWithId(this,this,accId,"");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the fromTransfer flag that applyTrustAndSelect set on each item.
		if (assetItems != null) {
			for (int i = 0; i < assetItems.size(); i++) {
				assetItems.get(i).setFromTransfer(false);
			}
		}
		// Ends the bus subscription and the OperaController registration made in initData.
		RxBusHelper.getInstance().unSubcribe();
		OperaController.getInstance().unRegisterOperaListener(this);
	}

	@Override
	public void onReceiveData(int opCode, Object data) {
		switch (opCode) {
			// Opcode 20010 only sets a flag. The reset itself waits for onResume, so it runs when
			// the screen is visible again.
			case 20010:
				needRefresh = true;
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The reset drops the scanned receipt code, so when the reload reaches fillSelectedAssets
		// it falls back to CNY. Both inputs are emptied and next stays disabled until the reload
		// selects something again.
		if (needRefresh) {
			needRefresh = false;
			receiptCode = null;
			if (selectedAssets != null && selectedAssets.size() != 0) {
				selectedAssets.clear();
			}
			transferPresenter.loadAccountAssets(false);
			transferAccountRemarkEt.setText("");
			transferAccountAcceptAddress.setText("");
			setNextButtonEnabled(false);
		}
	}
}
