/* Stand-in for com.library.adapter's RecyclerItemAdapter (origin unknown, not served): a
 * RecyclerView adapter over a list whose rows report clicks to an ItemClickListener. A subclass
 * makes and binds the rows (calling super.onBindViewHolder for the click). Written from the
 * callers. */
package com.library.adapter.base.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(RecyclerItemAdapter adapter, View view, int position);
    }

    protected List<T> data;
    private ItemClickListener itemClickListener;

    protected RecyclerItemAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(RecyclerItemAdapter.this, v, position);
                }
            }
        });
    }
}
