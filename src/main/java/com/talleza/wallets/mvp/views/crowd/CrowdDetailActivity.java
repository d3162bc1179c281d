/*
 * Shows one crowd-sale entry. initData reads an id and a flag from the launching Intent and
 * fetches the entry from the server, then showDetail fills the bound views from the returned
 * CrowdDetailBean. The status field decides which header, progress value, rate text and countdown
 * appear. Statuses 1 and 2 start a one-second countdown Runnable posted on the timer view; onStop
 * cancels it and onStart posts it again. Release rules are listed as inflated rows, two at first,
 * with a toggle that shows all of them or collapses back to two, and a bus message replaces this
 * screen with CrowdActivity.
 */
package com.talleza.wallets.mvp.views.crowd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.view_lib.AutoScaleTextView;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.MsgCenterAdapter;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.crowd.CrowdDetailBean;
import com.talleza.wallets.mvp.model.crowd.CrowdItemAssetBean;
import com.talleza.wallets.mvp.model.crowd.ReleaseRulesBean;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.wallets.util.helpers.rxbus.RxCrowBuyMessage;
import com.warkiz.widget.Indicator;
import com.warkiz.widget.IndicatorSeekBar;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.List;

public class CrowdDetailActivity extends BaseAppActivity {
    @BindView(R.id.crowd_detail_topTimer)
    TextView crowdDetailTopTimer;
    @BindView(R.id.crowd_detail_topCode)
    TextView crowdDetailTopCode;
    @BindView(R.id.crowd_detail_topCodeImg)
    ImageView crowdDetailTopCodeImg;
    @BindView(R.id.crowd_detail_topTypeName)
    TextView crowdDetailTopTypeName;
    @BindView(R.id.crowd_detail_topChange)
    TextView crowdDetailTopChange;
    @BindView(R.id.crowd_detail_total_status)
    TextView crowdDetailTotalStatus;
    @BindView(R.id.crowd_detail_topAcceptCode)
    TextView crowdDetailTopAcceptCode;
    @BindView(R.id.crowd_detail_topTotal)
    TextView crowdDetailTopTotal;
    @BindView(R.id.crowd_detail_topLimit)
    TextView crowdDetailTopLimit;
    @BindView(R.id.crowd_detail_total_Issue)
    TextView crowdDetailTotalIssue;
    @BindView(R.id.crowd_detail_totalCirculate)
    TextView crowdDetailTotalCirculate;
    @BindView(R.id.crowd_detail_totalValue)
    TextView crowdDetailTotalValue;
    @BindView(R.id.crowd_detail_totalDay)
    TextView crowdDetailTotalDay;
    @BindView(R.id.crowd_detail_nameCh)
    TextView crowdDetailNameCh;
    @BindView(R.id.crowd_detail_nameEn)
    TextView crowdDetailNameEn;
    @BindView(R.id.crowd_detail_domainTitle)
    TextView crowdDetailDomainTitle;
    @BindView(R.id.crowd_detail_domainContent)
    TextView crowdDetailDomainContent;
    @BindView(R.id.crowd_detail_topProgress)
    IndicatorSeekBar crowdDetailTopProgress;
    @BindView(R.id.top_normal_center_name)
    AutoScaleTextView topNormalCenterName;
    @BindView(R.id.crowd_detail_topReleaseRate)
    TextView crowd_detailTopReleaseRate;
    @BindView(R.id.crowd_detail_introContent)
    TextView crowd_detailIntroContent;
    @BindView(R.id.crowd_detail_raiseLeft)
    TextView crowd_detail_raiseLeft;

    @BindView(R.id.crowd_detail_releaseBeginTime)
    TextView crowdDetailReleaseBeginTime;

    @BindView(R.id.crowd_detail_releaseTypeName)
    TextView crowdDetailReleaseTypeName;

    @BindView(R.id.crowd_detail_releaseTimeList)
    LinearLayout crowdDetailReleaseTimeList;

    @BindView(R.id.crowd_detail_topTimerType)
    TextView crowdDetailTopTimerType;

    @BindView(R.id.crowd_detail_releaseDayListShowHide)
    ImageView crowdDetailReleaseDayListShowHide;

    @BindView(R.id.cl_dtoing)
    View clDtoing;

    @BindView(R.id.top_timer_group)
    LinearLayout topTimerGroup;

    /**
     * Set by showDetail once the server reply arrives and null before that, which the timer
     * Runnable, onStart and the buy button each check.
     */
    private CrowdDetailBean detail;

