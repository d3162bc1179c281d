/*
 * Screen for creating or editing a shipping address. It is filled from an optional AddressBean
 * extra and lets the user edit the name, phone, region, detail text and default flag. The four
 * region levels live in selectMap under keys "1" to "4". They are set by AddressSelectActivity
 * (request 99), and refreshAreaText copies them into the province to town fields that the save
 * reads. The phone prefix comes from a country-code dialog whose list the presenter loads once,
 * and name and phone can be taken from a contact picked after the contacts permission is granted
 * (request 66). Saving and deleting go through MegaStorePresenter, whose success callbacks close
 * the screen and post event 4001.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.CountryCodeAdapter;
import com.talleza.wallets.mvp.model.store.AddressBean;
import com.talleza.wallets.mvp.model.store.AddressItemBean;
import com.talleza.wallets.mvp.model.store.CountryCodeBean;
import com.talleza.wallets.mvp.presenter.stroes.store.MegaStorePresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.CountryCodeView;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.util.OperaController;
import com.mylhyl.circledialog.CircleDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the single TextWatcher for all four input fields and as the CountryCodeView that
 * receives the presenter's country-code results.
 */
public class MyAddressEditActivity extends CustomActivity implements View.OnClickListener, TextWatcher, CountryCodeView {
    private TextView titleView, rightView, codesView, areaView;
    private EditText nameEdit, telEdit, detailEdit;
    private ImageView defaultImage;
    /**
     * Read from the intent; when true the delete button stays hidden even for an existing address.
     */
    private boolean showDefault;
    private View deleteView;
    /**
     * Null when creating a new address; otherwise its id is sent on save and on delete.
     */
    AddressBean address;
    /**
     * Region choice keyed "1" province, "2" city, "3" district, "4" town; it is passed to and
     * returned from AddressSelectActivity.
     */
    private HashMap<String, AddressItemBean> selectMap;
    private AddressItemBean province, city, district, town;

    private Dialog codeDialog;
    private List<CountryCodeBean> countryCodes;
    private String countryCode = "86";  // 选择的电话号码的国家码，默认是86

