/* Stand-in for the Alipay SDK (not served): told the outcome of a web payment PayTask took over. */
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
