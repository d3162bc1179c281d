/*
 * Drives a recharge screen: it loads the available payment methods into a list of checkable rows,
 * submits a recharge order for a chosen type and amount, and turns WeChat order XML into an order
 * object. Server calls go through the inherited getServerApi and convert helpers. Results come
 * back through SimpleObserver callbacks that hand data to the attached PayMethodView. setView must
 * run before charge or loadPayMethods, because both report through that view. detachView clears
 * it, and the network callbacks then return without touching the UI.
 */
package com.talleza.wallets.mvp.presenter.asset;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talleza.databaselibrary.dao.KeyPairDao;
import com.talleza.databaselibrary.entity.UserKeypairInfo;
import com.talleza.walletlib.mvp.model.OrderBean;
import com.talleza.walletlib.mvp.model.PayMethodBean;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.presenter.wallet.ProfileContract;
import com.talleza.wallets.mvp.views.wallet.PayMethodView;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.wxapi.WXPayEntryActivity;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.utilslibrary.util.LogUtils;
import com.talleza.utilslibrary.util.StringUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Observable;

import org.xmlpull.v1.XmlPullParser;

public class ChargePresenter extends BaseOperationPresenter implements ProfileContract {

    final RxAppCompatActivity activity;
    PayMethodView view;
    private final SettingStore prefs;

    /**
     * The activity must be an RxAppCompatActivity, or this cast throws ClassCastException. It is
     * kept for getServerApi, string resources and inflating rows, and the SettingStore built from
     * it supplies the stored user id.
     */
    public ChargePresenter(Activity activity) {
        this.activity = (RxAppCompatActivity) activity;
        this.prefs = new SettingStore(activity);
    }


