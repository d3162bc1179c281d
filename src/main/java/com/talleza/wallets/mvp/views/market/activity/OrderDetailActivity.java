/*
 * Shows the details of one market order, reading a single parcelable record from the launching
 * intent and filling a set of bound text views from it. A boolean intent extra picks the path: a
 * history order is read as a Trade and drawn by bindTradeInfo with the cancel button hidden,
 * otherwise it is read as an Offer and drawn by bindOfferInfo. If no record arrives, the screen
 * shows a toast and closes itself. Apart from going back, the only action is cancelling an open
 * offer, which asks for confirmation and then passes the offer to the presenter.
 */
package com.talleza.wallets.mvp.views.market.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.market.Offer;
import com.talleza.wallets.mvp.model.market.Trade;
import com.talleza.wallets.mvp.presenter.market.OfferCancelPresenter;
import com.talleza.wallets.mvp.views.market.OrderView;

public class OrderDetailActivity extends BaseAppActivity implements OrderView {
    OfferCancelPresenter presenter;
    @BindView(R.id.titleBarGroup)
    LinearLayout layoutToolBar;
    @BindView(R.id.top_order_detail_centerName)
    TextView topTitle;
    @BindView(R.id.order_detail_title)
    TextView orderTitle;
    @BindView(R.id.order_detail_id)
    TextView orderId;
    @BindView(R.id.order_detail_cast)
    TextView orderCast;
    @BindView(R.id.order_detail_cast_desc)
    TextView orderCastDesc;
    @BindView(R.id.order_detail_price)
    TextView newestPrice;
    @BindView(R.id.order_detail_amount)
    TextView amount;
    @BindView(R.id.order_detail_total_obta)
    TextView totalObta;
    @BindView(R.id.order_detail_total_trans)
    TextView totalTrans;
    @BindView(R.id.order_detail_time)
    TextView orderTime;
    @BindView(R.id.order_detail_modify)
    TextView modify;
    @BindView(R.id.order_detail_cancel)
    TextView cancel;

    /**
     * At most one of trade and offer is set, because each branch of initViewsAndListener assigns
     * only one; both stay null when the intent carries no usable record.
     */
    private Trade trade;
    private Offer offer;
    private boolean historyOrder = false;

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    public void initViewsAndListener() {
        mImmersionBar.barColor(R.color.color_market_status_bg).statusBarDarkFont(false).fitsSystemWindows(false).init();
        layoutToolBar.setBackgroundColor(getResources().getColor(R.color.color_market_bg));
        topTitle.setTextColor(getResources().getColor(R.color.white));
        // A missing extra defaults to true, so an intent without it is treated as a history order
        // and must carry a Trade.
        historyOrder = getIntent().getBooleanExtra("extra_history_order", true);
        //History orders show a trade and cannot be cancelled, open orders show an offer
        if (historyOrder) {
            topTitle.setText(R.string.title_offer_detail);
            cancel.setVisibility(View.GONE);
            trade = getIntent().getParcelableExtra("extra_order_bean");
            bindTradeInfo();
        } else {
            topTitle.setText(R.string.title_trade_detail);
            offer = getIntent().getParcelableExtra("extra_order_bean");
            bindOfferInfo();
        }
        // Both bind methods skip a null record, so reaching here with neither set would leave
        // every field empty; instead the screen reports the problem and closes.
        if (trade == null && offer == null) {
            showToast(getString(R.string.toast_order_dtat_error));
            ActivityStack.getInstance().finishCurrentActivity();
        }
    }

    @Override
    public void loadData(int what, Object tag) {

    }

    @Override
    public void loadMoreData(int what, Object tag) {

    }

    @Override
    public void loadNoData(int what) {

    }

    @Override
    protected void initData() {

    }

