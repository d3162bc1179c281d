/*
 * Handles the popup's detail button. It records the activity as seen for the current user, closes
 * the popup and opens the activity detail screen with the bean attached.
 */
package com.talleza.wallets.mvp.presenter;

import android.content.Intent;
import android.view.View;

import com.talleza.wallets.mvp.views.home.activitys.ActivityRecomendActivity;

class DetailClickListener implements View.OnClickListener {
    final ActivityBodyViewListener listener;

    DetailClickListener(ActivityBodyViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String userId =
                listener.presenter.prefs.getString("id", "");
        // Storing this id under the user's prefix makes loadNewestActivity skip the popup while
        // the server keeps returning this same activity.
        listener.presenter.prefs.putWithPrefix(userId, "newest_activity_id",
                listener.bean.getId());
        listener.presenter.dialogFragment.dismiss();

        Intent intent =
                new Intent(listener.presenter.activity, ActivityRecomendActivity.class);
        intent.putExtra("extra_activity_bean", listener.bean);
        listener.presenter.activity.startActivity(intent);
    }
}
