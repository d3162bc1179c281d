/*
 * Backs a ListView of area codes with the same row layout and view-holder reuse as
 * AreaCodeAdapter, but rows carry no click listener. Selection is left to whatever uses the list,
 * which can look up a row's bean through getItem or getAreaCode.
 */
package com.talleza.wallets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.logins.AreaCodeBean;

import java.util.List;

/**
 * Not include the click listener
 */
public class SimpleAreaCodeAdapter extends BaseAdapter {

    private Context context;
    private List<AreaCodeBean> areaCodes;

    public SimpleAreaCodeAdapter(Context context, List<AreaCodeBean> areaCodes){
        this.areaCodes = areaCodes;
        this.context = context;
    }

    /**
     * Returns null only for a null list; a position out of range throws from List.get.
     */
    public AreaCodeBean getAreaCode(int position){
        if (areaCodes == null)
            return null;
        return areaCodes.get(position);
    }


    @Override
    public int getCount() {
        return areaCodes == null ? 0 : areaCodes.size();
    }

    @Override
    public Object getItem(int position) {
        return getAreaCode(position);
    }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleAreaCodeViewHolder holder;
        // New rows are inflated and their two TextViews cached in a holder set as the tag;
        // recycled rows reuse it, so findViewById runs once per row view.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_area_code_listview, parent, false);
            holder = new SimpleAreaCodeViewHolder();
            holder.codeView = (TextView) convertView.findViewById(R.id.tv_item_code);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_name);
            convertView.setTag(holder);
        } else {

            holder = (SimpleAreaCodeViewHolder) convertView.getTag();
        }

        // areaCodes is non-null here because getCount returns 0 for a null list, so no row is
        // requested.
        String code = areaCodes.get(position).getCode();
        String name = areaCodes.get(position).getName();
        holder.nameView.setText(name);
        holder.codeView.setText(code);

        return convertView;
    }

    public static class SimpleAreaCodeViewHolder {
        TextView nameView;
        TextView codeView;
    }
}
