/*
 * Drives the trading screen for one base/quote pair. It keeps the price and amount typed into two
 * inputs, the bid and ask depth lists shown by two adapters, and the balances and trust assets of
 * both codes. setTradingPair fills the balances and matches the trust assets, bindDepthAdapter and
 * bindInputs wire up the views, and updateOrderBooks refreshes the depth lists. An order goes
 * through submitOrderIfValid, then loadSeedAndSubmit, which opens showPayPwdDialog when no
 * password is cached and comes back, and finally submitOrder posts the offer. attachView and
 * detachView add and remove this presenter as a WalletHelper listener.
 */
package com.talleza.wallets.mvp.presenter.market;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleza.databaselibrary.dao.KeyPairDao;
import com.talleza.databaselibrary.entity.UserKeypairInfo;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.FloatWindowTabAdapter;
import com.talleza.wallets.adapter.MarketOrderAdapter;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.ChargeBean;
import com.talleza.wallets.mvp.model.logins.KeypairItem;
import com.talleza.wallets.mvp.model.market.MarketOfferBean;
import com.talleza.wallets.mvp.model.market.OrderBooksBean;
import com.talleza.wallets.mvp.model.market.PairBean;
import com.talleza.wallets.mvp.model.mine.AccountAssetBean;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.mvp.model.mine.AssetTrustBean;
import com.talleza.wallets.mvp.model.news.TipTaskBean;
import com.talleza.wallets.mvp.presenter.market2.ExchangeContract;
import com.talleza.wallets.mvp.views.market.fragments.ExchangeFragment;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.TaskTipUtil;
import com.talleza.wallets.util.ToastUtil;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.util.assest.WalletListener;
import com.talleza.wallets.util.encrypt.AESCoder;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Presenter:  交易对盘
 */
public class ExchangePresenter extends BaseOperationPresenter implements ExchangeContract, WalletListener {

    private final SettingStore settingStore;
    private final RxAppCompatActivity activity;
    private List<PairBean> pairs;  //交易对集合
    private ExchangeFragment fragment;
    /**
     * Created by bindDepthAdapter. updateOrderBooks calls notifyDataSetChanged on them, so each
     * side must be bound before depth data for that side arrives.
     */
    private MarketOrderAdapter bidsAdapter, asksAdapter;
    /**
     * The constructor creates these lists and later code only clears and refills them, so the
     * adapters holding them always see the current depth.
     */
    private List<OrderBooksBean.Order> bids, asks; // 买盘，卖盘
    private OrderBooksBean orderBooks; //买卖盘集合
    /**
     * With 0 the order pays quote and receives base; with 1 it pays base and receives quote.
     * submitOrder, submitOrderIfValid and showPayPwdDialog all read it this way.
     */
    private int side = 0;
    private EditText priceEdit, amountEdit;
    /**
     * The selected rows of the two filter pop-ups, for type 0 and type 1 in showFloatWindow.
     */
    private int askTypeIndex = 0, deminTypeIndex = 0;
    /**
     * The text watchers in bindInputs keep these in step with the inputs. Both stay 0 until valid
     * text is typed.
     */
    private double price = 0, amount = 0;
    private String baseCode, quoteCode;
    private DialogFragment pwdDialog;
    /**
     * Available balances read in setTradingPair. side decides which one is shown and checked.
     */
    private double baseBalance, quoteBalance;
    private AssetTrustBean baseAsset, quoteAsset;  // 交易对 base 和 quote 的信任资产
    private WalletHelper walletHelper;  //获取钱包和信任资产的Helpter

    public ExchangePresenter(SettingStore settingStore, Activity activity) {
        this.pairs = new ArrayList<>();
        this.bids = new ArrayList<>();
        this.asks = new ArrayList<>();
        this.activity = (RxAppCompatActivity) activity;
        this.settingStore = settingStore;
        walletHelper = WalletHelper.getInstance(this.activity.getApplicationContext());
    }

    @Override
    public void detachView() {
        walletHelper.removeListener(this);
    }

    /**
     * Sets each order's amountPre to its amount divided by the largest amount in the list. The
     * orders are changed in place and the same list is returned. For amounts 2, 5 and 10 the
     * results are 0.2, 0.5 and 1.0. A null or empty list comes back unchanged.
     */
    private List<OrderBooksBean.Order> normalizeAmounts(List<OrderBooksBean.Order> orders) {
        if (orders != null && orders.size() > 0) {
            double maxAmount = 0;
            for (OrderBooksBean.Order order : orders)
                if (order.getAmount().doubleValue() > maxAmount)
                    maxAmount = order.getAmount().doubleValue();
            // If no amount is above zero, amountPre is left as it was, which avoids dividing by
            // zero.
            if (maxAmount > 0) {
                for (OrderBooksBean.Order order : orders) {
                    order.setAmountPre(order.getAmount().doubleValue() / maxAmount);
                }
            }
        }
        return orders;
    }

