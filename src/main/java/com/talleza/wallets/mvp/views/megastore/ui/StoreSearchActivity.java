/*
 * Search screen for one store. It shows hot-search tags and turns a typed keyword or a tapped tag
 * into a launch of StoreListActivity. initDataRx reads store_id from the launching intent, passes
 * it to StoreImageListPresenter, shows the include view, hides the container, and calls
 * refreshData. The presenter's result arrives in showInfo as a list of strings, which
 * showHotSearchTags lays out in tagLayout.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.adapter.FlowTagAdapter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.StoreImageListPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.StoreSearchBaseActivity;
import com.talleza.wallets.widget.FlowLayout;

import java.util.List;

public class StoreSearchActivity extends StoreSearchBaseActivity {

    /**
     * Read from the store_id intent extra in initDataRx. It is passed on with every search so the
     * list stays limited to this store.
     */
    private int storeId;


    @Override
    public void search(String keyword) {
        startStoreList(keyword);
    }

    protected void showHotSearchTags(final List<String> tags) {
        // A new adapter is built for each tag list. Its views and clicks read from the captured
        // tags list by position.
        tagLayout.setAdapter(new FlowTagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                View inflate = getLayoutInflater().inflate(R.layout.item_good_search_item, parent, false);
                TextView tagView = (TextView) inflate.findViewById(R.id.tv_value);
                tagView.setText(tags.get(position));
                return inflate;
            }

            @Override
            public void onItemSelected(int position, View view) {
                super.onItemSelected(position, view);
                // Tapping a tag runs the same search as typing its text.
                startStoreList(tags.get(position));
            }
        });
    }

    /**
     * Uses the extra keys search_key and store_id.
     */
    public void startStoreList(String keyword) {
        Intent intent = new Intent();
        intent.setClass(this, StoreListActivity.class);
        intent.putExtra("search_key", keyword);
        intent.putExtra("store_id", storeId);
        startActivity(intent);
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return new StoreImageListPresenter(this);
    }

    @Override
    protected void initDataRx() {
        titleView.setText(getString(R.string.store_hot_search));
        Intent intent = getIntent();
        // Defaults to 0 when the launching intent has no store_id.
        storeId = intent.getIntExtra("store_id", 0);
        ((StoreImageListPresenter)mPresenter).setCategoryType(storeId);
        includeView.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
        refreshData();
    }

    @Override
    protected void showError(Throwable e) {

    }

    @Override
    protected void showInfo(Object info) {
        // Unchecked cast, so the presenter must deliver a List of String here.
        List<String> tags = (List<String>) info;
        showHotSearchTags(tags);
    }
}
