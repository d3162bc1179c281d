/*
 * Binds the views of SelectPhotoActivity from a root view and clears them again. The constructor
 * looks up four fields by resource id. It attaches debouncing click listeners to four views: the
 * save text, the back icon, and the album and camera entries. Each listener forwards the clicked
 * view to the target's onViewClicked. The views that hold listeners are kept in fields so unbind
 * can detach them. unbind works once only: a second call throws IllegalStateException because
 * target has already been nulled.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;
import com.talleza.wallets.widget.CircleCropView;

public class SelectPhotoActivity_ViewBinding implements Unbinder {
  private SelectPhotoActivity target;

  private View viewSave;

  private View viewBack;

  private View viewFromAlbum;

  private View viewFromCamera;

  public SelectPhotoActivity_ViewBinding(SelectPhotoActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPhotoActivity_ViewBinding(final SelectPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    // The save text view is both a field and a click source, so it is fetched once as a plain
    // View, cast for the field, and kept in viewSave for later listener removal.
    view = Utils.findRequiredView(source, R.id.tv_top_right_save, "field 'topNormalRightTextBnt' and method 'onViewClicked'");
    target.topNormalRightTextBnt = Utils.castView(view, R.id.tv_top_right_save, "field 'topNormalRightTextBnt'", TextView.class);
    viewSave = view;
    // Each listener passes the tapped view itself, so onViewClicked can branch on its id to tell
    // save, back, album and camera apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectPhotoCrop = Utils.findRequiredViewAsType(source, R.id.select_photoCrop, "field 'selectPhotoCrop'", CircleCropView.class);
    target.topNormalRightBnt = Utils.findRequiredViewAsType(source, R.id.iv_top_right_scan, "field 'topNormalRightBnt'", ImageView.class);
    // The back, album and camera views have no field on the target; they are click sources only,
    // remembered here so unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_fromAlbum, "method 'onViewClicked'");
    viewFromAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_fromCamera, "method 'onViewClicked'");
    viewFromCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail fast; the activity's view fields are then
    // released so they no longer hold the view tree.
    this.target = null;

    target.topNormalCenterName = null;
    target.topNormalRightTextBnt = null;
    target.selectPhotoCrop = null;
    target.topNormalRightBnt = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFromAlbum.setOnClickListener(null);
    viewFromAlbum = null;
    viewFromCamera.setOnClickListener(null);
    viewFromCamera = null;
  }
}
