/*
 * Lists the user's own product evaluations page by page through MyEvalListPresenter, with evalList
 * shared with a MineEvalAdapter. initListData sets the title, builds the list and adapter, and
 * requests page one. It also wires taps on a row's goods image to GoodsDetailActivity with that
 * row's goods_id. showItems appends each non-empty page and starts over on page one.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.MineEvalAdapter;
import com.talleza.wallets.mvp.model.store.MineEvalDetailBean;
import com.talleza.wallets.mvp.model.store.MyEvalListBean;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.MyEvalListPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.ListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的全部 评论
 */
public class MyEvalListActivity extends ListActivity<MyEvalListBean> {
    /**
     * Created in initListData before createAdapter, which hands this field to MineEvalAdapter.
     */
    private List<MineEvalDetailBean> evalList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_base_gray;
    }

    @Override
    protected BaseListPresenter<MyEvalListBean> createPresenter() {
        return new MyEvalListPresenter(this);
    }

    @Override
    protected void initListViews() {

    }

    @Override
    protected void showItems(MyEvalListBean bean, int page) {
        // A null result changes nothing, so the rows and page counter stay as they were.
        if (bean != null) {
            List<MineEvalDetailBean> list = bean.getList();
            if (list == null || list.size() == 0) {
                // An empty later page only signals the end of data. An empty first page clears the
                // rows and shows the empty message.
                if (page != 1) {
                    showNoMoreData();
                } else {
                    if (evalList != null) {
                        evalList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    showEmpty(getString(R.string.store_goods_eval_empty));
                }
                return;
            }

            // Page one replaces earlier rows, and the page counter advances only after items
            // arrive.
            if (page == 1) {
                evalList.clear();
            }
            this.page++;
            this.evalList.addAll(list);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void initListData() {
        setTitle2(getString(R.string.store_my_eval_title));
        evalList = new ArrayList<>();
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        requestFirstPage();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_goods_img:
                        Intent intent = new Intent(MyEvalListActivity.this, GoodsDetailActivity.class);
                        // position indexes evalList directly, the same list that was given to the
                        // adapter.
                        intent.putExtra("goods_id", evalList.get(position).getGoods_id());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new MineEvalAdapter(evalList);
    }

    @Override
    public void showError(Throwable message) {
        super.showError(message);
    }
}
