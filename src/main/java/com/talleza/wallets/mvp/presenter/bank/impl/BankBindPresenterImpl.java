package com.talleza.wallets.mvp.presenter.bank.impl;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.WalletItemAdapter;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.bank.UserBankBindData;
import com.talleza.wallets.mvp.presenter.bank.BankPresenter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankBindPresenterImpl extends BaseOperationPresenter implements BankPresenter {
    private final RxAppCompatActivity activity;
    private final SettingStore cache;
    private PagingView view;

    private List<Object> bankList;

    private int status = 0;

    public BankBindPresenterImpl(Activity activity, SettingStore cache) {
        super();
        this.activity = (RxAppCompatActivity) activity;
        this.cache = cache;
    }

    public void loadBankList(final RecyclerView recyclerView, final LinearLayout layout) {
        String id = cache.getString("id", "0");
        Observable request = getServerApi(activity).getUserBanks(id);
        convert(request, new SimpleObserver() {
            public void onBanksLoaded(List<UserBankBindData> data) {
                WalletItemAdapter adapter;
                        if (data != null && data.size() > 0) {
                            layout.setVisibility(View.GONE);

                            bankList = new ArrayList<>();
                            bankList.addAll(data);
                            adapter = new WalletItemAdapter(R.layout.item_bank_bind_list,bankList, 6);
                            recyclerView.setAdapter(adapter);
                        } else {
                            layout.setVisibility(View.VISIBLE);
                        }
            }

            @Override
            public void onError(Throwable e) {
                WalletItemAdapter adapter = (WalletItemAdapter) recyclerView.getAdapter();
                if (null != adapter) {
                    adapter.setNewData((List) null);
                    adapter.notifyDataSetChanged();
                }
                String msgStr = e.getMessage();
                String blank = activity.getString(R.string.base_text_data1);
                if (!blank.equals(msgStr)) {
                    view.showToast(msgStr);
                }
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(Object o) {
                onBanksLoaded((List) o);
            }
        });
    }

    public void setView(BaseView view) {
        this.view = (PagingView) view;
    }

    public void deleteBank(String id, String payPwd) {
        String userId = cache.getString("id", "0");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("id", id);
        map.put("pay_pwd", payPwd);
        Observable request = getServerApi(activity).removeUserBank(map);
        convert(request, new SimpleObserver() {
            public void onDeleted(Integer data) {
                view.loadData(1, null);
            }

            @Override
            public void onError(Throwable e) {
                view.loadData(2, null);
                view.showToast(e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                onDeleted((Integer) o);
            }
        });
    }

    @Override
    public void detachView() {
    }
}