    /**
     * 提交交易对信息
     *
     * @param seed 市场账户的 seed
     */
    private void submitOrder(String seed) {
        // Builds the offer from the market address of the user id in settings and from the matched
        // trust assets, then posts it through placeOffers. A progress indicator shows while it
        // runs, and both callbacks hide it.
        MarketOfferBean marketOfferBean = new MarketOfferBean();
        UserKeypairInfo address = KeyPairDao.findByUserId(settingStore.getString("id", ""));
        // If no keypair record exists for the stored user id, the flow ends through
        // AccountUtils.errorKeyPairData.
        if (address == null) {
            AccountUtils.errorKeyPairData(activity);
            return;
        }
        marketOfferBean.setAddress(address.getMarketAddress());
        marketOfferBean.setSeed(seed);
        // Both trust assets are needed for the codes and issuers. With side 0 the offer buys base
        // and sells quote; with side 1 it buys quote and sells base.
        if (quoteAsset != null && baseAsset != null) {
            marketOfferBean.setBuying_code(side == 1 ? quoteAsset.getCode() : baseAsset.getCode());
            marketOfferBean.setBuying_issuer(side == 1 ? quoteAsset.getIssuer_address() : baseAsset.getIssuer_address());
            marketOfferBean.setSelling_code(side == 0 ? quoteAsset.getCode() : baseAsset.getCode());
            marketOfferBean.setSelling_issuer(side == 0 ? quoteAsset.getIssuer_address() : baseAsset.getIssuer_address());
            // side 为 1 时买入 price * amount、卖出 amount，否则相反
            marketOfferBean.setBuying_amount(side == 1 ? (price * amount) : amount);
            // With price 2 and amount 5, side 0 buys 5 base for 10 quote, and side 1 sells 5 base
            // for 10 quote.
            marketOfferBean.setSelling_amount(side == 1 ? amount : (price * amount));
            io.reactivex.Observable observable = getServerApi(activity).placeOffers(marketOfferBean);
            fragment.showProgress(activity.getString(R.string.submit_order));
            convert(observable, new SimpleObserver<TipTaskBean>() {
                @Override
                public void onNext(TipTaskBean tipTaskBean) {
                    TaskTipUtil.showHint(activity, tipTaskBean);
                    fragment.hideProgress();
                    super.onNext(tipTaskBean);
                    fragment.showToast(activity.getString(R.string.submit_successful));
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    fragment.hideProgress();
                    throwable.printStackTrace();
                    fragment.showToast(activity.getString(R.string.submit_failed) + "，" + throwable.getMessage());
                }
            });
        } else {
            // 信任资产还没有匹配到，重新匹配
            matchTrustAssets();
            // The order is not retried here. The user must submit again once matching has found
            // both assets, which may be after queryAssets has loaded them.
            fragment.showToast(activity.getString(R.string.toast_waiting_for_loading_asset));
        }
    }

    /**
     * 刷新界面的数据
     */
    private void refreshInputFields() {
        // setText fires the watchers from bindInputs, so price and amount are parsed again from
        // the formatted text and the total is updated.
        if (priceEdit != null) priceEdit.setText(StringUtils.formatDouble(price));
        if (amountEdit != null) amountEdit.setText(StringUtils.formatDouble(amount));
    }


    /**
     * 输入支付密码的弹框
     */
    private void showPayPwdDialog() {
        // The fee hint is built only when charge data is loaded; otherwise the dialog gets an
        // empty hint. The amount shown is price times amount in quote for side 0, or amount in
        // base otherwise.
        ChargeBean chargeBean = WalletHelper.getInstance(activity).getmChargeData();
        String hintContent = "";
        if (chargeBean != null) {
            hintContent = String.format(activity.getString(R.string.trand_hint), chargeBean.getTransaction_fee(), chargeBean.getNative_asset(), "10", "WEC", "10", "WEC");
        }
        //side 为 0 时按 amount * price 计，否则按 amount 数量进行交易
        showPwdInputDialog(activity, settingStore.getString("id", "-1"), activity.getString(R.string.submit_for_trans), side == 0 ? String.valueOf(StringUtils.formatDouble(amount * price)) : String.valueOf(amount), side == 0 ? quoteCode : baseCode, hintContent, new BaseOperationPresenter.CheckPayPwdCallBack() {
            @Override
            public void checkResult(int result, String pwd) {
                // The password is cached in WalletHelper, so when loadSeedAndSubmit runs again it
                // finds the password and goes on instead of reopening this dialog.
                WalletHelper.getInstance(activity).setPayPwd(pwd);
                // 取消正在展示的支付密码的弹框
                if (pwdDialog != null) pwdDialog.dismiss();
                //  载入成功直接进行交易
                loadSeedAndSubmit();
            }

            @Override
            public void closeDialog() {
            }
        });
    }

