/*
 * Lists the user's payment limits and saves a changed limit for a single asset. loadPage ignores
 * its page number and always requests the full limit list. loadQuota sends one bean's asset code
 * and limit amount, then tells the attached QuotaView which row changed. Both callbacks cast
 * listView to QuotaView.
 */
package com.talleza.wallets.mvp.presenter.home;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.home.QuotaBean;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.views.home.QuotaView;

import io.reactivex.Observable;

import java.util.List;

public class QuotaPresenter extends BaseListPresenter<List<QuotaBean>> {
    public QuotaPresenter(Activity act) {
        super(act);
    }


    @Override
    public Observable<ResponseBean<List<QuotaBean>>> loadPage(int page) {
        // Because the page number is unused, paging repeats the same request.
        return getServerApi(activity).getPaymentLimits();
    }

    /**
     * The position is captured from the caller and passed unchanged to showQuota, so the view can
     * update the row that was edited.
     */
    public void loadQuota(final QuotaBean quotaBean, final int position) {
        // String.valueOf turns the limit amount into its text form before it is sent.
        Observable<ResponseBean<QuotaBean>> observable = getServerApi(mContext).setPaymentLimit(quotaBean.getAsset_code(), String.valueOf(quotaBean.getLimit_amount()));
        // When no observable is returned, nothing is sent and the view is not notified.
        if (observable != null) {
            convert(observable, new SimpleObserver<QuotaBean>() {
                @Override
                public void onNext(QuotaBean bean) {
                    // the view is updated with the requested quota, not the response
                    super.onNext(quotaBean);
                    ((QuotaView) listView).showQuota(quotaBean, position);
                }

                // Failures go to showError2 instead of to a row update.
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ((QuotaView) listView).showError2(e);
                }
            }, false);
        }

    }
}
