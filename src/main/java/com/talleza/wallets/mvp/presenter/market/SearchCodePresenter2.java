/*
 * Drives a trading-pair picker: it fetches the market list for the view, filters a shared list as
 * the user types, returns the tapped pair and toggles whether a pair is collected on the server.
 * bindSearch must run first, because it creates searchAdapter over filteredMarkets. filterMarkets
 * then clears and refills that list in place before notifying the adapter. The markets list passed
 * to bindSearch is captured by the text watcher and stays the source for every search.
 * switchCodeView is set by attachView and cleared by detachView, and all results reach the screen
 * through it.
 */
package com.talleza.wallets.mvp.presenter.market;

import android.app.Activity;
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
import com.talleza.wallets.mvp.views.market.activity.SwitchCodeActivity;
import com.talleza.wallets.util.OperaController;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchCodePresenter2 extends BaseOperationPresenter implements SearchCodeContract {

    private final RxAppCompatActivity activity;
    private final SettingStore business;
    private SwitchCodeActivity switchCodeView;
    private MarketSearchAdapter searchAdapter;
    /**
     * Owned here and shared with searchAdapter. It is only cleared and refilled, never reassigned,
     * so adapter positions always follow it.
     */
    private List<MarketStatusBean> filteredMarkets = new ArrayList<>();
    private String searchText;

    @Inject
    public SearchCodePresenter2(Activity activity, SettingStore business) {
        this.activity = (RxAppCompatActivity) activity;
        this.business = business;
    }
    /**
     * 过滤查找的币对
     */
    private void filterMarkets(String key, List<MarketStatusBean> markets) {
        // Empty input shows every market and hides the clear button.
        if(TextUtils.isEmpty(key)){
            filteredMarkets.clear();
            filteredMarkets.addAll(markets);
            switchCodeView.setListVisible(filteredMarkets.size() > 0);
            switchCodeView.setSearchClearVisible(false);
            searchAdapter.notifyDataSetChanged();
            return;
        }
        filteredMarkets.clear();

        try {
            for (int i = 0; i < markets.size(); i++) {

                MarketStatusBean temMarketStatus = (MarketStatusBean)markets.get(i);
                // The key is upper-cased, and pairs whose base or counter code contains it are
                // kept; for key "btc", both BTC / CNY and ETH / BTC match.
                if(temMarketStatus.getBaseAssetCode().contains(key.toUpperCase())
                        ||temMarketStatus.getCounterAssetCode().contains(key.toUpperCase())){

                    int index = -1;

                    // Matches are ordered by where the key appears in the "BASE / COUNTER" text. A
                    // new match goes before the first kept one whose key position is later,
                    // otherwise at the end. Example with key BTC: ETH / BTC (position 6) is added
                    // first, then BTC / CNY (position 0) is inserted ahead of it, since 6 > 0.
                    // Equal positions keep list order.
                    if(filteredMarkets.size() > 0) {
                        String strKey = temMarketStatus.getBaseAssetCode() + " / " +temMarketStatus.getCounterAssetCode() ;
                        for (int j = 0; j < filteredMarkets.size(); j++) {

                            MarketStatusBean temstatus =filteredMarkets.get(j);
                            String pair = temstatus.getBaseAssetCode() + " / " +temstatus.getCounterAssetCode() ;
                            // This comparison uses the key as typed, not upper-cased. When the key
                            // occurs in neither string, both positions are -1 and the match is
                            // appended.
                            if( pair.indexOf(key) >strKey.indexOf(key)  ){
                                index = j;
                                break;
                            }
                        }
                    }

                    if(index != -1){
                        filteredMarkets.add(index,temMarketStatus);
                    }else{
                        filteredMarkets.add(temMarketStatus);
                    }

                }

            }
        } catch (Exception e) {
            // Any exception stops the scan; the view is still updated below with the matches found
            // so far.
            e.printStackTrace();
        }
        switchCodeView.setListVisible(filteredMarkets.size() > 0);
        switchCodeView.setSearchClearVisible(!TextUtils.isEmpty(key));
        searchAdapter.notifyDataSetChanged();
    }
    /**
     * 加载可选择币对的list
     */
    public void loadMarkets() {
        // The loaded list goes straight to the view's updateCodeList. On error, the message is
        // shown as a toast after the base handling.
        convert(getServerApi(mContext).getMarketList(), new SimpleObserver() {
            public void onListLoaded(List<MarketStatusBean> markets) {
                super.onNext(markets);
                switchCodeView.updateCodeList(markets);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                switchCodeView.showToast(t.getMessage());
            }

            @Override
            public void onNext(Object o) {
                onListLoaded((List<MarketStatusBean>) o);
            }

        },false);

    }

    public void attachView(BaseView view) {
        switchCodeView = (SwitchCodeActivity) view;
    }

    /**
     * 一键收藏/取消收藏币对
     */
    public void toggleCollect(final MarketStatusBean bean, final BaseQuickAdapter adapter) {
        io.reactivex.Observable observable;
        // isCollect 0 means not collected, so this adds; any other value removes.
        if(bean.getIsCollect()==0){
            // CollectBody takes the counter code first and the base code second, while the remove
            // call passes base then counter.
            observable = getServerApi(mContext).addMarketCollect(new CollectBody(bean.getCounterAssetCode(), bean.getBaseAssetCode()));
            convert(observable, new SimpleObserver() {
                public void onCollectChanged(String results) {
                    super.onNext(results);
                    bean.setIsCollect(1);
                    // After either change, event 20008 is posted through OperaController with a
                    // null payload, and the list redraws.
                    OperaController.getInstance().doPost(20008,null);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    switchCodeView.showToast(t.getMessage());
                }

                @Override
                public void onNext(Object o) {
                    onCollectChanged((String) o);
                }

            },false);
        }else{
            observable = getServerApi(mContext).removeMarketCollect(bean.getBaseAssetCode(), bean.getCounterAssetCode());
            convert(observable, new SimpleObserver() {
                public void onCollectChanged(String results) {
                    super.onNext(results);
                    bean.setIsCollect(0);
                    OperaController.getInstance().doPost(20008,null);
                    adapter.notifyDataSetChanged();
                }

                // Remove failures get only the base handling, with no toast.
                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                }

                @Override
                public void onNext(Object o) {
                    onCollectChanged((String) o);
                }

            },false);
        }

    }

    public void bindSearch(boolean mIsDarkTheme, String searchKey, RecyclerView searchList, EditText searchEdit, final List<MarketStatusBean> markets){
        // 绑定搜索条件改变事件;
        filteredMarkets.clear();
        filteredMarkets.addAll(markets);
        // Dashes become slashes, so "BTC-CNY" is stored as "BTC/CNY".
        searchText = searchKey.replace("-","/");
        searchAdapter = new MarketSearchAdapter( R.layout.row_search_code,filteredMarkets,2,mIsDarkTheme  );
        searchList.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bound check stops a tap that arrives after the list shrank from reading past
                // its end.
                if(position < filteredMarkets.size()){
                    switchCodeView.returnSelectedPair(filteredMarkets.get(position));
                }
            }
        });

        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // The collect layout and the collect icon both toggle the same pair.
                if (id == R.id.row_earch_coolet_layout) {
                    toggleCollect(filteredMarkets.get(position), adapter);

                } else if (id == R.id.row_search_collect) {
                    toggleCollect(filteredMarkets.get(position), adapter);

                }
            }

        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Always filters from the markets list captured here, not from the current
                // filtered list, so deleting characters widens the result again.
                filterMarkets(editable.toString(), markets);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        // Hides the list when there are no markets at all.
        switchCodeView.setListVisible(markets.size() > 0 );
    }

    @Override
    public void detachView() {
        // Releases the view reference set by attachView.
        switchCodeView = null;
    }


}
