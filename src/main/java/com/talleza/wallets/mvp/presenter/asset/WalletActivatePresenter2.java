/*
 * Drives the wallet activation payment screen for WalletActivateActivity. It fetches payment
 * methods from the server and renders them as single-choice rows, submits an activation recharge
 * order for the chosen type, and reads a pay order's fields from an XML string. attachView must
 * run before any request callback fires, because every callback reports through walletActivity.
 * The selected pay type is held by the activity: loadPayMethods pushes the default and each tapped
 * choice there, and the activity passes it back into createOrder, whose success hands the order to
 * startPay.
 */
package com.talleza.wallets.mvp.presenter.asset;

import android.app.Activity;
import android.util.Xml;
import android.widget.LinearLayout;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;

import com.talleza.databaselibrary.dao.KeyPairDao;
import com.talleza.databaselibrary.entity.UserKeypairInfo;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.util.LogUtils;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.walletlib.mvp.model.OrderBean;
import com.talleza.walletlib.mvp.model.PayMethodBean;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.presenter.wallet.KeypairContract;
import com.talleza.wallets.mvp.views.wallet.activitys.WalletActivateActivity;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.assest.WalletHelper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class WalletActivatePresenter2 extends BaseRequestPresenter implements KeypairContract {
	/**
	 * Settings store that createOrder reads the current user's id from, under the key "id".
	 */
	private final SettingStore business;
	final RxAppCompatActivity activity;
	/**
	 * Set only by attachView and null until then; every callback below uses it.
	 */
	WalletActivateActivity walletActivity;

	public WalletActivatePresenter2(Activity activity, SettingStore business) {
		this.activity = (RxAppCompatActivity) activity;
		this.business = business;
	}


	/**
	 * The cast means any view other than a WalletActivateActivity throws ClassCastException here.
	 */
	public void attachView(BaseView view) {
		this.walletActivity = (WalletActivateActivity) view;
	}

	@Override
	public void detachView() {
	}

	//加载支付方式
	public void loadPayMethods(LinearLayout layout) {
		// Rows are appended to layout and existing children are not removed, so a second call adds
		// a second set of rows.
		convert(getServerApi(activity).getPayMethods(), new SimpleObserver() {
			@Override
			public void onNext(Object data) {
				List<PayMethodBean> payMethodBeans = (List<PayMethodBean>) data;
				showPayMethods(payMethodBeans);
			}

			@Override
			public void onError(Throwable e) {
				walletActivity.showToast(e.getMessage());
			}

			public void showPayMethods(List<PayMethodBean> payMethodBeans) {
				if (payMethodBeans != null) {
					for (int i = 0; i < payMethodBeans.size(); i++) {
						PayMethodBean payMethodBean = payMethodBeans.get(i);
						final View view = LayoutInflater.from(activity).inflate(R.layout.item_choose_file_path, null);
						// The row's tag carries the method type, and the click handler reads the
						// type back from it rather than from payMethodBean.
						view.setTag(payMethodBean.getType());
						TextView textView = (TextView) view.findViewById(R.id.tvFileDir);
						textView.setTextSize(15);
						textView.setText(payMethodBean.getName());

						ImageView img = (ImageView) view.findViewById(R.id.imageView2);
						String url = payMethodBean.getLogo();
						ImageLoader.with(activity).load(url).into(img);
						final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
						// The box itself ignores taps, so they reach the row's click listener,
						// which owns the selection.
						checkBox.setClickable(false);
						// The first method is preselected and its type is reported, so the
						// activity has a pay type even if the user never taps. An empty list sets
						// no default.
						if (i == 0) {
							checkBox.setChecked(true);
							walletActivity.setPayType(payMethodBean.getType());
						}
						layout.addView(view);

						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								CheckBox mCheckBox = (CheckBox) v.findViewById(R.id.checkBox);
								Object tag = v.getTag();
								// With a null tag, the tapped box and the pay type stay unchanged,
								// but the loop below still clears every other box.
								if (tag != null) {
									mCheckBox.setChecked(true);
									walletActivity.setPayType((String) tag);
								}

								// Unchecks every box in layout except the tapped one, which gives
								// radio-style single selection. Every child of layout must contain
								// a view with id checkBox.
								for (int j = 0; j < layout.getChildCount(); j++) {
									CheckBox otherCheckBox = (CheckBox) layout.getChildAt(j).findViewById(R.id.checkBox);
									if (mCheckBox != otherCheckBox) {
										otherCheckBox.setChecked(false);
									}
								}
							}
						});
					}
				}
			}

		});
	}

	public void createOrder(String type) {
		// The amount is read before the type is checked. String.valueOf turns a double such as
		// 10.0 into "10.0" for the request.
		double activeCoin = WalletHelper.getInstance(activity).getmChargeData().getActive_cny_amt();
		if (StringUtils.isEmpty(type)) {
			walletActivity.showToast(activity.getString(R.string.charge_chose_type));
			return;
		}


		Map<String, String> params = new HashMap<>();
		// A missing id gives "", and that value is still used for the key pair lookup.
		String userId = business.getString("id", "");
		params.put("user_id", userId);
		params.put("type", type);

		UserKeypairInfo pairInfoBean = KeyPairDao.findByUserId(userId);
		// Without a stored key pair there is no wallet address to send, so the error helper runs
		// and no request is made.
		if (pairInfoBean == null) {
			AccountUtils.errorKeyPairData(activity);
			return;
		}

		params.put("address", pairInfoBean.getWalletAddress());
		params.put("amount", String.valueOf(activeCoin));

		convert(getServerApi(activity).activateRecharge(params), new SimpleObserver() {
			@Override
			public void onNext(Object data) {
				OrderBean bean = (OrderBean) data;
				handleOrder(bean);
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				LogUtils.error("pay", "onError: " + e.getMessage());
				walletActivity.showToast(e.getMessage());
			}

			public void handleOrder(OrderBean bean) {
				LogUtils.error("pay", "onNext: ");
				// The order time is the device's local time when the response arrives, not when
				// the request was sent, in the pattern year-month-day hour:minute:second.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
				String orderTime = format.format(new Date());
				walletActivity.startPay(type, bean, orderTime);
			}

		});
	}

	/**
	 * Returns null if no <xml> start tag is seen. Each <xml> start tag creates a fresh object, so
	 * only fields read after the last one are returned.
	 */
	public OrderBean.WxOrderInfo parseWxOrderInfo(String xml) {

		OrderBean.WxOrderInfo wxOrderInfo = null;
		XmlPullParser xmlPullParser = Xml.newPullParser();
		// getBytes uses the platform default charset while the parser is told UTF-8; on Android
		// the default is UTF-8, so the two match.
		ByteArrayInputStream noInputStream = new ByteArrayInputStream(xml.getBytes());
		try {
			xmlPullParser.setInput(noInputStream, "UTF-8");
			int eventType = xmlPullParser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {

					case XmlPullParser.START_DOCUMENT:

						break;

					case XmlPullParser.START_TAG:

						if (xmlPullParser.getName().equals("xml")) {
							// WxOrderInfo is an inner class, so an OrderBean instance is created
							// just to own it.
							wxOrderInfo = new OrderBean().new WxOrderInfo();
						} else if (xmlPullParser.getName().equals("appid")) {
							// next() steps from the start tag onto its text event, so getText
							// returns the element's content. The loop's own next() then reaches
							// the element's end tag. Unrecognised tags are skipped.
							xmlPullParser.next();
							wxOrderInfo.setAppId(xmlPullParser.getText());

						} else if (xmlPullParser.getName().equals("prepayid")) {
							xmlPullParser.next();
							wxOrderInfo.setPrepayId(xmlPullParser.getText());

						} else if (xmlPullParser.getName().equals("partnerid")) {
							xmlPullParser.next();
							wxOrderInfo.setPartnerId(xmlPullParser.getText());

						} else if (xmlPullParser.getName().equals("noncestr")) {
							xmlPullParser.next();
							wxOrderInfo.setNonceStr(xmlPullParser.getText());

						} else if (xmlPullParser.getName().equals("sign")) {
							xmlPullParser.next();
							wxOrderInfo.setSign(xmlPullParser.getText());

						} else if (xmlPullParser.getName().equals("timestamp")) {
							xmlPullParser.next();
							wxOrderInfo.setTimeStamp(xmlPullParser.getText());

						} else if (xmlPullParser.getName().equals("package")) {
							xmlPullParser.next();
							wxOrderInfo.setPayPackage(xmlPullParser.getText());
						}

						break;

					case XmlPullParser.END_TAG:
						if (xmlPullParser.getName().equals("xml")) {
							LogUtils.info("tag", "XML 解析完毕");
							xmlPullParser.next();
						}
						break;
				}

				eventType = xmlPullParser.next();
			}

		} catch (Exception e) {
			// Any error stops parsing. Fields set before the error are kept, and that object is
			// returned.
			e.printStackTrace();
		}

		return wxOrderInfo;
	}
}