    /**
     * Last list passed to showReleaseRules, kept so the toggle can show every row again or trim
     * back to two.
     */
    private List<ReleaseRulesBean> releaseRules;

    /**
     * True while every release rule row is shown; only the toggle in onViewClicked changes it.
     */
    private boolean releaseListExpanded;

    /**
     * Created in initViewsAndListener as the seek bar indicator's top content; showDetail writes
     * the percentage into it for statuses 2 and 4.
     */
    TextView progressLabel;

    /**
     * Builds year, month and day joined with localized suffix strings. It keeps the part before
     * the first space and splits that on dashes, so input shaped like year-month-day followed by a
     * space and a time gives its three fields. Fewer than three dash-separated fields throw
     * ArrayIndexOutOfBoundsException. Null or empty input returns an empty string.
     */
    private String formatDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            String[] split = date.split(" ")[0].split("-");
            return split[0] + getString(R.string.frag_home_crowd_text48)
                    + split[1] + getString(R.string.frag_home_crowd_text49)
                    + split[2] + getString(R.string.frag_home_crowd_text50);
        }
        return "";
    }

    /**
     * Read from the launching Intent; when true the buy panel is hidden whatever the status.
     */
    private boolean fromPurchased = false;


    // Counts down to the start (status 1) or the end (other statuses) once per second
    private Runnable timerTask = new Runnable() {
        String countdownText;

        @Override
        public void run() {
            if (detail == null) {
                return;
            }

            int status = detail.getStatus();
            String date = CrowdDetailActivity.this.detail.getEnd();
            if (1 == status) {
                date = CrowdDetailActivity.this.detail.getBegin();
            }

            // The extra second taken off makes the shown time trail the real remaining time by one
            // second, and the countdown ends one second before the target moment.
            long millis = StringUtils.parseDateToMillis(date) - System.currentTimeMillis() - 1000;
            countdownText = CountdownFormatter.formatCountdown(millis, false);
            // Once the target is reached the final text is set and the Runnable is not posted
            // again, so the loop stops by itself.
            if (millis <= 0) {
                if (1 == status) {
                    crowdDetailTopTimer.setText(getString(R.string.frag_home_crowd_text55));
                } else {
                    crowdDetailTopTimer.setText(getString(R.string.frag_home_crowd_text56));
                }
                return;
            }

            crowdDetailTopTimer.setText(countdownText);
            // Posting itself again keeps the tick going each second until the target passes or
            // onStop removes it.
            crowdDetailTopTimer.postDelayed(this, 1000);
        }
    };

    /**
     * The first tick comes after one second, not at once; onStart removes any pending tick before
     * calling this so that only one loop runs.
     */
    private void startTimer() {
        crowdDetailTopTimer.postDelayed(timerTask, 1000);
    }

    private void showDetail(CrowdDetailBean detail) {
        // The stored language picks the header background below. When nothing is stored it
        // defaults to zh, and any value other than zh or en leaves the background unchanged.
        SharedPreferences walletSettingSharedPreferences = getSharedPreferences("walletSetting",
                MODE_PRIVATE);
        String language = walletSettingSharedPreferences.getString("multi_language", "zh");

        this.detail = detail;
        int status = detail.getStatus();
        // The buy panel stays visible only for status 2 opened without the fromPurchased flag.
        if ((status != 2) || fromPurchased) {
            clDtoing.setVisibility(View.GONE);
        }

        // Statuses 1 to 5 each set their own header; any other value matches no case and leaves
        // the header views as laid out.
        switch (status) {
            case 1:
                detail.setTrans_begin(detail.getTrans_begin() - System.currentTimeMillis());
                // Statuses 1 and 2 are the only cases that start the countdown; the Runnable
                // itself picks begin or end by status.
                startTimer();
                if (language.equals("zh")) {
                    topTimerGroup.setBackgroundResource(R.mipmap.bg_crowd_detail_state_top1);
                }
                if (language.equals("en")) {
                    topTimerGroup.setBackgroundResource(R.mipmap.bg_crowd_detail_state_top1_en);
                }
                crowdDetailTopTypeName.setText(getString(R.string.frag_home_crowd_text32));
                break;
            case 2:
                crowd_detail_raiseLeft.setVisibility(View.VISIBLE);
                // The amount still open is total minus amount, formatted and shown in brackets
                // after a localized label.
                crowd_detail_raiseLeft.setText("(" + getString(R.string.frag_home_crowd_text57) + StringUtils.formatWithPattern(detail.getTotal() - detail.getAmount(), "") + ")");
                crowdDetailTopTimerType.setText(getString(R.string.frag_home_crowd_text2));
                detail.setTrans_begin(detail.getTrans_end() - System.currentTimeMillis());
                startTimer();
                if (language.equals("zh")) {
                    topTimerGroup.setBackgroundResource(R.mipmap.bg_crowd_detail_state_top2);
                }
                if (language.equals("en")) {
                    topTimerGroup.setBackgroundResource(R.mipmap.bg_crowd_detail_state_top2_en);
                }
                crowdDetailTopTypeName.setText(getString(R.string.frag_home_crowd_text4));
                crowdDetailTopTypeName.setBackgroundResource(R.mipmap.bg_crowd_detail_state3);

                //百分比进度条
                double progress = detail.getAmount() / detail.getTotal() * 100d;
                BigDecimal progressValue = new BigDecimal(progress);
                // The cast needs calculateScaled to return a Float for these arguments; any other
                // type throws ClassCastException here.
                Float percentProgress = (Float) StringUtils.calculateScaled(-1, 2, 3, progressValue);
                crowdDetailTopProgress.setProgress(percentProgress);
                // The same value is written into the indicator label so the bar and its text
                // agree.
                progressLabel.setText(String.valueOf(percentProgress) + "%");
                break;
            case 3:
                topTimerGroup.setVisibility(View.GONE);
                crowdDetailTopTypeName.setText(getString(R.string.frag_home_crowd_text15));
                crowdDetailTopTypeName.setBackgroundResource(R.mipmap.bg_crowd_detail_state2);
                break;
            case 4:
                topTimerGroup.setVisibility(View.GONE);
                crowdDetailTopTypeName.setText(getString(R.string.frag_home_crowd_text16));
                crowdDetailTopTypeName.setBackgroundResource(R.mipmap.bg_crowd_detail_state4);
                double rate = detail.getRelease_rate();
                crowd_detailTopReleaseRate.setVisibility(View.VISIBLE);
                // Turns the rate into a percent with two decimals: 0.12345 times 10000 is 1234.5,
                // which rounds to 1235 and divided by 100 gives 12.35.
                rate = Math.round(rate * 10000) / 100.0;
                crowd_detailTopReleaseRate.setText(getString(R.string.frag_home_crowd_text33) + StringUtils.formatDecimal(rate, 2) + "%");
                //百分比进度条
                crowdDetailTopProgress.setProgress(Float.valueOf(StringUtils.formatDecimal(rate, 2)));
                // Parsing the formatted string for the bar above needs formatDecimal to produce
                // text that Float.valueOf accepts.
                progressLabel.setText(StringUtils.formatDecimal(rate, 2) + "%");
                break;
            case 5:
                topTimerGroup.setVisibility(View.GONE);
                crowdDetailTopTypeName.setText(getString(R.string.frag_home_crowd_text5));
                crowdDetailTopTypeName.setBackgroundResource(R.mipmap.bg_crowd_detail_state5);
                break;
        }

        crowdDetailTopCode.setText(detail.getAsset_code());
        String stringValue = (String) StringUtils.calculateScaled(-1, 8, 2, new BigDecimal(detail.getCollect_price()));
        // Header reads one unit of the asset equals the scaled collect price in the collected
        // asset, e.g. 1ABC=0.5XYZ.
        crowdDetailTopChange.setText("1" + detail.getAsset_code() + "=" + stringValue + detail.getCollect_asset_code());
        CrowdItemAssetBean asset = detail.getAsset();
        // The asset block is filled only when the reply carries an asset; otherwise these views
        // keep their layout text.
        if (asset != null) {
            crowd_detailIntroContent.setText(asset.getComment());
            crowd_detailIntroContent.setText(detail.getRemark());
            ImageLoader.with(this).load(asset.getLogo()).placeholder(R.mipmap.ic_launcher).into(crowdDetailTopCodeImg);
            crowdDetailDomainTitle.setText(asset.getName() + "(" + asset.getCode() + ")");
            crowdDetailDomainContent.setText(asset.getComment());

            crowdDetailNameCh.setText(asset.getName());
            crowdDetailNameEn.setText(asset.getCode());
            // Asset statuses 0, 1 and 2 map to labels; any other value leaves the status text
            // unchanged.
            switch (asset.getStatus()) {
                case 0:
                    crowdDetailTotalStatus.setText(getString(R.string.frag_home_crowd_text32));
                    break;
                case 1:
                    crowdDetailTotalStatus.setText(getString(R.string.frag_home_crowd_text36));
                    break;
                case 2:
                    crowdDetailTotalStatus.setText(getString(R.string.frag_home_crowd_text35));
                    break;
            }
            crowdDetailTotalIssue.setText(StringUtils.formatWithPattern(asset.getTotal(), ""));
            crowdDetailTotalCirculate.setText(StringUtils.formatWithPattern(asset.getFlow_amount(), ""));
            // Total value is collect price times the asset's total issue, formatted with the .00
            // pattern after a localized prefix.
            crowdDetailTotalValue.setText(getString(R.string.charge_succeed_docs4) + StringUtils.formatWithPattern(detail.getCollect_price() * asset.getTotal(), ".00"));
        }
        crowdDetailTopAcceptCode.setText(detail.getCollect_asset_code());
        crowdDetailTopTotal.setText(StringUtils.formatWithPattern(detail.getTotal(), ""));
        String min = (String) StringUtils.calculateScaled(-1, 0, 2, new BigDecimal(detail.getBuy_min()));
        // Limit reads min-max followed by the asset code; min goes through calculateScaled and max
        // through formatWithPattern.
        crowdDetailTopLimit.setText(min + "-" +
                StringUtils.formatWithPattern(detail.getBuy_max(), "") + detail.getAsset_code());
        String froze_begin = StringUtils.formatDateTime(detail.getFrozen_begin());
        String froze_end = StringUtils.formatDateTime(detail.getFrozen_end());
        // The frozen period is shown only when both ends format to non-empty strings.
        if (!TextUtils.isEmpty(froze_begin) && !TextUtils.isEmpty(froze_end)) {
            crowdDetailReleaseTypeName.setText(formatDate(froze_begin) + "-" + formatDate(froze_end));
        }
        String releaseBegin = StringUtils.formatDateTime(detail.getRelease_begin());
        if (!TextUtils.isEmpty(releaseBegin)) {
            crowdDetailReleaseBeginTime.setText(formatDate(releaseBegin) + getString(R.string.frag_home_crowd_text51));
        }
        List<ReleaseRulesBean> rules = detail.getRelease_rules();
        if (rules != null) {
            // Shows at most two rows at first: five rules give two rows, one rule gives one row.
            showReleaseRules(rules, 2 >= rules.size() ? rules.size() : 2);
        }
        String begin = StringUtils.formatDateTime(detail.getBegin());
        crowdDetailTotalDay.setText(begin);
    }

    /**
     * Rebuilds the list from scratch with the first showNum rules, so showNum must not exceed
     * rules.size(). It also stores rules for the toggle, and a null list changes nothing.
     */
    private void showReleaseRules(List<ReleaseRulesBean> rules, int showNum) {
        if (rules == null) {
            return;
        }
        this.releaseRules = rules;
        // Clearing first keeps the expanded list from repeating the two rows already shown.
        crowdDetailReleaseTimeList.removeAllViews();
        for (int i = 0; i < showNum; i++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.item_crowd_detail_release_rules, null);
            TextView day = inflate.findViewById(R.id.item_crowd_releaseRulesDay);
            TextView rate = inflate.findViewById(R.id.item_crowd_releaseRulesRate);
            TextView type = inflate.findViewById(R.id.item_crowd_releaseType);
            ReleaseRulesBean rulesBean = rules.get(i);
            // Rule types 1 and 2 get a label; any other type leaves the type text as inflated.
            switch (rulesBean.getType()) {
                case 1:
                    type.setText(getString(R.string.release_type1));
                    break;
                case 2:
                    type.setText(getString(R.string.release_type2));
                    break;
            }
            String begin = StringUtils.formatDateTime(rulesBean.getBegin());
            String end = StringUtils.formatDateTime(rulesBean.getEnd());
            day.setText(formatDate(begin) + "- -" + formatDate(end));
            // Same two-decimal percent rounding as the status 4 release rate.
            double scaleNum = Math.round(rulesBean.getRate() * 10000) / 100.0;
            // The %% in the pattern gives a literal percent sign after the number.
            rate.setText(String.format("%s%s%%", getString(R.string.frag_home_crowd_text34), StringUtils.formatDecimal(scaleNum, 2)));
            crowdDetailReleaseTimeList.addView(inflate);
        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_crowd_detail);
    }

    @Override
    public void initDagger() {
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing id defaults to 0 and is sent to the server as a string.
        int assetDtoId = intent.getIntExtra("asset_dto_id", 0);
        fromPurchased = intent.getBooleanExtra("fromPurchased", false);
        // The progress shown here is hidden again in both onNext and onError.
        showProgress("");
        BaseRequestPresenter presenter = new BaseRequestPresenter();
        BaseRequestPresenter.convert(presenter.getServerApi(this).getCrowdDetail(assetDtoId + ""), new SimpleObserver<CrowdDetailBean>() {
            @Override
            public void onNext(CrowdDetailBean detail) {
                hideProgress();
                // A null body ends quietly and nothing is filled in.
                if (detail == null) {
                    return;
                }
                showDetail(detail);
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                showToast(e.getMessage());
            }
        });

        // Each RxCrowBuyMessage on the bus opens CrowdActivity with status 3 and closes this
        // screen; the subscription lasts until onDestroy unsubscribes.
        RxBusHelper.getInstance().subscribe(this, RxCrowBuyMessage.class, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(CrowdDetailActivity.this, CrowdActivity.class);
                intent.putExtra("status", 3);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    @OnClick({R.id.iv_top_back, R.id.crowd_detail_releaseDayListShowHide, R.id.cl_dtoing_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.cl_dtoing_btn:
                // When AccountUtils.isShowCreateWalletDialog returns true the buy dialog is not
                // opened.
                if (AccountUtils.isShowCreateWalletDialog(this)) {
                    return;
                }
                // Before the server reply there is no entry to buy.
                if (detail == null) {
                    return;
                }
                MsgCenterAdapter.showBuyInputDialog(this, detail.getCollect_asset_code(),detail.getAsset_code(), detail.getId(), detail.getCollect_price());
                break;
            case R.id.crowd_detail_release_dayListShowHide:
                // Expands only when more than two rules exist and the list is collapsed; any other
                // press takes the collapse branch.
                if (releaseRules != null && 2 < releaseRules.size() && !releaseListExpanded) {
                    crowdDetailReleaseDayListShowHide.setImageResource(R.mipmap.ic_crowd_up_arrows);
                    releaseListExpanded = true;
                    showReleaseRules(releaseRules, releaseRules.size());

                } else {
                    crowdDetailReleaseDayListShowHide.setImageResource(R.mipmap.ic_arrow_down_gray);
                    releaseListExpanded = false;
                    // Keep the first two rules, drop the rest
                    if (releaseRules != null && releaseRules.size() > 2) {
                        crowdDetailReleaseTimeList.removeViewsInLayout(2, releaseRules.size() - 2);
                    }
                }
                break;
        }
    }

    @Override
    public void initViewsAndListener() {
        topNormalCenterName.setText(getString(R.string.frag_home_crowd_text31));
        Indicator indicator = crowdDetailTopProgress.getIndicator();
        progressLabel = new TextView(this);
        progressLabel.setGravity(Gravity.CENTER);
        progressLabel.setTextSize(12);
        progressLabel.setPadding(5, 3, 5, 3);
        progressLabel.setTextColor(getResources().getColor(R.color.white));
        progressLabel.setText("0%");
        // Makes the label the indicator's top content, where showDetail later writes the
        // percentage.
        indicator.setTopContentView(progressLabel);

        crowdDetailTopProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the bar shows progress but cannot be
                // dragged.
                return true;
            }
        });

    }

    /**
     * Base-class hook with no work on this screen, like loadMoreData and loadNoData below.
     */
    @Override
    public void loadData(int viewType, Object obj) {

    }

    @Override
    public void loadMoreData(int viewType, Object obj) {

    }

    @Override
    public void loadNoData(int method) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The unsubscribe below ends the RxCrowBuyMessage listener set up in initData.
        super.onDestroy();
        //取消订阅
        RxBusHelper.getInstance().unSubcribe();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only statuses that started a countdown get it back. Removing first leaves one pending
        // tick rather than two after a stop and start.
        if (detail != null && (detail.getStatus() == 1 || detail.getStatus() == 2)) {
            crowdDetailTopTimer.removeCallbacks(timerTask);
            startTimer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the countdown while the screen is not visible. onStart posts it again.
        crowdDetailTopTimer.removeCallbacks(timerTask);
    }
}
