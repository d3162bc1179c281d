/*
 * Tracks one picked image through upload: its source path, key and service URL, plus a flag that
 * records whether the upload succeeded.
 */
package com.talleza.wallets.mvp.model.store;

public class UploadImageBean {
    private String sourceUrl;// 已选中图片的存放路径
    private String key;// 上传后的key值
    private String serviceUrl;
    /**
     * Starts false for every new instance and changes only through setUpload.
     */
    private boolean isUpload = false;// 是否上传成功

    /**
     * There is no no-argument constructor, so all three values are passed at creation, and null is
     * not rejected.
     */
    public UploadImageBean(String sourceUrl, String key, String serviceUrl) {
        this.sourceUrl = sourceUrl;
        this.key = key;
        this.serviceUrl = serviceUrl;
    }

    public String getKey() {
        return key;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }
}
