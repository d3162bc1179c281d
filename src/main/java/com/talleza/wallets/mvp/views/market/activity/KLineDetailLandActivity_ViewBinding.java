/*
 * Binds the sixteen views that KLineDetailLandActivity marks with @BindView into its fields
 * through ButterKnife. Each view is looked up by id under a root view and cast to the field's
 * type. No click listeners are set here, so unbind only has to null the fields; it may run once,
 * and a second call throws.
 */
package com.talleza.wallets.mvp.views.market.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.fujianlian.klinechart.KLineChartView;
import com.talleza.wallets.R;

public class KLineDetailLandActivity_ViewBinding implements Unbinder {
  private KLineDetailLandActivity target;

  public KLineDetailLandActivity_ViewBinding(KLineDetailLandActivity target) {
    // The decor view covers the whole window, so the layout holding these ids must already be the
    // activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: an absent id or a wrong view class aborts with an exception naming
   * the field, so the layout and the annotated fields must match.
   */
  public KLineDetailLandActivity_ViewBinding(KLineDetailLandActivity target, View source) {
    this.target = target;

    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.ll_default = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'll_default'", LinearLayout.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    target.kLineChartView = Utils.findRequiredViewAsType(source, R.id.kLineChartView, "field 'kLineChartView'", KLineChartView.class);
    target.gv_popu = Utils.findRequiredViewAsType(source, R.id.gv_popu, "field 'gv_popu'", GridView.class);
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_low = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'tv_low'", TextView.class);
    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price_cny = Utils.findRequiredViewAsType(source, R.id.tv_price_cny, "field 'tv_price_cny'", TextView.class);
    target.tv_deal_num = Utils.findRequiredViewAsType(source, R.id.tv_deal_num, "field 'tv_deal_num'", TextView.class);
    target.tv_height_1 = Utils.findRequiredViewAsType(source, R.id.tv_height_1, "field 'tv_height_1'", TextView.class);
    target.tv_low_1 = Utils.findRequiredViewAsType(source, R.id.tv_low_1, "field 'tv_low_1'", TextView.class);
  }

  @Override
  public void unbind() {
    KLineDetailLandActivity target = this.target;
    // A null target means unbind has already run. The field is cleared before the views, so a
    // repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views of the released layout.
    target.ll_detail = null;
    target.ll_default = null;
    target.ll_select = null;
    target.kLineChartView = null;
    target.gv_popu = null;
    target.tv_open = null;
    target.tv_height = null;
    target.tv_low = null;
    target.tv_close = null;
    target.tv_time = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_price_cny = null;
    target.tv_deal_num = null;
    target.tv_height_1 = null;
    target.tv_low_1 = null;
  }
}
