/*
 * Turns a search field into a screen that hands the trimmed query back to its caller through
 * setResult and then closes. Pressing the keyboard's search action either shows a hint toast when
 * the text is blank, or finishes with the text in the "searchText" extra. A text watcher shows or
 * hides the clear view as the field gains or loses content. Entry and exit use custom transition
 * animations, while CustomActivity's presenter, data-loading and error hooks are left inert.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;

public class SearchActivity extends CustomActivity{

    private TextView searchInput;
    private View clearButton;

    @Override
    protected void showError(Throwable e) {

    }

    /**
     * The caller receives RESULT_OK and reads the query from the "searchText" extra; finishing
     * here also runs the exit animation in finish.
     */
    private void returnResult(String s ) {
        Intent intent = new Intent();
        intent.setClass(this, SearchActivity.class);
        intent.putExtra("searchText",s);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void showInfo(Object o) {

    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        // This screen supplies no presenter.
        return null;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_search;
    }

    @Override
    protected void initDataRx() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entry animation is applied right after super.onCreate; its exit counterpart is in
        // finish.
        overridePendingTransition(R.anim.drawer_show_anim, 0);
    }

    /**
     * Empties the field, and the text watcher below then hides the clear view.
     */
    public void clearText(View view) {
        searchInput.setText("");
    }

    @Override
    protected void initViewRx() {
        searchInput = findViewById(R.id.et_search);
        clearButton = findViewById(R.id.iv_clear);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed, so input made only of spaces counts as empty.
                    String s = v.getText().toString().trim();
                    if (TextUtils.isEmpty(s)) {
                        // The "isStore" extra decides which of the two hint strings the toast
                        // shows.
                        showToast(getIntent().getBooleanExtra("isStore",false)?getString(R.string.store_search_hint_store):getString(R.string.store_search_hint));
                        return true;
                    }

                    returnResult(s);
                    return true;
                }
                // Other editor actions are left to the default handling.
                return false;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the clear view; non-empty text shows it only if it is currently
                // INVISIBLE.
                if (TextUtils.isEmpty(s.toString())) {
                    clearButton.setVisibility(View.INVISIBLE);
                } else if (clearButton.getVisibility() == View.INVISIBLE) {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The fade-out is applied after super.finish, so every way of closing, including
        // returnResult, uses it.
        overridePendingTransition(0, R.anim.fade_out);
    }
}
