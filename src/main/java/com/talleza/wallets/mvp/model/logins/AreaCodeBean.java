/*
 * Holds one area-code entry as four strings. The constructor fills all of them at once, and the
 * setters can replace any single one later, with no validation on any value.
 */
package com.talleza.wallets.mvp.model.logins;

/**
 * 各国区号
 */
public class AreaCodeBean {

    /**
     * 国家
     */
    private String name;
    /**
     * 区号
     */
    private String code;
    /**
     * 拼音名称
     */
    private String pinyingname;
    /**
     * 英文名称
     */
    private String en_name;

    /**
     * Argument order is name, code, en_name, then pinyingname, which differs from the field order
     * above. Callers passing positional strings must keep en_name third and pinyingname last, or
     * the two names swap silently.
     */
    public AreaCodeBean(String name, String code, String en_name, String pinyingname) {
        this.name = name;
        this.code = code;
        this.en_name = en_name;
        this.pinyingname = pinyingname;
    }

    public String getCode() {
        return code;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getName() {
        return name;
    }

    public String getPinyingname() {
        return pinyingname;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyingname(String pinyingname) {
        this.pinyingname = pinyingname;
    }
}
