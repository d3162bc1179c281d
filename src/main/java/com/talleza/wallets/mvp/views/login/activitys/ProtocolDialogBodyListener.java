/*
 * Fills the body of the privacy-protocol dialog that RegisterActivity.showProtocolDialog builds.
 * It sizes the container, sets the title and button labels, loads the protocol HTML into a web
 * view and wires the two buttons. The first button gets ProtocolAgreeClickListener and the second
 * ProtocolDisagreeClickListener. ProtocolWebViewClient enables and restyles the first button once
 * the page finishes loading.
 */
package com.talleza.wallets.mvp.views.login.activitys;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.util.MeasureUtils;
import com.talleza.wallets.widget.JSBridgeWeb;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

class ProtocolDialogBodyListener implements OnCreateBodyViewListener {
    final RegisterActivity registerActivity;
    final String protocolHtml;

    ProtocolDialogBodyListener(RegisterActivity activity, String protocolHtml) {
        this.registerActivity = activity;
        this.protocolHtml = protocolHtml;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreateBodyView(View view) {
        View container = view.findViewById(R.id.container);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // Screen height minus 200 raw pixels, not dp. A 1920 px tall display gives a 1720 px
        // container.
        layoutParams.height = MeasureUtils.getDisplayMetrics(registerActivity).heightPixels - 200;
        container.setLayoutParams(layoutParams);
        TextView tipTextTv = view.findViewById(R.id.dialog_body_top_centerName);
        tipTextTv.setText("用户隐私协议");

        Button cancelBtn = view.findViewById(R.id.dialog_protocol_bnt1);
        cancelBtn.setText(registerActivity.getString(R.string.dialog_bnt_protocol1));
        JSBridgeWeb web = view.findViewById(R.id.dialog_protocol_web);
        web.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = web.getSettings();
        settings.setDefaultFontSize(12);

        // With null HTML, which is the case when register reopens the dialog before loadData has
        // stored protocolContent, nothing is loaded into the web view.
        if (protocolHtml != null) {
            web.loadData(Html.fromHtml(protocolHtml).toString(), "text/html", "utf-8");
            web.loadDataWithBaseURL(null, protocolHtml, "text/html", "utf-8", null);
        }

        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The client receives cancelBtn, the same button that gets the agree listener below, so
        // agreement is tied to the page having loaded.
        web.setWebViewClient(new ProtocolWebViewClient(this, cancelBtn));
        cancelBtn.setOnClickListener(new ProtocolAgreeClickListener(this));

        Button protocolBnt = view.findViewById(R.id.dialog_protocol_bnt2);
        protocolBnt.setText(registerActivity.getString(R.string.dialog_bnt_protocol2));
        protocolBnt.setOnClickListener(new ProtocolDisagreeClickListener(this));
    }
}
