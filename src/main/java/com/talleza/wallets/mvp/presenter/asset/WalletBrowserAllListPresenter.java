/*
 * Loads three lists for the browser screen from the server: nodes, top ledgers and the latest
 * operations. Each list is shown by setting a newly built adapter on the RecyclerView passed in,
 * with a different adapter mode per list. Node and ledger lists go through the base class's
 * convert helper and arrive already as lists. Operations arrive as a raw response body and are
 * parsed here by hand into AllTransactionData rows. Errors and non-200 replies show as toasts
 * through view, so attachView must run first.
 */
package com.talleza.wallets.mvp.presenter.asset;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.walletlib.mvp.model.AllTransactionData;
import com.talleza.walletlib.mvp.model.NodeListInfo;
import com.talleza.walletlib.mvp.model.TopLedgerData;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.WallteBrowserAdapter;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.presenter.wallet.AddressContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the browser lists. Nodes, top ledgers and latest transactions each set their own
 * WallteBrowserAdapter on the given RecyclerView.
 */
public class WalletBrowserAllListPresenter extends BaseOperationPresenter implements AddressContract {
	private final RxAppCompatActivity activity;
	private final SettingStore business;
	/**
	 * Holds only the loadTransactions subscription. Calling loadTransactions again overwrites it,
	 * so detachView disposes only the latest one.
	 */
	private Disposable disposable;
	/**
	 * Set by attachView; the cast requires the view to implement PagingView.
	 */
	private PagingView view;

	public WalletBrowserAllListPresenter(SettingStore business, Activity activity) {
		this.activity = (RxAppCompatActivity) activity;
		this.business = business;
	}

	public void loadNodeList(RecyclerView recyclerView) {
		convert(getServerApi(activity).getNodes(), new SimpleObserver() {
			@Override
			public void onNext(Object data) {
				List<NodeListInfo> nodeListInfos = (List<NodeListInfo>) data;
				showNodeList(nodeListInfos);
			}

			@Override
			public void onError(Throwable e) {
				view.showToast(e.getMessage());
			}

			public void showNodeList(List<NodeListInfo> nodeListInfos) {
				if (nodeListInfos != null) {
					// Nodes use adapter mode 3, ledgers use 1 and operations use 2. A null list
					// leaves the RecyclerView's current adapter in place.
					WallteBrowserAdapter walletBrowserAdapter = new WallteBrowserAdapter(R.layout.item_wallte_browser_list1, nodeListInfos, 3);
					recyclerView.setAdapter(walletBrowserAdapter);
				}
			}

		});
	}

	public void attachView(BaseView view) {
		this.view = (PagingView) view;
	}

