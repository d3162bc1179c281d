/*
 * Shows the first-run guide: four pages of image, title and text in a pager, with an indicator and
 * a start button. On entry it opens the protocol dialog when the stored value under
 * AppConfig.currentVersionKey is empty or differs from UpDateHelper.packageName. The start button
 * writes first_login=false to the walletSetting preferences, opens LoginActivity and finishes this
 * screen.
 */
package com.talleza.wallets.mvp.views.login.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.config.AppConfig;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.GuideBean;
import com.talleza.wallets.util.DialogProtocol;
import com.talleza.wallets.util.helpers.UpDateHelper;
import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.ZoomIndicator;
import com.zhengsr.viewpagerlib.view.GlideViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导界面
 */
public class GuideActivity extends BaseAppActivity {

    @BindView(R.id.viewpager_guide)
    GlideViewPager viewPager;
    @BindView(R.id.indicator_guide)
    ZoomIndicator  indicator;
    @BindView(R.id.btn_guide_start)
    Button         btnStart;

    /**
     * All three arrays are read with the same index up to guideImages.length, so the other two
     * must be at least as long.
     */
    private static final int[] guideImages   = {
            R.mipmap.guide_1,
            R.mipmap.guide_2,
            R.mipmap.guide_3,
            R.mipmap.guide_4

    };

    private static final int[] guideTitles   = {
            R.string.guide_1,
            R.string.guide_2,
            R.string.guide_3,
            R.string.guide_4
    };

    private static final int[] guideContents = {
            R.string.guide_content1,
            R.string.guide_content2,
            R.string.guide_content3,
            R.string.guide_content4
    };

    /**
     * Injects this activity's dependencies through the base class's component.
     */
    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initViewsAndListener() {
        mImmersionBar.barColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(false).init();
        // With nothing stored, the default "" counts as empty, so the dialog shows. It also shows
        // whenever the stored value differs from the current one. This class never writes that
        // key.
        String oldPackageName = new SettingStore(this).getString(AppConfig.currentVersionKey, "");
        String newPackageName = UpDateHelper.packageName(this);
        if (TextUtils.isEmpty(oldPackageName) || !oldPackageName.equals(newPackageName)) {
            DialogProtocol.showDialog(this);
        }
    }

    @Override
    protected void initData() {
        List<GuideBean> list = new ArrayList<>();
        // Page i pairs image i with title i and content i, and the titles and contents are
        // resolved to strings here.
        for (int i = 0; i < guideImages.length; i++)
            list.add(new GuideBean(guideImages[i], getString(guideTitles[i]), getString(guideContents[i])));

        PageBean pageBean = new PageBean.Builder<GuideBean>()
                .data(list)
                .indicator(indicator)
                .openView(btnStart)
                .builder();

        // For each page view, getItemView fills the icon, title and detail from that page's
        // GuideBean.
        viewPager.setPageListener(pageBean, R.layout.item_guide_image, new PageHelperListener<GuideBean>() {
            @Override
            public void getItemView(View view, GuideBean bean) {
                ImageView image = (ImageView) view.findViewById(R.id.icon);
                TextView title = (TextView) view.findViewById(R.id.guide_title);
                TextView detail = (TextView) view.findViewById(R.id.guide_det);
                image.setImageResource(bean.getImgRes());
                title.setText(bean.getTitle());
                detail.setText(bean.getDetail());
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_guide);
        ActivityStack.getInstance().finishFirstActivityExcept(this);

    }

    @Override
    public void loadData(int what, Object object) {

    }

    @Override
    public void loadMoreData(int what, Object object) {

    }

    @Override
    public void loadNoData(int code) {

    }


    @OnClick(R.id.btn_guide_start)
    public void onViewClicked() {

        // apply() saves asynchronously, so the flag may be written after LoginActivity has
        // started.
        getSharedPreferences("walletSetting", MODE_PRIVATE)
                .edit()
                .putBoolean("first_login", false)
                .apply();

        startActivity(new Intent(this, LoginActivity.class));
        ActivityStack.getInstance().finishCurrentActivity();
    }

}
