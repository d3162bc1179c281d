/*
 * Shows a learning screen with two modes: an entrance panel (start studying, take the quiz, skip,
 * create) and a study panel that fetches help articles from the server and shows them in an
 * embedded web view. The current mode is held in titleRes, and initViewsAndListener rebuilds the
 * header and panel visibility from it, so every mode switch sets titleRes first and then calls
 * that method again. Article clicks set articleType and call loadArticle, which requests the
 * article off the main thread and renders the body on the main thread. Quiz results come back
 * through onActivityResult, and result 17 is set before this screen closes on skip, on create or
 * after a finished quiz.
 */
package com.talleza.wallets.mvp.views.examine;

import android.content.Intent;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.config.AppConfig;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.widget.JSBridgeWeb;

import java.io.IOException;

import okhttp3.ResponseBody;

public class WecStudyActivity extends BaseAppActivity {

    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.wec_studyWebContainer)
    LinearLayout wecStudyWebContainer;
    @BindView(R.id.wec_study_whatWallet)
    TextView wecStudyWhatWallet;
    @BindView(R.id.wec_study_whatKeyStore)
    TextView wecStudyWhatKeyStore;
    @BindView(R.id.wec_study_whatMnemonic)
    TextView wecStudyWhatMnemonic;
    @BindView(R.id.wec_study_whatPrivateKey)
    TextView wecStudyWhatPrivateKey;
    @BindView(R.id.tv_top_right_save)
    TextView topNormalRightTextBnt;
    @BindView(R.id.wec_study_knowledgeTitle)
    TextView knowledgeTitle;
    @BindView(R.id.iv_top_right_scan)
    ImageView imgTopRightBnt;
    @BindView(R.id.wec_study_entrance)
    LinearLayout wecStudyEntrance;

    @BindView(R.id.wec_study_operation)
    ScrollView wecStudyOperation;

    /**
     * Mode selector compared against resource ids: wec_study_text9 means the study panel and any
     * other value means the entrance panel, which is where the screen starts.
     */
    private int titleRes = R.string.wec_study_text2;
    /**
     * Created by initWebView the first time study mode is shown and kept afterwards, so it stays
     * null until then.
     */
    private JSBridgeWeb webView;
    /**
     * Name sent to getHelp and appended to the server base URL; each article button overwrites it
     * before reloading.
     */
    private String articleType = "mnemonic";

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_wec_study);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initViewsAndListener() {
        // The scan icon in the shared header is hidden in both modes.
        imgTopRightBnt.setVisibility(View.GONE);

        // Only wec_study_text9 selects study mode; e.g. after the begin button sets titleRes to
        // it, the else branch hides the entrance, shows the scroll panel and sets up the web view.
        if (R.string.wec_study_text9 != titleRes) {
            topNormalCenterName.setText(R.string.wec_study_text2);
            wecStudyEntrance.setVisibility(View.VISIBLE);
            wecStudyOperation.setVisibility(View.GONE);
            topNormalRightTextBnt.setVisibility(View.VISIBLE);
            topNormalRightTextBnt.setTextColor(getResources().getColor(R.color.blue_two));
            topNormalRightTextBnt.setText(R.string.skip);
        } else {
            topNormalCenterName.setText(R.string.wec_study_text9);
            wecStudyEntrance.setVisibility(View.GONE);
            // INVISIBLE hides the skip button but keeps the space it takes up in the header.
            topNormalRightTextBnt.setVisibility(View.INVISIBLE);
            wecStudyOperation.setVisibility(View.VISIBLE);
            knowledgeTitle.setText(R.string.wec_study_text4);
            initWebView();
        }
    }

    private void initWebView() {
        // The null guard means a second entry into study mode reuses the same web view instead of
        // adding another child to the container.
        if (webView == null) {
            webView = new JSBridgeWeb(this);
            wecStudyWebContainer.addView(webView);
        }
        loadArticle();
    }

    /**
     * Requests the article named by articleType through getHelp on the io scheduler and handles
     * the reply on the Android main thread, where the web view calls must run. It uses webView
     * without a null check, so initWebView must already have run.
     */
    private void loadArticle(){
        BaseRequestPresenter baseRequestPresenter = new BaseRequestPresenter();
        baseRequestPresenter.getServerApi(this).getHelp(articleType).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SimpleObserver() {
            // Not an override; onNext casts each emitted item to ResponseBody and forwards it
            // here.
            public void handleResponse(ResponseBody responseBody) {
                hideProgress();

                if (responseBody != null) {
                    try {
                        // The body is read once into str, and both load calls below reuse that
                        // string.
                        String str=responseBody.string();
                        //服务器返回标记处理转义
                        webView.loadData(Html.fromHtml(str).toString(), "text/html", "utf-8");
                        //用下面的方法处理html标记。
                        webView.getSettings().setJavaScriptEnabled(true);         //支持js
                        webView.getSettings().setDefaultFontSize(12);             //设置字体大小.
                        //服务器返回不做处理直接加载
                        webView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
                        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
                    } catch (IOException e) {
                        // A failed read leaves the web view showing what it had before, and no
                        // message is shown to the user.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                // Request failures reach the user only as a toast with the exception message.
                showToast(e.getMessage());
            }

            @Override
            public void onNext(Object responseBody) {
                handleResponse((ResponseBody)responseBody);
            }
        });
        // Runs right after subscribing, so the web view also navigates to the base URL plus
        // articleType (e.g. base + "keystore") while the API request is still pending.
        webView.loadUrl(AppConfig.serverBaseUrl(this) + articleType);
    }


    /**
     * One handler for every bound button; the switch below dispatches on the clicked view's id.
     */
    @OnClick({R.id.wec_study_whatWallet,R.id.wec_study_whatKeyStore,R.id.wec_study_whatMnemonic,R.id.wec_study_whatPrivateKey,R.id.tv_top_right_save,
            R.id.iv_top_back, R.id.wec_study_entrance_begin, R.id.wec_study_entrance_answer,
            R.id.wec_study_entrance_answer1, R.id.wec_study_entrance_create,R.id.wec_study_whatWords})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_top_right_save:
                // Skip, create and a completed quiz all set the same result code 17 before the
                // screen closes.
                setResult(17);
                finish();
                break;
            case R.id.iv_top_back:
                handleBackPress();
                break;
            case R.id.wec_study_whatWords:{
                articleType = "mnemonic";
                loadArticle();
            }break;
            case R.id.wec_study_whatWallet:{
                articleType = "blockchain";
                loadArticle();
                // The chosen button turns blue_two; earlier colors are never reset, so buttons
                // chosen before stay highlighted.
                wecStudyWhatWallet.setTextColor(getResources().getColor(R.color.blue_two));
            }break;
            case R.id.wec_study_whatKeyStore:{
                articleType = "keystore";
                loadArticle();
                wecStudyWhatKeyStore.setTextColor(getResources().getColor(R.color.blue_two));
            }break;
            case R.id.wec_study_whatMnemonic:{
                articleType = "wallet";
                loadArticle();
                wecStudyWhatMnemonic.setTextColor(getResources().getColor(R.color.blue_two));
            }break;
            case R.id.wec_study_whatPrivateKey:{
                articleType = "privatekey";
                loadArticle();
                wecStudyWhatPrivateKey.setTextColor(getResources().getColor(R.color.blue_two));
            }break;
            case R.id.wec_study_entrance_begin:
                // Switching modes means setting titleRes and then re-running initViewsAndListener,
                // which now takes the study branch.
                titleRes = R.string.wec_study_text9;
                initViewsAndListener();
                break;
            case R.id.wec_study_entrance_answer:
            case R.id.wec_study_entrance_answer1:
                // Request code 0x22 is checked again in onActivityResult below.
                startActivityForResult(new Intent(this, WecStudyTestList.class), 0x22);
                break;
            case R.id.wec_study_entrance_create:
                setResult(17);
                ActivityStack.getInstance().finishCurrentActivity();
                break;
        }
    }

    /**
     * In entrance mode, back closes the screen; in study mode, it returns to the entrance panel by
     * resetting titleRes and re-running the view setup. Both the header back icon and the hardware
     * back key come here.
     */
    private void handleBackPress() {
        if (titleRes == R.string.wec_study_text2) {
            ActivityStack.getInstance().finishCurrentActivity();
        } else {
            titleRes = R.string.wec_study_text2;
           initViewsAndListener();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 0x22 together with result 0x44, which WecStudyTestList sets before closing,
        // closes this screen with result 17; any other result leaves it open.
        if (requestCode == 0x22 && resultCode == 0x44) {
            setResult(17);
            ActivityStack.getInstance().finishCurrentActivity();
        }

    }


    @Override
    public void initDagger() {
    }

    @Override
    public void loadData(int what, Object result) {
    }

    @Override
    public void loadMoreData(int what, Object result) {

    }

    @Override
    public void loadNoData(int what) {
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is skipped for the back key, so its default handling does not run and
        // only the two-step logic in handleBackPress applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
