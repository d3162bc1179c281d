/*
 * Loads a profit total and pages of profit records for a screen that passes in its own views, and
 * writes the results straight into those views. The activity given to the constructor is the
 * request context, so attachView and detachView do nothing here. Paging follows the same clear,
 * append and size-check steps as the detail screen.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.adapter.ProfitListAdapter;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.store.ProfitListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfitSummaryPresenter extends BaseRequestPresenter implements Presenter {

    private final RxAppCompatActivity activity;
    /**
     * Created on the first page that passes the size check and reused for later pages.
     */
    private ProfitListAdapter listAdapter;

    public ProfitSummaryPresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    public void attachView(BaseView view) {

    }

    /**
     * Shows release_amount in amountView and asset_code in codeView, both taken from one
     * ProfitListBean. Failures leave both views unchanged.
     */
    public void loadProfitAmount(final TextView amountView, final TextView codeView, String assetCode) {
        convert(getStoreUrl(activity).calculateDividend(assetCode), new SimpleObserver<ProfitListBean>() {
            @Override
            public void onNext(ProfitListBean result) {
                super.onNext(result);
                amountView.setText(result.getRelease_amount());
                codeView.setText(result.getAsset_code());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void loadProfitList(String assetCode, String type, final int page, final int pageSize, final List<ProfitListBean> records, final RecyclerView recyclerView,
                            final SmartRefreshLayout refreshLayout) {
        Map<String, String> param = new HashMap<>();
        // pageType is "0" here, while the detail screen sends "1"; the other keys are the same.
        param.put("pageType", "0");
        param.put("type", type);
        param.put("page", String.valueOf(page));
        param.put("pageNum", String.valueOf(pageSize));
        param.put("asset_code", assetCode);
        convert(new BaseRequestPresenter().getStoreUrl(activity).getDividendLogs(param), new SimpleObserver<List<ProfitListBean>>() {
            @Override
            public void onNext(List<ProfitListBean> result) {
                super.onNext(result);
                // Page 0 clears the caller's list so that a refresh does not stack new rows on
                // older ones.
                if (page == 0) {
                    records.clear();
                }

                for (int i = 0; i < result.size(); i++) {
                    records.add(new ProfitListBean(
                            result.get(i).getCreatetime(), result.get(i).getType(), result.get(i).getDividend()));
                }



                // The limit is page times pageSize. For example, page 3 with pageSize 20 needs at
                // least 60 records in total to refresh the adapter; with fewer, load-more is ended
                // instead. Page 0 gives a limit of 0, so the first page always binds the adapter.
                if (records.size() < page * pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    if (listAdapter == null) {
                        listAdapter = new ProfitListAdapter(records);
                        recyclerView.setAdapter(listAdapter);
                    } else {
                        listAdapter.setNewData(records);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    @Override
    public void detachView() {

    }


}
