/*
 * Shows node statistics and refreshes them in a loop. initData fetches the node info once. Each
 * success or error then starts a countdown of 5, shown in walletBrowserDetailsImgText2, and when
 * the countdown completes it fetches again. The destroyed flag and the stored countdown Disposable
 * end the loop when the activity goes away. A response arriving after destruction starts no new
 * countdown and touches no views. onDestroy disposes a countdown that is still running, so its
 * completion never triggers another fetch.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.countdown.CountdownTimer;
import com.talleza.utilslibrary.retrofit.RetrofitManager;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.walletlib.mvp.model.NodeBaseInfo;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.base.BaseRequestPresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class WallteBrowserDetails extends BaseAppActivity{

    @BindView(R.id.iv_top_back)
    ImageView topNormalBackBnt;
    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.titleBarGroup)
    LinearLayout titleBarGroup;
    @BindView(R.id.wallet_browser_details_columnText1)
    TextView walletBrowserDetailsColumnText1;
    @BindView(R.id.wallet_browser_details_columnText2)
    TextView walletBrowserDetailsColumnText2;
    @BindView(R.id.wallet_browser_details_columnText3)
    TextView walletBrowserDetailsColumnText3;
    @BindView(R.id.wallet_browser_details_columnText4)
    TextView walletBrowserDetailsColumnText4;
    @BindView(R.id.wallet_browser_details_columnText5)
    TextView walletBrowserDetailsColumnText5;
    @BindView(R.id.wallet_browser_details_columnText6)
    TextView walletBrowserDetailsColumnText6;
    @BindView(R.id.wallet_browser_details_imgText1)
    TextView walletBrowserDetailsImgText1;
    @BindView(R.id.wallet_browser_details_imgText2)
    TextView walletBrowserDetailsImgText2;
    @BindView(R.id.wallet_browser_details_group1)
    LinearLayout walletBrowserDetailsGroup1;

    /**
     * Set in initData and passed on again by each countdown's onComplete for every later refresh.
     */
    private RetrofitManager requestHelper;
    /**
     * Holds the latest countdown subscription. A new countdown starts only after the previous
     * fetch returns, so normally only one is live for onDestroy to cancel.
     */
    private Disposable disposable;
    /**
     * Set first in onDestroy. The fetch callbacks check it so that a late response neither writes
     * to views nor restarts the countdown.
     */
    private boolean destroyed;
    private io.reactivex.Observable<ResponseBean<NodeBaseInfo>> getNodeInfoObservable;


    @Override
    public void initContentView() {
        setContentView(R.layout.activity_wallte_browser_details);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViewsAndListener() {
        //修改沉浸式颜色
        mImmersionBar
                .barColor(R.color.blue_two)
                .statusBarDarkFont(false)
                .init();
        titleBarGroup.setBackgroundColor(getResources().getColor(R.color.blue_two));
        topNormalCenterName.setTextColor(getResources().getColor(R.color.white));
        topNormalBackBnt.setImageResource(R.mipmap.ic_scan_code_back);

        topNormalCenterName.setText(getString(R.string.wallet_browser_main_bnt1));
    }

    @Override
    protected void initData() {
        // Stored before the first fetch because onComplete reads this field for every following
        // fetch.
        requestHelper = RetrofitManager.getInstance(this);
        loadNodeInfo(requestHelper);
    }


    @OnClick(R.id.iv_top_back)
    public void onViewClicked() {
        ActivityStack.getInstance().finishCurrentActivity();
    }

    private void startCountdown(TextView view, int countDownTime) {
        CountdownTimer.countdown(countDownTime).compose(this.bindToLife())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saved so onDestroy can dispose a countdown that is still running.
                        disposable = d;
                    }

                    public void updateText(Integer integer) {
                        // Each tick shows the emitted number followed by the localized suffix; for
                        // example, 3 shows as "3" followed by the wallter_browser_ref_secafter
                        // string.
                        view.setText(integer + getString(R.string.wallter_browser_ref_secafter));
                    }

                    @Override
                    public void onNext(Integer integer) {
                        updateText(integer);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Completion closes the cycle: fetch, then countdown on the result, then
                        // fetch again, for as long as the countdown is not disposed.
                        loadNodeInfo(requestHelper);
                    }
                });
    }

    private void loadNodeInfo(RetrofitManager requestHelper) {

        // A new request observable is built for every refresh and replaces the previous one in the
        // field.
        getNodeInfoObservable = new BaseRequestPresenter()
                .getServerApi(this).getNodeInfo();

        BaseRequestPresenter.convert(getNodeInfoObservable, new SimpleObserver<NodeBaseInfo>() {

            void showNodeInfo(NodeBaseInfo nodeInfo) {
                // Returns before startCountdown, so a destroyed activity neither restarts the loop
                // nor writes to its views.
                if (destroyed) {
                    return;
                }
                // The countdown starts before the null check, so a null body still schedules the
                // next fetch while the previous values stay on screen.
                startCountdown(walletBrowserDetailsImgText2, 5);
                if (nodeInfo != null) {
                    // Values are shown as received: total coins with a "WEC " prefix, numeric
                    // fields through String.valueOf, and the close time through
                    // StringUtils.formatDateTime.
                    walletBrowserDetailsColumnText1.setText("WEC "+nodeInfo.getTotal_coins());
                    walletBrowserDetailsColumnText2.setText(String.valueOf(nodeInfo.getHistory_ledger()));
                    walletBrowserDetailsColumnText3.setText(nodeInfo.getCore_version());
                    walletBrowserDetailsColumnText4.setText(nodeInfo.getFee_pool());
                    walletBrowserDetailsColumnText5.setText(StringUtils.formatDateTime(nodeInfo.getClose_at()));
                    walletBrowserDetailsColumnText6.setText(String.valueOf(nodeInfo.getProtocol_version()));
                    walletBrowserDetailsImgText1.setText(String.valueOf(nodeInfo.getLatest_ledger()));
                }
            }


            @Override
            public void onNext(NodeBaseInfo value) {
                showNodeInfo(value);
            }

            @Override
            public void onError(Throwable e) {
                // A failed fetch also restarts the countdown, so it is retried when the countdown
                // ends, unless the activity is already gone.
                if (!destroyed) {
                    startCountdown(walletBrowserDetailsImgText2, 5);
                }
                showToast(e.getMessage());
            }

        });
    }


    @Override
    public void loadData(int which, Object data) {

    }

    @Override
    public void loadMoreData(int which, Object data) {

    }

    @Override
    public void loadNoData(int which) {

    }

    @Override
    protected void onDestroy() {
        // Set before disposing and before super, so any callback that runs after this point sees
        // it.
        destroyed = true;
        // Disposing stops the countdown before it completes, so its onComplete never fires and no
        // further fetch is started.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
