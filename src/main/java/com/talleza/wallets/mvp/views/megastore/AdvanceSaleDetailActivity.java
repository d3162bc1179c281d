/*
 * Shows one presale project. initData reads the project id from the launching intent and asks
 * AdvanceSaleDetailPresenter to load it. showProjectDetail then fills the banner, amounts,
 * progress section, store info and HTML description from the returned bean. That bean is kept in
 * project, which the store, contact and buy actions check, so they do nothing until a detail has
 * arrived. The buy button opens a bottom sheet whose close, quantity and submit buttons use the
 * separate listener classes in this package; the last three share the dialog's quantity TextView.
 * initData uses crowUpNowText, so bindViews must have run before it.
 */
package com.talleza.wallets.mvp.views.megastore;

import android.graphics.Color;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.store.CrowUpProjectDetailBean;
import com.talleza.wallets.mvp.presenter.stroes.store.AdvanceSaleDetailPresenter;
import com.talleza.wallets.util.StoreRouteUtil;
import com.hyphenate.easeui.widget.EaseImageView;
import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.TransIndicator;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

import java.util.List;

/**
 * 预售详情 Activity
 */
public class AdvanceSaleDetailActivity extends BaseAppActivity implements View.OnClickListener {

    private BannerViewPager bannerPager;
    private TransIndicator indicator;
    private ImageView topBgImage;
    private TextView titleText;
    private TextView proTimeText;
    private TextView proDaysText;
    private TextView saleMsgText;
    private TextView lastDayText;
    private TextView joinedAmountText;
    private TextView supportAmountText;
    private TextView rewardTimeText;
    private WebView webView;
    private TextView goStoreText;

    private LinearLayout crowUpStatusLayout;
    private TextView targetAmountText;
    private TextView rateText;
    private TextView startDaysText;
    private TextView buyAmountText;

    private LinearLayout progressProLayout;
    private LinearLayout progressStartLayout;
    private TextView crowUpNowText;
    private TextView connectServerText;

    private EaseImageView storeAvatar;
    private TextView storeNameText;


    private AdvanceSaleDetailPresenter presenter;
    private LinearLayout imagesLayout;

    /**
     * Set from the isHidden extra; when true, initData removes the buy button from the layout.
     */
    private boolean hidden = false;

    /**
     * Last value passed to showProjectDetail, null until then. It is package-private so
     * AdvanceSaleDetailActivitySubmitListener can read it when building the order intent.
     */
    CrowUpProjectDetailBean project;

    @Override
    protected void initData() {
        // The presenter is created and attached here, right before loadDetail is called on it.
        presenter = new AdvanceSaleDetailPresenter(this);
        presenter.attachView(this);

        // Defaults to false, so the buy button stays visible when the launcher sends no flag.
        hidden = getIntent().getBooleanExtra("isHidden", false);
        if (hidden) {
            crowUpNowText.setVisibility(View.GONE);
        }

        // -1 marks a missing extra; in that case the activity closes and returns without calling
        // the presenter.
        int project_id = getIntent().getIntExtra("extra_info", -1);
        if (project_id == -1) {
            finish();
            return;
        }

        presenter.loadDetail(project_id);
    }

    @Override
    protected void initViewsAndListener() {
        bindViews();

        // Sets a transparent status bar with dark icons; fitsSystemWindows(false) lets the content
        // draw behind the bar instead of being padded below it.
        mImmersionBar.barColor(R.color.transparent)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();

        ImageView backBtn = findViewById(R.id.iv_top_back);
        backBtn.setOnClickListener(new AdvanceSaleDetailActivityBackListener(this));

    }

