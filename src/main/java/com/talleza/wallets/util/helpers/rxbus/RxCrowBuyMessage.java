/*
 * Holds only a private crowId field and has just the default constructor.
 */
package com.talleza.wallets.util.helpers.rxbus;

public class RxCrowBuyMessage {
    /**
     * 群ID
     */
    private String crowId;
}
