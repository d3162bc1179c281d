/*
 * Base activity for search screens that binds the search field, clear icon, title, tag layout and
 * container views. Pressing the keyboard search key with non-blank text passes the trimmed text to
 * the abstract search method; blank text shows a toast. A text watcher shows or hides the clear
 * icon as the field fills or empties, and clearing the field through onViewClicked hides the icon
 * through that same watcher.
 */
package com.talleza.wallets.mvp.views.megastore.ui.base;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.widget.TagFlowLayout;

abstract public class StoreSearchBaseActivity<T> extends CustomActivity<T> {

    protected EditText searchEdit;

    protected ImageView clearButton;

    protected TextView titleView;

    protected TagFlowLayout tagLayout;

    protected View includeView;

    protected View container;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_store_seacrh;
    }

    @Override
    protected void initViewRx() {
        searchEdit = findViewById(R.id.et_search);
        clearButton = findViewById(R.id.iv_clear);
        titleView = findViewById(R.id.tv_title);
        tagLayout = findViewById(R.id.tagFlowLayout);
        includeView = findViewById(R.id.ll_include);
        includeView = findViewById(R.id.ll_include);
        container = findViewById(R.id.container);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // The search action is consumed (returns true) even for blank input, so the
                // keyboard does not handle it further; any other action returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimming means input such as three spaces becomes empty and gets the toast
                    // instead of a search.
                    String content = view.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        showToast(getString(R.string.store_search_hint));
                        return true;
                    } else {
                        search(content);
                    }
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // INVISIBLE, not GONE, keeps the icon's space in the layout so the field does not
                // shift as it toggles.
                if (TextUtils.isEmpty(editable.toString())) {
                    clearButton.setVisibility(View.INVISIBLE);
                } else {
                    if (clearButton.getVisibility() == View.INVISIBLE) {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Emptying the text fires afterTextChanged, which hides the clear icon.
                searchEdit.setText("");

                break;
        }
    }

    /**
     * Receives only trimmed, non-empty text from the search key.
     */
    public abstract void search(String content);
}