    /**
     * 解析微信支付订单信息(XML)
     */
    public OrderBean.WxOrderInfo parseWxOrder(String xml) {

        // The pull parser walks the XML one event at a time, and the text of each known child tag
        // is copied into wxOrderInfo.
        XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
        ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(xml.getBytes());
        // Stays null until the root <xml> start tag is seen, and the field setters below rely on
        // it having been created by then.
        OrderBean.WxOrderInfo  wxOrderInfo =null;
        try {
            //设置输入流 并指明编码方式
            parser.setInput(tInputStringStream, "UTF-8");
            //产生第一个事件

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:// 判断当前事件是否是文档开始事件

                        break;
                    case XmlPullParser.START_TAG:// 判断当前事件是否是标签元素开始事件

                        // The root element creates the result. Each field branch then calls next()
                        // once to step onto the tag's text event and reads it with getText().
                        if(parser.getName().equals("xml")){
                            wxOrderInfo = new OrderBean().new WxOrderInfo();
                        }else if (parser.getName().equals("appid")) {
                            // Trace for <xml><appid>A</appid></xml>: START_TAG xml creates the
                            // object, and START_TAG appid steps here to the TEXT event and stores
                            // "A". The loop's next() then lands on END_TAG appid, which is
                            // ignored, and END_TAG xml finishes the walk.
                            eventType = parser.next();
                            wxOrderInfo.setAppId( parser.getText());
                        } else if (parser.getName().equals("prepayid")) {
                            eventType = parser.next(); //获取下一个触发事件
                            wxOrderInfo.setPrepayId( parser.getText());
                        }else if (parser.getName().equals("partnerid")) {
                            eventType = parser.next();
                            wxOrderInfo.setPartnerId( parser.getText());
                        }
                        else if (parser.getName().equals("noncestr")) {
                            eventType = parser.next();
                            wxOrderInfo.setNonceStr( parser.getText());
                        }
                        else if (parser.getName().equals("sign")) {
                            eventType = parser.next();
                            wxOrderInfo.setSign( parser.getText());
                        }
                        else if (parser.getName().equals("timestamp")) {
                            eventType = parser.next();
                            wxOrderInfo.setTimeStamp( parser.getText());
                        }
                        else if (parser.getName().equals("package")) {
                            eventType = parser.next();
                            wxOrderInfo.setPayPackage( parser.getText());
                        }

                        // Tags other than the ones listed above fall through here and are ignored.
                        break;
                    case XmlPullParser.END_TAG:// 判断当前事件是否是标签元素结束事件
                        if(parser.getName().equals("xml")) {
                            LogUtils.info("tag", "XML 解析完毕");
                            eventType= parser.next();
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wxOrderInfo;

    }


    /**
     * payChanel selects the endpoint, type is the chosen payment method and m is the amount as
     * text. An empty amount, or one equal to zero such as "0" or "0.00", shows charge_error_num,
     * while "0.01" passes. An empty type shows charge_chose_type, and nothing is sent in either
     * case. A non-numeric m makes Double.valueOf throw NumberFormatException out of this method.
     */
    public void charge(final int payChanel,final String type, String m) {
        if (!StringUtils.isEmpty(m)&& 0.0 != Double.valueOf(m)) {
            if (StringUtils.isEmpty(type)) {
                view.showToast(activity.getString(R.string.charge_chose_type));
                return;
            }else {
                Map<String, String> maps = new HashMap<>();
                String uId = prefs.getString("id", "");
                maps.put("user_id", uId);
                maps.put("type", type);

                // The wallet address comes from the locally stored key pair for this user id.
                // Without one, the key-pair error handling runs and no order is created.
                UserKeypairInfo keyPairInfo = KeyPairDao.queryByUserId(uId);
                if(keyPairInfo == null){
                    AccountUtils.errorKeyPairData(activity);
                    return;
                }
                maps.put("address", keyPairInfo.getWalletAddress());
                maps.put("amount", m);
                RxAppCompatActivity rxAppCompatActivity = (RxAppCompatActivity) activity;
                Observable<ResponseBean<OrderBean>> flowable;
                // INTENT_TYPE_ACTIVE sends the same map to activateRecharge, and every other
                // channel value uses createRecharge.
                flowable = payChanel == WXPayEntryActivity.INTENT_TYPE_ACTIVE ?getServerApi(rxAppCompatActivity).activateRecharge(maps)
                        : getServerApi(rxAppCompatActivity).createRecharge(maps);
                convert(flowable, new SimpleObserver() {
                    // Stamps the order with the device's local time as year-month-day
                    // hour:minute:second. The time is taken when the response arrives, not when
                    // the request was sent.
                    @SuppressLint("SimpleDateFormat")
                    public void handleOrder(OrderBean orderBean) {
                        if (view == null) return;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                        String orderDate = sdf.format(new Date());
                        view.getOrderInfo(type,orderBean, orderDate);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        ex.printStackTrace();
                        Log.e("=======","erre - "+ex.getMessage());
                        if (view == null) return;
                        view.showToast(ex.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast expects the delivered payload to be an OrderBean; any other
                        // object throws ClassCastException.
                        handleOrder((OrderBean) o);
                    }
                });
            }
        }
        else {
            view.showToast(activity.getString(R.string.charge_error_num));
            return;
        }



    }

    /**
     * Adds one row per payment method to layout. The first row starts checked and is reported to
     * the view as the selection. Tapping a row checks it, reports its PayMethodBean and unchecks
     * every other row's box. Rows are appended after any children layout already holds.
     */
    public void loadPayMethods(final LinearLayout layout) {
        RxAppCompatActivity rxAppCompatActivity = (RxAppCompatActivity) activity;
        Observable<ResponseBean<List<PayMethodBean>>> flowable = getServerApi(rxAppCompatActivity).getPayMethods();
        convert(flowable, new SimpleObserver() {
            public void handlePayMethods(List<PayMethodBean> list) {
                if (view == null) return;
                // Stops if the activity is finishing, so no rows are inflated into a closing
                // screen.
                if (null == list || activity.isFinishing()) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    final PayMethodBean it = list.get(i);
                    // This local view shadows the presenter's view field, which is why the calls
                    // below use ChargePresenter.this.view.
                    View view = LayoutInflater.from(activity).inflate(R.layout.item_choose_file_path, null);
                    view.setTag(it);
                    TextView path = view.findViewById(R.id.tvFileDir);
                    path.setTextSize(15);
                    path.setText(it.getName());
                    ImageView logo = view.findViewById(R.id.imageView2);
                    final String url = it.getLogo();
                    ImageLoader.with(activity).load(url).into(logo);

                    final CheckBox box = view.findViewById(R.id.checkBox);
                    // The box ignores direct taps, so the row's click listener is the only thing
                    // that changes the selection.
                    box.setClickable(false);
                    if (i == 0) {
                        box.setChecked(true);
                        ChargePresenter.this.view.selectPayMethod(it);
                    }
                    layout.addView(view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CheckBox checkBox = v.findViewById(R.id.checkBox);
                            Object tag = v.getTag();
                            if (null != tag) {
                                checkBox.setChecked(true);
                                ChargePresenter.this.view.selectPayMethod((PayMethodBean) tag);
                            }
                            // Every child of layout is searched for R.id.checkBox, so layout
                            // should hold only rows inflated here.
                            for (int i2 = 0; i2 < layout.getChildCount(); i2++) {
                                CheckBox checkBox2 = layout.getChildAt(i2).findViewById(R.id.checkBox);
                                if (checkBox != checkBox2) {
                                    checkBox2.setChecked(false);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable ex) {
                ex.printStackTrace();
                if (view == null) return;
                view.showToast(ex.getMessage());
            }

            @Override
            public void onNext(Object o) {
                handlePayMethods((List) o);
            }
        });
    }

    public void setView(BaseView v) {
        view = (PayMethodView) v;
    }

    @Override
    public void detachView() {
        view = null;
    }

}