    /**
     * Looks up every view by id once; later code assumes these fields are non-null.
     */
    private void bindViews() {
        bannerPager = findViewById(R.id.viewPager_top);
        indicator = findViewById(R.id.indicator_top);
        topBgImage = findViewById(R.id.img_top_bg);
        titleText = findViewById(R.id.tv_title);
        proTimeText = findViewById(R.id.tv_pro_time);
        saleMsgText = findViewById(R.id.tv_sale_msg);
        lastDayText = findViewById(R.id.tv_last_day);
        joinedAmountText = findViewById(R.id.tv_joined_amount);
        supportAmountText = findViewById(R.id.tv_support_amount);
        rewardTimeText = findViewById(R.id.tv_reward_time);
        targetAmountText = findViewById(R.id.tv_target_amount);
        crowUpStatusLayout = findViewById(R.id.ly_crowup_status);

        rateText = findViewById(R.id.tv_rate);
        buyAmountText = findViewById(R.id.tv_buy_amount);
        startDaysText = findViewById(R.id.tv_start_days);

        storeAvatar = findViewById(R.id.img_store_avatar);
        storeNameText = findViewById(R.id.tv_store_name);
        goStoreText = findViewById(R.id.tv_go_store);
        imagesLayout = findViewById(R.id.ly_imgs);

        connectServerText = findViewById(R.id.tv_btn_connect_server);
        crowUpNowText = findViewById(R.id.tv_btn_crowup_now);

        progressProLayout = findViewById(R.id.ly_progress_pro);
        progressStartLayout = findViewById(R.id.ly_progress_start);
        proDaysText = findViewById(R.id.tv_pro_days);

        webView = findViewById(R.id.webview);

        // Only these three views are routed to this activity's onClick; the back button has its
        // own listener.
        goStoreText.setOnClickListener(this);
        crowUpNowText.setOnClickListener(this);
        connectServerText.setOnClickListener(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_advance_sale_detail);
    }

    /**
     * Left empty; the presenter is built and attached in initData instead.
     */
    @Override
    public void initDagger() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData(int tag, Object msg) {

    }

    @Override
    public void loadNoData(int tag) {

    }

    @Override
    public void loadMoreData(int tag, Object msg) {

    }

    /**
     * The result is stored before the null check, so a null result also clears project and
     * disables the store, contact and buy actions, while the views keep whatever they showed
     * before.
     */
    public void showProjectDetail(CrowUpProjectDetailBean result) {
        project = result;
        if (project == null) return;

        titleText.setText(project.getProject_name());

        // The banner is built only when there is at least one image URL.
        if (project.getImg_show() != null && project.getImg_show().size() > 0) {
            showBanner(project.getImg_show());
        }

        // Joined amount and asset code are separated by one space.
        joinedAmountText.setText(String.format("%s %s",
                StringUtils.formatDouble(project.getJoin_amount()),
                project.getAsset_code()));


        // Only the exact type "starting" takes the not-started path: it shows the start time and
        // disables the buy button with a fixed label. Any other type, including null, shows the
        // running progress section instead.
        if ("starting".equals(project.getProject_type())) {
            String date = StringUtils.formatDateTime(project.getStart_time());
            proDaysText.setText(String.format(getString(R.string.start_at_prefix), date));
            crowUpNowText.setEnabled(false);
            crowUpNowText.setText("暂未开始");
        } else {
            // Swaps the pre-start progress layout for the running one.
            progressProLayout.setVisibility(View.GONE);
            progressStartLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(project.getProject_type_note())) {
                proTimeText.setText(project.getProject_type_note());
            }
            int lastDays = project.getLeft_days();
            lastDayText.setText(String.valueOf(lastDays));

            crowUpStatusLayout.setVisibility(View.VISIBLE);
            // Target amount and asset code are concatenated with no separator.
            targetAmountText.setText(project.getTarget_amount() + project.getAsset_code());
            // %% writes a literal percent sign after the rate; if formatDecimal returns "12.50",
            // the text becomes "12.50%".
            rateText.setText(String.format("%s%%", StringUtils.formatDecimal(project.getRate(), 2)));
            buyAmountText.setText(String.valueOf(result.getSupport_times()));
            startDaysText.setText(String.valueOf(project.getStart_days()));
        }

        saleMsgText.setText(project.getDetails());

        // Reads as price, then asset code, then the literal 支持.
        supportAmountText.setText(String.format("%s%s 支持",
                StringUtils.formatDouble(project.getPrice()),
                project.getAsset_code()));
        rewardTimeText.setText(project.getReturn_date());

        storeNameText.setText(project.getStore_name());

        ImageLoader
                .with(storeAvatar)
                .load(project.getStore_logo())
                .into(storeAvatar);

