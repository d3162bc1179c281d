/*
 * Shows a success screen built from a chat message passed in the launching intent. String
 * attributes are read from the message, the JSON list of quota entries is decoded into a
 * RecyclerView, the time and app name are shown, and event 20011 is posted on OperaController.
 * initViewRx must set the views and the layout manager before initDataRx fills them.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.QuotaAdapter;
import com.talleza.wallets.mvp.model.home.QuotaBean;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.util.OperaController;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ChatParams;

import java.util.List;

/**
 * 发币成功
 */
public class FKSuccessActivity extends CustomActivity {


    private RecyclerView recyclerView;
    private TextView nameText;
    private TextView timeText;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_fk_success;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initDataRx() {
        // A missing "message" extra leaves this null, and the first attribute read then throws;
        // each attribute falls back to an empty string when absent.
        EMMessage message = getIntent().getParcelableExtra("message");
        String appName = message.getStringAttribute(ChatParams.ARRT_APP_NAME,"");
        String quotaJsonStr = message.getStringAttribute(ChatParams.ARRT_PAY_LIST,"");
        String outTradeNo = message.getStringAttribute(ChatParams.ARRT_OUT_TRADE_NO,"" );
        String headImg = message.getStringAttribute(ChatParams.ARRT_SEND_HEAD_IMG, "");
        String nickName = message.getStringAttribute(ChatParams.ARRT_SEND_NICK_NAME, "");
        String timeStr = message.getStringAttribute(ChatParams.ARRT_PAY_TIEM, "");
        // Gson returns null for an empty string, so a message with no pay list hands a null list
        // to QuotaAdapter.
        List<QuotaBean> list = new Gson()
                .fromJson(quotaJsonStr, new TypeToken<List<QuotaBean>>(){}.getType());
        recyclerView.setAdapter(new QuotaAdapter(list));
        timeText.setText(timeStr);
        nameText.setText(appName);
        // The null payload fails the non-null check in BarCodeActivity.onReceiveData, so that
        // screen does not redraw its code from this post.
        OperaController.getInstance().doPost(20011,null);
    }

    @Override
    protected void initViewRx() {
        recyclerView = findViewById(R.id.rv_list);
        nameText = findViewById(R.id.tv_name);
        timeText = findViewById(R.id.tv_time);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void showInfo(Object value) {

    }

    @Override
    protected void showError(Throwable e) {

    }
}
