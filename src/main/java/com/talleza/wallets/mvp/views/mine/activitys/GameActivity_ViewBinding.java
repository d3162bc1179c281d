/*
 * Connects GameActivity's fields and its close button to views in the given root view. The
 * constructor looks up each required view by id and assigns it, and wires a debouncing click
 * listener that forwards to onViewClicked. unbind reverses this so the views are no longer
 * referenced.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;
import com.talleza.wallets.widget.JSBridgeWeb;

public class GameActivity_ViewBinding implements Unbinder {
    private GameActivity target;

    private View gameCloseView;

    public GameActivity_ViewBinding(GameActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public GameActivity_ViewBinding(final GameActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time, naming the field, if an id is missing or has the
        // wrong type.
        target.gameTitle = Utils.findRequiredViewAsType(source, R.id.ic_game_title, "field 'gameTitle'", TextView.class);
        target.topUtils = Utils.findRequiredView(source, R.id.top_utils, "field 'topUtils'");
        target.progressGroup = Utils.findRequiredView(source, R.id.progress_group, "field 'progressGroup'");
        target.progressNumShow =
            Utils.findRequiredViewAsType(source, R.id.progressNumShow, "field 'progressNumShow'", TextView.class);
        target.contetnWab =
            Utils.findRequiredViewAsType(source, R.id.content_wab, "field 'contetnWab'", JSBridgeWeb.class);
        view = Utils.findRequiredView(source, R.id.ic_game_close, "method 'onViewClicked'");
        gameCloseView = view;
        // The debouncing listener drops rapid repeat clicks before it calls the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        GameActivity target = this.target;
        // Clearing target first means a second unbind call throws instead of running the clean-up
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.gameTitle = null;
        target.topUtils = null;
        target.progressGroup = null;
        target.progressNumShow = null;
        target.contetnWab = null;

        // Removing the listener drops the anonymous class's reference to the old target.
        gameCloseView.setOnClickListener(null);
        gameCloseView = null;
    }
}
