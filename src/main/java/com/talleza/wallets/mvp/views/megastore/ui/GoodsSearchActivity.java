/*
 * Store search screen that shows a cached search-history block and a hot-search block in one
 * RecyclerView and sends a chosen term to GoodsListActivity. initPresenter creates
 * StoreCategoryPresenter; initData loads history from cacheHelper under KEY_HIST, binds
 * SearchHistAdapter and requests categories, and showTags then rebuilds historyItems. Each block
 * is a map with title, clearAble and value keys. ClearHistoryListener reaches into historyItems,
 * historyAdapter and cacheHelper directly.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.SearchHistAdapter;
import com.talleza.wallets.mvp.presenter.stroes.store.StoreCategoryPresenter;
import com.talleza.wallets.mvp.views.megastore.TagListView;
import com.talleza.wallets.mvp.views.megastore.ui.base.GoodsBaseActivity;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsSearchActivity extends GoodsBaseActivity implements SearchHistAdapter.SearchHistListener
        , TagListView {


    RecyclerView historyRecycler;
    StoreCategoryPresenter presenter;


    /**
     * History block first when present, then hot searches; ClearHistoryListener removes index 0.
     */
    List<Map<String, Object>> historyItems = new ArrayList<>();

    /**
     * Kept so showTags can re-add the history block after clearing the list; null when no history
     * was cached.
     */
    private Map<String, Object> historyEntry;

    SearchHistAdapter historyAdapter;

    private void loadHistory() {
        // The cache holds a JSON array of strings, e.g. ["shoes","bag"]; an empty string adds no
        // block. If parsing yields null, the block is still added but has no value key.
        final String histData = cacheHelper.getString("KEY_HIST", "");
        if (!TextUtils.isEmpty(histData)) {
            historyEntry = new HashMap<>();
            List<String> histList = new Gson().fromJson(histData, new TypeToken<List<String>>() {
            }.getType());
            historyEntry.put("title", getString(R.string.store_hist));
            historyEntry.put("clearAble", true);
            if (histList != null)
                historyEntry.put("value", histList);
            historyItems.add(historyEntry);
        }
    }


    @Override
    public void onItemClick(String item) {
        searchInput.setText(item);
        saveSearchHistory(item);
        onSearch(item);
    }

    @Override
    public void onClear() {
        // Only the positive button clears, through ClearHistoryListener; touching outside and back
        // do not dismiss the dialog.
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setText(getString(R.string.store_del_hist_hint))
                .setNegative(getString(R.string.dialog_btn_cancel), null)
                .setPositive(getString(R.string.dialog_btn_sure), new ClearHistoryListener(this))
                .setNegative(getString(R.string.dialog_btn_cancel), null)
                .show(getSupportFragmentManager());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_goods_search;
    }

    @Override
    public boolean shouldShowMenu() {
        return true;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        historyRecycler = (RecyclerView) findViewById(R.id.rv_hist);
    }

    @Override
    public void initDagger() {
    }

    @Override
    protected void onTabChanged(int tabIndex) {

    }

    @Override
    public void onSearch(String item) {
        // Passes the term under key and the selected tab under currentItem, then finishes this
        // screen so back skips it.
        Intent intent = new Intent();
        intent.setClass(this, GoodsListActivity.class);
        intent.putExtra("key",item);
        intent.putExtra("currentItem",selectedTab);
        startActivity(intent);
        finish();
    }


    @Override
    protected void initData() {
        super.initData();
        // History is loaded before the adapter is built so the first bind includes it; categories
        // are requested after the adapter exists, since showTags notifies historyAdapter.
        loadHistory();
        historyAdapter = new SearchHistAdapter(this, historyItems, this);
        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        historyRecycler.setAdapter(historyAdapter);
        presenter.loadCategories();
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Must be set before initData calls loadCategories.
        presenter = new StoreCategoryPresenter(this);
        presenter.attachView(this);
    }

    @Override
    public void showTags(List<String> tags) {
        // Null tags leave the list unchanged; otherwise the list is rebuilt as history (if any)
        // then hot searches, so repeated calls never duplicate blocks.
        if (tags != null) {
            Map<String, Object> titleInfo = new HashMap<>();
            titleInfo.put("title", getString(R.string.store_hot_search));
            titleInfo.put("clearAble", false);

            titleInfo.put("value", tags);
            historyItems.clear();
            if (historyEntry != null)
                historyItems.add(historyEntry);
            historyItems.add(titleInfo);
            historyAdapter.notifyDataSetChanged();
        }
    }
}
