/*
 * Supplies one tag view per spec value to a FlowLayout and restyles a tag when it is selected or
 * unselected. Each change goes to SpecsSelectListener as the position with 1 for selected or 0 for
 * unselected. In restricted mode, only the tag equal to selectedValue keeps its row view enabled,
 * and the others are greyed out.
 */
package com.talleza.wallets.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.widget.FlowLayout;

import java.util.List;

public class SpecsAdapter extends FlowTagAdapter<String> {

    private final Activity activity;
    private final SpecsSelectListener listener;
    private final boolean restricted;
    private final String selectedValue;

    public interface SpecsSelectListener{
        public void onSpecChanged(int pos,int selected);
    }

    /**
     * Unrestricted, so getView never disables a tag and selectedValue is not consulted.
     */
    public SpecsAdapter(List<String> tagList, Activity activity, SpecsSelectListener listener) {
        super(tagList);
        this.activity = activity;
        this.listener = listener;
        this.restricted = false;
        this.selectedValue = "";
    }

    public SpecsAdapter(List<String> tagList, Activity activity, boolean restricted, String selectedValue, SpecsSelectListener listener) {
        super(tagList);
        this.activity = activity;
        this.listener = listener;
        this.restricted = restricted;
        this.selectedValue = selectedValue;
    }

    @Override
    public View getView(FlowLayout parent, int position, String value) {
        // A new view is inflated for every tag; no view is reused.
        View convertView = activity.getLayoutInflater().inflate(R.layout.item_popup_specs_item, parent, false);

        TextView tv = (TextView) convertView.findViewById(R.id.tv_value);
        tv.setText(value);

        if (restricted && !value.equals(selectedValue)){
            convertView.setEnabled(false);
            tv.setTextColor(activity.getResources().getColor(R.color.color_store_un_enable));
            tv.setBackgroundResource(R.drawable.store_specs_normal);
        }
        return convertView;
    }

    @Override
    public void onItemSelected(int position, View view) {
        TextView tv = (TextView) view.findViewById(R.id.tv_value);
        // Returns before the base class or the listener hears of it, so a disabled text view
        // neither changes style nor reports.
        if (!tv.isEnabled())
            return;

        super.onItemSelected(position, view);

        tv.setBackgroundResource(R.drawable.store_specs_selected);
        tv.setTextColor(activity.getResources().getColor(R.color.white));
        if (listener != null){
            listener.onSpecChanged(position, 1);
        }
    }

    @Override
    public void onItemUnselected(int position, View view) {
        // The base class is told first, then the tag returns to the normal style; unlike
        // selection, there is no enabled check here.
        super.onItemUnselected(position, view);

        TextView tv = (TextView) view.findViewById(R.id.tv_value);
        tv.setBackgroundResource(R.drawable.store_specs_normal);
        tv.setTextColor(activity.getResources().getColor(R.color.color_store_menu));
        if (listener != null){
            listener.onSpecChanged(position, 0);
        }
    }
}
