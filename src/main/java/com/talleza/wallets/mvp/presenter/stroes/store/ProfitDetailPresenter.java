/*
 * Drives a profit-detail screen whose widgets are passed in by the caller rather than owned here.
 * loadProfitTypes fetches the profit types and wires a tap on the type label to open a drop-down
 * listing them. Picking a type calls loadProfitList with that type. loadProfitList fetches one
 * page of records, merges it into the caller's list, and then either binds the adapter or marks
 * load-more as finished. attachView must run first, because both requests use activity as their
 * context.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.ProfitDetailAdapter;
import com.talleza.wallets.adapter.ProfitListAdapter;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.store.ProfitListBean;
import com.talleza.wallets.mvp.model.store.ProfitTypeBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfitDetailPresenter extends BaseRequestPresenter implements Presenter {

    /**
     * Set only by attachView, which casts the view to BaseAppActivity. It is the context for
     * requests, inflation and layout managers.
     */
    BaseAppActivity activity;
    /**
     * Created on the first page that passes the size check and reused afterwards, so the
     * RecyclerView has its adapter set only once.
     */
    private ProfitListAdapter listAdapter;

    public void attachView(BaseView view) {
        activity = (BaseAppActivity) view;

    }

    @Override
    public void detachView() {

    }

    /**
     * Kept across taps so every drop-down reuses one adapter, refreshed with setNewData instead of
     * being rebuilt.
     */
    ProfitDetailAdapter typeAdapter;

    /**
     * Fetches the types once, and nothing is shown until the user taps typeView. The page,
     * pageSize, records and widget arguments are only carried through to loadProfitList when a
     * type is picked.
     */
    public void loadProfitTypes(final String assetCode, final TextView typeView, final List<ProfitTypeBean> types, final int page, final int pageSize, final List<ProfitListBean> records,
                          RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        convert(new BaseRequestPresenter().getStoreUrl(activity).getDividendTypes(), new SimpleObserver<List<ProfitTypeBean>>() {
            @Override
            public void onNext(List<ProfitTypeBean> result) {
                super.onNext(result);
                // Replaces any earlier listener on typeView, so calling this again binds the tap
                // to the newer result.
                typeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View layout = LayoutInflater.from(activity).inflate(R.layout.item_simple_list, null);
                        // The drop-down is as wide as the label, so the list lines up directly
                        // under it.
                        PopupWindow window = new PopupWindow(layout, typeView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        window.setContentView(layout);
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        window.setOutsideTouchable(false);
                        window.setFocusable(true);

                        // types is the caller's list and is rebuilt from the result each time the
                        // drop-down opens. Item taps read names and type codes from it by
                        // position, so its order must match the adapter's.
                        types.clear();
                        for (int i = 0; i < result.size(); i++) {
                            types.add(new ProfitTypeBean(result.get(i).getName(), result.get(i).getType()));
                        }
                        RecyclerView rvTypes = layout.findViewById(R.id.rv_simple);
                        rvTypes.setLayoutManager(new LinearLayoutManager(activity));

                        if (typeAdapter == null) {
                            typeAdapter = new ProfitDetailAdapter(result);
                        } else {
                            typeAdapter.setNewData(result);
                        }
                        rvTypes.setAdapter(typeAdapter);
                        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Uses the page value captured when loadProfitTypes was called;
                                // choosing a type does not reset the page.
                                loadProfitList(assetCode, types.get(position).getType(), page, pageSize, records, recyclerView, refreshLayout);
                                typeView.setText(types.get(position).getName());
                                window.dismiss();
                            }
                        });
                        window.showAsDropDown(typeView, 0, 0);
                    }
                });
            }
        });
    }

    /**
     * Same request as ProfitSummaryPresenter.loadProfitList, except that pageType is "1" here.
     * Every value is sent as a string in the map.
     */
    public void loadProfitList(String assetCode, String type, final int page, final int pageSize, final List<ProfitListBean> records, final RecyclerView recyclerView,
                            final SmartRefreshLayout refreshLayout) {
        Map<String, String> param = new HashMap<>();
        param.put("asset_code", assetCode);
        param.put("pageType", "1");
        param.put("type", type);
        param.put("page", String.valueOf(page));
        param.put("pageNum", String.valueOf(pageSize));
        convert(new BaseRequestPresenter().getStoreUrl(activity).getDividendLogs(param), new SimpleObserver<List<ProfitListBean>>() {
            @Override
            public void onNext(List<ProfitListBean> result) {
                super.onNext(result);
                // Page 0 starts from an empty list; any other page appends to the records the
                // caller already holds.
                if (page == 0) {
                    records.clear();
                }
                for (int i = 0; i < result.size(); i++) {
                    records.add(new ProfitListBean(
                            result.get(i).getCreatetime(), result.get(i).getType(), result.get(i).getDividend()));
                }
                // Worked example with pageSize 10: on page 0 the limit is 0, so the adapter is
                // always bound. On page 2 the limit is 20, so a total of 15 records marks
                // load-more as finished and leaves the adapter as it was, while 25 records refresh
                // it.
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
}
