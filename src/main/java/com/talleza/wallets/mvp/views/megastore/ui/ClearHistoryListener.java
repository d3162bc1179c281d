/*
 * Confirm handler for the clear-history dialog: it blanks the cached history string, removes the
 * history block from the activity's list and redraws the adapter.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.view.View;

class ClearHistoryListener implements View.OnClickListener {

    final GoodsSearchActivity activity;

    ClearHistoryListener(GoodsSearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cacheHelper.put("KEY_HIST", (Object) "");
        // the search history block is always the first entry
        activity.historyItems.remove(0);
        activity.historyAdapter.notifyDataSetChanged();
    }
}
