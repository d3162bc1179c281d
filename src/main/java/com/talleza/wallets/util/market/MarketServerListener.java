/*
 * Callbacks through which a market socket client reports connection events and received data.
 */
package com.talleza.wallets.util.market;

public interface MarketServerListener {
    /** 已经连接上 */
    void onConnected();

    /** 收到消息 */
    void onData(String data);

    /** 连接断开 */
    void onDisConnected();

    /** 异常信息 */
    void onError(Exception error);
}
