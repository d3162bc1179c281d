/* Stand-in for KLineChart (not served): the candles a KLineChartView shows, kept in time order,
 * one per time (a candle added again for a time it already has replaces it); notifyDataSetChanged
 * redraws the chart. Written from the callers. */
package com.github.fujianlian.klinechart;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.github.fujianlian.klinechart.entity.KLineEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class KLineChartAdapter {

    private final TreeMap<Long, KLineEntity> entries = new TreeMap<>();
    private final DataSetObservable observable = new DataSetObservable();

    public KLineChartAdapter() {
    }

    /** Adds the candles (the newest at the end); a candle for a time already held replaces it. */
    public void addFooterData(List<KLineEntity> data) {
        if (data == null) {
            return;
        }
        for (KLineEntity entity : data) {
            if (entity != null) {
                entries.put(entity.getT(), entity);
            }
        }
    }

    public void clearData() {
        entries.clear();
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    List<KLineEntity> getEntries() {
        return new ArrayList<>(entries.values());
    }

    void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
