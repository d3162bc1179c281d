/*
 * Shows a project introduction for a trading pair. The base code, which is the part of the pair
 * key before '-', goes to CommentPresenter.loadComments, and the presenter answers through
 * showComment. showComment fills the name, date, amounts, links and an HTML description, and hides
 * each row whose value is missing. initData uses the injected and attached presenter, so
 * initDagger and initPresenter must have run before it. A registered IntroductionListener receives
 * the logo URL with every comment that is shown.
 */
package com.talleza.wallets.mvp.views.market.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppFragment;
import com.talleza.wallets.mvp.model.market.CommentBean;
import com.talleza.wallets.mvp.presenter.market.CommentPresenter;
import com.talleza.wallets.mvp.views.market.CommentView;
import com.talleza.wallets.widget.ScrollableHelper.ScrollableChild;

import java.math.BigDecimal;

import javax.inject.Inject;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class IntroductionFragment extends BaseAppFragment implements CommentView, ScrollableChild {
    @Inject
    CommentPresenter presenter;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.iv_thumb)
    ImageView iv_thumb;
    @BindView(R.id.tv_project_name)
    TextView tv_project_name;
    @BindView(R.id.ly_issue_date)
    View ly_issue_date;
    @BindView(R.id.tv_issue_date)
    TextView tv_issue_date;
    @BindView(R.id.ly_issue_total_amount)
    View lv_issue_total_amount;
    @BindView(R.id.tv_issue_total_amount)
    TextView tv_issue_total_amount;
    @BindView(R.id.ly_total_circulation)
    View ly_total_circulation;
    @BindView(R.id.tv_total_circulation)
    TextView tv_total_circulation;
    @BindView(R.id.ly_intro)
    View ly_intro;
    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.ly_white_paper)
    View ly_white_paper;
    @BindView(R.id.tv_white_paper)
    TextView tv_white_paper;
    @BindView(R.id.cl_dto)
    View cl_dtos;
    @BindView(R.id.tv_dtos)
    TextView tv_dtos;
    @BindView(R.id.ly_official)
    View ly_official;
    @BindView(R.id.tv_official)
    TextView tv_official;
    @BindView(R.id.ly_block)
    View ly_block;
    @BindView(R.id.tv_block)
    TextView tv_block;

    /**
     * Full pair key, read from the arguments in initData or replaced by setPair; only the part
     * before '-' is sent to the presenter.
     */
    private String pairKey;
    /**
     * Optional host callback; it stays null unless setLogoListener is called, and showComment
     * checks for that.
     */
    private IntroductionListener logoListener;

    public IntroductionFragment() {
        // Required empty public constructor
    }

    public static IntroductionFragment newInstance(String pairKey) {

        // The key goes into the arguments rather than a field, so it is still there when the
        // framework re-creates the fragment; for example "ETH-BTC" later gives the base "ETH".
        Bundle args = new Bundle();
        args.putString("pairKey", pairKey);
        IntroductionFragment fragment = new IntroductionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets every img to 100% width and auto height, so pictures scale to the WebView width. If
     * parsing fails, the exception is swallowed and the input is returned unchanged. On success
     * doc.toString() returns a whole document, so a bare fragment comes back wrapped in html, head
     * and body.
     */
    private String formatImages(String html) {
        try {
            Document doc = Jsoup.parse(html);
            for (Element e : doc.select("img")) {
                e.attr("width", "100%").attr("height", "auto");
            }
            html = doc.toString();
        } catch (Exception ex) {
        }

        return html;
    }

    @Override
    public View getScrollView() {
        return scrollView;
    }

    @Override
    public void showComment(CommentBean bean) {
        // A null bean leaves every view showing what it showed before.
        if (bean == null) {
            return;
        }
        String name = bean.getName();
        String code = bean.getCode();
        String target = bean.getComment();

        // For example, name "Alpha" and code "ALP" show as "Alpha(ALP)"; a null part shows as the
        // text "null".
        tv_project_name.setText(name + "(" + code + ")");

        String date = bean.getCreated();
        // Keeps only the first 10 characters, so a 19-character value keeps its leading 10; a
        // value of 10 characters or fewer is shown whole.
        if (!TextUtils.isEmpty(date) && date.length() > 10) {
            date = date.substring(0, 10);
        }
        if (!TextUtils.isEmpty(date)) {
            tv_issue_date.setText(date);
            ly_issue_date.setVisibility(View.VISIBLE);
        } else {
            ly_issue_date.setVisibility(View.GONE);
        }
        Activity activity = getActivity();
        // The image load needs a live activity; once the fragment is detached the logo is skipped,
        // but the listener below still gets the URL.
        if (activity != null) {
            ImageLoader
                    .with(activity)
                    .load(bean.getLogo())
                    .into(iv_thumb);
        }
        if (logoListener != null) {
            logoListener.onLogoLoaded(bean.getLogo());
        }
        BigDecimal total = bean.getTotal();
        // String.valueOf uses BigDecimal.toString, so a value with a negative scale such as 1E+3
        // is shown in exponent form.
        if (total != null) {
            tv_issue_total_amount.setText(String.valueOf(total));
            lv_issue_total_amount.setVisibility(View.VISIBLE);
        } else {
            lv_issue_total_amount.setVisibility(View.GONE);
        }

        String cir = bean.getFlow_amount();
        if (!TextUtils.isEmpty(cir)) {
            tv_total_circulation.setText(cir);
            ly_total_circulation.setVisibility(View.VISIBLE);
        } else {
            ly_total_circulation.setVisibility(View.GONE);
        }

        /**
         * 白皮书
         */
        String white = bean.getWhite_paper();
        if (!TextUtils.isEmpty(white)) {
            tv_white_paper.setText(white);
            ly_white_paper.setVisibility(View.VISIBLE);
        } else {
            ly_white_paper.setVisibility(View.GONE);
        }

        String dtos = bean.getDtos();
        if (!TextUtils.isEmpty(dtos)) {
            cl_dtos.setVisibility(View.VISIBLE);
            tv_dtos.setText(dtos);
        } else {
            cl_dtos.setVisibility(View.GONE);
        }

        /**
         * 官网
         */
        String official = bean.getOfficial();
        if (!TextUtils.isEmpty(official)) {
            tv_official.setText(official);
            ly_official.setVisibility(View.VISIBLE);
        } else {
            ly_official.setVisibility(View.GONE);
        }

        /**
         * 区块链接
         */
        String block = bean.getBlock();
        if (!TextUtils.isEmpty(block)) {
            tv_block.setText(block);
            ly_block.setVisibility(View.VISIBLE);
        } else {
            ly_block.setVisibility(View.GONE);
        }

        /**
         * 项目简介
         */
        String intro = bean.getContent();
        if (!TextUtils.isEmpty(intro)) {

            // Removes every backslash, so escaped markup like <img src=\"a.png\"> turns into <img
            // src="a.png"> before parsing; a real backslash in the text is removed as well.
            intro = intro.replace("\\", "");
            String formatHtml = formatImages(intro);
            // With a null base URL, relative links and image paths in the content have no site to
            // resolve against.
            webview.loadDataWithBaseURL(null, formatHtml, "text/html", "utf-8", null);
            ly_intro.setVisibility(View.VISIBLE);
        } else {
            ly_intro.setVisibility(View.GONE);
        }
    }

    public void setLogoListener(IntroductionListener listener) {
        this.logoListener = listener;
    }

    /**
     * Reloads comments for a new pair. Unlike initData, it needs no '-', so a key without one
     * sends the whole key. The presenter check means a call made before injection loads nothing.
     */
    public void setPair(String pair) {
        this.pairKey = pair;
        String[] codes = pairKey.split("-");
        if (presenter != null) {
            presenter.loadComments(codes[0]);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_introduction;
    }

    @Override
    public void initDagger() {
        mFragmentComponent.inject(this);
    }

    @Override
    public void initData() {
        // A load starts only when the key has a '-' with text after it: "ETH-BTC" loads "ETH",
        // while "ETH" or "ETH-" loads nothing.
        if (getArguments() != null) {
            pairKey = getArguments().getString("pairKey");
            if (!TextUtils.isEmpty(pairKey)) {
                String[] codes = pairKey.split("-");
                if (codes.length > 1) {
                    String base = codes[0];
                    presenter.loadComments(base);
                }
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        // JavaScript stays off, so scripts in the description never run. The single-column layout
        // narrows content to the view width, which works with the 100% image width set in
        // formatImages.
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(false);           //设置WebView是否支持使用JavaScript
        settings.setDefaultFontSize(12);                //默认字体大小。
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter, so results that arrive late no longer reach this fragment's
        // views.
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Lets a host receive the project's logo URL each time showComment runs.
     */
    public interface IntroductionListener {
        void onLogoLoaded(String url);
    }

}
