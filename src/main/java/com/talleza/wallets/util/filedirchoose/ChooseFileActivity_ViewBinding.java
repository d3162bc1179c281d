/*
 * Binds a ChooseFileActivity's search field, file list and two toolbar click handlers to views in
 * a layout, and later detaches them. The constructor looks up each view by id, assigns fields on
 * the activity, and keeps the two clickable views so unbind can remove their listeners. unbind may
 * run only once per binding.
 */
package com.talleza.wallets.util.filedirchoose;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class ChooseFileActivity_ViewBinding implements Unbinder {
    private ChooseFileActivity target;

    private View view2131298103;
    private View view2131298105;

    public ChooseFileActivity_ViewBinding(ChooseFileActivity target) {
        // With no explicit root, views are searched under the window's decor view, so the
        // activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseFileActivity_ViewBinding(final ChooseFileActivity target, View source) {
        this.target = target;

        View view;
        // Fails if the id is absent or of another type; the quoted text names the field in that
        // error.
        target.topSearchEdit = Utils.findRequiredViewAsType(source, R.id.top_search_edit, "field 'topSearchEdit'", EditText.class);
        target.chooseFileRecyclerView = Utils.findRequiredViewAsType(source, R.id.choose_file_recyclerView, "field 'chooseFileRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.top_search_back, "method 'onViewClicked'");
        view2131298103 = view;
        // Both buttons call the same onViewClicked, which receives the clicked view to tell them
        // apart; the debouncing listener ignores rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_search_save, "method 'onViewClicked'");
        view2131298105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseFileActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topSearchEdit = null;
        target.chooseFileRecyclerView = null;

        // Removing the listeners drops their references to the activity.
        view2131298103.setOnClickListener(null);
        view2131298103 = null;
        view2131298105.setOnClickListener(null);
        view2131298105 = null;

    }
}