        // String.replace changes every <img tag, adding an inline style whose max-width:100%
        // scales description images down to the WebView width instead of letting them overflow.
        String html = project.getImg_info().replace(
                "<img", "<img style=\"display:        ;max-width:100%;\"");
        // loadDataWithBaseURL takes the HTML text directly, not a URL. The charset in the MIME type keeps
        // non-ASCII text readable.
        webView.loadDataWithBaseURL(null, html, "text/html;charset=utf-8", "utf-8", null);
    }

    /**
     * Builds the banner from the image URLs, using the page's indicator and the looping item
     * layout.
     */
    private void showBanner(List<String> banners) {
        PageBean pageBean = new PageBean.Builder<String>()
                .data(banners)
                .indicator(indicator)
                .builder();

        // Clears any child views left in the indicator before the pager is given the new page set.
        indicator.removeAllViews();

        bannerPager.setPageListener(pageBean,
                R.layout.item_banner_loop_layout, new PageHelperListener<String>() {
                    @Override
                    public void getItemView(View view, String url) {
                        bindItem(view, url);
                    }

                    private void bindItem(View view, String url) {
                        ImageView imageView = view.findViewById(R.id.loop_icon);
                        View txt_layout = view.findViewById(R.id.loop_text_container);
                        // INVISIBLE rather than GONE hides the caption area but keeps its space in
                        // the item layout.
                        txt_layout.setVisibility(View.INVISIBLE);

                        // An empty URL skips the load and leaves the image view unchanged.
                        if (!TextUtils.isEmpty(url)) {
                            ImageLoader.with(AdvanceSaleDetailActivity.this)
                                    .load(url)
                                    .placeholder(R.mipmap.bg_banner_loading)
                                    .into(imageView);
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        // The handled ids are the three views wired in bindViews.
        int id = v.getId();
        switch (id) {
            case R.id.tv_btn_crowup_now:
                showCrowUpDialog();
                break;
            case R.id.tv_go_store:
                if (project != null) {
                    StoreRouteUtil.jumpToStoreMain(this, project.getStore_id());
                }
                break;
            case R.id.tv_btn_connect_server:
                if(project != null) {
                    String qq = project.getStore_qq();
                    // With no customer-service account, a toast is shown and the method returns
                    // without navigating.
                    if (TextUtils.isEmpty(qq)) {
                        showToast("商家未提供客服账号");
                        return;
                    }
                    StoreRouteUtil.jumpToStoreChat(this, qq);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the quantity bottom sheet from the current project. The quantity TextView is handed
     * to the subtract, add and submit listeners, and its text is the only place the chosen count
     * is kept.
     */
    private void showCrowUpDialog() {
        // the detail may not be loaded yet
        if (project == null) {
            return;
        }
        final BottomSheetDialog choose_dialog = new BottomSheetDialog(this);
        View view = choose_dialog.getLayoutInflater().inflate(R.layout.dialog_crowup_sale, null);
        choose_dialog.setContentView(view);
        // The inflated view has a parent only after setContentView. The parent's background is
        // made transparent so only the layout's own background shows.
        View parent = (View) view.getParent();
        parent.setBackgroundColor(Color.TRANSPARENT);

        EaseImageView headImage = view.findViewById(R.id.img_dialog_store_avatar);
        TextView goodNameText = view.findViewById(R.id.tv_dialog_good_name);
        TextView goodPriceText = view.findViewById(R.id.tv_dialog_good_price);
        TextView joinedNumText = view.findViewById(R.id.tv_dialog_good_joined);
        TextView numText = view.findViewById(R.id.tv_dialog_num);

        // The first banner image is used as the dialog thumbnail; with no images, nothing is
        // loaded into it.
        if(project.getImg_show() != null && project.getImg_show().size() > 0){
            ImageLoader
                    .with(this)
                    .load(project.getImg_show().get(0))
                    .into(headImage);
        }
        goodNameText.setText(project.getProject_name());
        // Here the price is shown as it is, not passed through formatDouble as on the page.
        goodPriceText.setText(String.format("%s %s",
                project.getPrice(), project.getAsset_code()));
        joinedNumText.setText(String.format("已有%d位支持者", project.getSupport_times()));

        view.findViewById(R.id.img_dialog_close).setOnClickListener(
                new AdvanceSaleDetailActivityDialogCloseListener(this, choose_dialog));
        view.findViewById(R.id.img_dialog_btn_num_sub).setOnClickListener(
                new AdvanceSaleDetailActivityNumSubListener(this, numText));
        view.findViewById(R.id.img_dialog_btn_num_add).setOnClickListener(
                new AdvanceSaleDetailActivityNumAddListener(this, numText));
        view.findViewById(R.id.tv_dialog_btn_submit).setOnClickListener(
                new AdvanceSaleDetailActivitySubmitListener(this, numText));

        choose_dialog.show();
    }
}
