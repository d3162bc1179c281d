/*
 * Binds TasksActivity's five view fields to a root view and routes clicks on the sign button to
 * onViewClicked, passing the clicked view. The sign button is found once, cast into tvGoSign and
 * kept in signView so unbind can detach its listener after nulling the fields. A second unbind
 * throws IllegalStateException.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class TasksActivity_ViewBinding implements Unbinder {
  private TasksActivity target;

  private View signView;

  public TasksActivity_ViewBinding(TasksActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public TasksActivity_ViewBinding(final TasksActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTitle'", TextView.class);
    target.ivSighStatus = Utils.findRequiredViewAsType(source, R.id.img_sign_status, "field 'ivSighStatus'", ImageView.class);
    target.tvSignStatus = Utils.findRequiredViewAsType(source, R.id.tv_sign_tatus, "field 'tvSignStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_sign, "field 'tvGoSign' and method 'onViewClicked'");
    // castView reuses the view already found for the click binding instead of looking it up again.
    target.tvGoSign = Utils.castView(view, R.id.tv_btn_sign, "field 'tvGoSign'", TextView.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked check its id.
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView_task, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TasksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivSighStatus = null;
    target.tvSignStatus = null;
    target.tvGoSign = null;
    target.rv = null;

    signView.setOnClickListener(null);
    signView = null;
  }
}
