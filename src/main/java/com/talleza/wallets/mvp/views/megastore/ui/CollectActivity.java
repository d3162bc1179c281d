/*
 * Shows the user's collected goods as a paged two-column grid or a single-column list, with
 * keyword search, multi-select deletion and a recommendations panel when nothing is collected. The
 * base ListActivity drives paging: requestFirstPage asks the StoreCollectPresenter for data, and
 * the data comes back through showItems, which moves the page counter on only when a non-empty
 * page arrives. collectGoods is the list shared with the StoreRecommendAdapter, and each item's
 * check flag is the selection that edit mode and deletion read. Presenter results arriving in
 * showResult or showNotice reload page one and leave edit mode. An OperaController event marks the
 * list for a reload on the next onResume.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.StoreRecommendAdapter;
import com.talleza.wallets.mvp.model.store.StoreCollectBean;
import com.talleza.wallets.mvp.model.store.StoreRecommendBean;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.StoreCollectPresenter;
import com.talleza.wallets.mvp.views.megastore.StringResultView;
import com.talleza.wallets.mvp.views.megastore.ui.base.ListActivity;
import com.talleza.wallets.util.OperaController;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends ListActivity<StoreCollectBean> implements View.OnClickListener, StoreRecommendAdapter.OnStoreActionListener, StringResultView, OperaController.OperaListener {
    private View filterView;
    private RecommendFragment recommendFragment;
    private View editLayout;
    private View searchTitleLayout;
    private ImageView allCheckIcon;
    private ImageView layoutSwitchIcon;
    private ImageView clearSearchIcon;
    private TextView collectNumText;
    private View clearView;
    private View deleteView;
    private TextView searchEditText;
    /**
     * Backing list handed to the adapter; initListData creates it before calling createAdapter, so
     * the adapter receives this instance rather than null.
     */
    private ArrayList<StoreRecommendBean> collectGoods;
    private String searchText;
    /**
     * True while the empty message and recommendations panel are shown; while it is set, load-more
     * pages the recommendations instead of the collection.
     */
    private boolean showingEmpty;
    /**
     * Set by an OperaController event and consumed in onResume; any showItems call also clears it,
     * since fresh data has already arrived.
     */
    private boolean needRefresh;

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new StoreRecommendAdapter(collectGoods, this, false);
    }

    @Override
    protected BaseListPresenter<StoreCollectBean> createPresenter() {
        return new StoreCollectPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_collect;
    }

    @Override
    public void onItemClicked(StoreRecommendBean storeRecommendBean) {
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        intent.putExtra("goods_id", storeRecommendBean.getGoods_id());
        startActivity(intent);
    }

    @Override
    public void onSupportToggled(int itemPosition, boolean showSupport) {
        collectGoods.get(itemPosition).setShowSupport(showSupport);
    }

    @Override
    public void onCheckToggled(int itemPosition, boolean checked) {
        // Unchecking any item clears the select-all icon at once. Checking one rescans the whole
        // list and restores the icon only when every item is checked, e.g. checking the last
        // unchecked item of three.
        collectGoods.get(itemPosition).setCheckStatus(checked);
        setAllCheckIcon(false);
        if (checked) {
            boolean allCollected = true;
            for (int i = 0; i < collectGoods.size(); i++) {
                if (!collectGoods.get(i).isCheckStatus()) {
                    allCollected = false;
                }
            }
            if (allCollected) {
                setAllCheckIcon(true);
            }
        }
    }

    @Override
    protected void initListData() {
        setTitle(getString(R.string.store_collect_title), getString(R.string.store_person_edit), this);

        collectGoods = new ArrayList<>();

        // Two columns in a staggered grid match adapter view type 0, the grid that changeLayout
        // switches back to.
        StaggeredGridLayoutManager layoutmanager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutmanager);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off; the list only grows through load-more.
        refreshLayout.setEnableRefresh(false);
        recommendFragment = new RecommendFragment();
        // The fragment reports each recommendation page through this callback: it ends the
        // load-more spinner and, once the fragment has no more, turns load-more off for good.
        recommendFragment.setLoadMoreCallback(new RecommendFragment.LoadMoreCallback() {
            @Override
            public void onLoadingChanged(boolean hasMore) {
                finishLoading();
                if (!hasMore) {
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        });
        requestFirstPage();
        // Registration pairs with the unregister call in onDestroy.
        OperaController.getInstance().registerOperaListener(this);
    }

    @Override
    protected void initListViews() {
        filterView = findViewById(R.id.ll_filter_view);
        collectNumText = (TextView) findViewById(R.id.tv_collect_num);
        layoutSwitchIcon = (ImageView) findViewById(R.id.iv_layout);

        allCheckIcon = (ImageView) findViewById(R.id.iv_all_check);
        // Tag 0 means not all selected and 1 means all selected; onClick reads it to pick the
        // toggle direction, and setAllCheckIcon keeps it in step with the icon.
        allCheckIcon.setTag(0);
        editLayout = findViewById(R.id.ll_edit);
        clearView = findViewById(R.id.tv_clear);
        deleteView = findViewById(R.id.tv_del);

        searchEditText = (TextView) findViewById(R.id.et_search);
        clearSearchIcon = (ImageView) findViewById(R.id.iv_clear);
        searchTitleLayout = findViewById(R.id.ll_title2);

        allCheckIcon.setOnClickListener(this);
        clearView.setOnClickListener(this);
        deleteView.setOnClickListener(this);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (!showingEmpty) {
                    // isLoading stops a second fetch while one is running; the fetch asks for the
                    // current page counter, which showItems advances.
                    if (!isLoading) {
                        isLoading = true;
                        if (presenter != null) {
                            presenter.fetchPage(page);
                        }
                    }
                } else {
                    // with no collected goods, paging goes to the recommendations below
                    if (recommendFragment != null) {
                        recommendFragment.loadMore();
                    }
                }
            }
        });
    }

    @Override
    public void showResult(String result) {
        // Results here follow a change to the collection, so the list is reloaded from page one
        // and edit mode is left.
        hideProgress();
        requestFirstPage();
        resetEditMode();
    }

    @Override
    public void showNoticeError(Throwable throwable) {
        hideProgress();
        showToast(throwable.getMessage());

    }

    @Override
    public void showNotice(String notice) {
        hideProgress();
        requestFirstPage();
        resetEditMode();
    }

    @Override
    protected void showItems(StoreCollectBean data, int requestPage) {
        needRefresh = false;
        List<StoreRecommendBean> goodsList = null;
        if (data != null) {
            goodsList = data.getGoods_collect_lists();
        }
        filterView.setVisibility(View.VISIBLE);
        showingEmpty = false;
        if (goodsList != null && goodsList.size() != 0) {
            findViewById(R.id.container).setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().remove(recommendFragment).commitAllowingStateLoss();
            // Page 1 replaces the list; later pages append to it.
            if (requestPage == 1) {
                collectGoods.clear();
            }
            String collectCount = String.valueOf(data.getTotal_collect_nums());
            String collectText = getString(R.string.store_collect_num, collectCount);
            Spannable stringSpan = new SpannableString(collectText);
            int color = getResources().getColor(R.color.red500);
            // Colours the count inside the formatted text starting at index 4, e.g. a count of 12
            // colours indices 4 and 5.
            stringSpan.setSpan(new ForegroundColorSpan(color), 4, 4 + collectCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            collectNumText.setText(stringSpan);

            // The counter advances only on a non-empty page, so the next load-more asks for the
            // page after this one.
            page++;
            collectGoods.addAll(goodsList);
            adapter.notifyDataSetChanged();
        } else {
            // An empty later page means paging reached the end; the current list stays as it is.
            if (requestPage != 1) {
                showNoMoreData();
                return;
            }
            if (collectGoods != null) {
                collectGoods.clear();
                adapter.notifyDataSetChanged();
            }
            // The message tells an empty search result apart from an empty collection, using
            // whether searchText holds a keyword.
            String error = !TextUtils.isEmpty(searchText) ? getString(R.string.search_empty_hint) : "当前没有收藏任何宝贝";
            showEmpty(error);
            showingEmpty = true;
            // Load-more stays on so that pulling up pages the recommendations, through the
            // showingEmpty branch of the load-more listener.
            refreshLayout.setEnableLoadMore(true);
            findViewById(R.id.container).setVisibility(View.VISIBLE);
            // commitAllowingStateLoss lets the fragment swap go ahead even if the activity state
            // was already saved when the response arrived.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, recommendFragment).commitAllowingStateLoss();
            filterView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_all_check:
                int checkStatus = (int) allCheckIcon.getTag();
                if (checkStatus == 0) {
                    setAllChecked(true);
                    setAllCheckIcon(true);
                } else {
                    setAllCheckIcon(false);
                    setAllChecked(false);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_del:
                // Joins the ids of checked items, each followed by an underscore, e.g. ids 5 and 9
                // give 5_9_. An empty string means nothing is checked.
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < collectGoods.size(); i++) {
                    StoreRecommendBean storeRecommendBean = collectGoods.get(i);
                    if (storeRecommendBean.isCheckStatus()) {
                        stringBuilder.append(storeRecommendBean.getGoods_id());
                        stringBuilder.append("_");
                    }
                }
                if (TextUtils.isEmpty(stringBuilder.toString())) {
                    showToast("请选择要删除的宝贝");
                    return;
                }
                // The progress dialog is hidden again by showResult, showNotice or
                // showNoticeError.
                showProgress("");
                ((StoreCollectPresenter) presenter).collectStore(stringBuilder.toString());
                break;
            case R.id.iv_clear:
            case R.id.tv_cancel:
                ((StoreCollectPresenter) presenter).setStoreId("");
                searchEditText.setText("");
                searchText = "";
                clearSearchIcon.setVisibility(View.GONE);
                titleLayout.setVisibility(View.VISIBLE);
                searchTitleLayout.setVisibility(View.GONE);
                requestFirstPage();
                break;
            case R.id.tv_right:
                String text = rightText.getText().toString();
                // Edit mode cannot be entered with an empty list. The right-hand title text itself
                // records the mode: the edit label means not editing, so tapping it enters edit
                // mode and any other label leaves it.
                if (collectGoods == null || collectGoods.size() <= 0) {
                    return;
                }
                if (getString(R.string.store_person_edit).equals(text)) {
                    rightText.setText(getString(R.string.complete));
                    rightText.setTextColor(getResources().getColor(R.color.store_theme_color));
                    ((StoreRecommendAdapter) adapter).setCheckable(true);
                    allCheckIcon.setImageResource(R.mipmap.ic_address_un_select);
                    editLayout.setVisibility(View.VISIBLE);
                    setAllChecked(false);
                } else {
                    resetEditMode();
                    setAllChecked(false);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_clear:
                ((StoreCollectPresenter) presenter).loadCollectList();
                break;
            case R.id.et_search:
                search(v);
                break;
            default:
        }
    }

    /**
     * Keeps the tag read by onClick and the shown icon in step.
     */
    public void setAllCheckIcon(boolean check) {
        if (check) {
            allCheckIcon.setTag(1);
            allCheckIcon.setImageResource(R.mipmap.ic_store_collect_all_select);
        } else {
            allCheckIcon.setTag(0);
            allCheckIcon.setImageResource(R.mipmap.ic_address_un_select);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload waits for onResume so it runs while the screen is visible; the flag is
        // cleared so that later resumes do not reload again.
        if (needRefresh) {
            showProgress("");
            requestFirstPage();
            needRefresh = false;
        }
    }

    public void changeLayout(View view) {
        // view type 1 is the single-column list, 0 the grid
        if (((StoreRecommendAdapter) adapter).getViewType() == 1) {
            ((StoreRecommendAdapter) adapter).setViewType(0);
            StaggeredGridLayoutManager layoutmanager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutmanager);
            layoutSwitchIcon.setImageResource(R.mipmap.ic_store_list_grid);
        } else {
            ((StoreRecommendAdapter) adapter).setViewType(1);
            // View type 1 pairs with a linear manager, which gives the single-column list.
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            layoutSwitchIcon.setImageResource(R.mipmap.ic_store_list_list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFailure(Throwable throwable) {
        hideProgress();
        showToast(throwable.getMessage());
    }

    public void setAllChecked(boolean checked) {
        // Only flips the flags; callers call notifyDataSetChanged when the screen must show the
        // change.
        for (int i = 0; i < collectGoods.size(); i++) {
            StoreRecommendBean bean = collectGoods.get(i);
            bean.setCheckStatus(checked);
        }
    }

    public void resetEditMode() {
        rightText.setText(getString(R.string.store_person_edit));
        setAllCheckIcon(false);
        editLayout.setVisibility(View.GONE);
        rightText.setTextColor(getResources().getColor(R.color.color_store_menu));
        ((StoreRecommendAdapter) adapter).setCheckable(false);
    }

    @Override
    protected void requestFirstPage() {
        // Every first-page load also leaves edit mode and clears all check flags.
        super.requestFirstPage();
        resetEditMode();
        setAllChecked(false);
    }

    public void search(View view) {
        Intent intent = new Intent();
        intent.setClass(this, SearchActivity.class);
        // Request code 99 is matched in onActivityResult.
        startActivityForResult(intent, 99);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            searchText = data.getStringExtra("searchText");
            clearSearchIcon.setVisibility(View.VISIBLE);
            searchEditText.setText(searchText);
            titleLayout.setVisibility(View.GONE);
            searchTitleLayout.setVisibility(View.VISIBLE);
            ((StoreCollectPresenter) presenter).setStoreId(searchText);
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
        // Only event code 3001 marks the list; other codes are ignored.
        if (what == 3001) {
            needRefresh = true;
        }
    }
}
