/* Stand-in for KLineChart (not served): the chart view the app uses. It asks its
 * KChartRefreshListener for older candles when a drag reaches the oldest one held, once until
 * refreshComplete(), and no more after refreshEnd() until resetLoadMoreEnd(). Written from the
 * callers. */
package com.github.fujianlian.klinechart;

import android.content.Context;
import android.util.AttributeSet;

public class KLineChartView extends BaseKLineChartView {

    public interface KChartRefreshListener {
        void onLoadMoreBegin(KLineChartView chart);
    }

    private KChartRefreshListener refreshListener;
    private boolean loadingMore;
    private boolean loadMoreEnd;

    public KLineChartView(Context context) {
        super(context);
    }

    public KLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(KChartRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /** The older candles asked for have arrived. */
    public void refreshComplete() {
        loadingMore = false;
    }

    /** There are no older candles to ask for. */
    public void refreshEnd() {
        loadMoreEnd = true;
        loadingMore = false;
    }

    public void resetLoadMoreEnd() {
        loadMoreEnd = false;
    }

    @Override
    protected void onLeftEdgeReached() {
        if (loadingMore || loadMoreEnd || refreshListener == null) {
            return;
        }
        loadingMore = true;
        refreshListener.onLoadMoreBegin(this);
    }
}
