/*
 * Shows the user's saved shipping addresses from AddressPresenter and lets them return one to the
 * caller, open the edit screen, or select several for deletion. initListData reads the
 * "showDefault" and "AddressBean" extras, builds addressList and its adapter, then requests page
 * one. showItems refills the list and, when showDefault is set, fills a header with the chosen
 * address. The right title text toggles an edit mode with selection marks and a delete bar, and
 * the all-check icon and per-item select flags are kept in step. An OperaController registration
 * made at start is dropped in onDestroy.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.AddressListAdapter;
import com.talleza.wallets.mvp.model.store.AddressBean;
import com.talleza.wallets.mvp.model.store.AddressItemBean;
import com.talleza.wallets.mvp.presenter.stroes.store.AddressPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.views.megastore.RetryView;
import com.talleza.wallets.mvp.views.megastore.ui.base.ListActivity;
import com.talleza.wallets.util.OperaController;

import java.util.ArrayList;
import java.util.List;

public class MyAddressListActivity extends ListActivity<List<AddressBean>> implements View.OnClickListener, AddressListAdapter.OnAddressActionListener, RetryView, OperaController.OperaListener {
    /**
     * Header check icon. Its tag holds 0 for unchecked and 1 for checked, and the iv_all_check
     * click casts that tag to int to decide which way to toggle.
     */
    private ImageView allCheckView;

    /**
     * Sets tag and image together so the stored state matches what is drawn. It can only run after
     * initListViews has found the view.
     */
    public void setAllChecked(boolean checked) {
        if (checked) {
            allCheckView.setTag(1);
            allCheckView.setImageResource(R.mipmap.ic_address_select);
        } else {
            allCheckView.setTag(0);
            allCheckView.setImageResource(R.mipmap.ic_address_un_select);
        }
    }
    private View addButtonView;
    private View editLayout;

    @Override
    protected BaseListPresenter<List<AddressBean>> createPresenter() {
        return new AddressPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void onEdit(AddressBean bean) {
        openEditActivity(bean);
    }

    @Override
    public void showFailure(Throwable e) {
        // Only hides the loading state and shows the error text. The list contents and edit mode
        // stay as they were.
        finishLoading();
        showToast(e.getMessage());
    }

    @Override
    public void showRetry() {
        // Leaves edit mode before reloading so the title text, delete bar and adapter select mode
        // are reset before the new page replaces the rows.
        finishLoading();
        exitEditMode();
        requestFirstPage();
    }

    private View addressLayout;
    private TextView receiverNameView;
    private TextView receiverTelView;
    private TextView addressView;
    private TextView defaultView;
    private ImageView editView;
    /**
     * Read from the launching intent. When true, the screen shows an address header, and showItems
     * keeps the edit toggle hidden.
     */
    private boolean showDefault;
    /**
     * Backing list for the adapter. showItems clears and fills it in place and then calls
     * notifyDataSetChanged, rather than assigning a new list.
     */
    private ArrayList<AddressBean> addressList;

    @Override
    protected void initListViews() {
        addressLayout = findViewById(R.id.ll_address);
        receiverNameView = findViewById(R.id.tv_receiver_name);
        receiverTelView = findViewById(R.id.tv_receiver_tel);
        addressView = findViewById(R.id.tv_address);
        defaultView = findViewById(R.id.tv_default);
        editView = findViewById(R.id.iv_edit);
        addButtonView = findViewById(R.id.iv_add);
        editLayout = findViewById(R.id.ll_edit);
        allCheckView = findViewById(R.id.iv_all_check);
        // Starts unchecked so the int cast in onClick finds a tag on the first tap.
        allCheckView.setTag(0);
    }


    @Override
    protected void initListData() {
        showDefault = getIntent().getBooleanExtra("showDefault", false);
        // onItemClick returns its result under the same "AddressBean" key, so a caller can pass
        // back the address it last received to have it shown in the header.
        selectedAddress = (AddressBean) getIntent().getSerializableExtra("AddressBean");
        // Paired with unRegisterOperaListener in onDestroy. While registered, onReceiveData can
        // trigger a reload.
        OperaController.getInstance().registerOperaListener(this);

        // Must exist before createAdapter runs two lines below, since createAdapter passes this
        // field to AddressListAdapter.
        addressList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // Requested once the list and adapter exist, since the result fills them.
        requestFirstPage();
        // Pull-to-refresh and load-more are off, so data loads only through requestFirstPage,
        // called here, in showRetry and in onReceiveData.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        rightText.setVisibility(showDefault ? View.INVISIBLE : View.VISIBLE);

    }

    @Override
    protected void showItems(List<AddressBean> list, int page) {
        // A null or empty result hides the header, edit toggle, add button and delete bar. It
        // empties the shared list so no rows are drawn, and turns the hint into a link to add an
        // address.
        if (list == null || list.size() == 0) {
            addButtonView.setVisibility(View.GONE);

            editLayout.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
            if (addressList != null) {
                addressList.clear();
                adapter.notifyDataSetChanged();
            }
            showEmpty("");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The span range 9 to 12 covers the last three of these twelve characters, so changing
            // the text means changing both setSpan ranges below.
            spannableStringBuilder.append("没有收货地址，赶快去添加");
            int red = getResources().getColor(R.color.store_theme_color);
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    openEditActivity(null);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Uses the paint's link color and drops the underline. The ForegroundColorSpan
                    // added next covers the same range with the theme color.
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            }, 9, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(red), 9, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hintText.setText(spannableStringBuilder);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            hintText.setMovementMethod(LinkMovementMethod.getInstance());
            return;
        }
        // Page one replaces the list and later pages append. For example, a reload after deleting
        // one of three addresses leaves two rows, not five.
        if (page == 1) {
            addressList.clear();
        }
        // Advances the inherited page counter only when items arrived.
        this.page++;
        this.addressList.addAll(list);
        adapter.notifyDataSetChanged();
        if (showDefault) {
            addressLayout.setVisibility(View.VISIBLE);
            showSelectedAddress();
        } else {
            rightText.setVisibility(View.VISIBLE);
        }
        addButtonView.setVisibility(View.VISIBLE);

    }

    /**
     * Address shown in the header. It starts from the "AddressBean" extra and is later replaced by
     * the matching entry of each new list; ShowDefaultClickListener reads it when tapped.
     */
    AddressBean selectedAddress;

    /**
     * Picks the header address: the one passed in, otherwise the default one, falling back to the
     * first in the list. The loop then swaps in the fresh list copy with the same id so the
     * header shows current data. If nothing is selected, the first entry whose is_default is 1
     * is used.
     */
    private void showSelectedAddress() {
        if (selectedAddress == null) {
            selectedAddress = addressList.get(0);
            if (selectedAddress != null) {
                int isDefault = selectedAddress.getIs_default();
                if (isDefault != 1) {
                    for (AddressBean addressBean : addressList) {
                        if (addressBean.getIs_default() == 1) {
                            selectedAddress = addressBean;
                            break;
                        }
                    }
                }
            }
        }
        // If the current id is not in the new list, no entry matches and the earlier object stays
        // selected.
        for (AddressBean addressBean : addressList) {
            if (selectedAddress == null ? addressBean.getIs_default() == 1 : addressBean.getAddress_id() == selectedAddress.getAddress_id()) {
                selectedAddress = addressBean;
                break;
            }
        }
        if (selectedAddress == null) {
            addressLayout.setVisibility(View.GONE);
            return;
        }
        receiverNameView.setText(selectedAddress.getConsignee());
        receiverTelView.setText(selectedAddress.getMobile());
        AddressItemBean province = selectedAddress.getProvince();
        AddressItemBean city = selectedAddress.getCity();
        AddressItemBean area = selectedAddress.getDistrict();
        AddressItemBean street = selectedAddress.getTwon();
        // Joins province, city, district and town, each followed by one space, skipping null
        // parts, then appends the detail address. With only province "P" and detail "No. 5", the
        // text is "P No. 5".
        StringBuilder builder = new StringBuilder();
        if (province != null) {
            builder.append(province.getName());
            builder.append(" ");
        }
        if (city != null) {
            builder.append(city.getName());
            builder.append(" ");
        }
        if (area != null) {
            builder.append(area.getName());
            builder.append(" ");
        }
        if (street != null) {
            builder.append(street.getName());
            builder.append(" ");
        }
        builder.append(selectedAddress.getAddress());
        addressView.setText(builder.toString());


        // The default badge is shown only when the selected entry's is_default is 1.
        defaultView.setVisibility(selectedAddress.getIs_default() == 1 ? View.VISIBLE : View.GONE);
        editView.setVisibility(View.GONE);
        // The listener reads selectedAddress at tap time, so it opens whichever address is in the
        // header then.
        editView.setOnClickListener(new ShowDefaultClickListener());
    }

    @Override
    public void onItemClick(AddressBean bean) {
        // Sends the tapped address back under the same "AddressBean" key the caller can send in,
        // then closes this screen.
        Intent intent = new Intent();
        intent.putExtra("AddressBean", bean);
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public void onSelectChanged(AddressBean bean) {
        // The header check ends up on only when every item is selected; a deselect or any
        // unselected item falls through to setAllChecked(false). With three items and two
        // selected, the loop breaks at the third and the header shows unchecked.
        if (bean.isSelect()) {
            setAllChecked(true);
            boolean allSelect = true;
            for (int i = 0; i < addressList.size(); i++) {
                if (!addressList.get(i).isSelect()) {
                    allSelect = false;
                    break;
                }
            }
            if (allSelect) {
                return;
            }
        }
        setAllChecked(false);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Passes addressList, so the field must be set before this is called, as initListData
        // does.
        return new AddressListAdapter(addressList, this, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
            case R.id.tv_go_add:

                openEditActivity(null);
                break;
            case R.id.tv_right:
                // The current label decides the direction: the store_person_edit text enters edit
                // mode and any other text leaves it. Nothing happens while the list is null or
                // empty.
                String rightText = this.rightText.getText().toString();
                if (addressList != null && addressList.size() > 0) {
                    if (getString(R.string.store_person_edit).equals(rightText)) {

                        this.rightText.setText(getString(R.string.complete));
                        this.rightText.setTextColor(getResources().getColor(R.color.store_theme_color));
                        ((AddressListAdapter) adapter).setSelectMode(true);
                        allCheckView.setImageResource(R.mipmap.ic_address_un_select);
                        editLayout.setVisibility(View.VISIBLE);
                        addButtonView.setVisibility(View.GONE);
                        // Clears earlier selections so entering edit mode starts with no rows
                        // marked.
                        setAllItemsSelected(false);
                    } else {
                        exitEditMode();
                        addButtonView.setVisibility(View.VISIBLE);
                        setAllItemsSelected(false);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_del:
                // Each selected id is followed by an underscore, so ids 3 and 7 give "3_7_". With
                // nothing selected the string stays empty and only a toast is shown.
                StringBuilder idBuilder = new StringBuilder();
                for (AddressBean addressBean : addressList) {
                    if (addressBean.isSelect()) {
                        idBuilder.append(addressBean.getAddress_id());
                        idBuilder.append("_");
                    }
                }
                String ids = idBuilder.toString();
                if (TextUtils.isEmpty(ids)) {
                    showToast("请选择要删除的地址");
                    return;
                }
                showProgress("");
                ((AddressPresenter) presenter).deleteAddress(ids);
                break;
            case R.id.iv_all_check:
                // Tag 0 selects every item and checks the header; tag 1 does the reverse.
                // notifyDataSetChanged then redraws the rows with their new flags.
                int selectState = (int) this.allCheckView.getTag();
                if (selectState == 0) {
                    setAllItemsSelected(true);
                    setAllChecked(true);
                } else {
                    setAllChecked(false);
                    setAllItemsSelected(false);
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * Sets the flag on each item without redrawing, so callers run notifyDataSetChanged
     * afterwards.
     */
    public void setAllItemsSelected(boolean selected) {
        for (int i = 0; i < addressList.size(); i++) {
            addressList.get(i).setSelect(selected);
        }
    }

    private class ShowDefaultClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            openEditActivity(selectedAddress);
        }
    }

    /**
     * A null bean opens the screen for a new address. showDefault is forwarded so the edit screen
     * gets the same mode flag.
     */
    public void openEditActivity(AddressBean bean) {
        Intent intent = new Intent();
        intent.setClass(this, MyAddressEditActivity.class);
        intent.putExtra("AddressBean", bean);
        intent.putExtra("showDefault", showDefault);
        startActivity(intent);
    }

    /**
     * Restores the edit label and menu color and turns off adapter select mode. It neither redraws
     * the list nor clears item flags; callers do that.
     */
    public void exitEditMode() {
        rightText.setText(getString(R.string.store_person_edit));
        editLayout.setVisibility(View.GONE);
        rightText.setTextColor(getResources().getColor(R.color.color_store_menu));
        ((AddressListAdapter) adapter).setSelectMode(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, OperaController notices no longer reach this finished activity.
        OperaController.getInstance().unRegisterOperaListener(this);
    }

    @Override
    public void onReceiveData(int state, Object body) {
        // Only state 4001 reloads from page one; other states are ignored.
        if (state == 4001) {
            requestFirstPage();
        }
    }
}
