/*
 * Drives the wallet app's market and crowd-sale screens end to end under Robolectric against a
 * test server, and checks what the screens show against the server's ledger and HTTP API. Each
 * test builds its users through start(), usually via trader(), which stores them in the me and
 * friend fields that later helpers read, so those helpers only work after it. Screens are reached
 * by clicking and then following the started activity, in the order the app opens them: wallet,
 * market list, K-line, exchange, order lists. The friend's side is played through direct server
 * calls (bid, api, login), and amounts are compared as plain decimal strings.
 */
package com.talleza.wallets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import com.github.fujianlian.klinechart.BaseKLineChartView;
import com.github.fujianlian.klinechart.entity.KLineEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talleza.backend.Accounts;
import com.talleza.utilslibrary.config.AppConfig;
import com.talleza.wallets.AppTestBase;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.crowd.CrowdActivity;
import com.talleza.wallets.mvp.views.crowd.CrowdDetailActivity;
import com.talleza.wallets.mvp.views.crowd.CrowdTabActivity;
import com.talleza.wallets.mvp.views.market.activity.ExchangeActivaty;
import com.talleza.wallets.mvp.views.market.activity.KLineDetailActivity;
import com.talleza.wallets.mvp.views.market.activity.KLineDetailLandActivity;
import com.talleza.wallets.mvp.views.market.activity.MarketMainActivity;
import com.talleza.wallets.mvp.views.market.activity.OrderListActivity;
import com.talleza.wallets.mvp.views.market.activity.SearchCodeActivity;
import com.talleza.wallets.mvp.views.mine.activitys.MyWalletActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.AccountTransActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.CreateWalletActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.MnenmonicLanguageActivity;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 30-34: the market (pairs, favourites, K-line, orders) and the DTO crowd-sale. */
public class MarketJobsTest extends AppTestBase {

    /**
     * The user logged into the app; start() sets it for each test, and its id and token feed the
     * balance and API checks.
     */
    private Accounts.User me;
    /**
     * Also set by start(); the buyer in bid() and the payer of the wallet activation in trader().
     */
    private Accounts.User friend;

    /**
     * The WEC/CNY row must show a newest price of 1; one toggle adds exactly WEC-CNY to the
     * server's favourites and to the favourites tab after a resume, and a second toggle empties
     * both.
     */
    @Test
    public void job30BrowseMarketPairsAndFavourites() {
        MarketMainActivity market = market(trader());
        View wec = rowUnder(market.findViewById(R.id.viewpager), "WEC", " / CNY");
        assertEquals("1", text(wec, R.id.item_status_newest_price));
        assertNotNull(rowUnder(market.findViewById(R.id.viewpager), "BTC", " / CNY"));

        toggleFavourite(market, "WEC");
        assertEquals(Arrays.asList("WEC-CNY"), collects());
        assertTrue(comeBackToFavourite(market, true));

        toggleFavourite(market, "WEC");
        assertEquals(new ArrayList<String>(), collects());
        assertFalse(comeBackToFavourite(market, false));
    }

