/*
 * Wraps one content string, null until set, through a getter and a setter.
 */
package com.talleza.wallets.mvp.model.friend;

public class InvateSmsTemplateBean {
    String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
