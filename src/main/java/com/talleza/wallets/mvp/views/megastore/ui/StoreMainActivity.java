/*
 * Store detail screen: a header with the store name, own-shop badge, fan count and follow state
 * sits above three swipeable pages for all goods, filtered goods and store info. initViewRx finds
 * the views and records the tab labels in page order. initDataRx reads the store id from the
 * intent, builds the three fragments, links page changes to tab colouring, gives the id to
 * StoreInfoPresenter and starts the load. Loaded info arrives in showInfo and is bound by
 * bindStoreInfo, which also caches the follow flag and chat id that onClick uses. A follow change
 * goes through the presenter and its result returns in showCount.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.adapter.FragmentAdapter;
import com.talleza.wallets.mvp.model.store.StoreBaseInfoBean;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.StoreInfoPresenter;
import com.talleza.wallets.mvp.views.friend.activity.ChatActivity;
import com.talleza.wallets.mvp.views.megastore.CountView;
import com.talleza.wallets.mvp.views.megastore.dialog.DrawerDialog;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺详情页
 */
public class StoreMainActivity extends CustomActivity implements View.OnClickListener, CountView {

    private ViewPager viewPager;
    private TextView tvAll;
    private TextView tvFilter;
    private TextView tvIntroduce;
    /**
     * Tab labels in the same order as the ViewPager pages, so a page index picks its label
     * directly in selectTab.
     */
    private List<TextView> tabViews;
    private View connectView;

    // 店铺相关
    private TextView tvStatus;               // 自营店/商户店
    private TextView tvStoreName;            // 店铺名称
    private TextView tvFollowStatus;         // 关注状态
    private TextView tvFansNum;              // 粉丝数

    // 内容Fragment
    private StoreMainAllFragment allFragment;
    private StoreMainFilterFragment filterFragment;
    private StoreMainInfoFragment infoFragment;

