/* Stand-in for the Alipay SDK's PayTask (not served; a billing service that cannot be reached here): nothing is
 * ever paid. payV2 answers that the user cancelled (resultStatus "6001") and payInterceptorWithUrl takes no URL
 * over, so the web page loads it itself. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String RESULT_USER_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", RESULT_USER_CANCELLED);
        result.put("result", "");
        result.put("memo", "Alipay is not available: the payment was not made");
        return result;
    }

    public boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, H5PayCallback callback) {
        return false;
    }
}