    @Test
    public void job31KLineChartAndItsLandscapeScreen() throws Exception {
        KLineDetailActivity kline = kline(market(trader()));
        assertEquals("WEC/CNY", text(kline, R.id.tv_title_center));
        List<KLineEntity> shown = chart(kline);
        // Asks the server for day candles (86400000 ms is 24 hours) and checks that each one's
        // close appears on the chart under the same time; extra chart candles are not checked.
        JsonArray candles = api(me.token, "GET", "/v2/market/trade-aggregations?pair=WEC-CNY&typ=req&resolution=86400000", null)
                .getAsJsonObject("data").getAsJsonArray("data");
        // Keyed by candle time so the comparison doesn't depend on both lists having the same
        // order or length.
        Map<Long, String> closes = new HashMap<>();
        for (KLineEntity candle : shown) {
            closes.put(candle.getT(), candle.getC());
        }
        for (JsonElement candle : candles) {
            assertEquals(candle.getAsJsonObject().get("c").getAsString(), closes.get(candle.getAsJsonObject().get("t").getAsLong()));
        }
        assertMovingAverages(shown);

        // The press lands at the right edge, over the newest candle, so the close label must show
        // the last entry's close.
        longPress(kline.findViewById(R.id.kLineChartView));
        assertEquals("收 " + shown.get(shown.size() - 1).getC(), text(kline, R.id.tv_close));

        click(kline.findViewById(R.id.iv_to_land));
        // Peeked, not consumed, so the same intent can be paired with the landscape screen's
        // result further down.
        Intent toLand = shadowOf(kline).peekNextStartedActivity();
        KLineDetailLandActivity land = follow(kline, KLineDetailLandActivity.class);
        assertEquals("WEC/CNY", text(land, R.id.tv_title));
        View quarter = rowUnder(land.findViewById(R.id.gv_popu), "15 minutes");
        click(quarter.findViewById(R.id.ll_content));
        List<KLineEntity> quarters = chart(land);
        // 15 * 60 * 1000 = 900000 ms between the first two candles shows the 15-minute choice took
        // effect.
        assertEquals(15 * 60 * 1000L, quarters.get(1).getT() - quarters.get(0).getT());
        assertMovingAverages(quarters);
        click(land.findViewById(R.id.iv_top_back));
        // Hands the landscape screen's result intent to the portrait chart, which must then switch
        // to the same 15-minute candles.
        shadowOf(kline).receiveResult(toLand, Activity.RESULT_OK, shadowOf(land).getResultIntent());
        idle();
        List<KLineEntity> back = chart(kline);
        assertEquals(15 * 60 * 1000L, back.get(1).getT() - back.get(0).getT());
    }

    @Test
    public void job32PlaceASellOrderThatTradesAndRests() {
        ExchangeActivaty exchange = exchange(kline(market(trader())), R.id.btn_sell_out);
        // The friend's bid for 40 at 1.6 rests first, so the sell of 100 at 1.5 crosses it at the
        // bid's price: 40 × 1.6 = 64 CNY to me and 40 WEC to the friend, whose extra 0.01 WEC from
        // bid() went on the fee.
        bid("1.6", "40");
        order(exchange, "1.5", "100");
        assertEquals(exchange.getString(R.string.submit_successful), ShadowToast.getTextOfLatestToast());
        assertEquals("64", plain(server.wallets.marketBalance(me.id, "CNY")));
        assertEquals("40", plain(server.wallets.marketBalance(friend.id, "WEC")));

        click(exchange.findViewById(R.id.market_change_current_order));
        OrderListActivity current = follow(exchange, OrderListActivity.class);
        // The unmatched 100 - 40 = 60 WEC stays on the book at the order's own price of 1.5.
        View rest = rowUnder(current.findViewById(R.id.history_order_recyclerview), "WEC/CNY");
        assertEquals("1.5", text(rest, R.id.item_offer_price));
        assertEquals("60 WEC", text(rest, R.id.item_offer_amount));
    }

    @Test
    public void job33CancelAnOrderAndSeeTheHistory() {
        ExchangeActivaty exchange = exchange(kline(market(trader())), R.id.btn_sell_out);
        // Here the ask rests first and the bid arrives after it, so 40 trade at 2 and 60 are left
        // to cancel.
        order(exchange, "2", "100");
        bid("2", "40");
        click(exchange.findViewById(R.id.market_change_current_order));
        OrderListActivity current = follow(exchange, OrderListActivity.class);
        click(rowUnder(current.findViewById(R.id.history_order_recyclerview), "60 WEC").findViewById(R.id.item_offer_cancel));
        payPassword(current);
        // The cancel toast carries a custom view, so its texts are read from that view.
        assertEquals(Arrays.asList(current.getString(R.string.offer_cancel_success)), texts(ShadowToast.getLatestToast().getView()));
        assertNull(rowUnder(current.findViewById(R.id.history_order_recyclerview), "60 WEC"));
        // 300 - 100 placed - 0.01 fee + 60 returned = 259.99, so the cancel itself takes no fee.
        assertEquals("259.99", plain(server.wallets.marketBalance(me.id, "WEC")));

        click(exchange.findViewById(R.id.market_change_history_order));
        OrderListActivity history = follow(exchange, OrderListActivity.class);
        View trade = rowUnder(history.findViewById(R.id.history_order_recyclerview), "WEC/CNY");
        // The trade row shows 40 × 2 = 80 CNY and, being history, no cancel button.
        assertEquals("40 WEC", text(trade, R.id.item_trade_amount));
        assertEquals("80 CNY", text(trade, R.id.item_trade_total));
        assertFalse(texts(trade).contains(history.getString(R.string.cancel_offer)));
    }

