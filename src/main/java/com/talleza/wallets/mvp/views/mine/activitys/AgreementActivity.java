package com.talleza.wallets.mvp.views.mine.activitys;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.base.BaseRequestPresenter;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * 协议与说明页：按 "goAgreementUrl"（useragent、privatepolicy、keystore、privatekey、mnemonic）
 * 从帮助说明接口取内容并显示
 */
public class AgreementActivity extends BaseAppActivity {

    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.agreement_web)
    WebView agreementWeb;

    private String agreementKey;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_agreement);
    }

    @Override
    public void initDagger() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViewsAndListener() {
        agreementKey = getIntent().getStringExtra("goAgreementUrl");
        if ("useragent".equals(agreementKey)) {
            topNormalCenterName.setText(R.string.agreement_title_useragent);
        } else if ("privatepolicy".equals(agreementKey)) {
            topNormalCenterName.setText(R.string.agreement_title_privatepolicy);
        } else if ("keystore".equals(agreementKey)) {
            topNormalCenterName.setText(R.string.agreement_title_keystore);
        } else if ("privatekey".equals(agreementKey)) {
            topNormalCenterName.setText(R.string.agreement_title_privatekey);
        } else if ("mnemonic".equals(agreementKey)) {
            topNormalCenterName.setText(R.string.agreement_title_mnemonic);
        }
        WebSettings settings = agreementWeb.getSettings();
        settings.setDefaultFontSize(12);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    @Override
    protected void initData() {
        // Without a key there is nothing to ask for, and the page stays empty.
        if (agreementKey == null) {
            return;
        }
        showProgress("");
        new BaseRequestPresenter().getServerApi(this).getHelp(agreementKey)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        hideProgress();
                        if (responseBody == null) {
                            return;
                        }
                        try {
                            // The server returns the HTML text, loaded as it is.
                            agreementWeb.loadDataWithBaseURL(null, responseBody.string(), "text/html", "utf-8", null);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgress();
                        showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void loadData(int what, Object object) {

    }

    @Override
    public void loadMoreData(int what, Object object) {

    }

    @Override
    public void loadNoData(int what) {

    }

    @OnClick(R.id.iv_top_back)
    public void onViewClicked() {
        ActivityStack.getInstance().finishCurrentActivity();
    }
}
