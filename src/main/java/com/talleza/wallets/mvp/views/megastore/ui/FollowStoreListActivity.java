/*
 * Lists the stores the user follows in a single-column list with paged loading and keyword search.
 * The base ListActivity asks the FollowStorePresenter for a page and hands it to showItems, which
 * fills storeList, the list shared with the GoodsStoreAdapter, and moves the page counter on only
 * when a non-empty page arrives. Tapping a store opens StoreMainActivity with that store's id. A
 * search result from SearchActivity sets the presenter's keyword and reloads from page one, and an
 * OperaController event marks the list for a reload on the next onResume.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.GoodsStoreAdapter;
import com.talleza.wallets.mvp.model.store.FollowStoreBean;
import com.talleza.wallets.mvp.model.store.GoodsStoreBean;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.FollowStorePresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.ListActivity;
import com.talleza.wallets.util.OperaController;

import java.util.ArrayList;
import java.util.List;

public class FollowStoreListActivity extends ListActivity<FollowStoreBean> implements View.OnClickListener, OperaController.OperaListener {

    /**
     * Created in initListData before createAdapter runs, so the adapter receives this instance.
     */
    private List<GoodsStoreBean> storeList;
    private TextView followNumText;
    private TextView searchEditText;
    private ImageView clearSearchIcon;
    private View searchTitleLayout;
    private String searchText;
    private boolean needRefresh;

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter reports the tapped store's id, which is passed on as the store_id extra.
        return new GoodsStoreAdapter(storeList, new GoodsStoreAdapter.OnStoreClickListener() {
            @Override
            public void onStoreClick(int storeId) {
                Intent intent = new Intent();
                intent.putExtra("store_id", storeId);
                intent.setClass(FollowStoreListActivity.this, StoreMainActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected BaseListPresenter<FollowStoreBean> createPresenter() {
        return new FollowStorePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_follow_store;
    }


    @Override
    protected void showItems(FollowStoreBean data, int requestPage) {
        // Null data leaves the screen unchanged, with no empty state and no end-of-data notice.
        if (data != null) {
            List<GoodsStoreBean> followList = data.getStore_lists();
            if (followList != null && followList.size() != 0) {
                // Page 1 replaces the list; later pages append, and only a non-empty page advances
                // the counter.
                if (requestPage == 1) {
                    storeList.clear();
                }
                page++;
                storeList.addAll(followList);
                adapter.notifyDataSetChanged();
                followNumText.setVisibility(View.VISIBLE);
                int color = getResources().getColor(R.color.red500);
                String followCount = String.valueOf(data.getTotal_nums());
                String collectText = getString(R.string.store_follow_store_num, followCount);
                Spannable stringSpan = new SpannableString(collectText);
                // Colours the count inside the formatted text starting at index 7, e.g. a count of
                // 3 colours index 7 only.
                stringSpan.setSpan(new ForegroundColorSpan(color), 7, 7 + followCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                followNumText.setText(stringSpan);
            } else {
                // An empty later page means the end was reached; the shown stores stay.
                if (requestPage != 1) {
                    showNoMoreData();
                    return;
                }
                if (storeList != null) {
                    storeList.clear();
                    adapter.notifyDataSetChanged();
                }
                followNumText.setVisibility(View.GONE);
                // The message tells an empty search result apart from having no followed stores,
                // using whether searchText holds a keyword.
                String error = !TextUtils.isEmpty(searchText) ? getString(R.string.search_empty_hint) : "您没有关注店铺哦";
                showEmpty(error);
            }
        }
    }

    @Override
    protected void initListData() {
        setTitle2(getString(R.string.store_person_center_my_follow));
        storeList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(false);
        followNumText = (TextView) findViewById(R.id.tv_follow_num);
        requestFirstPage();
    }

    @Override
    protected void initListViews() {
        // Registration pairs with the unregister call in onDestroy.
        OperaController.getInstance().registerOperaListener(this);
        searchEditText = (TextView) findViewById(R.id.et_search);
        clearSearchIcon = (ImageView) findViewById(R.id.iv_clear);
        searchTitleLayout = findViewById(R.id.ll_title2);
        rightIcon.setImageResource(R.mipmap.ic_store_main_search);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
            case R.id.tv_cancel:
                ((FollowStorePresenter) presenter).setKeyword("");
                searchEditText.setText("");
                searchText = "";
                clearSearchIcon.setVisibility(View.GONE);
                titleLayout.setVisibility(View.VISIBLE);
                searchTitleLayout.setVisibility(View.GONE);
                requestFirstPage();
                break;
            case R.id.et_search:
                search(v);
                break;
        }
    }


    public void search(View view) {
        Intent intent = new Intent();
        intent.setClass(this, SearchActivity.class);
        // The isStore extra is set here, unlike the goods search in CollectActivity.
        intent.putExtra("isStore", true);
        startActivityForResult(intent, 99);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 99 matches the one used in search.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            searchText = data.getStringExtra("searchText");
            clearSearchIcon.setVisibility(View.VISIBLE);
            searchEditText.setText(searchText);
            titleLayout.setVisibility(View.GONE);
            searchTitleLayout.setVisibility(View.VISIBLE);
            ((FollowStorePresenter) presenter).setKeyword(searchText);
            requestFirstPage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OperaController.getInstance().unRegisterOperaListener(this);
    }

    @Override
    public void onReceiveData(int what, Object data) {
        // Only event code 8001 marks the list; the reload itself waits for onResume.
        if (what == 8001) {
            needRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page one without a progress dialog, then clears the flag so that later resumes
        // do not reload again.
        if (needRefresh) {
            requestFirstPage();
            needRefresh = false;
        }
    }
}
