package com.talleza.wallets.di.module;

import android.app.Activity;
import android.content.Context;

/**
 * A module to wrap the Activity state and expose it to the graph.
 */
public class ActivityModule {

    private final Activity activity;

    /**
     * Constructor
     *
     * @param activity The activity
     */
    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Expose the activity to dependents in the graph.
     */
    public Context getContext() {
        return activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