    /**
     * 提交交易的载入数据
     */
    private void loadSeedAndSubmit() {
        // Decrypts the user's stored keypair list with the pay password and picks the seed of the
        // type 2 entry for submitOrder.
        List<KeypairItem> list;
        String pwd = WalletHelper.getInstance(activity).getPayPwd();  //获取保存的支付密码
        // Without a cached password the dialog is shown instead. Its callback stores the password
        // and calls this method again.
        if (!TextUtils.isEmpty(pwd)) {
            // Any failure while decrypting or parsing the JSON is reported as bad keypair data and
            // stops the order.
            try {
                UserKeypairInfo address = KeyPairDao.findByUserId(settingStore.getString("id", "0"));
                if (address == null) {
                    AccountUtils.errorKeyPairData(activity);
                    return;
                }
                String jsonData = AESCoder.decrypt(address.getKeypair(), pwd);  //data  进行解密出来
                Type type = new TypeToken<List<KeypairItem>>() {
                }.getType();
                Gson gson = new Gson();
                list = gson.fromJson(jsonData, type);
            } catch (Exception e) {
                AccountUtils.errorKeyPairData(activity);
                return;
            }
            if (list == null) {
                fragment.showToast(activity.getResources().getString(R.string.keypair_empty_toast1));
                return;
            }
            String marketSeed = "";
            // The loop has no break, so the last item of type 2 wins. If no item has that type,
            // marketSeed stays empty and the order stops with a toast.
            for (KeypairItem item : list) {
                if (item.getType() == 2) {
                    marketSeed = item.getSeed();
                }
            }
            if (!TextUtils.isEmpty(marketSeed)) {
                submitOrder(marketSeed);
            } else {
                fragment.showToast(activity.getString(R.string.date_error_empty_asset));
            }
        } else {
            // 没有获取到支付密码的话，弹出支付密码
            showPayPwdDialog();
        }
    }

    /**
     * Update Total
     */
    private void notifyAmountChanged() {
        // Called after every change to price or amount, so the fragment works out the total from
        // both current values.
        fragment.updateTotal(price, amount);
    }

