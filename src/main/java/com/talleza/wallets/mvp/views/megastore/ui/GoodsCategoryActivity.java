/*
 * Shows a two-pane category browser, with top-level categories on the left and their
 * sub-categories on the right. CategoryPresenter delivers the top-level list to showInfo.
 * onCategoriesLoaded picks the entry to highlight, and onPositionSelected asks the presenter for
 * that entry's sub-categories, which arrive in showCategories. Both adapters wrap lists owned by
 * this activity, so each update clears and refills the same list object and then notifies its
 * adapter. The "ID" extra preselects a category, tapping a sub-category opens GoodsListActivity,
 * and the iv_right view opens GoodsSearchActivity.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.talleza.wallets.R;
import com.talleza.wallets.adapter.CategoryDetailAdapter;
import com.talleza.wallets.adapter.CategoryListAdapter;
import com.talleza.wallets.mvp.model.store.CategoryBean;
import com.talleza.wallets.mvp.model.store.CategoryDetailBean;
import com.talleza.wallets.mvp.model.store.CategoryDetailItemBean;
import com.talleza.wallets.mvp.presenter.stroes.store.CategoryPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.CategoryView;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类
 */
public class GoodsCategoryActivity extends CustomActivity implements View.OnClickListener, CategoryDetailAdapter.CategoryItemClickListener
        , CategoryListAdapter.OnCategorySelectListener, CategoryView {

    private RecyclerView categoryRecycler;
    private RecyclerView detailRecycler;
    private CategoryListAdapter categoryAdapter;
    private CategoryDetailAdapter detailAdapter;
    /**
     * Package-private, unlike the other fields; the adapter holds this same list, so it is cleared
     * and refilled rather than replaced.
     */
    List<CategoryBean> categories;
    private List<CategoryDetailBean> details;
    /**
     * Starts as the "ID" intent extra and is then overwritten with the id of whichever category
     * gets selected.
     */
    private String selectedId;

    @Override
    public void onPositionSelected(int position) {
        // Marks only the tapped position as checked, so exactly one category is highlighted at a
        // time.
        for (int i = 0; i < categories.size(); i++) {
            categories.get(i).setCheck(i == position);
        }
        selectedId = categories.get(position).getId();
        categoryAdapter.notifyDataSetChanged();
        ((CategoryPresenter) mPresenter).loadSubCategories(selectedId);
    }

    @Override
    public void onCategoryDetailClick(int position, CategoryDetailItemBean item) {
        String categoryName = item.getName();

        int next;
        // Chooses the page index passed to GoodsListActivity as "currentItem": 2 when no category
        // id is held, 0 otherwise.
        if (TextUtils.isEmpty(selectedId)) {
            next = 2;
        } else {
            next = 0;
        }

        Intent intent = new Intent();
        intent.setClass(this, GoodsListActivity.class);
        intent.putExtra("key", categoryName);
        // Joins level and id with a dash, so level 2 and id 15 give "2-15".
        intent.putExtra("id", item.getLevel() + "-" + item.getId());
        intent.putExtra("currentItem", next);
        startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_goods_category;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return new CategoryPresenter(this);
    }

    @Override
    protected void initDataRx() {
        // Relies on initViewRx having already assigned both recyclers, since adapters are set on
        // them here.
        selectedId = getIntent().getStringExtra("ID");
        categories = new ArrayList<>();
        categoryAdapter = new CategoryListAdapter(categories, this);
        categoryRecycler.setAdapter(categoryAdapter);
        details = new ArrayList<>();
        detailAdapter = new CategoryDetailAdapter(details, this);
        detailRecycler.setAdapter(detailAdapter);
        refreshData();
    }

    @Override
    protected void initViewRx() {
        categoryRecycler = (RecyclerView) findViewById(R.id.rv_category_list);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        detailRecycler = (RecyclerView) findViewById(R.id.rv_category_detail);
        detailRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void showInfo(Object result) {
        // Unchecked cast; the presenter's result is treated as the top-level category list.
        List<CategoryBean> categoryBeans = (List<CategoryBean>) result;
        onCategoriesLoaded(categoryBeans);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_right) {
            Intent intent = new Intent();
            intent.setClass(this, GoodsSearchActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void showCategories(List<CategoryDetailBean> categoryBeans) {
        // details is null until initDataRx runs, so a result arriving earlier is dropped.
        if (this.details != null) {
            this.details.clear();
            this.details.addAll(categoryBeans);
            detailAdapter.notifyDataSetChanged();
        }
    }

    protected void onCategoriesLoaded(List<CategoryBean> categoryBeans) {
        if (this.categories != null) {
            this.categories.clear();
            this.categories.addAll(categoryBeans);
            categoryAdapter.notifyDataSetChanged();

            // With an empty list nothing is selected, and the sub-category pane keeps its previous
            // contents.
            if (categoryBeans.size() != 0) {
                int selected = 0;
                // Defaults to the first entry; if the ids are a, b, c and selectedId is "b",
                // selected becomes 1. If several entries match, the last one wins.
                for (int i = 0; i < categories.size(); i++) {
                    if (!TextUtils.isEmpty(selectedId)) {
                        if (selectedId.equals(categories.get(i).getId())) {
                            selected = i;
                        }
                    }
                }
                onPositionSelected(selected);
            }
        }
    }

    @Override
    protected void showError(Throwable e) {
        showToast(e.getMessage());
    }

    @Override
    public void showCategoryError(Throwable e) {
        showToast(e.getMessage());
    }
}
