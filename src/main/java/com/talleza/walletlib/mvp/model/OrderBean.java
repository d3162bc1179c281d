/*
 * Order response holding one pay string, plus a nested holder for WeChat pay request fields with
 * getters and setters. WxOrderInfo is an inner, non-static class, so each instance needs an
 * enclosing OrderBean.
 */
package com.talleza.walletlib.mvp.model;

/**
 * A recharge or activation order; pay_str is what the chosen channel is paid with (WeChat's XML
 * order, Alipay's order string, or a page URL).
 */
public class OrderBean {

    private String pay_str;

    public String getPay_str() {
        return pay_str;
    }

    /**
     * The WeChat pay request fields read from pay_str.
     */
    public class WxOrderInfo {

        private String appId;
        private String partnerId;
        private String prepayId;
        /**
         * Java does not allow a field named package, since it is a keyword, so this name carries
         * that WeChat field.
         */
        private String payPackage;
        private String nonceStr;
        /**
         * Kept as a String, as WeChat's pay request takes it.
         */
        private String timeStamp;
        /**
         * Signature over the other request fields; changing any of them after signing breaks it.
         */
        private String sign;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getPayPackage() {
            return payPackage;
        }

        public void setPayPackage(String payPackage) {
            this.payPackage = payPackage;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
