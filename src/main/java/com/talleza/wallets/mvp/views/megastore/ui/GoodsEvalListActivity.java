/*
 * Paged list of reviews for one product. Its id comes from the "goods_id" extra and is handed to
 * EvalListPresenter before the first page is requested. The first non-null response also builds a
 * tag header from two string arrays and the product's rank data; tapping a tag sets the sort key
 * on the presenter and reloads from page one. showItems merges each page into evalList, which the
 * adapter shares, clearing it on page 1 and appending otherwise.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.EvalTagAdapter;
import com.talleza.wallets.adapter.GoodsEvalAdapter;
import com.talleza.wallets.mvp.model.store.EvalDetailBean;
import com.talleza.wallets.mvp.model.store.EvalListBean;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.EvalListPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.ListActivity;
import com.talleza.wallets.widget.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 评价列表
 */
public class GoodsEvalListActivity extends ListActivity<EvalListBean> {

    private List<EvalDetailBean> evalList;
    private TagFlowLayout tagLayout;
    private View topView;

    /**
     * Set in initListData so the header is built only once, from the first non-null response; a
     * null response leaves it true.
     */
    private boolean firstLoad;

    @Override
    protected BaseListPresenter<EvalListBean> createPresenter() {
        return new EvalListPresenter(this);
    }

    @Override
    protected void showItems(EvalListBean data, int pageIndex) {
        if (data != null) {
            List<EvalDetailBean> newData = data.getList();
            if (firstLoad) {
                firstLoad = false;
                List<String> tab = Arrays.asList(getResources().getStringArray(R.array.eval_list_tab));
                List<String> key = Arrays.asList(getResources().getStringArray(R.array.eval_list_key));
                final EvalTagAdapter tagAdapter = new EvalTagAdapter(this, tab, data.getGoods_rank(), key, new EvalTagAdapter.OnTagClickListener() {
                    @Override
                    public void onTagClick(String key) {
                        ((EvalListPresenter) presenter).setEvalOrder(key);
                        refreshLayout.setEnableLoadMore(true);
                        requestFirstPage();
                    }
                });
                tagLayout.setAdapter(tagAdapter);
                // Highlights the first tag when the header is first shown.
                tagAdapter.setSelectedPositionsArray(new int[]{0});
                adapter.addHeaderView(topView);
            }

            if (newData != null && newData.size() != 0) {
                if (pageIndex == 1) {
                    evalList.clear();
                }
                // page counts only pages that returned data.
                page++;
                evalList.addAll(newData);
                adapter.notifyDataSetChanged();
            } else {
                // An empty later page means the end was reached. An empty first page, for example
                // after switching tags, clears the old reviews and shows the empty message.
                if (pageIndex != 1) {
                    showNoMoreData();
                } else {
                    if (evalList != null) {
                        evalList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    showEmpty(getString(R.string.store_goods_eval_empty));
                }
            }
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new GoodsEvalAdapter(evalList);
    }

    @Override
    protected void initListViews() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        // Inflated against the recycler's parent for its layout params but not attached; it is
        // added as the adapter header on the first load.
        topView = getLayoutInflater().inflate(R.layout.activity_eval_list_top, (ViewGroup) recyclerView.getParent(), false);
        tagLayout = (TagFlowLayout) topView.findViewById(R.id.eval_tag);
    }

    @Override
    protected void initListData() {
        setTitle2(getString(R.string.store_goods_eval_title));

        // Must exist before createAdapter, which hands this list to GoodsEvalAdapter.
        evalList = new ArrayList<>();
        adapter = createAdapter();
        // Keeps the tag header visible while the empty view shows, so tags can still be switched
        // after an empty result.
        adapter.setHeaderAndEmpty(true);
        adapter.setHeaderFooterEmpty(true, true);
        recyclerView.setAdapter(adapter);

        firstLoad = true;
        String goodsId = getIntent().getStringExtra("goods_id");
        ((EvalListPresenter) presenter).setGoodsId(goodsId);
        requestFirstPage();
    }
}
