package com.talleza.wallets.mvp.presenter.friend;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.ReceiveLogAdapter;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.friend.ReceiveLog;
import com.talleza.wallets.mvp.model.friend.RedEnvelopeInfo;
import com.talleza.wallets.mvp.presenter.c.ScanPresenter;
import com.talleza.wallets.mvp.views.friend.activity.RedEnvelopeInfoActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeInfoPresenter extends BaseRequestPresenter implements ScanPresenter {
    private final SettingStore businessHelper;
    private final RxAppCompatActivity rxActivity;
    private RedEnvelopeInfoActivity activity;
    private ReceiveLogAdapter logAdapter;

    public RedEnvelopeInfoPresenter(SettingStore businessHelper, Activity activity) {
        this.businessHelper = businessHelper;
        this.rxActivity = (RxAppCompatActivity) activity;
    }

    public void attachView(BaseView view) {
        this.activity = (RedEnvelopeInfoActivity) view;
    }

    public void bindLogs(boolean isFirst, boolean isLuckest, RecyclerView rvLogs, RedEnvelopeInfo redEnvelopInfo) {
        List<ReceiveLog> logs = new ArrayList<>();

        if (redEnvelopInfo.getLogs() != null) {
            logs.addAll(redEnvelopInfo.getLogs());
        }

        if (isLuckest && redEnvelopInfo.getType() == 2 && !isFirst) {
            if (logs.size() > 0) {
                double biggest = logs.get(0).getAmount();
                int biggestIndex = 0;
                for (int i = 0; i < logs.size(); i++) {
                    double value = logs.get(i).getAmount();
                    if (value > biggest) {
                        biggest = logs.get(i).getAmount();
                        biggestIndex = i;
                    }
                }
                logs.get(biggestIndex).setLuckiest(true);
            }
        }

        logAdapter = new ReceiveLogAdapter(R.layout.row_receive_red_envelope_info,
                redEnvelopInfo.getLogs(),
                redEnvelopInfo.getAsset_code(),
                redEnvelopInfo.getType() == 2);
        rvLogs.setAdapter(logAdapter);
    }

    @Override
    public void detachView() {
    }
}