    @Override
    protected int getLayoutID() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return new MegaStorePresenter(this);
    }

    @Override
    protected void initViewRx() {
        titleView = (TextView) findViewById(R.id.tv_title);
        rightView = (TextView) findViewById(R.id.tv_right);
        nameEdit = (EditText) findViewById(R.id.et_name);
        telEdit = (EditText) findViewById(R.id.et_tel);
        codesView = (TextView) findViewById(R.id.tv_codes);
        areaView = (TextView) findViewById(R.id.tv_area);
        detailEdit = (EditText) findViewById(R.id.et_detail);
        defaultImage = (ImageView) findViewById(R.id.iv_address_default);
        deleteView = findViewById(R.id.tv_del_address);

        // The tag holds the default flag as an Integer, 0 or 1; the save path casts it to Integer,
        // so only boxed ints may be stored here.
        defaultImage.setTag(0);
        nameEdit.addTextChangedListener(this);
        telEdit.addTextChangedListener(this);
        areaView.addTextChangedListener(this);
        detailEdit.addTextChangedListener(this);
    }

    @Override
    protected void initDataRx() {
        countryCodes = new ArrayList<>();
        // Both extras are optional; without "AddressBean" the form stays empty for a new address.
        showDefault = getIntent().getBooleanExtra("showDefault", false);
        address = (AddressBean) getIntent().getSerializableExtra("AddressBean");
        if (address != null) {
            titleView.setText(getString(R.string.store_address_title_edit));
            nameEdit.setText(address.getConsignee());
            telEdit.setText(address.getMobile());
            if (selectMap == null) {
                selectMap = new HashMap<>();
            }
            // Same keys refreshAreaText reads, so the region fields used by the save are set
            // without a trip to the area picker.
            selectMap.put("1", address.getProvince());
            selectMap.put("2", address.getCity());
            selectMap.put("3", address.getDistrict());
            selectMap.put("4", address.getTwon());
            refreshAreaText();
            detailEdit.setText(address.getAddress());
            deleteView.setVisibility(View.VISIBLE);
            defaultImage.setTag(address.getIs_default());
            // A stored country of 0 means none was saved, so it falls back to 86; e.g.
            // getCountry() 0 gives "0", then "86", shown as "+86".
            countryCode = String.valueOf(address.getCountry());
            if ("0".equals(countryCode)) {
                countryCode = "86";
            }
            codesView.setText(String.valueOf("+" + countryCode));
            // Icon follows the flag only when it equals 1; any other value shows the closed icon.
            defaultImage.setImageResource(address.getIs_default() == 1 ? R.mipmap.ic_store_address_default_open : R.mipmap.ic_store_address_default_close);
            if (showDefault) {
                deleteView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_codes:
                // The code table is loaded once; the success callback showCountryCodes fills it in
                // and opens the dialog, so later taps reuse the cached list.
                if (countryCodes == null || countryCodes.size() == 0) {
                    // 查询国家码表
                    ((MegaStorePresenter) mPresenter).loadCountryCodes();
                } else {
                    // 显示界面
                    showCodeDialog();
                }
                break;
            case R.id.tv_area:
                // The current selection is passed in so the picker can start from it; the result
                // is handled under request 99 in onActivityResult.
                Intent in = new Intent();
                in.setClass(this, AddressSelectActivity.class);
                in.putExtra("selectMap", selectMap);
                startActivityForResult(in, 99);
                break;
            case R.id.tv_del_address:
                new CircleDialog.Builder().setCanceledOnTouchOutside(false).setCancelable(false)
                        .setText(getString(R.string.store_del_address))
                        .setNegative(getString(R.string.dialog_btn_cancel), null)
                        .setPositive(getString(R.string.dialog_btn_sure), new DeleteAddressConfirmListener(this))
                        .setNegative(getString(R.string.dialog_btn_cancel), null)
                        .show(this.getSupportFragmentManager());
                break;
            case R.id.tv_right:
                // Checks run in order name, detail, region, and the first failure shows a toast
                // and stops the save. The name must be 2 to 25 characters after trimming. The
                // phone has no length check here.
                String name = this.nameEdit.getText().toString().trim();
                if (name.length() < 2 || name.length() > 25) {
                    showToast("名字长度为2-25");
                    return;
                }
                String tel = this.telEdit.getText().toString().trim();
                String detail = this.detailEdit.getText().toString().trim();
                if (detail.length() < 5 || detail.length() > 120) {
                    showToast("详细地址长度为5-120");
                    return;
                }
                // The region ids are read below, so an address without all four levels is not sent.
                if (province == null || city == null || district == null || town == null) {
                    showToast("请选择");
                    return;
                }
                String codes = this.codesView.getText().toString().trim();
                showProgress("");
                // 0 is sent for a new address, since no address_id exists yet.
                int addressID = (address != null ? address.getAddress_id() : 0);
                ((MegaStorePresenter) mPresenter).setSearchParams(addressID, name, tel, codes.replace("+", ""), province.getId(), city.getId(), district.getId(), town.getId(), detail, (Integer) defaultImage.getTag());
                refreshData();
                break;
            case R.id.iv_address_default:
                // Toggles between 0 and 1 and swaps the icon to match; the value is only sent when
                // the address is saved.
                if ((int) defaultImage.getTag() == 0) {
                    defaultImage.setTag(1);
                    defaultImage.setImageResource(R.mipmap.ic_store_address_default_open);
                } else {
                    defaultImage.setTag(0);
                    defaultImage.setImageResource(R.mipmap.ic_store_address_default_close);
                }
                break;
            case R.id.iv_contacts:
                // The contact picker opens only from the granted callback; a denial shows a toast
                // instead.
                AndPermission.with(this)
                        .onGranted(new ContactsPermissionGrantedAction(this))
                        .onDenied(new ContactsPermissionDeniedAction(this))
                        .permission("android.permission.READ_CONTACTS")
                        .start();
                break;
        }
    }

    //显示国家码界面
    private void showCodeDialog() {
        // The dialog and adapter are built once and kept; the adapter holds the same countryCodes
        // list, so refilling that list in showCountryCodes shows up on the next display.
        if (codeDialog == null) {
            View codesView = getLayoutInflater().inflate(R.layout.dialog_address_code_select, null);
            RecyclerView recyclerView = (RecyclerView) codesView.findViewById(R.id.rv_list);
            CountryCodeAdapter codeAdapter = new CountryCodeAdapter(countryCodes);
            // Marks exactly the tapped entry as selected so the list highlights one item, then
            // writes its code into codesView, which is the value the save reads.
            codeAdapter.setOnItemClickListener((BaseQuickAdapter adapter1, View view, int position) -> {
                for (int i = 0; i < countryCodes.size(); i++) {
                    countryCodes.get(i).setSelect(position == i);
                }
                codeAdapter.notifyDataSetChanged();
                this.codesView.setText(String.valueOf("+" + countryCodes.get(position).getCountry_code()));
                // Closes the sheet once a code is picked.
                if (codeDialog.isShowing()) {
                    codeDialog.dismiss();
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(codeAdapter);
            //Dialog
            codeDialog = new Dialog(this, R.style.store_dialog_style);
            codeDialog.setContentView(codesView);
            codeDialog.setCanceledOnTouchOutside(true);
            codeDialog.setCancelable(true);
            Window dialogWindow = codeDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setWindowAnimations(R.style.popupWindowAnim);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
            }
        }
        // Skipped while the activity is finishing, since showing a dialog on a finishing activity
        // can fail, or when the dialog is already visible.
        if (!isFinishing() && !codeDialog.isShowing()) {
            codeDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A canceled area selection leaves the current region unchanged.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            // Replaces the whole region map with the picker's result; a null result leaves the old
            // fields untouched.
            selectMap = (HashMap<String, AddressItemBean>) data.getSerializableExtra("selectMap");
            if (selectMap != null) {
                refreshAreaText();
            }
        }
        // A null intent means the contact pick was backed out, so the fields are kept. Any
        // exception while reading the row is reported with the missing-permission message.
        if (requestCode == 66) {
            if (data == null) {
                return;
            }
            try {
                Map<String, String> stringStringMap = getContactInfo(data.getData());
                String name = stringStringMap.get("name");
                String phone = stringStringMap.get("phone");
                nameEdit.setText(name);
                telEdit.setText(phone);
            } catch (Exception e) {
                showToast(getString(R.string.without_contact_permission));
            }
        }
    }

    /**
     * The phone_v2 type makes the picker return a phone data row, which is why getContactInfo can
     * read DISPLAY_NAME and NUMBER from the returned Uri.
     */
    final void pickContact() {
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        Intent intent = new Intent(Intent.ACTION_PICK, uri);
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent, 66);
    }

    /**
     * Returns an empty map when the resolver or cursor is null or the row is missing; callers then
     * get null for both keys.
     */
    private Map<String, String> getContactInfo(Uri contactData) {
        Map<String, String> map = new HashMap<>();
        ContentResolver cr = getContentResolver();
        if (cr != null) {
            Cursor cursor = cr.query(contactData,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String name = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String number = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Separators are stripped so the number is sent as digits, e.g. "138-0000
                    // 1111" becomes "13800001111".
                    number = number.replace("-", "");
                    number = number.replace(" ", "");
                    map.put("name", name);
                    map.put("phone", number);
                }
                // Closed only when the cursor is non-null, and after reading, so the columns are
                // still valid while being read.
                cursor.close();
            }
        }
        return map;
    }

    // 把区域选择的四个文本显示
    private void refreshAreaText() {
        // Also sets the four fields the save path checks, so this must run after every change to
        // selectMap.
        province = selectMap.get(String.valueOf(1));
        city = selectMap.get(String.valueOf(2));
        district = selectMap.get(String.valueOf(3));
        town = selectMap.get(String.valueOf(4));
        // 拼接字符串
        StringBuilder sp = new StringBuilder();
        // Levels that are missing or have id -1 are left out of the text, e.g. province "A" (id 5)
        // and city id -1 give "A ". The trailing space is removed by the trim in
        // updateSubmitState.
        if (province != null && province.getId() != -1) {
            sp.append(province.getName()).append(" ");
        }
        if (city != null && city.getId() != -1) {
            sp.append(city.getName()).append(" ");
        }
        if (district != null && district.getId() != -1) {
            sp.append(district.getName()).append(" ");
        }
        if (town != null && town.getId() != -1) {
            sp.append(town.getName()).append(" ");
        }
        areaView.setText(sp.toString());
    }

    /**
     * 是否可以提交
     */
    private void updateSubmitState() {
        // The button is enabled only when all four trimmed texts are non-empty. The range checks
        // in onClick still apply on tap.
        String name = nameEdit.getText().toString().trim();
        String tel = telEdit.getText().toString().trim();
        String address = areaView.getText().toString().trim();
        String detail = detailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(tel) || TextUtils.isEmpty(address)
                || TextUtils.isEmpty(detail)) {
            rightView.setEnabled(false);
            rightView.setTextColor(this.getResources().getColor(R.color.text_color_tier_two));
        } else {
            rightView.setEnabled(true);
            rightView.setTextColor(this.getResources().getColor(R.color.store_theme_color));
        }
    }

    /**
     * 关闭页面并通知地址已变更
     */
    @Override
    public void hideLoading() {
        // Closes the screen, hides the progress and posts event 4001 through OperaController, the
        // same steps as showInfo.
        finish();
        hideProgress();
        OperaController.getInstance().doPost(4001, null);
    }


    /**
     * 国家码表刷新成功
     */
    @Override
    public void showCountryCodes(List<CountryCodeBean> codes) {
        // The list object is refilled rather than replaced, because the adapter built in
        // showCodeDialog holds this same list.
        if (countryCodes != null) {
            countryCodes.clear();
            countryCodes.addAll(codes);
        }
        if (countryCodes != null) {
            for (CountryCodeBean code : countryCodes) {
                // Pre-selects the entry matching the code loaded with the address, or the 86
                // default, so the sheet opens with it highlighted.
                if (countryCode.equals(code.getCountry_code())) {
                    // 是当前的号码代码，是当前项默认选择的项
                    code.setSelect(true);
                }
            }
        }
        // The first load both fills the list and opens the sheet, so the user's tap on the code
        // field is answered once the data arrives.
        showCodeDialog();
    }

    @Override
    public void showCountryCodeError(Throwable e) {
        // Clears any progress indicator before reporting the load failure.
        hideProgress();
        showToast(e.getMessage());
    }

    @Override
    public void showUpdateError(Throwable ezz) {
        showToast(ezz.getMessage());
    }

    @Override
    protected void showError(Throwable e) {
        // Clears the progress shown by the save before the error toast, leaving the form open for
        // another try.
        hideProgress();
        showToast(e.getMessage());
    }

    @Override
    protected void showInfo(Object info) {
        // Any successful response closes the form and posts event 4001, the same as hideLoading.
        hideProgress();
        finish();
        OperaController.getInstance().doPost(4001, null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit to any of the four watched fields, including the setText calls made
        // in initDataRx and refreshAreaText.
        updateSubmitState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Static action that holds the activity and shows the missing-permission toast when contacts
     * access is refused.
     */
    static class ContactsPermissionDeniedAction implements Action {
        final MyAddressEditActivity activity;
        ContactsPermissionDeniedAction( MyAddressEditActivity  activity) {
            this.activity= activity;
        }
        @Override
        public void onAction(List<String> list) {
            activity.showToast(activity.getString(R.string.without_contact_permission));
        }
    }

    /**
     * Static action that holds the activity and opens the contact picker once READ_CONTACTS is
     * granted.
     */
    static class ContactsPermissionGrantedAction implements Action {
        final MyAddressEditActivity activity;

        ContactsPermissionGrantedAction(MyAddressEditActivity activity) {
            this.activity= activity;
        }

        @Override
        public void onAction(List<String> list) {
            // Contacts permission granted.
           activity.pickContact();
        }
    }

    /**
     * Confirm button of the delete dialog. It passes the edited address's id to the presenter's
     * loadDetail. The delete button is made visible only for an existing address, so address is
     * set when this runs.
     */
    static class DeleteAddressConfirmListener implements View.OnClickListener {
        final MyAddressEditActivity activity;
        DeleteAddressConfirmListener( MyAddressEditActivity  activity) {
            this.activity= activity;
        }

        @Override
        public void onClick(View v2) {
            ((MegaStorePresenter) activity.mPresenter).loadDetail(activity.address.getAddress_id());
        }
    }
}
