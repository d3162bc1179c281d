/*
 * Base for store goods screens that share a search bar, a tab strip and a content area.
 * initContentView inflates a common layout and places the subclass's content layout inside it.
 * initData builds one custom tab per string in the goods_list_tab array and reports each selection
 * through onTabChanged. initViewsAndListener wires the search box so that a non-empty query is
 * saved to history and passed to onSearch. History is kept as a JSON string list under the
 * KEY_HIST setting, so cacheHelper must be created in initData before any search runs.
 */
package com.talleza.wallets.mvp.views.megastore.ui.base;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.stroes.store.ActivityPresenter;
import com.talleza.wallets.mvp.views.megastore.SimpleView;
import com.talleza.wallets.mvp.views.megastore.dialog.DrawerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class GoodsBaseActivity extends BaseAppActivity implements SimpleView {
    protected TabLayout tabLayout;
    protected EditText searchInput;
    protected View clearView;
    protected List<String> tabTitles;
    LinearLayout contentLayout;
    /**
     * Position of the most recently selected tab; it is updated before onTabChanged is called.
     */
    protected int selectedTab;
    ActivityPresenter goodsPresenter;
    @Override
    public void loadData(int type, Object data){

    }

    @Override
    public void loadMoreData(int type, Object data){

    }

    @Override
    public void loadNoData(int type){

    }

    public abstract int getContentLayoutId();

    protected abstract void onTabChanged(int position);

    /**
     * Created in initData; saveSearchHistory depends on it being set.
     */
    public SettingStore cacheHelper;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_goods_base_main);
        searchInput = (EditText) findViewById(R.id.et_search);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        clearView = findViewById(R.id.iv_clear);
        // Inflated without a parent, then added with match-parent size so it fills ll_content; the
        // null check only guards the add.
        View contentView = getLayoutInflater().inflate(getContentLayoutId(), null);
        if (contentView != null) {
            contentLayout.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void initDagger() {

    }

    @Override
    protected void initData() {
        cacheHelper = new SettingStore(getApplicationContext());
        tabTitles = Arrays.asList(getResources().getStringArray(R.array.goods_list_tab));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The listener is registered before the tabs are added, so adding the first tab as
        // selected fires onTabSelected. That runs onTabChanged(0) and applies the selected style
        // to it.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
                onTabChanged(selectedTab);
                setTabStyle(tab, R.color.white, View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabStyle(tab, R.color.color_goods_list_tab_unselect, View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Each tab uses goods_list_title as its custom view, and setTabStyle later reads that
        // view's tv_title and view_line children.
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View tabView = getLayoutInflater().inflate(R.layout.goods_list_title, null);
            TextView tvTitle = (TextView) tabView.findViewById(R.id.tv_title);
            tvTitle.setText(tabTitles.get(i));
            tab.setCustomView(tabView);
            tabLayout.addTab(tab, i == 0);
        }
    }

    /**
     * Selected tabs get white text and a visible underline. Unselected ones get the unselect color
     * and an invisible line that still keeps its space. Tabs without a custom view are left as
     * they are.
     */
    public void setTabStyle(TabLayout.Tab tab, int titleColorId, int lineVisibility) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            View tvLine = view.findViewById(R.id.view_line);
            tvTitle.setTextColor(getResources().getColor(titleColorId));
            tvLine.setVisibility(lineVisibility);
        }
    }

    @Override
    public void initPresenter() {
        goodsPresenter = new ActivityPresenter(this);
        goodsPresenter.attachView(this);
    }

    @Override
    public void initViewsAndListener() {
        mImmersionBar.statusBarColorInt(getResources().getColor(R.color.store_theme_color)).fitsSystemWindows(false).statusBarDarkFont(false, 0.6f).init();

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; returning false for other actions lets
                // default handling run. A blank or whitespace-only query shows the hint toast and
                // is neither saved nor searched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = v.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        showToast(getString(R.string.store_search_hint));
                        return true;
                    }
                    saveSearchHistory(keyword);
                    onSearch(keyword);
                    return true;
                }
                return false;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is hidden when the text becomes empty and shown again only while
                // it is INVISIBLE, so an icon set to GONE stays gone.
                if (TextUtils.isEmpty(s.toString())) {
                    clearView.setVisibility(View.INVISIBLE);
                } else if (clearView.getVisibility() == View.INVISIBLE) {
                    clearView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_menu) {
            if (shouldShowMenu()) {
                // The dialog is shown only if one was created and the activity is not finishing,
                // so no window is opened for a screen that is going away.
                Dialog dialog = DrawerDialog.createDialog(this);
                if (dialog != null && !isFinishing()) {
                    dialog.show();
                }
            }

        } else if (i == R.id.iv_clear) {
            // Clearing the text also hides the clear icon through the text watcher.
            searchInput.setText("");
        }
    }

    public boolean shouldShowMenu() {
        return true;
    }

    // 最新的关键字排在最前，最多保留 20 条
    public void saveSearchHistory(String keyword) {
        // Builds a new list with the keyword first, then the saved entries with an earlier copy of
        // that keyword removed, and keeps the first 20. For example, saved ["a","b"] and keyword
        // "b" give ["b","a"]: a repeated keyword moves to the front instead of being duplicated.
        if (!TextUtils.isEmpty(keyword)) {
            String history = cacheHelper.getString("KEY_HIST", "");
            List<String> historyList = new ArrayList<>();
            historyList.add(keyword);
            if (!TextUtils.isEmpty(history)) {
                Gson gson = new Gson();
                List<String> savedList = gson.fromJson(history, new TypeToken<List<String>>() {
                }.getType());
                if (savedList != null) {
                    savedList.remove(keyword);
                    historyList.addAll(savedList);
                    // The cap is applied only when a saved list existed; without one the new list
                    // holds a single entry.
                    if (historyList.size() > 20) {
                        historyList = historyList.subList(0, 20);
                    }
                }
            }
            Gson gson = new Gson();
            cacheHelper.put("KEY_HIST", gson.toJson(historyList));
        }
    }

    public abstract void onSearch(String keyword);

}
