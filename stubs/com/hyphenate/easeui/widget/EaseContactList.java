/* Stand-in for the app's EaseUI EaseContactList (the module is missing): a ListView of a copy of the users it is given (through
 * an EaseContactAdapter) beside an optional side bar of initial letters that jumps to the first user with the
 * letter; the char bar is the adapter's letter headers. Built in code. */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

public class EaseContactList extends LinearLayout {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final ListView listView;
    private final LinearLayout sideBar;
    private EaseContactAdapter adapter;
    private boolean showCharBar;

    public EaseContactList(Context context) {
        this(context, null);
    }

    public EaseContactList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        listView = new ListView(context);
        addView(listView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        sideBar = new LinearLayout(context);
        sideBar.setOrientation(VERTICAL);
        sideBar.setGravity(Gravity.CENTER);
        for (int i = 0; i < LETTERS.length(); i++) {
            final String letter = LETTERS.substring(i, i + 1);
            TextView letterView = new TextView(context);
            letterView.setText(letter);
            letterView.setTextSize(10);
            // Each letter reacts only to a tap. EaseUI's side bar follows a finger dragged along
            // it and shows the letter under the finger as it goes, which this stub does not.
            letterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpTo(letter);
                }
            });
            sideBar.addView(letterView);
        }
        addView(sideBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void init(List<EaseUser> contactList) {
        adapter = new EaseContactAdapter(getContext(), new ArrayList<EaseUser>(contactList));
        adapter.setShowCharBar(showCharBar);
        listView.setAdapter(adapter);
    }

    private void jumpTo(String letter) {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            if (letter.equals(adapter.getItem(i).getInitialLetter())) {
                listView.setSelection(i + listView.getHeaderViewsCount());
                return;
            }
        }
    }

    public void filter(CharSequence text) {
        if (adapter != null) {
            adapter.getFilter().filter(text);
        }
    }

    public EaseContactAdapter getAdapter() {
        return adapter;
    }

    public ListView getListView() {
        return listView;
    }

    public void setShowSiderBar(boolean show) {
        sideBar.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowCharBar(boolean show) {
        this.showCharBar = show;
        if (adapter != null) {
            adapter.setShowCharBar(show);
        }
    }
}
