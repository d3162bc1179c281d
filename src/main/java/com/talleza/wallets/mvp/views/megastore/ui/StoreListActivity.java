/*
 * Hosts a StoreMainAllFragment inside a search-bar screen from StoreSearchBaseActivity. initDataRx
 * copies the intent's store id, search key and two category ids into a Bundle for the fragment,
 * shows the key in the search box, hides the include view, shows the container and swaps the
 * fragment in. Later searches are forwarded to that fragment, so search relies on initDataRx
 * having created it first.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.os.Bundle;
import android.view.View;

import com.talleza.wallets.R;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.StoreSearchBaseActivity;

public class StoreListActivity extends StoreSearchBaseActivity {

    private StoreMainAllFragment storeFragment;
    private int storeId;

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return null;
    }


    @Override
    protected void showInfo(Object messsge) {

    }

    @Override
    protected void showError(Throwable error) {

    }

    @Override
    protected void initDataRx() {
        // A missing store id gives 0.
        storeId = getIntent().getIntExtra("store_id", 0);
        String key = getIntent().getStringExtra("search_key");
        Bundle bundle = new Bundle();
        bundle.putInt("store_id", storeId);
        bundle.putString("search_key", key);
        bundle.putString("store_cat_id1", getIntent().getStringExtra("store_cat_id1"));
        bundle.putString("store_cat_id2", getIntent().getStringExtra("store_cat_id2"));
        storeFragment = StoreMainAllFragment.newInstance(bundle);
        searchEdit.setText(key);

        includeView.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        // commitAllowingStateLoss lets the swap go ahead even after state is saved, although then
        // it may not be restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, storeFragment).commitAllowingStateLoss();
    }

    @Override
    public void search(String key) {
        storeFragment.search(key);
    }
}
