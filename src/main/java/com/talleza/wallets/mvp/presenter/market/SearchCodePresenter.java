/*
 * Drives a market-pair search screen. It loads the market list from the server into the view,
 * filters a given list as the user types, opens a chart screen for a picked pair and toggles a
 * pair's collected state. bindSearch keeps the caller's full list as the filter source and copies
 * it into markets, the list the adapter shows. Each text change rebuilds markets from that source
 * through filterMarkets. Collect toggles flip the flag on the shared bean objects, so the shown
 * row and the source list both see the change.
 */
package com.talleza.wallets.mvp.presenter.market;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.MarketSearchAdapter;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.market.CollectBody;
import com.talleza.wallets.mvp.model.market.MarketStatusBean;
import com.talleza.wallets.mvp.presenter.market2.SearchCodeContract;
import com.talleza.wallets.mvp.views.market.activity.KLineDetailActivity;
import com.talleza.wallets.mvp.views.market.activity.SearchCodeActivity;
import com.talleza.wallets.util.OperaController;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchCodePresenter extends BaseOperationPresenter implements SearchCodeContract {


    /**
     * Cleared by detachView. The loadMarkets callbacks and filterMarkets call into it without a
     * null check, so they need it attached.
     */
    private SearchCodeActivity view;
    private MarketSearchAdapter adapter;

    /**
     * Rows shown by the adapter; filterMarkets clears and refills this same list.
     */
    private List<MarketStatusBean> markets = new ArrayList<>();
    private final RxAppCompatActivity activity;
    private final SettingStore store;

    public SearchCodePresenter(Activity activity, SettingStore store) {
        // The cast throws ClassCastException unless the activity is an RxAppCompatActivity.
        this.activity = (RxAppCompatActivity) activity;
        this.store = store;
    }

    public void attachView(BaseView mvpView) {
        view = (SearchCodeActivity) mvpView;
    }

    @Override
    public void detachView() {
        view = null;
    }


    /**
     * Fetches all markets and passes them to the view unless the activity is finishing. The
     * presenter's own lists are not touched.
     */
    public void loadMarkets() {
        io.reactivex.Observable observable = getServerApi(mContext).getMarketList();
        convert(observable, new SimpleObserver<List<MarketStatusBean>>() {
            @Override
            public void onNext(List<MarketStatusBean> markets) {
                super.onNext(markets);
                if (!view.isFinishing()) {
                    view.showSearchResults(markets);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (!view.isFinishing()) {
                    view.showToast(e.getMessage());
                }
            }
        }, false);
    }


    /**
     * The markets parameter shadows the field. searchList keeps the caller's list as the
     * unfiltered source for every later filter run.
     */
    public void bindSearch(RecyclerView recyclerView, EditText editText, final ArrayList<MarketStatusBean> markets) {
        final ArrayList<MarketStatusBean> searchList = markets;
        this.markets.clear();
        this.markets.addAll(markets);
        adapter = new MarketSearchAdapter(R.layout.row_search_code, this.markets, 1, false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Ignores a position that lies past the end of the current filtered list.
                if (i < SearchCodePresenter.this.markets.size()) {
                    MarketStatusBean markets = SearchCodePresenter.this.markets.get(i);
                    Intent intent = new Intent(activity, KLineDetailActivity.class);
                    intent.putExtra("EXTRA_CODE_PAIRE", markets.getAssetAbbr());
                    activity.startActivity(intent);
                    // The search screen is finished after the chart screen opens, so it is removed
                    // from the back stack.
                    activity.finish();
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                int viewId = view.getId();
                if (viewId == R.id.row_earch_coolet_layout ||
                        viewId == R.id.row_search_collect) {
                    // Toggles the row at this position of the filtered list.
                    toggleCollect(SearchCodePresenter.this.markets.get(i), adapter);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filterMarkets(s.toString(), searchList);
            }
        });
        // The result state starts from the full list size, and the adapter shows every row until
        // the first text change.
        view.setResultState(markets.size() > 0);
    }


    /**
     * Adds the pair to collections when isCollect is 0, otherwise removes it. The bean's flag
     * changes only after the server succeeds.
     */
    public void toggleCollect(final MarketStatusBean bean, final BaseQuickAdapter adapter) {
        io.reactivex.Observable observable;
        SimpleObserver<String> observer;
        if (bean.getIsCollect() == 0) {
            // CollectBody takes the counter code first and the base code second, while
            // removeMarketCollect below takes base first, then counter.
            observable = getServerApi(mContext).addMarketCollect(new CollectBody(bean.getCounterAssetCode(), bean.getBaseAssetCode()));
            observer = new SimpleObserver<String>() {
                @Override
                public void onNext(String s) {
                    super.onNext(s);
                    bean.setIsCollect(1);
                    adapter.notifyDataSetChanged();
                    // Posts event 20008 with no payload through OperaController after each
                    // successful toggle.
                    OperaController.getInstance().doPost(20008, null);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    view.showToast(e.getMessage());
                }
            };
        } else {
            observable = getServerApi(mContext).removeMarketCollect(bean.getBaseAssetCode(), bean.getCounterAssetCode());
            observer = new SimpleObserver<String>() {
                @Override
                public void onNext(String s) {
                    super.onNext(s);
                    bean.setIsCollect(0);
                    adapter.notifyDataSetChanged();
                    OperaController.getInstance().doPost(20008, null);
                }

                @Override
                public void onError(Throwable e) {
                    // A removal failure goes only through the base observer: no toast is shown and
                    // the flag stays unchanged.
                    super.onError(e);
                }
            };

        }

        convert(observable, observer, false);
    }


    /**
     * Rebuilds markets from searchList for the given input, then updates the view and the adapter.
     */
    private void filterMarkets(String input, ArrayList<MarketStatusBean> searchList) {

        markets.clear();
        boolean isEmpty = TextUtils.isEmpty(input);
        // Empty input shows no results rather than the full list.
        if (isEmpty || searchList == null) {
            view.setResultState(false);
            adapter.notifyDataSetChanged();
            return;
        }
        try {

            if (searchList != null && searchList.size() > 0) {
                for (MarketStatusBean marketStatusBean : searchList) {
                    // A pair matches when its base or counter code contains the upper-cased input.
                    if (marketStatusBean.getBaseAssetCode().contains(input.toUpperCase())
                            ||
                            marketStatusBean.getCounterAssetCode().contains(input.toUpperCase())) {
                        // 按输入在交易对中出现的位置插入，位置靠前的排在前面
                        int index = -1;
                        if (markets.size() > 0) {
                            String temp = marketStatusBean.getBaseAssetCode() + " / " + marketStatusBean.getCounterAssetCode();
                            for (int i = 0; i < markets.size(); i++) {
                                MarketStatusBean currentMarket = markets.get(i);
                                String currentPair = currentMarket.getBaseAssetCode() + " / " + currentMarket.getCounterAssetCode();
                                // Example with input "BT": "ETH / BTC" is already listed, with the
                                // input found at position 6. The new "BTC / USDT" has it at
                                // position 0; since 6 > 0, the new pair is placed in front. Equal
                                // positions keep arrival order. The position uses the raw input,
                                // so for lowercase "bt" both sides give -1 and matches are
                                // appended in source order.
                                if (currentPair.indexOf(input) > temp.indexOf(input)) {
                                    index = i;
                                    break;
                                }
                            }
                        }
                        if (index != -1) {
                            markets.add(index, marketStatusBean);
                        } else {
                            markets.add(marketStatusBean);
                        }
                    }
                }

            }
        } catch (Exception e) {
            // After an exception, whatever was matched before it stays in markets, and the view
            // update below still runs.
            e.printStackTrace();
        }
        view.setResultState(markets.size() > 0);
        adapter.notifyDataSetChanged();
    }
}
