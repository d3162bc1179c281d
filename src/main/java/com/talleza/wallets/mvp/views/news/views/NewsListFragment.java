/*
 * Shows one news column as a paged list, loading pages through a NewsSharePresenter2 and choosing
 * the row adapter by column name. loadInitialData reads the column arguments, builds newsList and
 * its adapter, starts the first load and wires row clicks to liking, sharing or opening
 * NewsDetailActivity. showData merges each page into newsList, and like and share results update
 * the matching row. Events 20004 and 20006 from the OperaController only set needsRefresh, which
 * onResume turns into one reload.
 */
package com.talleza.wallets.mvp.views.news.views;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.NewsAdapter;
import com.talleza.wallets.adapter.NewsAdapter2;
import com.talleza.wallets.mvp.model.home.NewsBean;
import com.talleza.wallets.mvp.model.news.NewsListBean;
import com.talleza.wallets.mvp.model.news.TipTaskBean;
import com.talleza.wallets.mvp.presenter.news.NewsSharePresenter2;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.ListFragment;
import com.talleza.wallets.mvp.views.news.NewsListView;
import com.talleza.wallets.util.OperaController;
import com.talleza.wallets.util.TaskTipUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻资讯
 */
public class NewsListFragment extends ListFragment<NewsListBean> implements NewsListView, OperaController.OperaListener{

    /**
     * The adapter is built on this list, so it is cleared and refilled in place to keep every
     * change visible to the adapter.
     */
    private List<NewsBean> newsList;
    private String columnName;
    /**
     * Set by events 20004 and 20006 and cleared after the reload in onResume, so several events
     * before one resume cause a single refresh.
     */
    private boolean needsRefresh;

    @Override
    public void onReceiveData(int type, Object data) {
            switch (type) {
                case 20004:
                case 20006: {
                    needsRefresh = true;
                }
                break;
                case 20005: {
                    // Only a visible fragment requests the tip task for event 20005.
                    if (isVisible()) {
                        ((NewsSharePresenter2) presenter).requestTipTask();
                    }
                }
                break;
                default:
                break;
            }
    }

    @Override
    protected void showData(NewsListBean newsListBean, int index) {
        if (newsListBean != null) {
            List<NewsBean> list = newsListBean.getList();
            // Index 1 is the first page. An empty first page clears the list and shows the
            // column's empty message, while an empty later page only shows the no-more state.
            if (list == null || list.size() == 0) {
                if (index != 1) {
                    showNoMore();
                } else {
                    if (newsList != null) {
                        newsList.clear();
                        adapter.notifyDataSetChanged();
                        showEmpty(String.format("还没有%s相关资讯哦", columnName));
                    }
                }
            } else {
                // A non-empty first page replaces the list and a later page is appended; page
                // advances by one only for a non-empty result.
                if (index == 1) {
                    newsList.clear();
                }
                page++;
                newsList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onLoadError(Throwable value) {
        showErrorView(value.getMessage());
    }

    @Override
    protected BaseListPresenter<NewsListBean> createPresenter() {
        return new NewsSharePresenter2(getActivity());
    }

    @Override
    protected void loadInitialData() {
        OperaController.getInstance().registerOperaListener(this);

        if (getArguments() != null) {
            String columnId = getArguments().getString("columnId", "0");
            columnName = getArguments().getString("columnName");
            ((NewsSharePresenter2) presenter).setColumnId(columnId);
        }
        // newsList must exist before createAdapter, since both adapters are built on it, and the
        // adapter must exist before the click listener is set below.
        newsList = new ArrayList<>();
        recyclerView.setAdapter(createAdapter());
        refreshData();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                // The like and share ids cover both the icon and the text of a row. Any other
                // child view opens the detail screen with the item's id under news_id.
                switch (view.getId()) {
                    case R.id.iv_news_like:
                    case R.id.tv_news_like: {
                        ((NewsSharePresenter2)presenter).requestNews(position,newsList.get(position).getId());
                    }
                    break;
                    case R.id.iv_news_share:
                    case R.id.tv_news_share:{
                        ((NewsSharePresenter2)presenter).showShareDialog3((RxAppCompatActivity) getActivity(),  newsList.get(position));
                    }
                    break;
                    default: {
                        Intent intent = new Intent(activity, NewsDetailActivity.class);
                        intent.putExtra("news_id", newsList.get(position).getId());
                        activity.startActivity(intent);
                    }
                    break;
                }
            }
        });
    }

    @Override
    protected void initEvents() {
        recyclerView.setPadding(0, (int) activity.getResources().getDimension(R.dimen.x20), 0, (int) activity.getResources().getDimension(R.dimen.x100));
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.bg_main));
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The returned adapter is also stored in the adapter field that showData and the result
        // callbacks notify.
        BaseQuickAdapter<NewsBean, BaseViewHolder> adapter2;
        // NewsAdapter2 is used when columnName is "快讯" or columnNameEn is "news_flash"; any other
        // column, or no arguments at all, gets NewsAdapter.
        if (getArguments() != null && ("快讯".equals(getArguments().getString("columnName"))
                ||  "news_flash".equals(getArguments().getString("columnNameEn")))) {
            adapter = adapter2 = new NewsAdapter2(newsList);
        } else {
            adapter = adapter2 = new NewsAdapter(newsList);
        }
        return adapter2;
    }

    @Override
    public void onLikeSuccess(int position, TipTaskBean taskBean) {
        TaskTipUtil.showHint(activity, taskBean);

        if (newsList != null) {
            NewsBean item = newsList.get(position);
            // Unlike the detail screen, the count comes from the result, while is_liked is flipped
            // here from 0 to 1 or from 1 to 0.
            item.setIs_liked(item.getIs_liked() == 0 ? 1 : 0);
            item.setLike_times(taskBean.getLike_times());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onShareSuccess(TipTaskBean taskBean, String id) {
        TaskTipUtil.showHint(activity, taskBean);
        // Rows are matched by id and only the first match is updated, with notifyItemChanged
        // redrawing just that row; id must not be null.
        for (int i = 0; i < newsList.size(); i++) {
            NewsBean newsBean = newsList.get(i);
            if (id.equals(newsBean.getId())) {
                newsBean.setShare_times(taskBean.getShare_times());
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onShareFailed(Throwable throwable) {
        showToast(throwable.getMessage());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after the refresh, so later resumes without new events do not
        // reload.
        if (needsRefresh) {
            refreshData();
            needsRefresh = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OperaController.getInstance().unRegisterOperaListener(this);
    }

}