    /**
     * Read from the store_id intent extra, 0 when absent, then passed to the fragments, the
     * presenter, the search screen and follow calls.
     */
    private int storeId;               // 店铺id
    /**
     * Chat target for the contact button, filled from the loaded store info; while it is empty the
     * button does nothing.
     */
    private String storeQq;            // qq号
    /**
     * Follow flag from the store info: 1 shows the followed label, any other value shows the
     * follow label.
     */
    private int userIsCollected;

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return new StoreInfoPresenter(this);
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_store_main;
    }

    @Override
    protected void initViewRx() {
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvStoreName = (TextView) findViewById(R.id.tv_store_name);
        tvFollowStatus = (TextView) findViewById(R.id.tv_follow_status);
        tvFansNum = (TextView) findViewById(R.id.tv_fans_num);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tvAll = (TextView) findViewById(R.id.tv_all);
        tvFilter = (TextView) findViewById(R.id.tv_filter);
        connectView = findViewById(R.id.iv_connect);
        tvIntroduce = (TextView) findViewById(R.id.tv_introduce);

        tabViews = new ArrayList<>();
        tabViews.add(tvAll);
        tabViews.add(tvFilter);
        tabViews.add(tvIntroduce);
    }

    @Override
    protected void initDataRx() {
        storeId = getIntent().getIntExtra("store_id", 0);

        List<Fragment> fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putInt("store_id", storeId);
        // The all-goods fragment takes its id in a Bundle, the filter fragment takes it directly,
        // and the info fragment gets its data later from bindStoreInfo.
        allFragment = StoreMainAllFragment.newInstance(bundle);
        filterFragment = StoreMainFilterFragment.newInstance(storeId);
        infoFragment = new StoreMainInfoFragment();

        fragments.add(allFragment);
        fragments.add(filterFragment);
        fragments.add(infoFragment);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, null);
        viewPager.setAdapter(adapter);
        // A limit of 3 covers every other page, so none of the three fragments is torn down while
        // swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // Keeps tab colours in step with swipes as well as with tab taps, because
                // onTabSelect only moves the pager.
                selectTab(index);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        ((StoreInfoPresenter) mPresenter).setStoreId(storeId);
        refreshData();
    }

    /**
     * Only changes the pager page; the colour change then comes from onPageSelected. Views other
     * than the three tabs return early rather than jumping to page 0.
     */
    public void onTabSelect(View v) {
        int index = 0;
        switch (v.getId()) {
            case R.id.tv_all:
                index = 0;
                break;

            case R.id.tv_filter:
                index = 1;
                break;

            case R.id.tv_introduce:
                index = 2;
                break;

            default:
                return;
        }
        viewPager.setCurrentItem(index);
    }

    private void setUnselectedTabColor(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.text_color_tier_two));
    }

    private void setSelectedTabColor(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.store_theme_color));
    }

    /**
     * Resets every tab to the unselected colour, then highlights one; index must be 0 to 2,
     * matching the pages built in initDataRx.
     */
    private void selectTab(int index) {
        for (int i = 0; i < tabViews.size(); i++) {
            setUnselectedTabColor(tabViews.get(i));
        }
        setSelectedTabColor(tabViews.get(index));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_menu:
                // Shown only when a dialog was created and the activity is not finishing, since
                // showing a dialog on a finishing activity can fail.
                Dialog dialog = DrawerDialog.createDialog(this);
                if (dialog != null && !isFinishing()) dialog.show();
                break;

            case R.id.et_search:                     // 搜索框
                Intent intent = new Intent();
                intent.setClass(this, StoreSearchActivity.class);
                intent.putExtra("store_id", storeId);
                startActivity(intent);
                break;

            case R.id.iv_connect:                       // 联系客服
                // Before the store info has loaded, or when it has no chat id, the tap is ignored.
                if (TextUtils.isEmpty(storeQq)) return;
                intent = new Intent(this, ChatActivity.class);
                intent.putExtra("extra_chat_convesation_id", storeQq);
                intent.putExtra("extra_chat_type", 1);
                startActivity(intent);
                break;

            case R.id.tv_follow_status:                // 点击关注/取消
                ((StoreInfoPresenter) mPresenter).updateStoreStatus(storeId, userIsCollected);

                break;
        }
    }

    @Override
    protected void showInfo(Object o) {
        bindStoreInfo((StoreBaseInfoBean) o);
    }

    @Override
    protected void showError(Throwable e) {
        // Any load failure shows its message and closes the screen, since there is no store to
        // display.
        showToast(e.getMessage());
        finish();
    }

    /**
     * 更新关注状态
     */
    @Override
    public void showCount(int status) {
        // Uses the same label rule as bindStoreInfo; refreshData then requests the store info
        // again, as initDataRx does for the first load.
        userIsCollected = status;
        tvFollowStatus.setText(userIsCollected == 1 ? getString(R.string.store_has_follow) : getString(R.string.store_follow));
        refreshData();
    }

    @Override
    public void showCountError(Throwable e) {
        showToast(e.getMessage());
    }

    /**
     * 绑定店铺信息
     */
    protected void bindStoreInfo(StoreBaseInfoBean storeBaseInfoBean) {
        // A null bean leaves the header as it was.
        if (storeBaseInfoBean != null) {
            // is_own_shop equal to 1 shows the own-shop badge; any other value hides it.
            if (storeBaseInfoBean.getIs_own_shop() == 1) {
                tvStatus.setVisibility(View.VISIBLE);
            } else {                                             // 非自营店
                tvStatus.setVisibility(View.GONE);
            }
            tvStoreName.setText(storeBaseInfoBean.getStore_name());
            // The fan count is formatted into the store_store_fans string resource.
            tvFansNum.setText(getString(R.string.store_store_fans, storeBaseInfoBean.getFans()));
            userIsCollected = storeBaseInfoBean.getUser_is_collected();
            tvFollowStatus.setText(userIsCollected == 1 ? getString(R.string.store_has_follow) : getString(R.string.store_follow));
            // Cached here so the contact button in onClick has a chat target.
            storeQq = storeBaseInfoBean.getStore_qq();
            // infoFragment is created in initDataRx, so this relies on initDataRx having run
            // before the info arrives.
            infoFragment.setStoreInfo(storeBaseInfoBean);
        }
    }
}