    @Test
    public void job34CrowdSaleBrowseBuyAndHoldings() {
        // A wallet without KYC; 500 CNY and 1 WEC go into the wallet before Next is clicked.
        CreateWalletActivity create = createWallet(start(), false);
        server.wallets.deposit(String.valueOf(me.id), "CNY", "500");
        server.wallets.deposit(String.valueOf(me.id), "WEC", "1");
        click(create.findViewById(R.id.wallet_create_bnt_next));
        MainActivity main = follow(create, MainActivity.class);
        click(main.findViewById(R.id.tv_dto_more));
        CrowdTabActivity crowds = follow(main, CrowdTabActivity.class);
        // Pages 0, 1 and 2 of the crowd tabs list CAY, DTA and GPT.
        assertNotNull(rowUnder(page(crowds, 1), "DTA"));
        assertNotNull(rowUnder(page(crowds, 2), "GPT"));
        click(rowUnder(page(crowds, 0), "CAY").findViewById(R.id.cl_content));
        CrowdDetailActivity detail = follow(crowds, CrowdDetailActivity.class);
        // The release rules stand one under another.
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) detail.findViewById(R.id.crowd_detail_release_timeList)).getOrientation());
        click(detail.findViewById(R.id.cl_dtoing_btn));
        View input = dialog(detail, R.id.crowd_buy_inputEdit);
        assertEquals(detail.getString(R.string.dialog_crowd_buy_input_inputEdit), ((EditText) input.findViewById(R.id.crowd_buy_inputEdit)).getHint().toString());
        // A lone decimal point is no amount yet, and the screen stays.
        ((EditText) input.findViewById(R.id.crowd_buy_inputEdit)).setText(".");
        ((EditText) input.findViewById(R.id.crowd_buy_inputEdit)).setText("1000");
        clickText(input, detail.getString(R.string.dialog_btn_sure));
        // Confirming the amount opens an order dialog; the button with id order_detail_cancel is
        // the one that leads on to the pay password.
        click(dialog(detail, R.id.order_detail_cancel).findViewById(R.id.order_detail_cancel));
        payPassword(detail);
        assertEquals(detail.getString(R.string.frag_home_crowd_text54), ShadowToast.getTextOfLatestToast());
        // Buying 1000 CAY takes 500 - 300 = 200 CNY from the wallet balance, not the market
        // account, and 1 - 0.99 = 0.01 WEC as fee.
        assertEquals("300", plain(server.wallets.walletBalance(me.id, "CNY")));
        assertEquals("0.99", plain(server.wallets.walletBalance(me.id, "WEC")));
        CrowdActivity holdings = follow(detail, CrowdActivity.class);
        assertTrue(above(holdings, R.id.tv_top_title, R.id.act_crowd_viewpager));
        // The holdings list shows the bought amount with a thousands separator.
        assertNotNull(rowUnder(holdings.getWindow().getDecorView(), "CAY", "1,000CAY"));
    }

    // ---- the rules these jobs rest on ----

    @Test
    public void anOrderWithoutPriceOrAmountOrAboveTheBalanceGetsItsMessage() {
        ExchangeActivaty exchange = exchange(kline(market(trader())), R.id.btn_sell_out);
        // The first two checks only need an empty field; 300.5 exceeds the 300 WEC in the market
        // account and is refused by the app itself.
        order(exchange, "", "10");
        assertEquals(exchange.getString(R.string.toast_price_count_empty), ShadowToast.getTextOfLatestToast());
        order(exchange, "1.5", "");
        assertEquals(exchange.getString(R.string.toast_price_count_empty), ShadowToast.getTextOfLatestToast());
        order(exchange, "1.5", "300.5");
        assertEquals(exchange.getString(R.string.trans_amount_more_then_hold), ShadowToast.getTextOfLatestToast());
        // All of it leaves nothing for the ledger's fee.
        order(exchange, "1.5", "300");
        // 300 passes the app's own check and reaches the server, whose message ends the toast.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Insufficient WEC balance: 300 available"));
        // On the buy tab 1 × 1 CNY is refused, since the market account holds no CNY.
        click(exchange.findViewById(R.id.change_tab_buy));
        order(exchange, "1", "1");
        assertEquals(exchange.getString(R.string.trans_amount_more_then_hold), ShadowToast.getTextOfLatestToast());
        // None of the refused orders touched the balance; no 0.01 fee was taken.
        assertEquals("300", plain(server.wallets.marketBalance(me.id, "WEC")));
    }

    @Test
    public void theTotalFollowsPriceTimesAmountAndTheStepButtonsStopAtZero() {
        ExchangeActivaty exchange = exchange(kline(market(trader())), R.id.btn_purchase);
        // 2.5 × 4 = 10; the add button raises the amount by 1, so 2.5 × 5 = 12.5.
        order(exchange, "2.5", "4");
        assertEquals("10", text(exchange, R.id.frag_exchange_trans_total));
        click(exchange.findViewById(R.id.frag_exchange_amount_add));
        assertEquals("12.5", text(exchange, R.id.frag_exchange_trans_total));
        // Price steps down by 1 (2.5, 1.5, 0.5); a third press stops at 0 rather than -0.5, and a
        // zero price leaves the total empty.
        click(exchange.findViewById(R.id.frag_exchange_price_sub));
        click(exchange.findViewById(R.id.frag_exchange_price_sub));
        assertEquals("0.5", text(exchange, R.id.frag_exchange_et_price));
        click(exchange.findViewById(R.id.frag_exchange_price_sub));
        assertEquals("0", text(exchange, R.id.frag_exchange_et_price));
        assertEquals("", text(exchange, R.id.frag_exchange_trans_total));
        // 0.12345678 × 3 = 0.37037034 is shown to seven decimals.
        order(exchange, "0.12345678", "3");
        assertEquals("0.3703703", text(exchange, R.id.frag_exchange_trans_total));
    }

    @Test
    public void aSellTradesTheBestBidsFirstAtTheirPricesAndRestsTheRest() {
        ExchangeActivaty exchange = exchange(kline(market(trader())), R.id.btn_sell_out);
        // The 1.7 and 1.6 bids are at or above the sell's 1.5 and trade at their own prices, best
        // first: 30 × 1.7 + 40 × 1.6 = 51 + 64 = 115 CNY; the 1.2 bid is below the limit, so 100 -
        // 70 = 30 WEC rest.
        bid("1.6", "40");
        bid("1.7", "30");
        bid("1.2", "50");
        order(exchange, "1.5", "100");
        assertEquals("115", plain(server.wallets.marketBalance(me.id, "CNY")));
        click(exchange.findViewById(R.id.market_change_history_order));
        OrderListActivity history = follow(exchange, OrderListActivity.class);
        assertEquals("1.7", text(rowUnder(history.findViewById(R.id.history_order_recyclerview), "30 WEC"), R.id.item_trade_price));
        assertEquals("1.6", text(rowUnder(history.findViewById(R.id.history_order_recyclerview), "40 WEC"), R.id.item_trade_price));
        click(exchange.findViewById(R.id.market_change_current_order));
        OrderListActivity current = follow(exchange, OrderListActivity.class);
        assertEquals("30 WEC", text(rowUnder(current.findViewById(R.id.history_order_recyclerview), "WEC/CNY"), R.id.item_offer_amount));
    }

    @Test
    public void cancellingAllOrdersGivesBackWhatTheyHeld() {
        ExchangeActivaty exchange = exchange(kline(market(trader())), R.id.btn_sell_out);
        // Each placed order takes a 0.01 WEC fee: 300 - 100 - 50 - 0.02 = 149.98; cancelling all
        // returns the 150 held but not the fees, giving 299.98.
        order(exchange, "3", "100");
        order(exchange, "4", "50");
        assertEquals("149.98", plain(server.wallets.marketBalance(me.id, "WEC")));
        click(exchange.findViewById(R.id.market_change_current_order));
        OrderListActivity current = follow(exchange, OrderListActivity.class);
        // The top-right button asks to cancel every order; the alert's positive button confirms,
        // then the pay password is asked.
        click(current.findViewById(R.id.tv_top_right_save));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        payPassword(current);
        assertEquals(current.getString(R.string.cancel_roder_success), ShadowToast.getTextOfLatestToast());
        assertEquals("299.98", plain(server.wallets.marketBalance(me.id, "WEC")));
    }

    // ---- steps ----

    private MainActivity start() {
        // Both users share PWD; only me is logged into the app.
        me = newUser(PWD);
        friend = newUser(PWD);
        return startLoggedIn(me, PWD);
    }

    /** Mine tab: sets the pay password and creates a wallet through the app's screens. */
    private CreateWalletActivity createWallet(MainActivity main, boolean kyc) {
        // Only trader() asks for KYC, and it runs before the language screen is opened.
        if (kyc) {
            kyc(main);
        }
        MnenmonicLanguageActivity language = toLanguage(main);
        click(language.findViewById(R.id.tv_langue_bnt));
        CreateWalletActivity create = follow(language, CreateWalletActivity.class);
        // The keys are stored on a worker thread.
        waitFor(() -> !text(create, R.id.tv_address).isEmpty());
        return create;
    }

    /**
     * A user who did KYC, created his wallet, had it activated by a friend (who pays the activation
     * from his own wallet) and moved 300 of 1000 deposited WEC to the market account, all through
     * the app; the wallet screen after the app opened again.
     */
    private MyWalletActivity trader() {
        CreateWalletActivity create = createWallet(start(), true);
        // The friend sets a pay password and creates his wallet over HTTP, then uses the returned
        // address and seed to send 20 of his 100 WEC to my wallet; that wallet must already exist,
        // since its address is looked up on the server.
        String token = login(friend);
        api(token, "POST", "/v1/user/save-paypwd", "{\"pay_pwd\":\"" + PAY + "\"}");
        JsonObject friendWallet = api(token, "POST", "/v1/wallet/create-accounts", "{\"pay_pwd\":\"" + PAY + "\"}")
                .getAsJsonObject("data").getAsJsonObject("wallet_account");
        server.wallets.deposit(String.valueOf(friend.id), "WEC", "100");
        api(token, "POST", "/v1/wallet/pay-active", "{\"from_address\":\"" + friendWallet.get("address").getAsString()
                + "\",\"from_seed\":\"" + friendWallet.get("seed").getAsString() + "\",\"to_address\":\""
                + server.wallets.walletOf(String.valueOf(me.id)).get("address") + "\",\"amount\":\"20\",\"asset_code\":\"WEC\"}");
        // Only after the activation does Next leave the create screen; the 1000 WEC deposit
        // follows.
        click(create.findViewById(R.id.wallet_create_bnt_next));
        MainActivity main = follow(create, MainActivity.class);
        server.wallets.deposit(String.valueOf(me.id), "WEC", "1000");
        MyWalletActivity wallet = myWallet(main);
        // Page 1 of the wallet pager is the market account tab; its transfer moves 300 WEC into
        // the market account, checked on the server before returning.
        click(wallet.findViewById(R.id.my_wallet_tab_market_account));
        click(page(wallet, 1).findViewById(R.id.ly_acount_market_trans));
        AccountTransActivity transfer = follow(wallet, AccountTransActivity.class);
        ((EditText) transfer.findViewById(R.id.account_trans_input)).setText("300");
        click(transfer.findViewById(R.id.account_trans_submit));
        payPassword(transfer);
        assertEquals("300", plain(server.wallets.marketBalance(me.id, "WEC")));
        return wallet;
    }

    private MarketMainActivity market(MyWalletActivity wallet) {
        click(page(wallet, 1).findViewById(R.id.ly_acount_market_transaction));
        MarketMainActivity market = follow(wallet, MarketMainActivity.class);
        // Rows come from a timed refresh, so the list is polled before the screen is used.
        waitForRows(market);
        return market;
    }

    private KLineDetailActivity kline(MarketMainActivity market) {
        click(rowUnder(market.findViewById(R.id.viewpager), "WEC", " / CNY"));
        return follow(market, KLineDetailActivity.class);
    }

    private ExchangeActivaty exchange(KLineDetailActivity kline, int button) {
        // The button picks the side: btn_purchase opens buying, btn_sell_out selling.
        click(kline.findViewById(button));
        return follow(kline, ExchangeActivaty.class);
    }

    /**
     * Both fields are set before submit, so an empty string exercises the empty-field check; the
     * total field follows these values too.
     */
    private void order(ExchangeActivaty exchange, String price, String amount) {
        ((EditText) exchange.findViewById(R.id.frag_exchange_et_price)).setText(price);
        ((EditText) exchange.findViewById(R.id.frag_exchange_et_amount)).setText(amount);
        click(exchange.findViewById(R.id.frag_exchange_btn_trans));
    }

    /** The friend's order to buy WEC for CNY, paid from his market account with the ledger's fee in WEC. */
    private void bid(String price, String amount) {
        // Each call tops up 1000 CNY and 0.01 WEC, so repeated bids never run short, and the WEC
        // checked in job 32 counts on that 0.01 being spent.
        server.wallets.addMarketBalance(friend.id, "CNY", new BigDecimal("1000"));
        server.wallets.addMarketBalance(friend.id, "WEC", new BigDecimal("0.01"));
        server.markets.placeOffer(friend, "WEC", "CNY", false, price, amount);
    }

    /** The search screen's favourite star of a pair, then back to the market. */
    private void toggleFavourite(MarketMainActivity market, String base) {
        click(market.findViewById(R.id.frag_market_top_search));
        SearchCodeActivity search = follow(market, SearchCodeActivity.class);
        ((EditText) search.findViewById(R.id.search_content)).setText(base);
        // The star sits in the row that matches the typed base; cancel closes the search and
        // returns to the market screen.
        click(rowUnder(search.findViewById(R.id.search_code_recyclerview), base).findViewById(R.id.row_search_collect));
        click(search.findViewById(R.id.search_btn_cancel));
    }

    /**
     * The screen goes to the background and comes back; whether its favourites tab then shows
     * WEC/CNY, once the refresh it starts has shown what was expected or timed out.
     */
    private static boolean comeBackToFavourite(MarketMainActivity market, boolean expected) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(market);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(market);
        // Polls up to 200 times, about 4 seconds at 20 ms, and stops early once presence matches
        // expected; the final check reports the real state, so a timeout shows up as a failed
        // assertion.
        for (int i = 0; i < 200 && (rowUnder(page(market, 0), "WEC", " / CNY") != null) != expected; i++) {
            sleep();
        }
        return rowUnder(page(market, 0), "WEC", " / CNY") != null;
    }

    private List<String> collects() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : api(me.token, "GET", "/v1/market/collect", null).getAsJsonArray("data")) {
            // Pairs are joined as base-counter, for example WEC-CNY, in the server's order.
            out.add(e.getAsJsonObject().get("base_code").getAsString() + "-" + e.getAsJsonObject().get("counter_code").getAsString());
        }
        return out;
    }

    /** Types the pay password into the dialog that asks for it, if the app doesn't remember it yet. */
    private static void payPassword(FragmentActivity screen) {
        View field = dialog(screen, R.id.dialog_payPwd_editText);
        // With no dialog showing nothing is typed, so the step does nothing.
        if (field != null) {
            typeOnKeypad(field.findViewById(R.id.keyboard), PAY);
        }
    }

    /** The open dialog fragment's view that holds the view id, or null. */
    private static View dialog(FragmentActivity screen, int id) {
        // Idle first so a dialog shown by the last click is attached before the fragments are
        // scanned.
        idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View root = ((DialogFragment) f).getDialog().getWindow().getDecorView();
                // A dialog that exists but is not showing, or that lacks the id, is skipped; the
                // first showing match wins.
                if (root.findViewById(id) != null && ((DialogFragment) f).getDialog().isShowing()) {
                    return root;
                }
            }
        }
        return null;
    }

    /** The page of a tab screen's pager (its fragments in page order). */
    private static View page(FragmentActivity screen, int index) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) screen.findViewById(
                screen instanceof MyWalletActivity ? R.id.my_wallet_viewpager : R.id.viewpager);
        // getView() is non-null only when getItem returns the fragment the pager already created;
        // a new fragment has no view yet.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The market screen refreshes on a timer; waits for its rows. */
    private static void waitForRows(MarketMainActivity market) {
        // Up to 200 polls of 20 ms; after the rows appear, one more pause and idle follow.
        for (int i = 0; i < 200 && rowUnder(market.findViewById(R.id.viewpager), "WEC", " / CNY") == null; i++) {
            sleep();
        }
        sleep();
    }

    private static void longPress(View chart) {
        long t = android.os.SystemClock.uptimeMillis();
        // Down at x = width - 1, y = 1; the looper then runs for one second so the view's
        // long-press timer fires before the up at t + 1000.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, chart.getWidth() - 1, 1, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, chart.getWidth() - 1, 1, 0));
        idle();
    }

    /** The candles the chart holds, oldest first. */
    @SuppressWarnings("unchecked")
    private static List<KLineEntity> chart(Activity screen) throws Exception {
        // entries is a private field of the chart view, read by reflection; the list returned is
        // the view's own, so it reflects whatever the view holds at that moment.
        Field entries = BaseKLineChartView.class.getDeclaredField("entries");
        entries.setAccessible(true);
        return (List<KLineEntity>) entries.get(screen.findViewById(R.id.kLineChartView));
    }

    /** Each candle's MA5 and MA10 are the means of its own and the previous closes. */
    private static void assertMovingAverages(List<KLineEntity> candles) {
        // Starts at index 9, the first candle with nine before it; for i = 9, sum10 covers candles
        // 0 to 9 and sum5 candles 5 to 9 (j > i - 5). With fewer than ten candles nothing is
        // checked.
        for (int i = 9; i < candles.size(); i++) {
            float sum5 = 0;
            float sum10 = 0;
            for (int j = i - 9; j <= i; j++) {
                sum10 += Float.parseFloat(candles.get(j).getC());
                sum5 += j > i - 5 ? Float.parseFloat(candles.get(j).getC()) : 0;
            }
            // Float sums are compared with a tolerance of 0.001.
            assertEquals(sum5 / 5, Float.parseFloat(candles.get(i).MA5Price), 1e-3);
            assertEquals(sum10 / 10, Float.parseFloat(candles.get(i).MA10Price), 1e-3);
        }
    }

    private static String plain(BigDecimal amount) {
        // stripTrailingZeros turns 64.00 into 64 but 100 into 1E+2; toPlainString turns that back
        // into 100, so assertions compare against plain decimals.
        return amount.stripTrailingZeros().toPlainString();
    }

    /** The row of a list under root that shows all the texts, or null; a list is scrolled through row by row. */
    private static View rowUnder(View root, String... texts) {
        // A list is searched only through its direct children; a child counts as the row if
        // texts() of it contains every string asked for.
        if (root instanceof RecyclerView || root instanceof android.widget.AbsListView) {
            // For a RecyclerView every adapter position is scrolled to and laid out in turn, so
            // rows off screen are reached; an AbsListView gets a single pass over what is laid
            // out.
            int count = root instanceof RecyclerView ? ((RecyclerView) root).getAdapter().getItemCount() : 1;
            for (int at = 0; at < count; at++) {
                if (root instanceof RecyclerView) {
                    ((RecyclerView) root).scrollToPosition(at);
                }
                layout(root);
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    if (texts(((ViewGroup) root).getChildAt(i)).containsAll(Arrays.asList(texts))) {
                        return ((ViewGroup) root).getChildAt(i);
                    }
                }
            }
        } else if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = rowUnder(((ViewGroup) root).getChildAt(i), texts);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void sleep() {
        try {
            // The 20 ms pause lets worker threads progress; the idle then runs what they posted to
            // the main looper. An interrupt is rethrown unchecked.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        idle();
    }

    /** The other user's own client: his requests to the server. */
    private String login(Accounts.User user) {
        // Logs in with PWD and type 0 and returns data.token, which api() sends as a Bearer token.
        return api(null, "POST", "/v1/user/login", "{\"tel\":\"" + user.tel + "\",\"pwd\":\"" + PWD + "\",\"type\":\"0\"}")
                .getAsJsonObject("data").get("token").getAsString();
    }

    private JsonObject api(String token, String method, String path, String json) {
        try {
            // The path, query included, resolves against the app's configured server URL; a
            // leading slash replaces any path of the base.
            HttpURLConnection c = (HttpURLConnection) URI.create(AppConfig.serverBaseUrl(app)).resolve(path).toURL().openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("Authorization", "Bearer " + token);
            }
            // Only requests with a body switch to output and send UTF-8 JSON; GETs pass null.
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            // The response must be a JSON object; an HTTP error status makes getInputStream throw
            // IOException, which surfaces as IllegalStateException.
            return new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
