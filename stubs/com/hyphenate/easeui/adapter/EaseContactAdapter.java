/* Stand-in for the app's EaseUI EaseContactAdapter (the module is missing): shows the users it is given (the list
 * itself, as ArrayAdapter does), each row built in code: an optional initial-letter header, a check box when the
 * ShowSelectedAbleListener says the user can be selected, the avatar (the default one without a picture) and the
 * group nickname (ExtraGroupNickListener) or nickname. Its filter keeps the users whose nickname or user name
 * contains the text. */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EaseContactAdapter extends ArrayAdapter<EaseUser> {
    private final List<EaseUser> userList;
    private List<EaseUser> filteredList;
    private ShowSelectedAbleListener showSelectAbleListener;
    private ExtraGroupNickListener extraGroupNickListener;
    private boolean showCharBar;
    private Filter filter;

    public interface ShowSelectedAbleListener {
        boolean showSelectAble(EaseUser user, int position);

        boolean showSelected(EaseUser user, int position);
    }

    public interface ExtraGroupNickListener {
        String getGroupNick(String userId);
    }

    public EaseContactAdapter(Context context, List<EaseUser> users) {
        super(context, 0, users);
        this.userList = users;
    }

    public void setShowSelectAbleListener(ShowSelectedAbleListener listener) {
        this.showSelectAbleListener = listener;
        notifyDataSetChanged();
    }

    public void setExtraGroupNickListener(ExtraGroupNickListener listener) {
        this.extraGroupNickListener = listener;
        notifyDataSetChanged();
    }

    public void setShowCharBar(boolean showCharBar) {
        this.showCharBar = showCharBar;
        notifyDataSetChanged();
    }

    public void notifyViewsBySelectChange() {
        notifyDataSetChanged();
    }

    /** The users as shown (filtered, when a filter is on). */
    public List<EaseUser> getUserList() {
        return filteredList != null ? filteredList : userList;
    }

    @Override
    public int getCount() {
        return getUserList().size();
    }

    @Override
    public EaseUser getItem(int position) {
        return getUserList().get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        EaseUser user = getItem(position);

        if (showCharBar && (position == 0 || !user.getInitialLetter().equals(getItem(position - 1).getInitialLetter()))) {
            TextView header = new TextView(context);
            header.setText(user.getInitialLetter());
            header.setPadding((int) (12 * density), (int) (4 * density), 0, (int) (4 * density));
            row.addView(header);
        }

        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setPadding((int) (12 * density), (int) (8 * density), (int) (12 * density), (int) (8 * density));
        if (showSelectAbleListener != null && showSelectAbleListener.showSelectAble(user, position)) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
            checkBox.setChecked(showSelectAbleListener.showSelected(user, position));
            line.addView(checkBox);
        }
        EaseImageView avatar = new EaseImageView(context);
        avatar.setShapeType(1);
        line.addView(avatar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
        if (!TextUtils.isEmpty(user.getAvatar())) {
            Glide.with(context).load(user.getAvatar()).into(avatar);
        } else {
            EaseUserUtils.showDefaultAvatar(avatar);
        }
        TextView name = new TextView(context);
        name.setPadding((int) (10 * density), 0, 0, 0);
        String groupNick = extraGroupNickListener != null ? extraGroupNickListener.getGroupNick(user.getUsername()) : null;
        name.setText(!TextUtils.isEmpty(groupNick) ? groupNick
                : !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : user.getUsername());
        line.addView(name);
        row.addView(line);
        return row;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence prefix) {
                    FilterResults results = new FilterResults();
                    if (TextUtils.isEmpty(prefix)) {
                        results.values = null;
                        return results;
                    }
                    String text = prefix.toString().toLowerCase(Locale.ROOT);
                    List<EaseUser> matches = new ArrayList<EaseUser>();
                    for (EaseUser user : new ArrayList<EaseUser>(userList)) {
                        String nick = user.getNickname() != null ? user.getNickname().toLowerCase(Locale.ROOT) : "";
                        String username = user.getUsername() != null ? user.getUsername().toLowerCase(Locale.ROOT) : "";
                        if (nick.contains(text) || username.contains(text)) {
                            matches.add(user);
                        }
                    }
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    filteredList = (List<EaseUser>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }
}