    /** Bind trade data */
    private void bindTradeInfo() {
        // The trade's base_is_seller flag decides the colour and which side counts as paid. When
        // selling, the base amount is paid and the counter amount is received; when buying, the
        // counter amount is paid and the base amount is received. The amount line always shows the
        // base amount with its code.
        if (trade != null) {
            orderId.setText(String.format("(%s)", trade.getOffer_id()));
            orderTime.setText(StringUtils.formatDateTime(trade.getLedger_close_time()));
            int color;
            String payAmount, getAmount, obAmount, tranAmount;
            if (trade.isBase_is_seller()) {//Selling
                color = getResources().getColor(R.color.color_market_sell);
                payAmount = StringUtils.formatStringNumber(trade.getBase_amount());
                getAmount = String.format("%s %s",StringUtils.formatStringNumber(trade.getCounter_amount()),trade.getCounter_asset_code());
                obAmount = String.format("%s %s", StringUtils.formatStringNumber(trade.getBase_amount()), trade.getBase_asset_code());
                tranAmount=payAmount+trade.getCounter_asset_code();
            } else {//Buying
                color = getResources().getColor(R.color.color_market_buy);
                payAmount = StringUtils.formatStringNumber(trade.getCounter_amount());
                getAmount = String.format("%s %s", StringUtils.formatStringNumber(trade.getBase_amount()), trade.getBase_asset_code());
                obAmount = String.format("%s %s", StringUtils.formatStringNumber(trade.getBase_amount()), trade.getBase_asset_code());
                tranAmount=payAmount+trade.getBase_asset_code();
            }
            orderCast.setTextColor(color);
            orderCastDesc.setTextColor(color);
            totalObta.setTextColor(color);
            totalTrans.setTextColor(color);

            // The price is held as numerator N and denominator D and shown as counter units per
            // base unit; for N=4 and D=2 the line shows 2 (formatted) counter per 1 base, and a
            // zero D shows 0 instead of dividing.
            if (trade.getPrice().getD() == 0d) {//Avoid dividing by zero
                newestPrice.setText(String.format("1 %s = %s %s", trade.getBase_asset_code(), 0, trade.getCounter_asset_code()));
            } else {
                newestPrice.setText(String.format("1 %s = %s %s", trade.getBase_asset_code(),
                        StringUtils.formatDouble(trade.getPrice().getN() / trade.getPrice().getD()), trade.getCounter_asset_code()));
            }

            orderCast.setText(payAmount);
            // The caption follows the same flag, choosing total_get for sells and total_cast for
            // buys.
            orderCastDesc.setText(trade.isBase_is_seller() ? getString(R.string.total_get) : getString(R.string.total_cast));
            amount.setText(obAmount);
            totalObta.setText(getAmount);
            totalTrans.setText(tranAmount);
        }
    }

    /** Bind offer data */
    private void bindOfferInfo() {
        // An offer is shown from its selling side: the amount is in the selling asset and the
        // price is buying units per selling unit, so the received total is amount times price,
        // e.g. amount 10 at price 0.5 gives 5 of the buying asset. Text colours keep their layout
        // values because only the trade path recolours them.
        if (offer != null) {
            orderId.setText(String.format("(%s)", offer.getId()));
            orderTime.setText(StringUtils.formatDateTime(offer.getLast_modified_time()));

            String getAmount=StringUtils.formatNumber(offer.getAmount()*offer.getPrice());
            totalObta.setText(String.format("%s %s", getAmount, offer.getBuying().getAsset_code()));
            orderTime.setText(StringUtils.formatDateTime(offer.getLast_modified_time()));
            String sellAmount = StringUtils.formatDouble(offer.getAmount());
            orderCast.setText(sellAmount);
            totalTrans.setText(String.format("%s %s",sellAmount, offer.getSelling().getAsset_code()));
            amount.setText(String.format("%s %s", sellAmount, offer.getSelling().getAsset_code()));
            newestPrice.setText(String.format("1 %s = %s %s", offer.getSelling().getAsset_code(),
                    StringUtils.formatDouble(offer.getPrice()), offer.getBuying().getAsset_code()));
        }
    }

    /**
     * The back button and the cancel button both route here; the binding class attaches the
     * listeners that call this method.
     */
    @OnClick({R.id.top_order_detail_backBnt, R.id.order_detail_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_order_detail_backBnt:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.order_detail_cancel:
                showCancelDialog();
                break;
        }
    }

    /** Show cancel offer dialog */
    private void showCancelDialog() {
        // The confirming action sits on the negative button and give_up on the positive one. The
        // cancel button is visible only for open orders, so offer is the record set when this
        // runs.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(R.string.dialog_msg_cancel_order);
        alertDialog.setNegativeButton(getString(R.string.dialog_btn_sure), (dialog, which) -> {
            dialog.dismiss();
            // The dialog is dismissed before the offer goes to the presenter, which handles the
            // cancel request from here on.
            presenter.cancel(offer);
        });
        alertDialog.setPositiveButton(R.string.give_up, (dialog, which) -> dialog.dismiss());
        alertDialog.create().show();
    }
}
