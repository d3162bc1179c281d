/*
 * A RecyclerView adapter that shows one row per string in a title array, each row a label plus a
 * divider, and reports a tap as its position and title to the listener given at construction.
 * PopupWindowUtil places it inside a popup and wraps the listener so that the popup is dismissed
 * first.
 */
package com.hyphenate.easeui.widget.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.easeui.R;

public class CustomContextMenuAdapter extends RecyclerView.Adapter<CustomContextMenuAdapter.MenuItemViewHolder>{

    private String[] titles;
    private int count;
    private Context mContext;
    MenuItemSelectedListener menuItemSelectedListener;

    public interface MenuItemSelectedListener{
        void onSelected(int position,String title);
    }

    public CustomContextMenuAdapter(Context context,String[] titles,MenuItemSelectedListener listener) {
        this.titles = titles;
        this.mContext = context;
        // The length is captured once here and only decides which row hides its divider, while
        // getItemCount reads the array again on each call.
        count = this.titles != null ?this.titles.length:0;
        this.menuItemSelectedListener=listener;
    }

    @Override
    public int getItemCount() {
        return titles != null ?titles.length:0;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public void onBindViewHolder(MenuItemViewHolder holder, final int position) {
        final String title = titles[position];
        holder.tvContextMenuItem.setText(title);
        // The last row hides its divider, e.g. position 2 of three titles, so the menu ends
        // without a trailing line.
        holder.divider.setVisibility(position == count -1 ?View.GONE:View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(menuItemSelectedListener != null){
                    // position and title are the values captured when this row was bound.
                    menuItemSelectedListener.onSelected(position,title);
                }
            }
        });
    }

    @Override
    public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the parent passed here is null, the row root's layout_ attributes are not
        // applied against the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_chat_list_context_menu,null,false);
        return  new MenuItemViewHolder(view);
    }

    class MenuItemViewHolder extends RecyclerView.ViewHolder{
        TextView tvContextMenuItem; //list item
        View divider;
        public MenuItemViewHolder(View itemView) {
            super(itemView);
            tvContextMenuItem=itemView.findViewById(R.id.title_context_menu);
            divider=itemView.findViewById(R.id.divider_context_menu);
        }
    }
}
