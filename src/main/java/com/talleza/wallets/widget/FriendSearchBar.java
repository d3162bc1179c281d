/*
 * A search bar view that inflates its own layout, then wires a text field, a clear button, a
 * cancel label and an area-code label to optional callbacks. Each text change updates the clear
 * button and forwards the whole current query. Clear and cancel both empty the field, which runs
 * the text watcher with an empty query, before notifying their own listener. The alwaysShowClear
 * flag, read by these handlers, decides whether the clear button hides when the field empties.
 * Listener setters return the bar so calls can be chained.
 */
package com.talleza.wallets.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talleza.wallets.R;

public class FriendSearchBar extends LinearLayout {
    private QueryListener queryListener;
    ClearListener clearListener;
    CancelListener cancelListener;
    AreaListener areaListener;
    EditText queryInput;
    ImageView clearButton;
    private LinearLayout searchView;
    private TextView addFriendArea;
    private TextView cancelView;
    /**
     * When true, the handlers only ever make the clear button visible and never hide it.
     */
    boolean alwaysShowClear = false;

    public FriendSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.include_friend_search_bar, this);
        // Must follow the inflate call, since the lookups find children that inflate just added.
        initViews();
    }

    private void initViews() {
        searchView = findViewById(R.id.search_view);
        addFriendArea = findViewById(R.id.add_friend_area);
        queryInput = findViewById(R.id.search_content);
        clearButton = findViewById(R.id.search_btn_clear);
        cancelView = findViewById(R.id.search_cancel);

        queryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String query = s.toString();
                // For example, typing "a" shows the button and deleting back to "" hides it,
                // unless alwaysShowClear is set.
                if (!alwaysShowClear) {
                    clearButton.setVisibility(TextUtils.isEmpty(query) ? GONE : VISIBLE);
                } else if (clearButton.getVisibility() == GONE) {
                    clearButton.setVisibility(VISIBLE);
                }
                if (queryListener != null) {
                    queryListener.onQueryChanged(query);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Emptying the field runs onTextChanged above, so queryListener sees the empty
                // query before onClear is called.
                queryInput.setText(null);
                if (!alwaysShowClear) {
                    clearButton.setVisibility(GONE);
                }
                if (clearListener != null) {
                    clearListener.onClear();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Same reset as the clear button; only the listener notified afterwards differs.
                queryInput.setText(null);
                if (!alwaysShowClear) {
                    clearButton.setVisibility(GONE);
                }
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        addFriendArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (null != areaListener) {
                    areaListener.onAreaClick();
                }
            }
        });
    }


    public FriendSearchBar setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public FriendSearchBar setClearListener(ClearListener clearListener) {
        this.clearListener = clearListener;
        return this;
    }


    public FriendSearchBar setQueryListener(QueryListener queryListener) {
        this.queryListener = queryListener;
        return this;
    }

    public EditText getQueryView() {
        return queryInput;
    }

    /**
     * Does not change the current visibility; it takes effect at the next text change or click.
     */
    public void setAlwaysShowClear(boolean alwaysShowClear) {
        this.alwaysShowClear = alwaysShowClear;
    }


    /**
     * For example, "44" is shown as "+44".
     */
    public void setAresCode(String areaCode) {
        addFriendArea.setText("+" + areaCode);
    }

    public void setCancelEnable(boolean enable) {
        cancelView.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Goes through the text watcher, so it updates the clear button and notifies queryListener
     * just as typing would.
     */
    public void setContent(String content) {
        queryInput.setText(content);
    }

    public void setInputType(int inputType){
        queryInput.setInputType(inputType);
    }

    public void setSelectAreaEnable(boolean enable) {
        addFriendArea.setVisibility(enable ? VISIBLE : GONE);
    }

    public interface ClearListener {
        void onClear();
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface QueryListener {
        void onQueryChanged(String query);
    }

    public interface AreaListener {
        void onAreaClick();
    }
}
