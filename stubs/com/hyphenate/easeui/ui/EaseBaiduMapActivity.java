/* Stand-in for EaseUI's EaseBaiduMapActivity (the app's EaseUI module is missing; the real one shows a Baidu map,
 * which is native code and a map service not available here): a plain activity that finds no location and
 * returns RESULT_CANCELED without latitude, longitude or address. */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.os.Bundle;

public class EaseBaiduMapActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
