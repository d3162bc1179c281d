/*
 * Drives one side of a trade screen for a base/counter currency pair: the price and amount inputs,
 * the buy and sell depth lists with their chart, and the buttons around them. Arguments from
 * newInstance seed the pair, the starting price and the side. setupTradeViews then hands the input
 * fields and both lists to the injected presenter, which owns validation, order submission and
 * list contents. The presenter and other callers push results back through the public show and
 * update methods, which only write to views and to the cached price, side and CNY rate.
 * operateType 0 means buy and any other value means sell, and it decides which currency the wallet
 * labels show.
 */
package com.talleza.wallets.mvp.views.market.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppFragment;
import com.talleza.wallets.mvp.model.market.OrderBooksBean;
import com.talleza.wallets.mvp.presenter.market.ExchangePresenter;
import com.talleza.wallets.mvp.views.market.NewestTransView;
import com.talleza.wallets.mvp.views.market.activity.OrderListActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.AccountTransActivity;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.ToastUtil;
import com.talleza.wallets.widget.DepthMapView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ExchangeFragment extends BaseAppFragment implements NewestTransView {

    /**
     * Bundle keys written by newInstance and read back in initData and initViews; if only one side
     * is renamed, the reads fall back to Bundle defaults (null, 0 or 0.0).
     */
    private static final String EXTRA_BASE_CODE = "ARG_BASE_CODE";
    private static final String EXTRA_COUNTER_CODE = "ARG_COUNTER_CODE";
    private static final String EXTRA_PRICE = "ARG_PRICE";
    private static final String EXTRA_OPERATETYPE = "ARG_OPERATETYPE";
    private String baseCode, counterCode;
    /**
     * Starting or last pushed price. A value of 0 means no price, so setupTradeViews leaves the
     * price field empty. updateCnyPrice also multiplies this value by the rate.
     */
    private double price;
    // 0 = buy, otherwise sell
    private int operateType = 0;
    // 0 = both lists, 1 = buy list only, 2 = sell list only
    private int depthSide = 0;
    @Inject
    ExchangePresenter presenter;
    //买卖列表
    @BindView(R.id.market_change_recyclerBuy)
    RecyclerView marketChangeRecyclerBuy;
    @BindView(R.id.market_change_recyclerSell)
    RecyclerView marketChangeRecyclerSell;

    @BindView(R.id.market_change_list_price)
    TextView listPriceCode;
    @BindView(R.id.market_change_list_amount)
    TextView listAmountCode;

    @BindView(R.id.frag_exchange_tv_newest_price)
    TextView newestPrice;
    @BindView(R.id.frag_exchange_tv_newest_cny_price)
    TextView newestCNYPrice;
    @BindView(R.id.frag_exchange_btn_trans)
    TextView changeBtBalance;
    @BindView(R.id.frag_exchange_et_price)
    EditText marketChangeTransPrice;
    @BindView(R.id.frag_exchange_et_amount)
    EditText marketChangeTransAmount;
    @BindView(R.id.frag_exchange_trans_total_code)
    TextView transTotalCode;
    @BindView(R.id.frag_exchange_trans_total)
    EditText transTotal;
    @BindView(R.id.frag_exchange_approxi_cny)
    TextView approxiCnyCount;
    @BindView(R.id.frag_exchange_hold_amount)
    TextView holdAmount;
    @BindView(R.id.frag_exchange_trans_from_wallet_code)
    TextView transFromeWalletCode;

    @BindView(R.id.frag_exhcange_tv_data_filter)
    TextView dataFilterType;
    @BindView(R.id.frag_exhcange_tv_demin_filter)
    TextView deminFilterType;
    @BindView(R.id.frag_exhcange_img_data_filter)
    ImageView dataFilterImg;
    @BindView(R.id.frag_exhcange_img_demin_filter)
    ImageView deminFilterImg;

    @BindView(R.id.depth_view)
    DepthMapView depth_view;

    /**
     * Multiplier from price to CNY, stored by updateCnyPrice. It stays 0 until that call, so every
     * earlier ≈ CNY label shows a formatted zero.
     */
    private double cnyRate = 0;

    /**
     * Packs side, pair and price into the arguments Bundle so they survive the system recreating
     * the fragment; e.g. newInstance(1, base, counter, 0) opens on the sell side with an empty
     * price field.
     */
    public static ExchangeFragment newInstance(int operateType, String baseCode, String counterCode, double price) {
        ExchangeFragment fragment = new ExchangeFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_OPERATETYPE, operateType);
        args.putString(EXTRA_BASE_CODE, baseCode);
        args.putString(EXTRA_COUNTER_CODE, counterCode);
        args.putDouble(EXTRA_PRICE, price);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.frag_ex_change;
    }

    @Override
    public void initDagger() {
        mFragmentComponent.inject(this);
    }

    @Override
    public void initData() {
        // setupTradeViews writes to bound views and calls the presenter, so this must run after
        // both view binding and injection.
        baseCode = getArguments().getString(EXTRA_BASE_CODE);
        counterCode = getArguments().getString(EXTRA_COUNTER_CODE);
        price = getArguments().getDouble(EXTRA_PRICE);
        setupTradeViews();
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        // Reapplies the side from the arguments so the button, the presenter's side and the wallet
        // code label all agree with it.
        operateType = getArguments().getInt(EXTRA_OPERATETYPE);
        setOperateType(operateType);
        depth_view.setShowAll(false);
    }

    /**
     * Left empty: this screen receives its data through the show and update methods instead.
     */
    @Override
    public void loadData(int type, Object object) {
    }

    @Override
    public void loadMoreData(int type, Object object) {
    }

    @Override
    public void loadNoData(int type) {
    }

    /**
     * Labels the column headers and input hints with the pair codes. It then gives the presenter
     * the input fields and the pair, and binds the buy list as side 0 and the sell list as side 1.
     * Each list first gets a vertical LinearLayoutManager, without which a RecyclerView shows no
     * rows. setTradeParams calls this again when the pair changes.
     */
    private void setupTradeViews() {
        listPriceCode.setText(String.format(getString(R.string.price_with_code), counterCode));
        listAmountCode.setText(String.format(getString(R.string.amount_with_code), baseCode));
        marketChangeTransPrice.setHint(String.format(getString(R.string.price_with_code), counterCode));
        marketChangeTransAmount.setHint(String.format(getString(R.string.amount_with_code), baseCode));
        presenter.bindInputs(marketChangeTransPrice, marketChangeTransAmount);
        presenter.setTradingPair(baseCode, counterCode);
        marketChangeRecyclerBuy.setLayoutManager(new LinearLayoutManager(getActivity()));
        marketChangeRecyclerSell.setLayoutManager(new LinearLayoutManager(getActivity()));
        presenter.bindDepthAdapter(marketChangeRecyclerBuy, 0);
        presenter.bindDepthAdapter(marketChangeRecyclerSell, 1);
        // A price of 0 leaves the field untouched so its hint stays visible. Otherwise the
        // formatted price is written and the cursor is placed after its last character for further
        // typing.
        if (price != 0) {
            marketChangeTransPrice.setText(StringUtils.formatDouble(price));
            marketChangeTransPrice.setSelection(marketChangeTransPrice.getText().toString().length());
        }
    }

    /**
     * Swaps the trade button's background and label between buy (operateType 0) and sell (any
     * other value). It passes the side to the presenter and shows the currency being spent: the
     * counter code when buying, the base code when selling.
     */
    private void updateTradeTab() {
        if (operateType == 0) {
            changeBtBalance.setBackground(getResources().getDrawable(R.mipmap.market_exchange_btn_buy));
            changeBtBalance.setText(getString(R.string.buy_tab));
        } else {
            changeBtBalance.setBackground(getResources().getDrawable(R.mipmap.market_exchange_btn_sell));
            changeBtBalance.setText(getString(R.string.sell_tab));
        }
        // The presenter call is skipped while the presenter field is still null.
        if (presenter != null)
            presenter.setSide(operateType);
        transFromeWalletCode.setText(operateType == 0 ? counterCode : baseCode);
    }

    /**
     * Fills both inputs and caches price so later CNY updates use it, then moves each cursor to
     * the end of its field. The CNY line is price times cnyRate, e.g. 2.0 × 6.5 gives ≈ 13; before
     * any rate arrives it reads zero.
     */
    public void updatePriceAndAmount(double price, double amount) {
        this.price = price;
        marketChangeTransPrice.setText(StringUtils.formatDouble(price));
        marketChangeTransAmount.setText(StringUtils.formatDouble(amount));
        marketChangeTransPrice.setSelection(marketChangeTransPrice.getText().length());
        marketChangeTransAmount.setSelection(marketChangeTransAmount.getText().length());
        double approxi = price * cnyRate;
        approxiCnyCount.setText("≈ " + StringUtils.formatDouble(approxi) + "CNY");
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
        updateTradeTab();
    }

    /**
     * Type 0 targets the data filter label; any other type targets the demin filter label.
     */
    public void setFilterText(int type, String text) {
        if (type == 0)
            dataFilterType.setText(text);
        else
            deminFilterType.setText(text);
    }

    /**
     * Uses the same type rule as setFilterText. Selected swaps in the highlighted text color and
     * dropdown icon; unselected restores the defaults.
     */
    public void setFilterSelected(int type, boolean selected) {
        if (type == 0) {
            dataFilterType.setTextColor(getResources().getColor(selected ? R.color.blue_market_leb_text_select : R.color.blue_market_leb_text));
            dataFilterImg.setImageResource(selected ? R.mipmap.market_icon_dropdown_selected : R.mipmap.market_icon_dropdown_default);
        } else {
            deminFilterType.setTextColor(getResources().getColor(selected ? R.color.blue_market_leb_text_select : R.color.blue_market_leb_text));
            deminFilterImg.setImageResource(selected ? R.mipmap.market_icon_dropdown_selected : R.mipmap.market_icon_dropdown_default);
        }
    }

    /**
     * Ignores results that arrive while the fragment is not added to an activity. Bids and asks
     * are copied into new lists so a null side reaches the depth chart as an empty list. The
     * presenter gets the whole bean for the two RecyclerViews, and the newest-price label comes
     * from the bean's price.
     */
    public void showOrderBooks(OrderBooksBean orderBooksBean) {
        if (!isAdded()) return;
        List<OrderBooksBean.Order> listBids = new ArrayList<>();
        List<OrderBooksBean.Order> listAsks = new ArrayList<>();
        if (orderBooksBean.getBids() != null)
            listBids.addAll(orderBooksBean.getBids());
        if (orderBooksBean.getAsks() != null)
            listAsks.addAll(orderBooksBean.getAsks());
        depth_view.setData(listBids, listAsks);
        presenter.updateOrderBooks(orderBooksBean);
        newestPrice.setText(StringUtils.formatNumber(orderBooksBean.getPrice().doubleValue()));
    }

    /**
     * Writes the available amount followed by the code of the wallet being spent (counter when
     * buying, base when selling). It also refreshes the code label so it matches the side at call
     * time.
     */
    public void showHoldAmount(String amount) {
        holdAmount.setText(String.format("可用 %s %s", amount, operateType == 0 ? counterCode : baseCode));
        transFromeWalletCode.setText(operateType == 0 ? counterCode : baseCode);
    }

    /**
     * Switches to another pair and price, then reruns setupTradeViews, which rebinds the inputs,
     * the pair and both depth lists on the presenter.
     */
    public void setTradeParams(String baseCode, String counterCode, double price) {
        this.baseCode = baseCode;
        this.counterCode = counterCode;
        this.price = price;
        setupTradeViews();
    }

    /**
     * total = price × amount, shown next to the counter code; e.g. 2.5 × 4 gives 10. A zero total,
     * as when either input is 0, clears the field instead of showing a formatted zero. The CNY
     * line uses price alone, not the total.
     */
    public void updateTotal(double price, double amount) {
        double total = price * amount;
        if (total == 0)
            transTotal.setText("");
        else
            transTotal.setText(StringUtils.formatDouble(total));
        transTotalCode.setText(counterCode);
        double approxi = price * cnyRate;
        approxiCnyCount.setText("≈ " + StringUtils.formatDouble(approxi) + "CNY");
    }

    /**
     * Values other than 1 and 2, e.g. 3, leave both lists visible.
     */
    public void setDepthSide(int depthSide) {
        this.depthSide = depthSide;
        marketChangeRecyclerBuy.setVisibility(this.depthSide == 2 ? View.GONE : View.VISIBLE);
        marketChangeRecyclerSell.setVisibility(this.depthSide == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Stores rate for later updatePriceAndAmount and updateTotal calls and recomputes the
     * approximation from the cached price, e.g. price 2 at rate 6.5 gives ≈ 13 CNY. cnyPrice goes
     * straight to the newest-price CNY label.
     */
    public void updateCnyPrice(double cnyPrice, double rate) {
        this.cnyRate = rate;
        approxiCnyCount.setText("≈ " + StringUtils.formatDouble(price * rate) + " CNY");
        newestCNYPrice.setText("≈ " + StringUtils.formatDouble(cnyPrice) + " CNY");
    }

    @Override
    public void onDestroy() {
        // Detaches this view from the presenter before the base-class teardown runs.
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * A single handler for every clickable view, routed by view id.
     */
    @OnClick({R.id.frag_exchange_btn_trans,
            R.id.frag_exchange_price_sub,
            R.id.frag_exchange_price_add,
            R.id.frag_exchange_amount_sub,
            R.id.frag_exchange_amount_add,
            R.id.market_change_current_order,
            R.id.market_change_history_order,
            R.id.frag_exchange_layout_data_filter,
            R.id.frag_exchange_layout_demin_filter,
            R.id.frag_exchange_layout_drawal})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.frag_exchange_btn_trans:
                // The checks run in a fixed order: wallet first, then authorization, then input
                // validity. Each early return leaves the order unsent.
                if (AccountUtils.isShowCreateWalletDialog(getActivity()))
                    return;
                if (!AccountUtils.isUserAuthorized(getActivity(), true))
                    return;
                if (presenter.isInputValid()) {
                    presenter.submitOrderIfValid();
                } else {
                    // Invalid input gets a short toast instead of a submission.
                    ToastUtil.showShort(getActivity(), R.string.toast_price_count_empty);
                }
                break;
            case R.id.market_change_current_order:
                if (AccountUtils.isShowCreateWalletDialog(getActivity()))
                    return;
                // Both order-list buttons open the same activity and differ only in the list-type
                // extra.
                intent = new Intent(getActivity(), OrderListActivity.class);
                intent.putExtra("extra_list_type", "extra_current_orders");
                startActivity(intent);
                break;
            case R.id.market_change_history_order:
                if (AccountUtils.isShowCreateWalletDialog(getActivity()))
                    return;
                intent = new Intent(getActivity(), OrderListActivity.class);
                intent.putExtra("extra_list_type", "extra_history_orders");
                startActivity(intent);
                break;
            // The four stepper buttons share adjustAmount. The first argument is true for price
            // and false for amount; the second is true for add and false for subtract.
            case R.id.frag_exchange_price_sub:
                presenter.adjustAmount(true, false);
                break;
            case R.id.frag_exchange_price_add:
                presenter.adjustAmount(true, true);
                break;
            case R.id.frag_exchange_amount_sub:
                presenter.adjustAmount(false, false);
                break;
            case R.id.frag_exchange_amount_add:
                presenter.adjustAmount(false, true);
                break;
            case R.id.frag_exchange_layout_data_filter:
                // Filter popups use keys 0 and 1, matching the type rule of setFilterText, and
                // each receives its own label view.
                presenter.showFloatWindow(0, dataFilterType);
                break;
            case R.id.frag_exchange_layout_demin_filter:
                presenter.showFloatWindow(1, deminFilterType);
                break;
            case R.id.frag_exchange_layout_drawal:
                if (AccountUtils.isShowCreateWalletDialog(getActivity()))
                    return;
                // Opens the account transfer screen for the currency spent on the current side:
                // counter when buying, base when selling.
                Intent intentCharge = new Intent(getActivity(), AccountTransActivity.class);
                intentCharge.putExtra("extra_code", operateType == 0 ? counterCode : baseCode);
                startActivity(intentCharge);
                break;
        }
    }
}
