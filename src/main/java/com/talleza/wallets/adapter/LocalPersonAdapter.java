/*
 * Lists contacts with avatar, local name and number, plus an action button whose label and
 * callback depend on whether the contact is registered. Filtering does not build the list on the
 * background thread. The Filter only carries the typed text to publishResults, which stores it and
 * calls notifyDataSetChanged. The data observer registered in the constructor then rebuilds the
 * shown list from the full one. Any notifyDataSetChanged by the caller runs the same rebuild, so
 * the current filter keeps holding.
 */
package com.talleza.wallets.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.friend.CheckFriendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone contacts that are not friends yet. A contact registered on the platform gets an "add
 * friend" button, any other an "invite" button. The filter keeps the contacts whose local name or
 * number contains the typed text. Button taps report the contact's position in the full list the
 * adapter was given, whatever the filter shows.
 */
public class LocalPersonAdapter extends RecyclerView.Adapter<LocalPersonAdapter.PersonViewHolder> implements Filterable {

    private final Activity activity;
    /**
     * This is the caller's list, kept by reference. Changes to it show after a
     * notifyDataSetChanged, and button positions are indexes into it.
     */
    private final List<CheckFriendBean> contacts;
    private final LocalPersonListener listener;
    /**
     * What is shown: the full list until a filter text is set.
     */
    private List<CheckFriendBean> shown;
    private CharSequence constraint = "";
    private Filter filter;

    public interface LocalPersonListener {
        void onInvite(int position);

        void onAddFriend(int position);
    }

    public LocalPersonAdapter(Activity activity, List<CheckFriendBean> contacts, LocalPersonListener listener) {
        this.activity = activity;
        this.contacts = contacts;
        this.listener = listener;
        this.shown = contacts;
        // Only onChanged is overridden, so item-range notifies such as notifyItemInserted do not
        // rebuild the shown list.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                applyConstraint();
            }
        });
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_local_person, parent, false);
        return new PersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PersonViewHolder holder, int position) {
        final CheckFriendBean contact = shown.get(position);
        holder.nameView.setText(contact.getLocalName());
        holder.telView.setText(contact.getLocalTel());
        ImageLoader.with(activity).load(contact.getHead_img()).placeholder(R.drawable.ic_default_avatar_ease).into(holder.avatarView);
        final boolean registered = contact.isIs_register();
        holder.actionView.setText(registered ? R.string.add_friend : R.string.invite);
        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contact is looked up in the full list at tap time, so a filtered position is
                // never reported. indexOf compares with equals and returns the first match. A
                // contact no longer in the list gives -1, and the tap is ignored.
                int index = contacts.indexOf(contact);
                if (listener == null || index == -1) {
                    return;
                }
                if (registered) {
                    listener.onAddFriend(index);
                } else {
                    listener.onInvite(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown != null ? shown.size() : 0;
    }

    /**
     * The shown list is rebuilt from the full list on every notify, so contacts added later are
     * filtered too.
     */
    private void applyConstraint() {
        // An empty or null constraint shows the full list itself, not a copy.
        if (TextUtils.isEmpty(constraint)) {
            shown = contacts;
            return;
        }
        String key = constraint.toString();
        List<CheckFriendBean> result = new ArrayList<>();
        for (CheckFriendBean contact : contacts) {
            String name = contact.getLocalName();
            String tel = contact.getLocalTel();
            // Matching is a plain, case-sensitive contains on either field. For example, with key
            // "23" a contact named "Ann" with number "0123" is kept because the number matches. A
            // null name or number never matches.
            if ((name != null && name.contains(key)) || (tel != null && tel.contains(key))) {
                result.add(contact);
            }
        }
        shown = result;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence text) {
                    // The list is read on the main thread in publishResults; only the text is
                    // carried here.
                    FilterResults results = new FilterResults();
                    // A null text is stored as "", which applyConstraint treats like no filter.
                    results.values = text == null ? "" : text;
                    return results;
                }

                @Override
                protected void publishResults(CharSequence text, FilterResults results) {
                    constraint = (CharSequence) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }

    class PersonViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatarView;
        final TextView nameView;
        final TextView telView;
        final TextView actionView;

        PersonViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nameView = itemView.findViewById(R.id.tv_name);
            telView = itemView.findViewById(R.id.tv_tel);
            actionView = itemView.findViewById(R.id.tv_action);
        }
    }
}