	@Override
	public void detachView() {
		// Disposing stops delivery of a pending operations response. The loads made through
		// convert are not tracked by this field.
		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();
		}
	}

	public void loadTopLedgers(RecyclerView recyclerView) {
		convert(getServerApi(activity).getTopLedgers(), new SimpleObserver() {
			@Override
			public void onNext(Object data) {
				List<TopLedgerData> ledgerDatas = (List<TopLedgerData>) data;
				showTopLedgers(ledgerDatas);
			}

			@Override
			public void onError(Throwable e) {
				view.showToast(e.getMessage());
			}

			public void showTopLedgers(List<TopLedgerData> ledgerDatas) {
				if (ledgerDatas != null) {
					WallteBrowserAdapter walletBrowserAdapter = new WallteBrowserAdapter(R.layout.item_wallte_browser_list1, ledgerDatas, 1);
					recyclerView.setAdapter(walletBrowserAdapter);
				}
			}

		});
	}

	/**
	 * 最新的交易记录
	 */
	public void loadTransactions(RecyclerView recyclerView) {

		// Subscribed directly rather than through convert, so that the raw body can be parsed and
		// the subscription kept. The call runs on the io scheduler and results arrive on the main
		// thread, where the adapter can be set.
		getServerApi(activity).getTopOperations()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer() {
					@Override
					public void onSubscribe(Disposable d) {
						disposable = d;
					}

					@Override
					public void onNext(Object data) {
						ResponseBody response = (ResponseBody) data;
						try {
							// string() reads the whole body once. A read failure, malformed JSON
							// or a missing required key lands in the catch below, which only
							// prints the trace, so no adapter is set and no toast is shown.
							String handledString = response.string();
							JSONObject rootObject = new JSONObject(handledString);
							// Only code 200 counts as success; any other code shows the server's
							// message field as a toast.
							if (200 == rootObject.getInt("code")) {
								JSONObject dataObject = rootObject.getJSONObject("data");
								JSONArray recordsArray = dataObject.getJSONArray("records");
								List<AllTransactionData> datas = new ArrayList<>();
								// Every record becomes one row, including operation types not
								// handled below, which keep only their hash and creation time.
								for (int i = 0; i < recordsArray.length(); i++) {
									AllTransactionData allTransactionData = new AllTransactionData();
									JSONObject recordsObject = recordsArray.getJSONObject(i);
									allTransactionData.setTransaction_hash(recordsObject.getString("transaction_hash"));
									allTransactionData.setCreated_at(recordsObject.getString("created_at"));
									String type = recordsObject.getString("type");
									String source_account=recordsObject.getString("source_account");
									// manage_offer records get type 1 when amount is positive and
									// type 2 otherwise. The buying side shows the asset code, or
									// WEC for the native asset, followed by the value from
									// calculateScaled. The selling side shows the raw amount.
									if ("manage_offer".equals(type)) {
										allTransactionData.setListTypeName4(activity.getString(R.string.wallet_browser_operating_account));
										allTransactionData.setListTypeValue4(source_account);
										allTransactionData.setListTypeName5(activity.getString(R.string.wallet_browser_buyasset));
										String buying_asset_type = recordsObject.getString("buying_asset_type");
										String price = recordsObject.getString("price");
										String amount = recordsObject.getString("amount");
										String mul;
										try {
											// calculateScaled combines amount and price. If either
											// is not numeric, new BigDecimal throws
											// NumberFormatException, and the value is blanked
											// while the record is kept.
											mul = (String) StringUtils.calculateScaled(0, 7, 2, new BigDecimal(amount), new BigDecimal(price));
										} catch (NumberFormatException e) {
											mul = "";
										}
										if ("native".equals(buying_asset_type)) {
											allTransactionData.setListTypeValue5("WEC  " + mul);
										} else {
											String buying_asset_code = recordsObject.getString("buying_asset_code");
											allTransactionData.setListTypeValue5(buying_asset_code + "  " + mul);
										}
										allTransactionData.setListTypeName6(activity.getString(R.string.wallet_browser_saleasset));
										String selling_asset_type = recordsObject.getString("selling_asset_type");
										if ("native".equals(selling_asset_type)) {
											allTransactionData.setListTypeValue6("WEC  " + amount);
										} else {
											String selling_asset_code = recordsObject.getString("selling_asset_code");
											allTransactionData.setListTypeValue6(selling_asset_code + "  " + amount);
										}
										// Double.valueOf and new BigDecimal throw
										// NumberFormatException on non-numeric text; such an
										// amount gives type 2.
										boolean positiveAmount;
										try {
											// Example: amount "5.0" gives type 1, while "0", "" or
											// "abc" gives type 2.
											positiveAmount = !TextUtils.isEmpty(amount) && 0d < Double.valueOf(amount);
										} catch (NumberFormatException e) {
											positiveAmount = false;
										}
										if (positiveAmount) {
											allTransactionData.setType(1);
										} else {
											allTransactionData.setType(2);
										}
									}
									// payment records get type 3, and value 5 is the asset label
									// plus amount. For example, the native asset with amount 2.5
									// gives "WEC 2.5", and asset_code "ABC" without asset_type
									// gives "ABC 2.5". The "to" key must be present.
									if ("payment".equals(type)) {
										allTransactionData.setType(3);
										allTransactionData.setListTypeValue4(source_account);
										String assetText="";
										if (recordsObject.has("asset_code")) {
											assetText=recordsObject.getString("asset_code");
										}
										if (recordsObject.has("asset_type")) {
											String assetType=recordsObject.getString("asset_type");
											if("native".equals(assetType)){
												// The native asset overrides any asset_code read
												// above.
												assetText="WEC";
											}
										}
										if(recordsObject.has("amount")){
											String amount = recordsObject.getString("amount");
											assetText+=" "+amount;
										}
										allTransactionData.setListTypeValue5(assetText);
										String transferAddress = recordsObject.getString("to");
										allTransactionData.setListTypeValue6(transferAddress);
									}
									// change_trust records show the asset code and issuer, and the
									// limit decides the type: "1000" gives 4 and "0" gives 5. The
									// asset_issuer and limit keys must be present.
									if ("change_trust".equals(type)) {
										allTransactionData.setListTypeName4(activity.getString(R.string.wallet_browser_operating_account));
										allTransactionData.setListTypeValue4(source_account);
										allTransactionData.setListTypeName5(activity.getString(R.string.wallet_browser_assetcode));
										if (recordsObject.has("asset_code")) {
											String asset_code = recordsObject.getString("asset_code");
											allTransactionData.setListTypeValue5(asset_code);
										}
										allTransactionData.setListTypeName6(activity.getString(R.string.wallet_browser_assetaddress));
										String asset_issuer = recordsObject.getString("asset_issuer");
										allTransactionData.setListTypeValue6(asset_issuer);
										String limit = recordsObject.getString("limit");
										if (!TextUtils.isEmpty(limit) && 0D < Double.valueOf(limit)) {
											allTransactionData.setType(4);//信任资产
										} else {
											allTransactionData.setType(5);//取消信任
										}
									}
									// create_account records get type 6 and show the source
									// account, the starting balance prefixed with WEC, and the
									// created account when the record has one.
									if ("create_account".equals(type)) {
										allTransactionData.setType(6);
										allTransactionData.setListTypeValue4(source_account);
										String starting_balance = recordsObject.getString("starting_balance");
										allTransactionData.setListTypeValue5("WEC " + starting_balance);
										if(recordsObject.has("account")){
											String account = recordsObject.getString("account");
											allTransactionData.setListTypeValue6(account);
										}
									}
									datas.add(allTransactionData);
								}

								// Each successful load replaces the previous adapter. An empty
								// records array still sets an empty adapter.
								WallteBrowserAdapter walletBrowserAdapter = new WallteBrowserAdapter(R.layout.item_wallte_browser_list2, datas, 2);
								recyclerView.setAdapter(walletBrowserAdapter);
							} else {
								view.showToast(rootObject.getString("message"));
							}

						} catch (IOException | JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable e) {
						// Failures raised by the request observable arrive here, not in the catch
						// above.
						view.showToast(e.getMessage());
					}

					@Override
					public void onComplete() {

					}
				});
	}
}
