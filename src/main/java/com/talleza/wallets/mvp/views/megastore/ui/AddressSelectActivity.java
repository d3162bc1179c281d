/*
 * Runs a four-step region picker for province, city, district and street, with one
 * AddressListFragment per step inside a NoScrollViewPager and a list of the choices so far above
 * it. Choices are kept in selectedMap under the keys "1" to "4", and refreshSelectedList rebuilds
 * selectedItems from them for that list. onItemSelected stores a choice, drops deeper levels,
 * loads the next fragment's children and moves the pager on; a street choice returns the map as
 * the "selectMap" result and finishes. An incoming "selectMap" extra restores a previous path, and
 * tapping the choices list jumps back to that level's page.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talleza.wallets.R;
import com.talleza.wallets.adapter.AddressSelectAdapter;
import com.talleza.wallets.adapter.FragmentAdapter;
import com.talleza.wallets.mvp.model.store.AddressItemBean;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.util.OnAddressItemClickListener;
import com.talleza.wallets.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;

public class AddressSelectActivity extends CustomActivity
        implements AddressListFragment.SelectionListener, OnAddressItemClickListener {
    AddressListFragment provinceFragment;
    AddressListFragment cityFragment;
    AddressListFragment districtFragment;
    AddressListFragment streetFragment;
    private NoScrollViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private RecyclerView selectedList;
    private AddressSelectAdapter selectedAdapter;
    /**
     * Copies shown in the choices list; index i matches pager page i, which onAddressItemClick
     * relies on.
     */
    private ArrayList<AddressItemBean> selectedItems;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_address_select;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        // There is no activity presenter; each fragment loads through its own.
        return null;
    }

    @Override
    protected void initViewRx() {
        selectedList = (RecyclerView) findViewById(R.id.rv_select_list);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);

        fragments = new ArrayList<>();
        selectedItems = new ArrayList<>();
        // A previous path, keyed by level in the same way onItemSelected stores it, or null when
        // none is passed.
        selectedMap = (HashMap<String, AddressItemBean>) getIntent().getSerializableExtra("selectMap");
        // Select ids start at -1 (nothing checked) and parent ids at 0, so fragments below the
        // province wait without loading.
        int selectProvinceId = -1;
        int provinceId = 0;
        int selectCityId = -1;
        int cityId = 0;
        int selectDistrictId = -1;
        int districtId = 0;
        int selectStreetId = -1;
        int current = 0;
        if (selectedMap == null) {
            selectedMap = new HashMap<>();
        } else {
            refreshSelectedList();
            // refreshSelectedList ends at the first missing level and pads short lists with one
            // placeholder, so levels past the end of the list are read as missing.
            AddressItemBean provinceItem = selectedItems.get(0);
            if (provinceItem != null) {
                selectProvinceId = provinceItem.getId();
                provinceId = provinceItem.getId();
            }
            // A non-empty selectedItems always has at least two entries because of the
            // placeholder, so index 1 exists. The placeholder after the last stored level is
            // non-null, so current ends on the first level still to choose: with keys 1 and 2
            // stored, the list is province, city, placeholder, and the pager opens on page 2.
            AddressItemBean cityItem = selectedItems.get(1);
            if (cityItem != null) {
                selectCityId = cityItem.getId();
                cityId = cityItem.getId();
                current = 1;
            }
            AddressItemBean districtItem = selectedItems.size() > 2 ? selectedItems.get(2) : null;
            if (districtItem != null) {
                selectDistrictId = districtItem.getId();
                districtId = districtItem.getId();
                current = 2;
            }
            AddressItemBean streetItem = selectedItems.size() > 3 ? selectedItems.get(3) : null;
            if (streetItem != null) {
                selectStreetId = streetItem.getId();
                current = 3;
            }
        }

        // Each fragment gets the previous level's id as its parent, so with a restored province
        // the city fragment loads at once.
        provinceFragment = AddressListFragment.newInstance(1, 0, selectProvinceId);
        cityFragment = AddressListFragment.newInstance(2, provinceId, selectCityId);
        districtFragment = AddressListFragment.newInstance(3, cityId, selectDistrictId);
        streetFragment = AddressListFragment.newInstance(4, districtId, selectStreetId);

        fragments.add(provinceFragment);
        fragments.add(cityFragment);
        fragments.add(districtFragment);
        fragments.add(streetFragment);

        provinceFragment.setSelectionListener(this);
        cityFragment.setSelectionListener(this);
        districtFragment.setSelectionListener(this);
        streetFragment.setSelectionListener(this);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), this.fragments, null);
        viewPager.setAdapter(adapter);
        // Covers all four pages, so off-screen levels keep their fragments and loaded lists while
        // the user moves between them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(current);

        selectedAdapter = new AddressSelectAdapter(selectedItems, this);
        selectedList.setLayoutManager(new LinearLayoutManager(this));
        selectedList.setAdapter(selectedAdapter);
    }

    /**
     * Rebuilds selectedItems from levels 1 to 4 of selectedMap and stops at the first missing
     * level, so a gap hides every level after it.
     */
    private void refreshSelectedList() {
        selectedItems.clear();
        for (int i = 1; i <= 4; i++) {
            AddressItemBean item = selectedMap.get(String.valueOf(i));
            if (item != null) {
                AddressItemBean itemBean = new AddressItemBean();
                itemBean.setChecked(false);
                itemBean.setName(item.getName());
                itemBean.setId(item.getId());
                // id -1 is the skip entry from the street list; it is shown with the prompt text
                // and checked.
                if (item.getId() == -1){
                    itemBean.setChecked(true);
                    itemBean.setName("请选择");
                }else if (i == 4){
                    itemBean.setChecked(true);
                }
                itemBean.setParent_id(item.getParent_id());
                itemBean.setParent_name(item.getParent_name());
                itemBean.setLevel(item.getLevel());
                selectedItems.add(itemBean);
            } else break;
        }
        // An incomplete, non-empty path gets one checked placeholder for the next level; an empty
        // map hides the list, and a full path gets no placeholder.
        if (selectedItems.size() > 0 && selectedItems.size() != 4){
            AddressItemBean itemBean = new AddressItemBean();
            itemBean.setChecked(true);
            itemBean.setName("请选择");
            selectedItems.add(itemBean);
        }
        selectedList.setVisibility(selectedItems.size() > 0 ? View.VISIBLE : View.GONE);
        if (selectedAdapter != null) {
            selectedAdapter.notifyDataSetChanged();
        }
    }

    private HashMap<String, AddressItemBean> selectedMap;

    @Override
    public void onItemSelected(AddressItemBean bean, int level, boolean isHot) {
        // Choosing a province restarts the whole path.
        if (level == 1) {
            selectedMap.clear();
            selectedItems.clear();
        }
        // A hot city also selects its province and continues at the city level
        if (isHot) {
            // Builds the province entry from the hot city's parent fields, checks it in the
            // province list, and loads the city list for that province with the city checked.
            AddressItemBean parent = new AddressItemBean();
            parent.setName(bean.getParent_name());
            parent.setId(bean.getParent_id());
            parent.setChecked(true);
            provinceFragment.setSelectedId(parent.getId());
            selectedMap.put(String.valueOf(1), parent);
            selectedMap.put(String.valueOf(2), bean);
            AddressListFragment fragment = (AddressListFragment) fragments.get(1);
            fragment.loadChildren(parent.getId());
            fragment.refresh();
            fragment.setSelectedId(bean.getId());
            // From here on, the hot city is handled like a city chosen on page 2.
            level = 2;
        } else {
            selectedMap.put(String.valueOf(level), bean);
        }
        // Pages are zero-based while levels start at 1, so level 2 marks its choice on page 1.
        int index = level - 1;
        AddressListFragment currentFragment = (AddressListFragment) fragments.get(index);
        currentFragment.setSelectedId(bean.getId());

        // A street ends the flow: the full map goes back as the "selectMap" result, the same extra
        // initViewRx reads.
        if (level == 4) {
            refreshSelectedList();
            Intent intent = new Intent();
            intent.putExtra("selectMap", selectedMap);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Choices below the new level belong to the old parent and are removed; for example, a
            // new city drops the stored district and street.
            if (level == 2) {
                selectedMap.remove(String.valueOf(3));
                selectedMap.remove(String.valueOf(4));
            }
            if (level == 3) {
                selectedMap.remove(String.valueOf(4));
            }

            // fragments.get(level) is the next level's page: a city with id 30 chosen at level 2
            // makes the district fragment load the children of 30 and shows page 2.
            AddressListFragment fragment = (AddressListFragment) fragments.get(level);
            fragment.loadChildren(bean.getId());
            fragment.refresh();
            viewPager.setCurrentItem(level);

            refreshSelectedList();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the exit animation on every finish, including the one after a street choice.
        overridePendingTransition(R.anim.default_anim, R.anim.popupwindow_hidden_anim);
    }

    @Override
    protected void initDataRx() {

    }

    @Override
    protected void showError(Throwable e) {

    }

    @Override
    protected void showInfo(Object result) {

    }

    @Override
    public void onAddressItemClick(AddressItemBean item, boolean isHot) {
        // An entry's position in selectedItems equals its pager page, so tapping the city entry
        // (index 1) checks only that entry and shows the city list.
        int index = selectedItems.indexOf(item);
        for (int i = 0; i < selectedItems.size(); i++) {
            selectedItems.get(i).setChecked(index == i);
        }
        selectedAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(index);
    }
}
