/*
 * Shows GroupEntity rows in a RecyclerView and filters them by group name. Two lists are kept:
 * mGroups is the caller's own list, which is displayed and is cleared and refilled in place by
 * each filter pass, and copyUserList is a snapshot of the full set taken in the constructor and in
 * notifyOriginDataChanged. A query keeps groups whose name contains it in any letter case, and an
 * empty query brings the snapshot back. Row clicks reach the GroupListListener through
 * GroupClickListener. Because filtering rewrites the caller's list, a caller that changes the data
 * must call notifyOriginDataChanged while no filter is active, so the snapshot matches it.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleza.databaselibrary.entity.GroupEntity;
import com.hyphenate.easeui.R;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupHolder> {

    /**
     * The caller's list itself, with no copy made, so the caller sees every change that filtering
     * makes to it.
     */
    private List<GroupEntity> mGroups;
    /**
     * Snapshot of the full set of groups; empty queries use it, and it widens the search after an
     * earlier filter has shrunk mGroups.
     */
    private List<GroupEntity> copyUserList;
    private Context mContext;

    GroupListListener mListener;

    private MyFilter myFilter;

    public GroupAdapter(Context context,List<GroupEntity> groups,GroupListListener listener) {
        this.mContext = context;
        this.mGroups = groups;
        copyUserList = new ArrayList<>();
        // Taken before any filtering, so it holds every group that was passed in.
        copyUserList.addAll(mGroups);
        mListener = listener;
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(mContext).inflate(R.layout.row_group, parent, false);
        GroupHolder holder = new GroupHolder(v);
        return holder;
    }

    public Filter getFilter() {
        if (myFilter == null) {
            // Built once over mGroups itself, so the filter's original list shrinks together with
            // the displayed list.
            myFilter = new MyFilter(mGroups);
        }
        return myFilter;
    }


    @Override
    public int getItemCount() {
        return mGroups != null ? mGroups.size() : 0;
    }

    public void notifyOriginDataChanged() {
        super.notifyDataSetChanged();
        // Copies mGroups into the snapshot, so if a filter is active at that moment the snapshot
        // becomes only the filtered subset.
        copyUserList.clear();
        copyUserList.addAll(mGroups);
    }

    @Override
    public void onBindViewHolder(GroupHolder holder,int position) {
        GroupEntity group = mGroups.get(position);
        // A fresh listener on each bind carries the group now at this position, so a recycled
        // holder never reports the group it showed before.
        holder.layout.setOnClickListener(new GroupClickListener(this,group));
        holder.name.setText(group.getGroup_name());
    }


    class GroupHolder extends RecyclerView.ViewHolder{
        ImageView avatar;
        TextView name;
        TextView avatarText;
        View layout;
        public GroupHolder(View itemView) {
            super(itemView);
            layout = itemView;
            avatar = itemView.findViewById(R.id.avatar);
            avatarText = itemView.findViewById(R.id.avatar_text);
            name = itemView.findViewById(R.id.name);
        }
    }

    public interface GroupListListener{
        void onGrouupClick(GroupEntity group);
    }

    protected class MyFilter extends android.widget.Filter {

        List<GroupEntity> mOriginalList = null;

        public MyFilter(List<GroupEntity> myList) {
            this.mOriginalList = myList;
        }

        @Override
        protected synchronized FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // A null source becomes an empty list, so a non-empty query then matches nothing.
            if (mOriginalList == null) {
                mOriginalList = new ArrayList<>();
            }

            final String objStr;
            if (charSequence == null || charSequence.length() == 0) {
                // An empty or null query returns the snapshot, so clearing the search restores
                // every group.
                results.values = copyUserList;
                results.count = copyUserList.size();
            } else {
                // If an earlier filter shrank mGroups, scan a copy of the full list instead so the
                // search runs over every group, not just the last result. For example, with 10
                // groups filtered down to 3, a new query still scans all 10.
                List<GroupEntity> source = mOriginalList;
                if (copyUserList.size() > mOriginalList.size()) {
                    source = new ArrayList<>(copyUserList);
                }

                objStr = charSequence.toString();

                int mCount = source.size();
                final ArrayList<GroupEntity> newValues = new ArrayList<>();

                for (int i = 0; i < mCount; i++) {
                    try {
                        GroupEntity value = source.get(i);
                        String name = value.getGroup_name();
                        // Groups with a null or empty name never match any non-empty query.
                        if (!TextUtils.isEmpty(name)) {
                            // A case-insensitive substring test: the query "ab" matches "Lab Team"
                            // because "lab team" contains "ab".
                            if (name.toLowerCase().contains(objStr.toLowerCase())) {
                                newValues.add(value);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception stops the scan, and only the matches found before it are
                        // kept.
                        break;
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected synchronized void publishResults(CharSequence charSequence, FilterResults results) {
            // Clearing first does no harm, because results.values is never mGroups here: it is
            // either copyUserList or a new list.
            mGroups.clear();
            if (results.values != null) {
                mGroups.addAll((List<GroupEntity>) results.values);
            }
            notifyDataSetChanged();
        }
    }
}
