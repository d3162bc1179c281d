/*
 * Binds AreaCodeActivity's view fields and click handlers by id and releases them on unbind. The
 * constructors look up each required view in the given root, cast it to the field's type and
 * assign it straight into the activity's package-private fields. The clear icon and the back arrow
 * both route clicks to onViewClicked through debouncing listeners, and both listener views are
 * kept so that unbind can detach them.
 */
package com.talleza.wallets.mvp.views.login.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class AreaCodeActivity_ViewBinding implements Unbinder
{
  private AreaCodeActivity target;
  private View clearSearchView;
  private View backView;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run.
   */
  public AreaCodeActivity_ViewBinding(AreaCodeActivity activity)
  {
    this(activity, activity.getWindow().getDecorView());
  }

  public AreaCodeActivity_ViewBinding(final AreaCodeActivity activity, View source)
  {
    this.target = activity;
    activity.topNormalCenterName = ((TextView)Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class));
    activity.etSearch = ((EditText)Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class));
    activity.listviewAllCity = ((ListView)Utils.findRequiredViewAsType(source, R.id.listview_all_city, "field 'listviewAllCity'", ListView.class));
    activity.listviewSearchResult = ((ListView)Utils.findRequiredViewAsType(source, R.id.listview_search_result, "field 'listviewSearchResult'", ListView.class));
    activity.emptyView = ((LinearLayout)Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class));
    // The clear icon is both a field and a click target, so it is found once, then cast and kept.
    View view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'ivSearchClear' and method 'onViewClicked'");
    activity.ivSearchClear = ((ImageView)Utils.castView(view, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class));
    this.clearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        activity.onViewClicked(clicked);
      }
    });
    // The back arrow has no field; only its listener is set, and its view is kept.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    this.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        activity.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind()
  {
    AreaCodeActivity activity = this.target;
    // A second unbind throws, because the first one set target to null.
    if (activity == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    activity.topNormalCenterName = null;
    activity.etSearch = null;
    activity.listviewAllCity = null;
    activity.listviewSearchResult = null;
    activity.emptyView = null;
    activity.ivSearchClear = null;
    // Detaching the listeners stops clicks from reaching an activity whose fields are now null.
    this.clearSearchView.setOnClickListener(null);
    this.clearSearchView = null;
    this.backView.setOnClickListener(null);
    this.backView = null;
  }
}
