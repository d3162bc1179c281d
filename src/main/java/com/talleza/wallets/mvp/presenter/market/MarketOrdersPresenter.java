/*
 * Presents one account's market orders, either open offers or past trades, and cancels offers one
 * at a time or all at once. bindList picks the list kind and adapter, then calls loadNextPage.
 * loadNextPage reads the key pair for the stored account id and asks for ten records from the
 * current cursor. The response handlers clear the shared offers or trades list when page is 0,
 * append the new rows, store the next cursor and set hasMore. refresh resets this paging state and
 * loadMore appends the next page. Cancelling goes through cancelOfferFlow: it gets the pay
 * password (prompting for it and re-entering when none is cached), decrypts a seed, calls the
 * server and removes the row on success.
 */
package com.talleza.wallets.mvp.presenter.market;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.databaselibrary.dao.KeyPairDao;
import com.talleza.databaselibrary.entity.UserKeypairInfo;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.walletlib.mvp.model.TransferSucceedBean;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.MarketRecordAdapter;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.market.HistoryOrdersResponseBean;
import com.talleza.wallets.mvp.model.market.MarketDeleteOfferBean;
import com.talleza.wallets.mvp.model.market.MarketRemoveAllOfferBody;
import com.talleza.wallets.mvp.model.market.Offer;
import com.talleza.wallets.mvp.model.market.OrdersResponseBean;
import com.talleza.wallets.mvp.model.market.Trade;
import com.talleza.wallets.mvp.presenter.market2.MarketOrdersContract;
import com.talleza.wallets.mvp.views.market.MarketRefreshView;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc   :交易记录
 */
public class MarketOrdersPresenter extends BaseOperationPresenter implements MarketOrdersContract {


    /**
     * Set by attachView. Several paths use it without a null check (loadNextPage and the first
     * line of each onNext), so attachView must run before any load.
     */
    private MarketRefreshView view;
    /**
     * Built by bindList only for the two known list types; it stays null for any other type.
     */
    private MarketRecordAdapter adapter;

    /**
     * Either "extra_history_orders" or "extra_current_orders". It is set in bindList and read with
     * equals by loadNextPage and removeOffer, so bindList must run before refresh or loadMore.
     */
    private String listType;
    /**
     * The adapter shows this same list object. The load handlers and cancel paths change it in
     * place and then notify the adapter, so it must never be reassigned.
     */
    private List<Offer> offers = new ArrayList<>();
    private List<Trade> trades = new ArrayList<>();
    private final RxAppCompatActivity activity;
    private final SettingStore store;
    /**
     * Next-page token from the last response; an empty value starts from the newest record.
     */
    private String cursor = "";
    /**
     * A value of 0 makes the next response replace the list; any other value makes it append.
     */
    private int page = 0;
    /**
     * Stays true while the last response was a full page of 10. Once it is false, loadNextPage
     * stops sending requests.
     */
    private boolean hasMore = true;

    public MarketOrdersPresenter(SettingStore store, Activity activity) {
        // The cast throws ClassCastException unless the activity is an RxAppCompatActivity.
        this.activity = (RxAppCompatActivity) activity;
        this.store = store;
    }

    /**
     * Does nothing, so view stays attached.
     */
    @Override
    public void detachView() {

    }

    /**
     * Sets page to 1 so the response is appended instead of replacing the list. cursor and hasMore
     * are kept, so loading continues from the last cursor.
     */
    public void loadMore() {
        page = 1;
        loadNextPage();
    }

    public void attachView(BaseView mvpView) {
        view = (MarketRefreshView) mvpView;
    }

