/*
 * Closes the newest-activity popup without recording the activity, so it can show again on a later
 * day.
 */
package com.talleza.wallets.mvp.presenter;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
    final ActivityBodyViewListener listener;

    SkipClickListener(ActivityBodyViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.presenter.dialogFragment.dismiss();
    }
}
