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
 * List adapter for area codes; each row shows a name and a code, and a tap reports them to the
 * listener.
 */
public class AreaCodeAdapter extends BaseAdapter {

    private Context context;
    private List<AreaCodeBean> areaCodes;
    private LayoutInflater inflater;
    /**
     * Package-private so the click handler in AreaCodeAdapter$1 can read it; null means taps do
     * nothing.
     */
    AreaCodeSelectListener listener;

    public AreaCodeAdapter(Context context, List<AreaCodeBean> areaCodes){
        this.context = context;
        this.areaCodes = areaCodes;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns null only when the list is null; an out-of-range position still throws from
     * List.get.
     */
    public AreaCodeBean getAreaCode(int position){
        if (areaCodes == null)
            return null;
        return areaCodes.get(position);
    }

    public void setListener(AreaCodeSelectListener listener) {
        this.listener = listener;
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
        AreaCodeViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_area_code_listview, parent, false);
            holder = new AreaCodeViewHolder();
            holder.codeView = (TextView) convertView.findViewById(R.id.tv_item_code);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_name);
            convertView.setTag(holder);
        } else {
            holder = (AreaCodeViewHolder) convertView.getTag();
        }

        String code = areaCodes.get(position).getCode();
        String name = areaCodes.get(position).getName();
        holder.nameView.setText(name);
        holder.codeView.setText(code);

        // A new listener is set on each bind so a recycled row reports its current name and code,
        // not the old ones.
        convertView.setOnClickListener(new AreaCodeAdapter$1(this, name, code));
        return convertView;
    }

    public static class AreaCodeViewHolder{
        TextView nameView;
        TextView codeView;
    }

    /**
     * Receives the selection as "name-code", joined in the click handler.
     */
    public interface AreaCodeSelectListener{
        void onAreaCodeSelected(String areaCode);
    }
}
