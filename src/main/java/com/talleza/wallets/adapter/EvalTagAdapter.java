/*
 * Renders each string as a clickable tag in a FlowLayout. A tag's label is the list value joined
 * with an integer looked up in a JSON object under the key at the same index. The datas and keys
 * lists are read by the same position, so keys needs at least as many entries as datas. Tapping a
 * tag makes it the only selected position and reports its key. The base class then calls
 * onItemSelected or onItemUnselected to restyle the views.
 */
package com.talleza.wallets.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.widget.FlowLayout;

import java.util.List;

import org.json.JSONObject;

public class EvalTagAdapter extends FlowTagAdapter<String> {
    private final Activity activity;
    /**
     * Parallel to values: keys.get(i) names the JSON field whose number is shown and reported for
     * tag i.
     */
    final List<String> keys;
    private final JSONObject jsonData;
    private final List<String> values;
    final OnTagClickListener listener;

    public interface OnTagClickListener {
        void onTagClick(String key);
    }

    public EvalTagAdapter(Activity context, List<String> datas, JSONObject jsonData, List<String> keys, OnTagClickListener listener) {
        super(datas);
        this.activity = context;
        this.listener = listener;
        this.jsonData = jsonData;
        this.values = datas;
        this.keys = keys;
    }

    @Override
    public View getView(FlowLayout parent, final int position, String s) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View tagLayout = inflater.inflate(R.layout.item_eval_tag, parent, false);
        TextView tvTagText = tagLayout.findViewById(R.id.tv_value);
        if (jsonData != null) {
            // optInt yields 0 when the key is absent, so a value "Good" with a missing key shows
            // "Good0".
            tvTagText.setText(values.get(position)+jsonData.optInt(keys.get(position)));
        }
        tvTagText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A one-element array leaves at most one tag selected. With no listener, a tap
                    // neither selects nor reports.
                    setSelectedPositionsArray(new int[]{position});
                    listener.onTagClick(keys.get(position));
                }
            }
        });
        return tagLayout;
    }

    @Override
    public void onItemSelected(int position, View view) {
        TextView tvTagText = view.findViewById(R.id.tv_value);
        tvTagText.setTextColor(activity.getResources().getColor(R.color.store_theme_color));
        tvTagText.setBackgroundResource(R.drawable.shape_eval_tag_check);
    }

    @Override
    public void onItemUnselected(int position, View view) {
        TextView tvTagText = view.findViewById(R.id.tv_value);
        tvTagText.setTextColor(activity.getResources().getColor(R.color.text_color_tier_one));
        tvTagText.setBackgroundResource(R.drawable.shape_stoke_gray);
    }
}
