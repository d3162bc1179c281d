/*
 * Shows news columns as scrollable tabs, each backed by its own NewsListFragment page in the view
 * pager. initDataRx resets the page list and asks the presenter to load the columns. The result
 * comes back through showInfo, which hands it to showColumns to rebuild every tab and page from
 * scratch. Tab titles use the Chinese or the English column name, depending on the
 * "multi_language" setting. onTabSelected and onTabUnSelected restyle the custom title view inside
 * each tab.
 */
package com.talleza.wallets.mvp.views.news.views;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.FragmentAdapter;
import com.talleza.wallets.base.tab.BaseTabFragment;
import com.talleza.wallets.mvp.model.news.NewsColumnBean;
import com.talleza.wallets.mvp.presenter.news.NewsColumnPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻资讯模块
 */
public class NewsTabFragment extends BaseTabFragment implements BaseView {

    /**
     * Holds one page per column. It is created in initDataRx and cleared and refilled by
     * showColumns, so initDataRx has to run before the first showColumns call or clear() hits a
     * null list.
     */
    List<NewsListFragment> fragments;

    @Override
    public List<Fragment> getFragments() {
        // Returns an empty list because the pages exist only after the columns load, when
        // showColumns builds them and sets its own adapter.
        return new ArrayList<>();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_tablayout_news_tab;
    }

    @Override
    protected View getTitleView() {
        return getLayoutInflater().inflate(R.layout.fragment_news_tab_title, null);
    }

    @Override
    public void initDataRx() {
        // The list is created before the load starts so it exists when the result reaches
        // showColumns.
        fragments = new ArrayList<>();
        ((NewsColumnPresenter) mPresenter).loadColumns(true);
    }

    @Override
    public void initViewRx() {
        // Scrollable mode lets any number of columns keep their natural width instead of being
        // squeezed to fit the screen.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    public void onTabSelected(View view) {
        // The selected tab gets the color_2078F4 color at 20sp bold; onTabUnSelected sets
        // color_7B8591 at 16sp normal. Change both together to keep the pair consistent.
        TextView tabView = view.findViewById(R.id.tv_tab_title);
        tabView.setTextColor(getResources().getColor(R.color.color_2078F4));
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onTabUnSelected(View view) {
        TextView tabView = view.findViewById(R.id.tv_tab_title);
        tabView.setTextColor(getResources().getColor(R.color.color_7B8591));
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tabView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return new NewsColumnPresenter(getActivity());
    }

    @Override
    protected void showError(Throwable error) {
        showToast(error.getMessage());
    }

    @Override
    protected void showInfo(Object object) {
        // The cast checks only that object is a List; each element's type is checked when
        // showColumns reads it as a NewsColumnBean.
        List<NewsColumnBean> columns = (List<NewsColumnBean>) object;
        showColumns(columns);
    }


    protected void showColumns(List<NewsColumnBean> columns) {
        // A null or empty result keeps the tabs and pages already shown.
        if (columns == null || columns.size() == 0) {
            return;
        }

        fragments.clear();
        List<String> titles = new ArrayList<>();
        // Clamps currentItem into the range 0..columns.size(); for example, with 3 columns a
        // currentItem of 5 becomes 3.
        if (currentItem > columns.size()) currentItem = columns.size();
        if (currentItem < 0) currentItem = 0;

        // Old tabs are removed first so a repeated load replaces the tab row instead of appending
        // to it.
        tabLayout.removeAllTabs();
        for (int i = 0; i < columns.size(); i++) {
            NewsColumnBean column = columns.get(i);
            NewsListFragment newsListFragment = new NewsListFragment();
            Bundle bundle = new Bundle();
            // Passes the column id and both names as string arguments; String.valueOf turns a null
            // name into the text "null".
            bundle.putString("columnId", String.valueOf(column.getId()));
            bundle.putString("columnName", String.valueOf(column.getName()));
            bundle.putString("columnNameEn", String.valueOf(column.getName_en()));
            newsListFragment.setArguments(bundle);
            fragments.add(newsListFragment);

            // Any non-empty language other than "zh" selects the English name. An empty stored
            // value keeps the Chinese name.
            String language = new SettingStore(mContext).getString("multi_language", "zh");
            String name = column.getName();
            if (!TextUtils.isEmpty(language)) {
                if (!"zh".equals(language)) {
                    name = column.getName_en();
                }
            }
            titles.add(name);

            View customView = getLayoutInflater().inflate(R.layout.fragment_news_tab_tab_title, null);
            ((TextView) customView.findViewById(R.id.tv_tab_title)).setText(name);
            TabLayout.Tab tabAt = tabLayout.newTab();
            tabAt.setCustomView(customView);
            // Only the tab whose index equals currentItem is added in the selected state.
            tabLayout.addTab(tabAt, (i == currentItem));
        }

        // The adapter is built after the loop, so the pages and titles line up index by index with
        // the tabs just added.
        FragmentAdapter adapter = new FragmentAdapter(getActivity().getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);
        // Keeps up to six pages on each side of the current one alive instead of recreating them
        // while swiping.
        viewpager.setOffscreenPageLimit(6);
    }

}
