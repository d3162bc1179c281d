/*
 * Lets the user pick a currency for the profit screen. It requests the dividend codes through
 * BaseRequestPresenter and shows them in a list. On a tap it returns the chosen code as the
 * "currency" extra with RESULT_OK and then finishes. Leaving through onBack or the system back
 * sets no result, so the caller sees RESULT_CANCELED.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.ProfitCurrencyAdapter;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.base.BaseRequestPresenter;

import java.util.List;

public class MyProfitSelectCurrencyActivity extends BaseAppActivity implements PagingView {


    @BindView(R.id.rv_myProfitSelectCurrency)
    RecyclerView rv;


    private ProfitCurrencyAdapter adapter;
    /**
     * Reused result holder, created in initViewsAndListener before the request that can fill it.
     */
    private Intent resultIntent;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_my_profit_select_currency);
    }

    @Override
    public void initDagger() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initViewsAndListener() {
        resultIntent = new Intent();
        rv.setLayoutManager(new LinearLayoutManager(this));
        BaseRequestPresenter.convert(new BaseRequestPresenter().getStoreUrl(this).getDividendCodes(), new SimpleObserver() {
            public void handleCurrencies(final List<String> currencies) {
                super.onNext(currencies);
                // The first response creates the adapter and its click listener; any later
                // response only replaces the adapter's data.
                if (adapter == null) {
                    adapter = new ProfitCurrencyAdapter(currencies);
                    rv.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Returns the string at the tapped position, which MyProfitActivity1
                            // reads under request code 1.
                            resultIntent.putExtra("currency", currencies.get(position));
                            setResult(RESULT_OK, resultIntent);
                            MyProfitSelectCurrencyActivity.this.finish();
                        }
                    });
                } else {
                    adapter.setNewData(currencies);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Object o) {
                // Responses arrive as Object and are cast to a list of strings before they are
                // handled.
                handleCurrencies((List<String>) o);
            }
        });
    }


    @Override
    protected void initData() {

    }

    /**
     * Finishes without calling setResult, which the caller treats as a cancel.
     */
    public void onBack(View view) {
        finish();
    }

    @Override
    public void loadData(int page, Object data) {

    }

    @Override
    public void loadMoreData(int page, Object data) {

    }

    @Override
    public void loadNoData(int page) {

    }
}
