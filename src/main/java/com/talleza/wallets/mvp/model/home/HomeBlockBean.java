/*
 * Holds eight figures that are each kept twice: a raw number and a ready-made text version with
 * the _text suffix. The two halves of a pair are independent fields, so setting height does not
 * update height_text. A change to one must be copied to the other by hand to keep them matching.
 * Counts such as height, node, flow and contribution are longs, while data, market and total are
 * doubles.
 */
package com.talleza.wallets.mvp.model.home;

public class HomeBlockBean {
    /**
     * Raw value paired with confirm_height_text. It is a long, so values beyond the int range
     * still fit.
     */
    private long confirm_height;
    /**
     * String form of confirm_height exactly as passed to the setter. No code here derives it from
     * the number.
     */
    private String confirm_height_text;
    private long contribution;
    private String contribution_text;
    /**
     * A double, like market and total, so it can carry fractions but is subject to binary
     * floating-point rounding. Read data_text when the supplied display string is wanted instead
     * of formatting this number.
     */
    private double data;
    private String data_text;
    private long flow;
    private String flow_text;
    private long height;
    private String height_text;
    private double market;
    private String market_text;
    private long node;
    private String node_text;
    private double total;
    private String total_text;

    public long getConfirm_height() {
        return confirm_height;
    }

    public String getConfirm_height_text() {
        return confirm_height_text;
    }

    public long getContribution() {
        return contribution;
    }

    public String getContribution_text() {
        return contribution_text;
    }

    public double getData() {
        return data;
    }

    public String getData_text() {
        return data_text;
    }

    public long getFlow() {
        return flow;
    }

    public String getFlow_text() {
        return flow_text;
    }

    public long getHeight() {
        return height;
    }

    public String getHeight_text() {
        return height_text;
    }

    public double getMarket() {
        return market;
    }

    public String getMarket_text() {
        return market_text;
    }

    public long getNode() {
        return node;
    }

    public String getNode_text() {
        return node_text;
    }

    public double getTotal() {
        return total;
    }

    public String getTotal_text() {
        return total_text;
    }

    public void setConfirm_height(long confirm_height) {
        this.confirm_height = confirm_height;
    }

    public void setConfirm_height_text(String confirm_height_text) {
        this.confirm_height_text = confirm_height_text;
    }

    public void setContribution(long contribution) {
        this.contribution = contribution;
    }

    public void setContribution_text(String contribution_text) {
        this.contribution_text = contribution_text;
    }

    public void setData(double data) {
        this.data = data;
    }

    public void setData_text(String data_text) {
        this.data_text = data_text;
    }

    public void setFlow(long flow) {
        this.flow = flow;
    }

    public void setFlow_text(String flow_text) {
        this.flow_text = flow_text;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public void setHeight_text(String height_text) {
        this.height_text = height_text;
    }

    public void setMarket(double market) {
        this.market = market;
    }

    public void setMarket_text(String market_text) {
        this.market_text = market_text;
    }

    public void setNode(long node) {
        this.node = node;
    }

    public void setNode_text(String node_text) {
        this.node_text = node_text;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setTotal_text(String total_text) {
        this.total_text = total_text;
    }
}
