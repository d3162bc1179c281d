/*
 * Loads the user's register-share data into a PagingView and shows a bottom share sheet whose
 * buttons report the chosen position to the same view. Both paths call loadData, the data with
 * code 0 and a tap with the caller's code and index, so the view tells them apart by that first
 * argument. attachView must run before either.
 */
package com.talleza.wallets.mvp.presenter.account;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.mine.ShareBean;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class SharePresenter extends BaseOperationPresenter implements Presenter {

    private final Activity activity;
    private final SettingStore business;
    private PagingView view;


    public SharePresenter(Activity activity,SettingStore business){
        this.activity = activity;
        this.business = business;
    }


    public void loadShareInfo() {
        // A missing stored id is sent as "0".
        String userId = business.getString("id","0");
        convert(getServerApi(activity).getRegisterShare(userId),new SimpleObserver(){

            public void onSuccess(ShareBean reBean) {
                // Uses code 0, so a share sheet opened with code 0 reports taps under the same
                // code.
                view.loadData(0,reBean);
            }

            @Override
            public void onError(Throwable t) {
                view.showToast(t.getMessage());
            }

            @Override
            public void onNext(Object o) {
                onSuccess((ShareBean) o);
            }
        });
    }

    /**
     * Holds the sheet currently shown, so a new call can dismiss it and each button can close it.
     */
    DialogFragment shareDialog;

    /**
     * Share sheet with one button per title; the tapped index is handed to the view as
     * loadData(code, index), so titles and icons must be in the order the view expects.
     */
    public void showShareDialog(final RxAppCompatActivity activity, final String[] titles, final int[] icons, final int code) {
        // Dismissing the previous sheet first keeps at most one open from this presenter.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        shareDialog = new CircleDialog.Builder().setCancelable(true)
                .setBodyView(R.layout.dialog_share_ways, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View body) {
                        LinearLayout layout = (LinearLayout) body.findViewById(R.id.share_dialog_bntGroup);
                        // Clears the layout's own children so only the generated buttons remain.
                        layout.removeAllViews();
                        // Loops over titles, so icons needs at least titles.length entries or
                        // icons[i] throws ArrayIndexOutOfBoundsException.
                        for (int i = 0; i < titles.length; i++) {
                            // index is copied into a final local so each listener keeps its own
                            // position.
                            final int index = i;
                            View v = LayoutInflater.from(activity).inflate(R.layout.item_share_bnt_type, null);
                            ((ImageView) v.findViewById(R.id.share_dialog_bntImg)).setImageResource(icons[i]);
                            ((TextView) v.findViewById(R.id.share_dialog_bntTex)).setText(titles[i]);
                            layout.addView(v);
                            v.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The sheet is dismissed before the view is notified.
                                    shareDialog.dismiss();
                                    view.loadData(code, index);
                                }
                            });
                        }
                        // The cancel button only dismisses; the view receives no loadData call.
                        body.findViewById(R.id.share_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareDialog.dismiss();
                            }
                        });
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setWidth(1f)
                .show(activity.getSupportFragmentManager());
    }

    public void attachView(BaseView view) {
        this.view = (PagingView) view;
    }

    @Override
    public void detachView() {

    }
}
