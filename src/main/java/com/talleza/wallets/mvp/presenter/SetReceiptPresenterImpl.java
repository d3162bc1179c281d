/*
 * Presenter for the receive-payment screen. It requests a payment code for a public key and an
 * amount and shows the result on an FKQrView, and it opens a bottom asset-picker dialog. The
 * dialog, activity and selectedAsset fields are package-visible so the AssetDialog listeners can
 * build the list, record the picked asset and dismiss the dialog. showAssetDialog must run before
 * those listeners fire, because they use the stored dialog.
 */
package com.talleza.wallets.mvp.presenter;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.home.FKQrBean;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.mvp.presenter.contract.SetReceiptPresenter;
import com.talleza.wallets.mvp.views.home.FKQrView;
import com.talleza.wallets.util.RSAUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.DialogParams;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import java.util.List;

public class SetReceiptPresenterImpl extends BaseOperationPresenter implements SetReceiptPresenter {

    final RxAppCompatActivity activity;
    private final SettingStore cacheHelper;
    private FKQrView view;
    /**
     * Replaced each time showAssetDialog runs, so the close and row listeners dismiss whichever
     * dialog was shown last.
     */
    DialogFragment dialog;
    public AssetItemData selectedAsset;

    /**
     * The activity must be an RxAppCompatActivity or the cast throws. Its support fragment manager
     * hosts the dialog.
     */
    public SetReceiptPresenterImpl(Activity activity, SettingStore cacheHelper) {
        this.activity = (RxAppCompatActivity) activity;
        this.cacheHelper = cacheHelper;
    }

    public void attachView(BaseView view) {
        this.view = (FKQrView) view;
    }

    @Override
    public void detachView() {

    }

    public void getReceiptQrCode(String publicKey, String amount) {
        // Only the amount is encrypted with RSAUtil before sending; the public key goes as given.
        // A null observable returns here without touching the view.
        Observable<ResponseBean<FKQrBean>> flowable = getServerApi(mContext).getPaymentCode(publicKey, RSAUtil.encryptByPublicBase64(amount));
        if (flowable == null) {
            return;
        }
        convert(flowable, new SimpleObserver<FKQrBean>() {
                    @Override
                    public void onNext(FKQrBean fkQrBean) {
                        super.onNext(fkQrBean);
                        view.showFKQr(fkQrBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e);
                    }
                }, false);
    }

    public interface OnAssetSelectedListener {
        void onSelected(AssetItemData data);
    }

    /**
     * The dialog slides in from the bottom with the popupWindowAnim style, has its height capped
     * by a factor of 0.7, and closes on an outside touch or back press.
     */
    public void showAssetDialog(List<AssetItemData> assets, final OnAssetSelectedListener listener) {
        //底部弹窗
        dialog = new CircleDialog.Builder()
                .setBodyView(R.layout.dialog_body_myreceipt, new AssetDialogBodyListener(this, assets, listener))
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.popupWindowAnim;
                    }
                })
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setInputManualClose(true)  //将按钮手动关闭取出来
                .setGravity(Gravity.BOTTOM)
                .setMaxHeight(0.7f)
                .setWidth(1)
                .show(activity.getSupportFragmentManager());
    }

}