    /**
     * Returns 0 for empty or unparsable text, so a partial entry such as "." reads as 0 and
     * nothing is thrown inside the watcher.
     */
    private static double parseInput(String s) {
        try {
            return TextUtils.isEmpty(s) ? 0 : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    /**
     * 查询信任资产，把 baseAsset 和 quoteAsset 赋值
     */
    private void matchTrustAssets() {
        // Both assets are cleared first, so switching pairs cannot keep an asset from the previous
        // pair. baseCode and quoteCode must already be set by setTradingPair, since they are
        // lowercased below.
        baseAsset = null;
        quoteAsset = null;
        List<AssetTrustBean> assetTrustBeans = walletHelper.getAssetTrustBeans();
        // Codes are compared without regard to case. Because of the else-if, when base and quote
        // share a code only baseAsset is set.
        if (assetTrustBeans != null && assetTrustBeans.size() > 0) {
            for (AssetTrustBean trustBean : assetTrustBeans) {
                String code = trustBean.getCode();
                // 匹配 base 资产
                if (code.toLowerCase().equals(baseCode.toLowerCase())) {
                    baseAsset = trustBean;
                } else if (code.toLowerCase().equals(quoteCode.toLowerCase())) { // 匹配 quote 资产
                    quoteAsset = trustBean;
                }
            }
        } else {
            // With no trust list loaded yet, a query starts and both assets stay null until a
            // later call matches them.
            walletHelper.queryAssets();
        }
    }

    /**
     * 检查是否可以进行交易流程
     */
    public void submitOrderIfValid() {
        // The checks run in order: price above zero, amount above zero, then enough balance in the
        // paid asset. For side 0 with price 2 and amount 5, a quote balance of 8 fails because 10
        // is needed.
        if (price <= 0) fragment.showToast(activity.getString(R.string.trans_price_connot_be_zeor));
        else if (amount <= 0)
            fragment.showToast(activity.getString(R.string.trans_amount_cannot_be_zero));
        else if (side == 0 ? quoteBalance < (price * amount) : baseBalance < amount) {
            fragment.showToast(activity.getString(R.string.trans_amount_more_then_hold));
        } else {
            // 如果钱包为空的话那就需要去获取钱包和信任资产的
            if (walletHelper.getWalletAssetBean() != null) {
                //这里是获取钱包，钱包没有获取之前不允许交易。
                loadSeedAndSubmit();
            } else {
                // Without the wallet loaded the order is not placed. A full asset query starts,
                // and the user has to submit again.
                fragment.showToast(activity.getString(R.string.getting_wallet_waiting));
                walletHelper.queryAllUserAssets();
            }
        }
    }

    public void setSide(int side) {
        // The holding shown follows the side: the quote balance for side 0, the base balance
        // otherwise.
        this.side = side;
        if (fragment != null)
            fragment.showHoldAmount(StringUtils.formatDouble(this.side == 0 ? quoteBalance : baseBalance));
    }


    /**
     * Shows a drop-down list of filter options under anchor. Type 1 lists the demin options with
     * deminTypeIndex preselected; any other type lists the ask options with askTypeIndex. The
     * filter is marked selected while the list is open.
     */
    public void showFloatWindow(final int type, View anchor) {

        fragment.setFilterSelected(type, true);

        View popView = activity.getLayoutInflater().inflate(R.layout.layout_market_exchange_float_window, null);
        RecyclerView windowList = popView.findViewById(R.id.float_window_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        windowList.setLayoutManager(manager);
        String[] list = activity.getResources().getStringArray(R.array.market_exchange_float_window_list_type);
        List<String> beans;
        int index = 0;
        if (type == 1) {
            list = activity.getResources().getStringArray(R.array.market_exchange_float_window_demin_type);
            index = deminTypeIndex;
        } else {
            index = askTypeIndex;
        }
        beans = Arrays.asList(list);
        FloatWindowTabAdapter floatAdapter = new FloatWindowTabAdapter(R.layout.item_exchange_float_window, beans, type, index);
        windowList.setAdapter(floatAdapter);
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A click stores the chosen index and closes the pop-up. Type 0 also switches which depth
        // side is shown.
        floatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                popupWindow.dismiss();
                fragment.setFilterSelected(type, false);
                if (type == 0) {
                    askTypeIndex = i;
                    fragment.setFilterText(type, beans.get(i));
                    fragment.setDepthSide(askTypeIndex);
                } else {
                    deminTypeIndex = i;
                    fragment.setFilterText(type, beans.get(i));
                }
            }
        });
        popupWindow.update();
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(anchor, 0, (int) (10));
        // A touch outside the window closes it and consumes the event.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        // On every dismissal the label is reset from the stored index. So closing without a choice
        // restores the previous option, and type 0 applies its depth side again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (type == 0) {
                    fragment.setFilterText(type, beans.get(askTypeIndex));
                    // 刷新数据
                    fragment.setDepthSide(askTypeIndex);
                } else {
                    fragment.setFilterText(type, beans.get(deminTypeIndex));
                }
            }
        });
    }


    /**
     * 给深度列表设置 adapter，点击条目时把该条目的价格填入输入框
     */
    public void bindDepthAdapter(RecyclerView recyclerView, int side) {
        // Side 0 binds the bids list and any other value binds the asks list. The adapter shares
        // this presenter's list. Tapping a row copies that order's price into price and into the
        // price input.
        MarketOrderAdapter adapter;
        if (side == 0) {
            bidsAdapter = new MarketOrderAdapter(activity, bids, 3, new MarketOrderAdapter.OnOrderClickListener() {
                @Override
                public void onItemClick(int position) {
                    OrderBooksBean.Order item = bids.get(position);
                    price = item.getPrice().doubleValue();
                    refreshInputFields();
                }
            });
            adapter = bidsAdapter;
        } else {
            asksAdapter = new MarketOrderAdapter(activity, asks, 4, new MarketOrderAdapter.OnOrderClickListener() {
                @Override
                public void onItemClick(int position) {
                    OrderBooksBean.Order item = asks.get(position);
                    price = item.getPrice().doubleValue();
                    refreshInputFields();
                }
            });
            adapter = asksAdapter;
        }
        recyclerView.setAdapter(adapter);
    }


    /**
     * 给交易对 盘的具体详情进行，EditView 赋值，绑定事件
     */
    public void bindInputs(EditText priceEdit, EditText amountEdit) {
        // The edits are kept so that refreshInputFields can write price and amount back into them.
        this.priceEdit = priceEdit;
        this.amountEdit = amountEdit;

        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change parses the whole text again, so price mirrors the input, with 0 for
                // empty or invalid text.
                price = parseInput(s.toString());
                notifyAmountChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same as for price: amount follows the amount input and the total is refreshed.
                amount = parseInput(s.toString());
                notifyAmountChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    public void attachView(BaseView baseView) {
        // Registering here pairs with removeListener in detachView.
        fragment = (ExchangeFragment) baseView;
        walletHelper.addListener(this);
    }

    /**
     * 更新买卖盘的深度数据。
     */
    public void updateOrderBooks(OrderBooksBean orderBooks) {
        // Data is ignored until a view is attached. The adapter for a side must be bound when that
        // side's list is present.
        if (orderBooks != null && fragment != null) {
            this.orderBooks = orderBooks;
            // The second value is CNY price divided by price; for 7 and 2 it is 3.5. The update is
            // skipped when either value is zero, which also avoids dividing by zero.
            if (this.orderBooks.getCny_price().signum() != 0 && this.orderBooks.getPrice().signum() != 0)
                fragment.updateCnyPrice(this.orderBooks.getCny_price().doubleValue(), this.orderBooks.getCny_price().doubleValue() / this.orderBooks.getPrice().doubleValue());

            if (this.orderBooks.getBids() != null) {
                // Cleared and refilled in place, so the adapter, which holds this same list, sees
                // the new depth.
                bids.clear();
                bids.addAll(normalizeAmounts(this.orderBooks.getBids()));
                bidsAdapter.notifyDataSetChanged();
            }
            if (this.orderBooks.getAsks() != null) {
                asks.clear();
                asks.addAll(normalizeAmounts(this.orderBooks.getAsks()));
                asksAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置交易 交易对 base和quote
     */
    public void setTradingPair(String base, String quote) {
        // Blank codes leave the pair unchanged. Balances come from the market asset list, matched
        // by code without regard to case. If that asset bean is not loaded the previous balances
        // are kept; if its list is empty both balances reset to 0.
        if (!TextUtils.isEmpty(base) && !TextUtils.isEmpty(quote)) {
            baseCode = base;
            quoteCode = quote;
            if (walletHelper.getMarketAssetBean() != null) {
                List<AssetItemData> trusteds = walletHelper.getMarketAssetBean().getAssets();
                if (trusteds != null && trusteds.size() != 0) {

                    for (AssetItemData data : trusteds) {
                        if (data.asset_code.toLowerCase().equals(baseCode.toLowerCase()))
                            baseBalance = data.getAvailable_balance();
                        else if (data.asset_code.toLowerCase().equals(quoteCode.toLowerCase()))
                            quoteBalance = data.getAvailable_balance();
                    }
                } else {
                    fragment.showToast(activity.getString(R.string.trust_asset_is_emty));
                    baseBalance = 0;
                    quoteBalance = 0;
                }
            }
            // Trust assets are matched again for the new codes before the balance is shown.
            matchTrustAssets();

            //展示可用余额。
            fragment.showHoldAmount(StringUtils.formatDouble(side == 0 ? quoteBalance : baseBalance));
        }
    }


    /**
     * 价格或数量 +1，-1
     *
     * @param isPrice 是否是价格。
     * @param isAdd   是否加一。
     */
    public void adjustAmount(boolean isPrice, boolean isAdd) {
        // Steps by whole units. A decrement clamps to 0 when the value is below 1, so 0.5 becomes
        // 0 while 3.2 becomes 2.2.
        if (isPrice) {
            price = isAdd ? price + 1 : (price >= 1 ? price - 1 : 0);
        } else {
            amount = isAdd ? amount + 1 : (amount >= 1 ? amount - 1 : 0);
        }
        // The fragment is told the new values directly, because no setText happens here to fire
        // the watchers. The total is then refreshed.
        fragment.updatePriceAndAmount(price, amount);
        notifyAmountChanged();
    }


    /**
     * 检查是否可以报价开始交易
     */
    public boolean isInputValid() {
        // Checks only that both values are positive. The balance check lives in
        // submitOrderIfValid.
        return price > 0 && amount > 0;
    }


    /**
     * The wallet and asset callbacks do nothing. This presenter reads WalletHelper's cached data
     * when it needs it.
     */
    @Override
    public void getWallet(AccountAssetBean walletAssetBean) {

    }

    @Override
    public void getAsset(List<AssetTrustBean> trustBeans) {

    }

    @Override
    public void onWalletEmpty() {

    }

    @Override
    public void onError(Throwable throwable) {
        // Errors from WalletHelper queries are shown as a short toast.
        ToastUtil.showShort(activity, throwable.getMessage());
    }

}
