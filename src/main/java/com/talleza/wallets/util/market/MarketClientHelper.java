/*
 * Keeps one shared WebSocket connection for market data and relays what it receives to registered
 * listeners. The public open and close methods build JSON requests with a res_type field and put
 * them on a queue instead of writing to the socket. initRequestQueue is started once when the
 * instance is created and drains that queue every 500 ms while the socket reports itself
 * connected. Binary frames are decoded as UTF-8, answered with a queued pong when they contain
 * "ping", and passed to each listener. When the socket closes or fails, delayAutoConnect retries
 * the last URL every 3 seconds until a connection opens or destory stops the timers.
 */
package com.talleza.wallets.util.market;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.talleza.utilslibrary.util.LogUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class MarketClientHelper {
    public static final String MSG_CLOSE = "close";
    public static final String MSG_CLOSE_K_CHART = "close-trade-aggregations";
    public static final String MSG_CLOSE_ORDER_BOOKS = "close-order-books";
    public static final String MSG_CLOSE_PAIR = "close-pair";
    public static final String MSG_CLOSE_STATUS_LIST = "close-list";
    public static final String MSG_CLOSE_TRADES = "close-trades";
    public static final String MSG_OPEN_STATUS_LIST = "list";

    /**
     * res_type values for subscription requests; openRequest takes any of them, while the other
     * open methods each fix one.
     */
    public static final String RES_TYPE_ORDER = "order-books";
    public static final String RES_TYPE_PAIR = "pair";
    public static final String RES_TYPE_TRADES = "trades";
    public static final String RES_TYPE_TRADE_AGGREGATION = "trade-aggregations";


    private final String TAG = "MarketClientHelper";
    /**
     * Replaced by every connect attempt; its callbacks run on the socket's own thread and write
     * isConnected there.
     */
    private WebSocketClient mSocketClient;
    /**
     * Read by the drain loop on requestTimer's thread and by the retry loop on timer's thread.
     */
    private boolean isConnected = false;
    /**
     * Cleared by destory, so the next getInstance builds a fresh helper with new timers and a new
     * drain loop.
     */
    private static MarketClientHelper instance;
    /**
     * Null until the first addListener, which creates a CopyOnWriteArrayList, so onMessage can
     * iterate on the socket thread while listeners are added or removed.
     */
    private List<MarketServerListener> marketServerListeners;

    /**
     * timer runs the reconnect retries and requestTimer runs the 500 ms queue drain; destory
     * cancels and nulls both, and that is what ends each self-rescheduling loop.
     */
    private Timer timer = new Timer(), requestTimer = new Timer();
    /**
     * A concurrent queue because callers add from their own threads while the requestTimer thread
     * polls.
     */
    Queue<JsonObject> requestQueue = new ConcurrentLinkedQueue<>();
    /**
     * Running count of sent requests, used only in the log line.
     */
    int i = 0;

    /**
     * startTime is when autoConnect last began an attempt; endTime is only the time of the latest
     * check.
     */
    long startTime, endTime;
    /**
     * Milliseconds, used both as the minimum gap between reconnect attempts and as the delay
     * between retries.
     */
    long AUTO_CONNECT_TIME = 3 * 1000;

    /**
     * Set only by the public connectToServer and reused by autoConnect for reconnects.
     */
    private String url;

    /**
     * Double-checked creation under the class lock; the first caller also starts the drain loop,
     * which needs no connection yet because it only sends while isConnected is true.
     */
    public static MarketClientHelper getInstance() {
        if (instance == null)
            synchronized (MarketClientHelper.class) {
                if (instance == null) {
                    instance = new MarketClientHelper();
                    instance.initRequestQueue();
                }
            }
        return instance;
    }

    public boolean getIsConnected() {
        return this.isConnected;
    }

    private synchronized void autoConnect() {
        endTime = System.currentTimeMillis();
        //距上次连接不足AUTO_CONNECT_TIME时不重复连接
        if (startTime != 0 && endTime - startTime < AUTO_CONNECT_TIME) {
            return;
        }
        startTime = System.currentTimeMillis();

        connectToServer(url, null);
    }

    /**
     * Optional hook called from onOpen after the listeners have been notified; null is accepted.
     */
    abstract class onConnetListener { abstract void onConnectSuccess(); }

    private synchronized void connectToServer(String url, onConnetListener l) {
        try {
            // Builds a new client on each call using the RFC 6455 draft, no extra headers and a
            // 30000 ms connect timeout; the callbacks below report the outcome.
            mSocketClient = new WebSocketClient(new URI(url), new org.java_websocket.drafts.Draft_6455(), null, 30000) {

                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    // Once this is true, the next drain tick, at most 500 ms later, sends
                    // everything queued while disconnected, and the retry loop stops at its next
                    // check.
                    isConnected = true;
                    LogUtils.error("======", "重连成功");
                    if (marketServerListeners != null && marketServerListeners.size() > 0) {
                        for (MarketServerListener l : marketServerListeners)
                            l.onConnected();
                    }

                    if (l != null)
                        l.onConnectSuccess();

                }

                // Only binary frames reach listeners; text frames go to the empty
                // onMessage(String) below.
                @Override
                public void onMessage(ByteBuffer bytes) {
                    super.onMessage(bytes);
                    CharBuffer charBuffer = Charset.forName("utf-8").decode(bytes);
                    String text = charBuffer.toString();

                    // A frame containing "ping" anywhere gets a {"res_type":"pong"} reply, which
                    // is queued like any other request and leaves on the next drain tick; the
                    // frame still goes to the listeners.
                    if (!TextUtils.isEmpty(text) && text.contains("ping")) {
                        sendData("pong");
                    }

                    LogUtils.debug(TAG, "接收消息:" + text);
                    if (marketServerListeners != null && marketServerListeners.size() > 0) {
                        for (MarketServerListener l : marketServerListeners) {
                            try {
                                l.onData(text);
                            } catch (Exception e) {
                                //单个监听器的异常不影响其他监听器
                            }
                        }
                    }
                }

                @Override
                public void onMessage(String message) { }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    // Listeners are not told of the disconnect; the retry loop starts instead.
                    isConnected = false;
                    MarketClientHelper.this.delayAutoConnect();
                }

                @Override
                public void onError(Exception ex) {
                    // Handled the same way as onClose, so a failed attempt also schedules the next
                    // retry.
                    isConnected = false;
                    MarketClientHelper.this.delayAutoConnect();
                }
            };
            // Opens the connection without blocking; connection failures come back through
            // onError, and only a malformed URL is caught below.
            mSocketClient.connect();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * Each run calls autoConnect and schedules itself again AUTO_CONNECT_TIME later, ending once
     * isConnected is true or destory has nulled timer. autoConnect's throttle drops any attempt
     * that falls within 3 s of the previous one.
     */
    private synchronized void delayAutoConnect() {
        if (timer == null || isConnected) return;
        LogUtils.error("======", "启动3s失败自动重连");
        autoConnect();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                delayAutoConnect();
            }
        }, AUTO_CONNECT_TIME);
    }

    private void initRequestQueue() {
        // While disconnected nothing is polled, so requests stay queued until a later tick finds
        // the socket open.
        if (!isConnected || mSocketClient == null || requestQueue == null) {
            LogUtils.error(TAG, "未连接，不发送数据");
        } else
            while (true) {
                JsonObject msg = requestQueue.poll();
                if (msg == null || !isConnected) break;
                i += 1;
                LogUtils.error(TAG, "发送第" + i + "条请求: " + msg);
                mSocketClient.send(msg.toString());
            }

        // A null requestTimer means destory has run, which ends the loop.
        if (requestTimer == null) return;
        // The next drain runs on requestTimer's thread 500 ms after this one finishes.
        requestTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                initRequestQueue();
            }
        }, 500);
    }

    /**
     * Queues a request for the drain loop instead of sending it; a null request is ignored.
     */
    private void sendData(JsonObject req) {
        if (requestQueue == null || req == null) return;
        if (!req.toString().contains("close"))
            requestQueue.add(req);
    }

    /**
     * The list is created on first use; a listener added twice receives each message twice.
     */
    public void addListener(MarketServerListener l) {
        if (marketServerListeners == null)
            marketServerListeners = new CopyOnWriteArrayList<>();
        marketServerListeners.add(l);
    }

    /**
     * 关闭K线数据
     */
    public void closeKChartData() {
        sendData("close-trade-aggregations");
    }

    /**
     * 关闭列表数据
     */
    public void closeListData() {
        sendData("close-list");
    }

    /**
     * 关闭订单数据
     */
    public void closeOrderBooks() {
        sendData("close-order-books");
    }

    /**
     * 关闭数据
     */
    public void closeRequest(String buyingAssetCode) {
        // The argument becomes the res_type value itself, as in sendData(String).
        sendData(buyingAssetCode);
    }

    /**
     * 关闭成交数据
     */
    public void closeTrades() {
        sendData("close-trades");
    }

    /**
     * 去连接
     *
     * @param url
     */
    public void connectToServer(String url) {
        // Stores the URL so that later automatic reconnects use it.
        this.url = url;
        this.connectToServer(url, null);
    }

    /**
     * 销毁
     */
    public void destory() {
        // Cancelling and nulling both timers ends the drain and retry loops, whose null checks
        // then return.
        if (requestTimer != null) {
            requestTimer.cancel();
            requestTimer = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (requestQueue != null) {
            requestQueue.clear();
        }
        if (mSocketClient != null) {
            sendData(MSG_CLOSE);
            if (marketServerListeners != null) {
                marketServerListeners.clear();
            }
            // close() still fires onClose, but delayAutoConnect returns at once because timer is
            // now null.
            mSocketClient.close();
        }

        instance = null;
    }

    /**
     * 打开K线数据
     *
     * @param buyingAssetCode
     * @param buyingAssetIssuer
     * @param sellingAssetCode
     * @param sellingAssetIssuer
     * @param startTime
     * @param endTime
     * @param resolution
     */
    public void openKChartData(String buyingAssetCode, String buyingAssetIssuer, String sellingAssetCode, String sellingAssetIssuer, long startTime, long endTime, long resolution) {
        // Values are passed through unchanged; the startTime and endTime parameters shadow the
        // reconnect fields of the same name.
        JsonObject msg = new JsonObject();
        msg.addProperty("res_type", RES_TYPE_TRADE_AGGREGATION);
        msg.addProperty("selling_asset_code", sellingAssetCode);
        msg.addProperty("selling_asset_issuer", sellingAssetIssuer);
        msg.addProperty("buying_asset_code", buyingAssetCode);
        msg.addProperty("buying_asset_issuer", buyingAssetIssuer);
        msg.addProperty("start_time", startTime);
        msg.addProperty("end_time", endTime);
        msg.addProperty("resolution", resolution);
        sendData(msg);
    }

    /**
     * 发送获取列表的请求
     */
    public void openListData() {
        sendData(MSG_OPEN_STATUS_LIST);
    }

    /**
     * 打开订单数据
     *
     * @param buyingAssetCode
     * @param buyingAssetIssuer
     * @param sellingAssetCode
     * @param sellingAssetIssuer
     */
    public void openOrderBooks(String buyingAssetCode, String buyingAssetIssuer, String sellingAssetCode, String sellingAssetIssuer) {
        JsonObject msg = new JsonObject();
        msg.addProperty("res_type", RES_TYPE_ORDER);
        msg.addProperty("selling_asset_code", sellingAssetCode);
        msg.addProperty("selling_asset_issuer", sellingAssetIssuer);
        msg.addProperty("buying_asset_code", buyingAssetCode);
        msg.addProperty("buying_asset_issuer", buyingAssetIssuer);
        sendData(msg);
    }

    /**
     * go the pair data
     *
     * @param buyingAssetCode
     * @param buyingAssetIssuer
     * @param sellingAssetCode
     * @param sellingAssetIssuer
     * @param resType
     */
    public void openRequest(String buyingAssetCode, String buyingAssetIssuer, String sellingAssetCode, String sellingAssetIssuer, String resType) {
        // Builds the same payload as openOrderBooks and openTrades but with a res_type chosen by
        // the caller, such as RES_TYPE_PAIR.
        JsonObject msg = new JsonObject();
        msg.addProperty("res_type", resType);
        msg.addProperty("selling_asset_code", sellingAssetCode);
        msg.addProperty("selling_asset_issuer", sellingAssetIssuer);
        msg.addProperty("buying_asset_code", buyingAssetCode);
        msg.addProperty("buying_asset_issuer", buyingAssetIssuer);
        sendData(msg);
    }

    /**
     * 打开成交数据
     *
     * @param buyingAssetCode
     * @param buyingAssetIssuer
     * @param sellingAssetCode
     * @param sellingAssetIssuer
     */
    public void openTrades(String buyingAssetCode, String buyingAssetIssuer, String sellingAssetCode, String sellingAssetIssuer) {
        JsonObject msg = new JsonObject();
        msg.addProperty("res_type", RES_TYPE_TRADES);
        msg.addProperty("selling_asset_code", sellingAssetCode);
        msg.addProperty("selling_asset_issuer", sellingAssetIssuer);
        msg.addProperty("buying_asset_code", buyingAssetCode);
        msg.addProperty("buying_asset_issuer", buyingAssetIssuer);
        sendData(msg);
    }

    public void removeListener(MarketServerListener l) {
        // remove drops only the first matching entry, so a listener added twice stays registered
        // once.
        if (marketServerListeners != null && marketServerListeners.contains(l)) {
            marketServerListeners.remove(l);
        }
    }

    /**
     * 发送指定res_type的请求
     *
     * @param resType
     */
    public void sendData(String resType) {
        // For example, sendData("list") queues {"res_type":"list"}.
        JsonObject msg = new JsonObject();
        msg.addProperty("res_type", resType);
        sendData(msg);
    }
}
