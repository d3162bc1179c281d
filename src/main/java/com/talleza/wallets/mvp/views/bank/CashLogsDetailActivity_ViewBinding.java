/*
 * Butter Knife binding for CashLogsDetailActivity. The constructor finds each TextView by id under
 * the given root and stores it in the activity's fields. It also wires the back icon to
 * onViewClicked through a debouncing listener. unbind undoes all of this exactly once; a second
 * call throws.
 */
package com.talleza.wallets.mvp.views.bank;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class CashLogsDetailActivity_ViewBinding implements Unbinder {
  private CashLogsDetailActivity target;

  private View viewTopBack;

  public CashLogsDetailActivity_ViewBinding(CashLogsDetailActivity target) {
    // The one-argument form binds against the window's decor view, so the content view must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public CashLogsDetailActivity_ViewBinding(final CashLogsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The quoted
    // text names the field in that error message.
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'",
        TextView.class);
    target.cashLogsTotal = Utils.findRequiredViewAsType(source, R.id.cash_logs_total, "field 'cashLogsTotal'", TextView.class
        );
    target.cashLogsCode = Utils.findRequiredViewAsType(source, R.id.cash_logs_code, "field 'cashLogsCode'", TextView.class
        );
    target.cashLogsGoWhere = Utils.findRequiredViewAsType(source, R.id.cash_logs_goWhere, "field 'cashLogsGoWhere'", TextView.class
        );
    target.cashLogsLastCardNumber = Utils.findRequiredViewAsType(source, R.id.cash_logs_lastCardNumber, "field 'cashLogsLastCardNumber'", TextView.class
        );
    target.cashLogsTimes = Utils.findRequiredViewAsType(source, R.id.cash_logs_times, "field 'cashLogsTimes'", TextView.class
      );
    target.cashLogsBalance = Utils.findRequiredViewAsType(source, R.id.cash_logs_balance, "field 'cashLogsBalance'", TextView.class
        );
    target.cashLogsState = Utils.findRequiredViewAsType(source, R.id.cash_logs_state, "field 'cashLogsState'", TextView.class
      );
    target.cashLogsWays = Utils.findRequiredViewAsType(source, R.id.cash_logs_ways, "field 'cashLogsWays'", TextView.class
        );
    target.cashLogsRemark = Utils.findRequiredViewAsType(source, R.id.cash_logs_remark, "field 'cashLogsRemark'", TextView.class
    );
    target.cashLogsSerial = Utils.findRequiredViewAsType(source, R.id.cash_logs_serial, "field 'cashLogsSerial'", TextView.class
        );
    // The back icon has no field in the activity. It is kept in viewTopBack only so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    viewTopBack = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CashLogsDetailActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.topNormalCenterName = null;
      target.cashLogsTotal = null;
      target.cashLogsCode=null;
      target.cashLogsGoWhere = null;
      target.cashLogsLastCardNumber=null;
      target.cashLogsTimes=null;
      target.cashLogsBalance=null;
      target.cashLogsState=null;
      target.cashLogsWays=null;
      target.cashLogsRemark=null;
      target.cashLogsSerial=null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewTopBack.setOnClickListener(null);
    viewTopBack = null;
  }
}
