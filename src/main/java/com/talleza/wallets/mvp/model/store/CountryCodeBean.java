/*
 * Holds one country entry as two name strings, a country code string and a boolean selection flag.
 * Every method only stores or returns a field, so nothing is validated. The flag defaults to false
 * and is not linked to the other fields.
 */
package com.talleza.wallets.mvp.model.store;

public class CountryCodeBean {
    private String en_name;
    private String zn_name;
    /**
     * The code is a String, so any leading characters or zeros are kept exactly as given.
     */
    private String country_code;
    /**
     * Exposed through isSelect() and setSelect(boolean); the flag is independent on each instance,
     * and nothing here clears it on other entries.
     */
    private boolean select;




    public String getCountry_code() {
        return country_code;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getZn_name() {
        return zn_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setZn_name(String zn_name) {
        this.zn_name = zn_name;
    }


}