    /**
     * Chooses the list and adapter by type, attaches the adapter and loads with the current paging
     * state. For an unknown type no adapter is set and the load takes the history route.
     */
    public void bindList(RecyclerView recyclerView, final String type) {
        listType = type;
        if ("extra_history_orders".equals(listType)) {
            adapter = new MarketRecordAdapter(R.layout.item_history_trade, trades, 6);
        } else if ("extra_current_orders".equals(listType)) {
            adapter = new MarketRecordAdapter(R.layout.item_current_offer, offers, 7);
            // Only the cancel child view reacts. The position indexes offers directly, because the
            // adapter shows that same list.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                    if (view.getId() == R.id.item_offer_cancel) {
                        Offer offer = offers.get(i);
                        cancelOfferFlow(offer);
                    }
                }
            });
        }
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
        loadNextPage();
    }

    /**
     * All three resets are needed. Without hasMore = true, a list that reached its end would stay
     * on the no-more toast. Page 0 makes the response replace the old rows.
     */
    public void refresh() {
        cursor = "";
        page = 0;
        hasMore = true;
        loadNextPage();
    }

    /**
     * Fetches one page of trades, merges it into trades and switches between the list and the
     * empty view.
     */
    private void loadHistoryOrders(Map<String, String> params) {
        io.reactivex.Observable observable = getServerApi(activity).getAccountTrades(params);
        convert(observable, new SimpleObserver<HistoryOrdersResponseBean>() {
            @Override
            public void onNext(HistoryOrdersResponseBean data) {
                super.onNext(data);
                // The argument is whether the cursor used for this request was empty, because
                // cursor is only updated a few lines below.
                view.showLoading(TextUtils.isEmpty(cursor));
                if (data != null) {
                    // Clearing inside onNext keeps the old rows on screen until the new data has
                    // arrived.
                    if (page == 0) {
                        trades.clear();
                    }
                    cursor = data.getCursor_next();
                    // A page equal to the requested limit of 10 means more may follow. For
                    // example, 10 trades keeps paging on; 7 turns it off, and the next
                    // loadNextPage only shows the no-more toast.
                    hasMore = (data.getTrades() != null && data.getTrades().size() == 10);
                    //有数据
                    if (data.getTrades() != null && data.getTrades().size() > 0) {
                        List<Trade> tList = data.getTrades();
                        trades.addAll(tList);
                    }
                    if (view == null) {
                        return;
                    }
                    // notifyDataSetChanged is reached only when rows exist; an empty result just
                    // shows the empty view.
                    if (trades != null && trades.size() > 0) {
                        view.showEmpty(false);
                        adapter.notifyDataSetChanged();
                    } else {
                        view.showEmpty(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view == null) {
                    return;
                }
                view.showToast("获取失败：" + e.getMessage());
                // cursor is unchanged on failure, so a later call asks for the same page again.
                view.showLoading(TextUtils.isEmpty(cursor));
            }
        });
    }

    /**
     * Same flow as loadHistoryOrders for open offers. It fills the offers list that the cancel
     * paths work on.
     */
    private void loadCurrentOrders(Map<String, String> params) {
        io.reactivex.Observable observable = getServerApi(activity).getMarketOffers(params);
        convert(observable, new SimpleObserver<OrdersResponseBean>() {
            @Override
            public void onNext(OrdersResponseBean data) {
                super.onNext(data);
                view.showLoading(TextUtils.isEmpty(cursor));
                if (data != null) {
                    if (page == 0) {
                        offers.clear();
                    }
                    cursor = data.getCursor_next();
                    // Same full-page rule: exactly 10 offers keeps hasMore true.
                    hasMore = (data.getOffers() != null && data.getOffers().size() == 10);
                    //有数据
                    if (data.getOffers() != null && data.getOffers().size() > 0) {
                        List<Offer> tList = data.getOffers();
                        offers.addAll(tList);
                    }
                    if (view == null) {
                        return;
                    }
                    if (offers != null && offers.size() > 0) {
                        view.showEmpty(false);
                        adapter.notifyDataSetChanged();
                    } else {
                        view.showEmpty(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view == null) {
                    return;
                }
                view.showToast("获取失败：" + e.getMessage());
                view.showLoading(TextUtils.isEmpty(cursor));
            }
        });
    }

    /**
     * Builds the request from the key pair of the stored account id and sends it to the loader
     * chosen by listType.
     */
    private void loadNextPage() {
        Map<String, String> params = new HashMap<>();
        UserKeypairInfo info = KeyPairDao.queryById(store.getString("id", ""));
        // With no key pair, it stops the loading indicator, hands off to
        // AccountUtils.errorKeyPairData and sends no request.
        if (info == null) {
            view.showLoading(false);
            AccountUtils.errorKeyPairData(activity);
            return;
        }
        params.put("address", info.getMarketAddress());
        // Page size. The handlers compare the response size against this same 10 to set hasMore.
        params.put("limit", String.valueOf(10));
        params.put("order", "desc");
        params.put("cursor", cursor);
        // Checked after params are built but before any request. When no pages remain, the call
        // ends with a toast.
        if (!hasMore) {
            view.showLoading(true);
            view.showToast(activity.getString(R.string.no_more));
            return;
        }
        if (listType.equals("extra_current_orders")) {
            loadCurrentOrders(params);
        } else {
            loadHistoryOrders(params);
        }

    }

    /**
     * Cancels every open offer in one server call, using two seeds decrypted with the pay
     * password.
     */
    private void cancelAllOffers(String payPassword) {
        // With nothing listed to cancel, it shows a toast and sends no request.
        if (offers.size() <= 0) {
            view.showToast(activity.getString(R.string.toast_empty_offer));
            return;
        }

        String privSeed;
        String pubSeed;
        String addressSeed;
        try {
            // The id defaults to "0" here, unlike "" in loadNextPage. An exception from either
            // decrysSeed call goes to errorKeyPairData.
            addressSeed = store.getString("id", "0");
            privSeed = AccountUtils.decrySeed(addressSeed, payPassword, 1);
            pubSeed = AccountUtils.decrySeed(addressSeed, payPassword, 2);
        } catch (Exception e) {
            AccountUtils.errorKeyPairData(activity);
            return;
        }
        // An empty result from either decrypt call stops the flow with a toast before anything is
        // sent.
        if (TextUtils.isEmpty(privSeed) || TextUtils.isEmpty(pubSeed)) {
            view.showToast(activity.getString(R.string.toast_error_asset_empty));
            return;
        }

        MarketRemoveAllOfferBody remove = new MarketRemoveAllOfferBody(privSeed, pubSeed);
        io.reactivex.Observable observable = getServerApi(activity).removeAllOffers(remove);
        // Progress is shown only after the early returns above, so those paths never leave it
        // open.
        view.showProgress(activity.getString(R.string.upload_info));
        convert(observable, new SimpleObserver<String>() {
            @Override
            public void onNext(String o) {
                super.onNext(o);
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.showToast(activity.getString(R.string.cancel_roder_success));
                // The range uses offers.size() before the clear, so it covers every row shown.
                // Swapping these two lines would notify an empty range.
                adapter.notifyItemRangeRemoved(0, offers.size());
                offers.clear();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                throwable.printStackTrace();
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.showToast(activity.getString(R.string.cancel_order_failed));
            }
        });
    }


    /**
     * Cancels one offer, or all offers when offer is null (the path from showCancelAllDialog).
     * Without a cached pay password it prompts, and the dialog callback re-enters here with the
     * same offer.
     */
    private void cancelOfferFlow(final Offer offer) {
        final String payPwd = WalletHelper.getInstance(activity).getPayPwd();
        if (TextUtils.isEmpty(payPwd)) {
            requestPayPassword(offer);
            return;
        }
        //一键撤单
        if (offer == null) {
            cancelAllOffers(payPwd);
            return;
        }
        String seed;
        try {
            // The offer's address_type is passed as the third decrySeed argument to select which
            // seed is decrypted.
            seed = AccountUtils.decrySeed(store.getString("id", "0"), payPwd,
                    offer.getAddress_type());
        } catch (Exception e) {
            AccountUtils.errorKeyPairData(activity);
            return;
        }
        // An empty seed ends the flow with a toast instead of calling cancelOffer.
        if (TextUtils.isEmpty(seed)) {
            view.hideProgress();
            view.showToast(activity.getString(R.string.date_error_empty_asset));
            return;
        }

        cancelOffer(seed, offer);
    }

    /**
     * Builds the delete request from the offer's fields plus the decrypted seed, and sends it.
     */
    private void cancelOffer(String privKey, final Offer offer) {
        MarketDeleteOfferBean bean = new MarketDeleteOfferBean();
        bean.setOffer_id(offer.getId());
        bean.setAddress(offer.getAddress());
        bean.setSeed(privKey);
        bean.setBuying_code(offer.getBuying().getAsset_code());
        bean.setBuying_amount(offer.getAmount());
        bean.setBuying_issuer(offer.getBuying().getAsset_issuer());
        bean.setSelling_code(offer.getSelling().getAsset_code());
        // Selling amount is price times amount; for example, price 2.5 and amount 4 give 10.0. The
        // buying side gets the raw amount.
        double sellingAmount = offer.getPrice() * offer.getAmount();
        bean.setSelling_amount(sellingAmount);
        bean.setSelling_issuer(offer.getSelling().getAsset_issuer());

        io.reactivex.Observable observable = getServerApi(activity).removeOffers(bean);
        view.showProgress(activity.getString(R.string.upload_info));
        convert(observable, new SimpleObserver<TransferSucceedBean>() {

            @Override
            public void onNext(TransferSucceedBean o) {
                super.onNext(o);
                if (view == null) {
                    return;
                }
                view.hideProgress();
                // Success removes the row locally instead of reloading the page.
                onOfferCancelled(offer);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (view == null) {
                    return;
                }
                view.hideProgress();
                String errorMsg = throwable.getMessage();
                // The error is matched by exact text against the string resource base_text_data1.
                if (activity.getString(R.string.base_text_data1).equals(errorMsg)) {
                    //此错误信息按已撤单处理
                    onOfferCancelled(offer);
                } else {
                    view.showToast("撤销失败:" + throwable.getMessage());
                }
            }
        });
    }

    /**
     * Acts only on the current-orders list. indexOf finds the first equal element; an offer no
     * longer listed, for example after a refresh, is ignored.
     */
    private void removeOffer(Offer offer) {
        if (offer == null || !listType.equals("extra_current_orders") || offers == null) {
            return;
        }
        int index = offers.indexOf(offer);
        if (index != -1) {
            offers.remove(index);
            // A per-item notification changes only that row, so the positions of the remaining
            // rows stay valid for later cancel clicks.
            adapter.notifyItemRemoved(index);
        }
    }


    private void onOfferCancelled(Offer offer) {

        removeOffer(offer);
        // finishRefresh runs after every cancellation, whether or not a row was found.
        view.finishRefresh();
    }

    /**
     * Shows the pay password dialog for the stored id ("-1" if none is stored). The result is
     * cached in WalletHelper and cancelOfferFlow runs again, now finding it. Closing the dialog
     * does nothing.
     */
    private void requestPayPassword(final Offer offer) {
        String id = store.getString("id", "-1");
        showPayPwdInputDialog(activity, 1, new BaseOperationPresenter.CheckPayPwdCallBack() {
            @Override
            public void checkResult(int type, String payPassword) {
                WalletHelper.getInstance(activity).setPayPwd(payPassword);
                cancelOfferFlow(offer);
            }

            @Override
            public void closeDialog() {

            }
        }, id);

    }


    /**
     * Confirmation dialog. Only the positive button starts the cancel-all path, by calling
     * cancelOfferFlow(null).
     */
    public void showCancelAllDialog() {
        new android.app.AlertDialog.Builder(activity)
                .setMessage(R.string.warn_cancel_all_offer)
                .setNegativeButton(
                        activity.getString(R.string.dialog_proceed_setSum_bntCancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(
                        activity.getString(R.string.dialog_proceed_setSum_bntSure),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // 执行确定的操作
                                cancelOfferFlow(null);
                            }
                        })
                .show();
    }
}
