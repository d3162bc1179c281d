/*
 * Opens a row's support panel. It sets the bean's show flag, sizes the panel to the row content,
 * shows it, and reports true with the row position to the adapter's listener. Heights are cached
 * in the bean separately for grid mode (adapter viewType 0) and for any other mode, and the
 * adapter reads the same cache on rebind.
 */
package com.talleza.wallets.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.talleza.wallets.mvp.model.store.StoreRecommendBean;

class ShowSupportClickListener implements View.OnClickListener {
    final StoreRecommendAdapter adapter;
    final StoreRecommendBean bean;
    final View supportLayout;
    final View contentView;
    final int position;

    ShowSupportClickListener(StoreRecommendAdapter adapter, StoreRecommendBean bean, View supportLayout, View contentView, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.supportLayout = supportLayout;
        this.contentView = contentView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        bean.setShowSupport(true);
        ViewGroup.LayoutParams params = supportLayout.getLayoutParams();
        if (adapter.viewType == 0) {
            // Zero means not measured yet. The first open takes the content view's measured
            // height, for example 420 px, and stores it, and later opens reuse 420. A measured
            // zero is stored as zero, so it is measured again next time.
            if (bean.getGridHeight() == 0) {
                params.height = contentView.getMeasuredHeight();
                bean.setGridHeight(params.height);
            } else {
                params.height = bean.getGridHeight();
            }
        } else {
            if (bean.getLineHeight() == 0) {
                params.height = contentView.getMeasuredHeight();
                bean.setLineHeight(params.height);
            } else {
                params.height = bean.getLineHeight();
            }
        }
        supportLayout.setLayoutParams(params);
        supportLayout.setVisibility(View.VISIBLE);
        if (adapter.listener != null) {
            adapter.listener.onSupportToggled(position, true);
        }
    }
}
