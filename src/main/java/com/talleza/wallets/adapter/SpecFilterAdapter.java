/*
 * Builds a spec filter list in which each row shows a spec title and a TagFlowLayout of its
 * values, supplied by the inner SpecValueAdapter. Each tag's look follows its value's canSelect
 * and checkStatus flags. The layout is told which value to preselect. Every tag click goes to the
 * shared OnTagSelectListener as the row index and the tag index.
 */
package com.talleza.wallets.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.SpecFilterBean;
import com.talleza.wallets.mvp.model.store.SpecValueBean;
import com.talleza.wallets.widget.TagFlowLayout;

import java.util.List;

public class SpecFilterAdapter extends BaseQuickAdapter<SpecFilterBean, BaseViewHolder> {
    private final List<SpecFilterBean> specFilters;
    private final MTagAdapter.OnTagSelectListener listener;
    private final Activity activity;

    public SpecFilterAdapter(List<SpecFilterBean> specFilters, Activity activity, MTagAdapter.OnTagSelectListener listener) {
        super(R.layout.item_popup_specs, specFilters);
        this.activity = activity;
        this.specFilters = specFilters;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecFilterBean item) {
        // The row index comes from an equals lookup. It is passed to the tag adapter so each click
        // can say which spec it belongs to.
        final int position = specFilters.indexOf(item);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TagFlowLayout flowLayout = helper.getView(R.id.flowlayout);
        String spec_title = item.getSpec_title();
        List<SpecValueBean> spec_value = item.getSpec_value();

        // A null or empty title shows as blank text.
        tvTitle.setText(TextUtils.isEmpty(spec_title) ? "" : spec_title);
        final SpecValueAdapter tagAdapter = new SpecValueAdapter(spec_value, activity, position, listener);
        flowLayout.setAdapter(tagAdapter);

        List<SpecValueBean> spec_value1 = item.getSpec_value();
        // Scans all values and keeps the last one that is both selectable and checked. If several
        // are checked, only the highest index is preselected. A result of -1 means none, and the
        // layout gets no selection.
        int pos = -1;
        for (int i = 0; i < spec_value1.size(); i++) {
            SpecValueBean bean = spec_value1.get(i);
            if (bean.isCanSelect() && bean.isCheckStatus()) {
                pos = i;
            }
        }
        if (pos != -1) {
            tagAdapter.setSelectedPositionsArray(new int[]{pos});
        }
    }

    /**
     * Tag adapter for one spec row. It keeps its own copy of the row index for the click callback.
     */
    class SpecValueAdapter extends MTagAdapter<SpecValueBean> {
        private final int position;

        private SpecValueAdapter(List<SpecValueBean> list, Activity activity, final int position, OnTagSelectListener listener) {
            super(list, activity, position, listener);
            this.position = position;
        }


        @Override
        void bindItem(View view, TextView tv, final int index, SpecValueBean item) {
            // A null value leaves the tag unstyled and without text, but the click handler below
            // is still attached.
            if (item != null) {
                // Values that can't be selected are disabled and greyed with the normal
                // background, whatever their checkStatus.
                if (!item.isCanSelect()) {
                    view.setEnabled(false);
                    tv.setTextColor(SpecFilterAdapter.this.activity.getResources().getColor(R.color.color_store_un_enable));
                    tv.setBackgroundResource(R.drawable.store_specs_normal);
                } else {
                    view.setEnabled(true);
                    tv.setTextColor(SpecFilterAdapter.this.activity.getResources().getColor(R.color.color_store_menu));
                    if (item.isCheckStatus()) {
                        // The selected look applies only while the TextView itself is enabled.
                        // Otherwise the tag keeps its current background and the menu text colour
                        // set just above.
                        if (tv.isEnabled()) {
                            tv.setBackgroundResource(R.drawable.store_specs_selected);
                            tv.setTextColor(SpecFilterAdapter.this.activity.getResources().getColor(R.color.white));
                        }
                    } else {
                        tv.setBackgroundResource(R.drawable.store_specs_normal);
                        tv.setTextColor(SpecFilterAdapter.this.activity.getResources().getColor(R.color.color_store_menu));

                    }
                }
                tv.setText(item.getItem());
            }

            // The click is attached to the TextView and reports this adapter's row index together
            // with the tag index.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SpecFilterAdapter.this.listener != null) {
                        SpecFilterAdapter.this.listener.onTagSelected(position, index);
                    }
                }
            });
        }
    }
}
