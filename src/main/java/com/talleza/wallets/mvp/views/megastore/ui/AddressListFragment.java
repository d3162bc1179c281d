/*
 * Shows one level of a region picker: a four-column grid of hot cities above a linear list of the
 * regions under one parent, both filled from an AddressSelectPresenter page. The host calls
 * loadChildren and then refresh to switch parent. refreshData and refetchIfParentChanged work
 * together so that a load whose parent went stale is replaced by a load for the current parent. A
 * tap in either list goes to the SelectionListener with this fragment's level, and setSelectedId
 * with updateChecked keeps the list's checked flags in line with the chosen id.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.AddressGeneraAdapter;
import com.talleza.wallets.adapter.AddressHotAdapter;
import com.talleza.wallets.mvp.model.store.AddressItemBean;
import com.talleza.wallets.mvp.model.store.AddressSelectListBean;
import com.talleza.wallets.mvp.presenter.stroes.store.AddressSelectPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.ListFragment;
import com.talleza.wallets.util.OnAddressItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AddressListFragment extends ListFragment<AddressSelectListBean> implements OnAddressItemClickListener {
    /**
     * Backs listAdapter; it is cleared and refilled in place after loadInitialData, so the adapter
     * keeps seeing the same list.
     */
    List<AddressItemBean> items;
    List<AddressItemBean> hotCityItems;
    private AddressGeneraAdapter listAdapter;
    private RecyclerView hotCityView;
    private AddressHotAdapter gridAdapter;
    private int parentId;
    /**
     * Parent id the in-flight load was started for; it is compared with parentId when that load's
     * result or error arrives.
     */
    private int fetchingParentId;
    /**
     * Set from the arguments (1 to 4); it is passed to the presenter and the listener, and level 4
     * adds the skip entry.
     */
    private int level;
    interface SelectionListener {
        void onItemSelected(AddressItemBean bean, int level, boolean isHot);
    }

    private SelectionListener selectionListener;

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Packs level, parent and preselected id into arguments that loadInitialData reads back;
     * select_id -1 means nothing is chosen.
     */
    public static AddressListFragment newInstance(int level, int parent_id, int select_id) {
        AddressListFragment fragment = new AddressListFragment();
        Bundle args = new Bundle();
        args.putInt("level", level);
        args.putInt("parent_id", parent_id);
        args.putInt("select_id", select_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseListPresenter<AddressSelectListBean> createPresenter() {
        return new AddressSelectPresenter(activity);
    }

    /**
     * Only points the presenter at the new parent and fetches nothing, which is why the host calls
     * refresh right after.
     */
    public void loadChildren(int parentId) {
        this.parentId = parentId;
        ((AddressSelectPresenter) presenter).setPaging(level, parentId);
    }

    @Override
    public int getLayoutRes() {
        // activity is assigned here and is the value createPresenter hands to the presenter.
        activity = getActivity();
        return R.layout.fragment_list_address;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // There is no base adapter because loadInitialData attaches its own two adapters to
        // hotCityView and recyclerView.
        return null;
    }

    @Override
    protected void onLoadError(Throwable e) {
        // A failure for a stale parent starts a fetch for the current parent instead of showing an
        // error.
        if (refetchIfParentChanged()) return;
        showToast(e.getMessage());
        // Empties the list so entries of a previous parent are not left on screen.
        if (items != null) {
            items.clear();
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void loadInitialData() {

        hotCityItems = new ArrayList<>();
        items = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(activity, 4);
        hotCityView.setLayoutManager(manager);
        gridAdapter = new AddressHotAdapter(hotCityItems, this);
        hotCityView.setAdapter(gridAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        listAdapter = new AddressGeneraAdapter(items, this);
        recyclerView.setAdapter(listAdapter);

        // The first load runs once the lists and adapters exist, since its result fills them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            level = bundle.getInt("level", 0);
            parentId = bundle.getInt("parent_id", 0);
            selectedId = bundle.getInt("select_id", -1);
            ((AddressSelectPresenter) presenter).setPaging(level, parentId);
            // Provinces (level 1) have no parent and load at once; deeper levels load only with a
            // known parent, so level 2 with parent_id 0 waits for loadChildren.
            if (level == 1 || parentId != 0) {
                refreshData();
            }
        }
    }

    /**
     * -1 means no choice, and updateChecked then leaves the flags as loaded.
     */
    private int selectedId = -1;

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        updateChecked();
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void showData(AddressSelectListBean listBean, int tag) {
        // A result for an outdated parent is dropped, and the current parent is fetched instead.
        if (refetchIfParentChanged()) return;
        if (listBean != null) {
            List<AddressItemBean> items = listBean.getGeneral_data();
            List<AddressItemBean> hotCitys = listBean.getHotCityLists();
            if (hotCityItems != null) {
                hotCityItems.clear();
            } else {
                hotCityItems = new ArrayList<>();
            }

            hotCityItems.addAll(hotCitys);
            gridAdapter.notifyDataSetChanged();

            if (this.items != null) {
                this.items.clear();
            } else {
                this.items = new ArrayList<>();
            }

            // The street level offers an entry for skipping the selection
            if (level == 4) {
                AddressItemBean itemBean = new AddressItemBean();
                itemBean.setId(-1);
                itemBean.setChecked(selectedId == -1);
                itemBean.setName("暂不选择");
                // Here items is the fetched list, which shadows the field, so the entry goes first
                // in the response and reaches this.items through the addAll below; it is checked
                // only when nothing is selected.
                items.add(0, itemBean);
            }

            this.items.addAll(items);
            // Applies selectedId to the new items; its notify is what redraws the list, since no
            // other notify follows the refill.
            updateChecked();
        }
    }

    @Override
    protected void initEvents() {

        // hotCityView must be found here, before loadInitialData gives it the grid layout and
        // adapter.
        hotCityView = (RecyclerView) findView(R.id.rv_list_hot);
        // Paging and pull-to-refresh are off, so loads only start from refreshData or
        // refetchIfParentChanged.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void refreshData() {
        // Drops a refresh while one is in flight; a new parent set during loading is fetched
        // when that load returns.
        if (loading) return;
        page = 1;
        loading = true;
        // Records which parent this load is for, so a later loadChildren can be detected when the
        // result comes back.
        fetchingParentId = parentId;
        presenter.fetchPage(page);
    }

    /**
     * Example: a load for parent 5 is running and loadChildren(8) arrives. refreshData drops that
     * refresh because loading is set. When the result for 5 returns, 5 != 8, so a fetch for 8
     * starts, and true tells the caller to ignore the old result.
     */
    private boolean refetchIfParentChanged() {
        if (fetchingParentId == parentId) return false;
        fetchingParentId = parentId;
        page = 1;
        loading = true;
        presenter.fetchPage(page);
        return true;
    }

    public void refresh() {
        refreshData();
    }

    @Override
    public void onAddressItemClick(AddressItemBean bean, boolean isHot) {
        if (selectionListener != null) {
            selectionListener.onItemSelected(bean, level, isHot);
        }

    }

    /**
     * Example: selectedId 12 over items with ids 10, 12 and 15 checks only the second; with
     * selectedId -1 the flags are left untouched.
     */
    private void updateChecked() {
        if (items != null && selectedId != -1) {
            for (AddressItemBean itemBean : items) {
                itemBean.setChecked(itemBean.getId() == selectedId);
            }
        }
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }
}
