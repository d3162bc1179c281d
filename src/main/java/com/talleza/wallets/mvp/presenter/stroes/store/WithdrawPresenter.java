/*
 * Loads withdrawal figures for a WithdrawalIndexView. One request returns three lists of amounts
 * by currency unit; from each list the presenter picks the entry for the chosen unit and sends it
 * to the view in slots 1, 2 and 3. A second request loads index detail for a given type. The last
 * summary result is kept so the getters can return the raw lists.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.text.TextUtils;

import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.store.StoreWithdrawCash;
import com.talleza.wallets.mvp.model.store.StoreWithdrawalIndex;
import com.talleza.wallets.mvp.model.store.WithdrawableCashBean;
import com.talleza.wallets.mvp.views.megastore.WithdrawalIndexView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class WithdrawPresenter extends BaseRequestPresenter implements Presenter {

    private WithdrawalIndexView view;
    private StoreWithdrawCash withdrawCash;
    /**
     * The unit picked from each list. All three start as CNY, and nothing in this class changes
     * them.
     */
    private String withdrawableUnit = "CNY";
    private String lastMonthUnit = "CNY";
    private String currentMonthUnit = "CNY";
    private final RxAppCompatActivity activity;

    public WithdrawPresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the first non-null entry whose unit matches, with TextUtils.equals treating two
     * nulls as equal. With no match, CNY falls back to a zero-amount bean, so the default unit
     * always yields a bean; any other unit yields null.
     */
    private WithdrawableCashBean findCashBean(String unit, List<WithdrawableCashBean> cashList) {
        for (WithdrawableCashBean cash : cashList) {
            if (cash != null && TextUtils.equals(unit, cash.getUnit())) {
                return cash;
            }
        }
        if (unit.equals("CNY")) return new WithdrawableCashBean("CNY", 0);
        return null;
    }

    public void loadWithdrawableCash() {
        convert(getStoreUrl(activity).getWithdrawalIndex(), new SimpleObserver<StoreWithdrawCash>() {

            @Override
            public void onNext(StoreWithdrawCash result) {
                super.onNext(result);
                if (result != null) {
                    withdrawCash = result;

                    // Slot 1 is withdrawable cash, slot 2 last month's available amount, and slot
                    // 3 the current month's.
                    WithdrawableCashBean withdrawableCashBean = findCashBean(withdrawableUnit, withdrawCash.getWith_drawable_cash());
                    view.loadData(1, withdrawableCashBean);
                    WithdrawableCashBean withdrawableCashBean2 = findCashBean(lastMonthUnit, withdrawCash.getLast_month_pay_available_amount());
                    view.loadData(2, withdrawableCashBean2);
                    WithdrawableCashBean withdrawableCashBean3 = findCashBean(currentMonthUnit, withdrawCash.getCurrent_month_pay_available_amount());
                    view.loadData(3, withdrawableCashBean3);
                }else {
                    // A null body clears all three slots in the same way a failure does.
                    view.loadData(1, null);
                    view.loadData(2, null);
                    view.loadData(3, null);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.loadData(1, null);
                view.loadData(2, null);
                view.loadData(3, null);
            }


        });
    }

    public void loadWithdrawalIndex(int type) {
        convert(getStoreUrl(activity).getWithdrawalIndexDetail(type), new SimpleObserver<StoreWithdrawalIndex>() {
            @Override
            public void onNext(StoreWithdrawalIndex result) {
                super.onNext(result);
                // The type passed in is sent back with the result so the view can tell which
                // request answered.
                view.showWithdrawalIndex(type, result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Shows a fixed toast, then gives the view null for the same type so it can clear
                // that section.
                view.showToast("获取订单数据为空");
                view.showWithdrawalIndex(type, null);
            }
        });
    }

    /**
     * Must be called before loadWithdrawableCash or loadWithdrawalIndex, since their callbacks use view.
     */
    public void attachView(BaseView view) {
        this.view = (WithdrawalIndexView) view;
    }

    @Override
    public void detachView() {

    }

    /**
     * These return null until loadWithdrawableCash has stored a result.
     */
    public List<WithdrawableCashBean> getWithdrawableList() {
        return withdrawCash == null ? null : withdrawCash.getWith_drawable_cash();
    }

    public List<WithdrawableCashBean> getLastMonthList() {
        return withdrawCash == null ? null : withdrawCash.getLast_month_pay_available_amount();
    }

    public List<WithdrawableCashBean> getCurrMonthList() {
        return withdrawCash == null ? null : withdrawCash.getCurrent_month_pay_available_amount();
    }


}
