/*
 * Fixes ResponseBean's payload type to ServiceResultBean in a concrete class.
 */
package com.talleza.wallets.mvp.model.store;

import com.talleza.utilslibrary.retrofit.bean.ResponseBean;

public class ServiceResultBaseBean extends ResponseBean<ServiceResultBean> {
}
