/*
 * Swaps a WebView's container to show an inflated network-error layout. showErrorView finds the
 * WebView's parent LinearLayout, inflates the error view once, trims the container to its last
 * child and inserts the error view in front. The error button's ErrorViewClickListener later
 * clears the container and re-adds only the WebView. The view field is package-visible so that the
 * listener can toast through it, and detachView sets it to null.
 */
package com.talleza.wallets.mvp.presenter.asset;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollario.library.utils.NetworkUtils;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.presenter.wallet.ChargeContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class WebBrowserPresenter extends BaseOperationPresenter implements ChargeContract {

    private final RxAppCompatActivity activity;

    /**
     * Inflated once and reused, so its listener stays bound to the WebView passed on the first
     * call.
     */
    private View errorView;

    BaseView view;

    public WebBrowserPresenter(Activity activity) {
        this.activity = (RxAppCompatActivity) activity;
    }

    private void ensureErrorView( WebView webView) {
        if (errorView == null) {
            errorView = View.inflate(activity, R.layout.layout_main_neterror, null);
            TextView errorBnt = (TextView) errorView.findViewById(R.id.mainNetError_bnt);
            // The button text is chosen only at inflation time and is not updated on later calls.
            if (!NetworkUtils.isNetworkAvailable()) {
                errorBnt.setText(R.string.store_page_error2);
            }

            errorBnt.setOnClickListener(new ErrorViewClickListener(this, errorBnt, webView));
        }
    }

    public void showErrorView( WebView webView) {
        LinearLayout idNews = (LinearLayout) webView.getParent();
        ensureErrorView( webView);
        // Removes children from the front until one remains; [errorView, webView] becomes
        // [webView]. This keeps errorView from being added while it still has a parent.
        while(idNews.getChildCount() > 1){
            idNews.removeViewAt(0);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Index 0 puts the error view before the remaining child, and MATCH_PARENT makes it fill
        // the container.
        idNews.addView(errorView, 0, params);
    }

    public void attachView(BaseView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
