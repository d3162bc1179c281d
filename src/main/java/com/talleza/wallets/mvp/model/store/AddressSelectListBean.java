/*
 * Groups two lists of AddressItemBean entries: a general list and a hot-city list. The accessors
 * store and return the list references as given, and both lists are null until set.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

public class AddressSelectListBean {
    /**
     * These fields have package access, not private, so classes in this package can read or
     * replace the lists without going through the accessors.
     */
    List<AddressItemBean> general_data;
    List<AddressItemBean> hotCityLists;

    public List<AddressItemBean> getGeneral_data() {
        return general_data;
    }

    public List<AddressItemBean> getHotCityLists() {
        return hotCityLists;
    }

    public void setGeneral_data(List<AddressItemBean> general_data) {
        this.general_data = general_data;
    }

    public void setHotCityLists(List<AddressItemBean> hotCityLists) {
        this.hotCityLists = hotCityLists;
    }

}
