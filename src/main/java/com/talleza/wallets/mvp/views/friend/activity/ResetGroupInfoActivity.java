/*
 * Edits a single text value and returns it to the caller through setResult: a group name, a friend
 * nickname or the user's group nickname in the name field, or a group description in the
 * description field. The caller picks the mode with the int extra "extra_edit_type" and seeds the
 * text with "extra_default_name" or "extra_default_desc". The result comes back as "new_name" or
 * "new_group_desc". No presenter is used; initViewsAndListener configures the screen once and the
 * click handler submits.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;

/**
 * 群信息修改 群昵称 群名字
 */
public class ResetGroupInfoActivity extends BaseAppActivity {

    @BindView(R.id.tv_top_title)
    TextView topCenterName;
    @BindView(R.id.et_group_name)
    EditText etName;
    @BindView(R.id.tv_top_right_save)
    TextView topRightAdd;
    @BindView(R.id.et_group_desc)
    EditText etGroupDesc;
    @BindView(R.id.layout_group_desc)
    LinearLayout layoutGroupDesc;
    @BindView(R.id.layout_group_name)
    LinearLayout layoutGroupName;
    @BindView(R.id.img_clear_input)
    ImageView imgClearName;
    /**
     * 当前操作类型：1 群名称，2 修改群描述，3 查看群描述，4 好友昵称，5 我的群昵称
     */
    private int editType = 1;


    @OnClick({R.id.tv_top_right_save, R.id.img_clear_input, R.id.iv_top_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                finish();
                break;
            case R.id.tv_top_right_save:
                // Types 1, 4 and 5 share the name field. Type 3 needs no branch because its save
                // button is hidden.
                if (editType == 1 || editType == 4 || editType == 5) {
                    submitGroupName();
                } else if (editType == 2) {
                    submitGroupDesc();
                }
                break;
            case R.id.img_clear_input:
                // Clearing fires nameWatcher, which hides this clear icon and, in type 1, disables
                // save.
                etName.setText(null);
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_reset_group_info);
    }

    @Override
    public void initViewsAndListener() {

        mImmersionBar.statusBarColor(R.color.bg_market).statusBarDarkFont(true).fitsSystemWindows(true).init();
        // This must run before the mode is read, because the type 3 branch hides the button that
        // setupDoneButton makes visible.
        setupDoneButton();
        editType = getIntent().getIntExtra("extra_edit_type", 1);
        if (editType == 1 || editType == 4 || editType == 5) {
            topCenterName.setText(editType == 1 ? R.string.modify_group_name : (editType == 4 ? R.string.friend_nick_name : R.string.my_group_nick));
            layoutGroupDesc.setVisibility(View.GONE);
            String defaultName = getIntent().getStringExtra("extra_default_name");
            if (!TextUtils.isEmpty(defaultName)) {
                // The default text is set before nameWatcher is attached, so the watcher never
                // sees it. This is why the clear icon's visibility is set by hand further down.
                etName.setText(defaultName);
                etName.setSelection(defaultName.length());
            }
            if (editType == 1) {
                // In type 1, save starts disabled and is enabled only once the watcher sees
                // non-empty text.
                topRightAdd.setEnabled(false);
            }
            etName.addTextChangedListener(nameWatcher);
            imgClearName.setVisibility(TextUtils.isEmpty(defaultName) ? View.GONE : View.VISIBLE);
        } else if (editType == 2) {
            topCenterName.setText(R.string.modify_group_desc);
            layoutGroupDesc.setVisibility(View.VISIBLE);
            layoutGroupName.setVisibility(View.GONE);
            fillGroupDesc();
        } else if (editType == 3) {
            topCenterName.setText(R.string.group_desc);
            layoutGroupDesc.setVisibility(View.VISIBLE);
            layoutGroupName.setVisibility(View.GONE);
            etGroupDesc.setEnabled(false);
            topRightAdd.setVisibility(View.GONE);
            fillGroupDesc();
        }

    }

    /**
     * A missing or empty extra becomes an empty field. The cursor is moved to the end only when
     * there is text to move past.
     */
    private void fillGroupDesc() {
        String desc = getIntent().getStringExtra("extra_default_desc");
        if (TextUtils.isEmpty(desc)) {
            etGroupDesc.setText("");
        } else {
            etGroupDesc.setText(desc);
        }
        if (!TextUtils.isEmpty(etGroupDesc.getText().toString())) {
            etGroupDesc.setSelection(etGroupDesc.getText().toString().length());
        }
    }

    private void setupDoneButton() {
        topRightAdd.setText(R.string.done);
        topRightAdd.setTextColor(getResources().getColor(R.color.white));
        topRightAdd.setBackground(getResources().getDrawable(R.drawable.selector_bg_member_edit_done));
        topRightAdd.setVisibility(View.VISIBLE);
    }

    /**
     * Only type 1 rejects empty input. For example, type 4 with a cleared field returns RESULT_OK
     * with "new_name" set to "".
     */
    private void submitGroupName() {
        if (editType == 1 && TextUtils.isEmpty(etName.getText().toString())) {
            showToast(getString(R.string.group_name_cannot_empty));
        } else {
            Intent dataIntent = new Intent();
            dataIntent.putExtra("new_name", etName.getText().toString());
            setResult(Activity.RESULT_OK, dataIntent);
            finish();
        }
    }

    /**
     * An empty description does nothing: no toast, no result, and the screen stays open.
     */
    private void submitGroupDesc() {
        if (!TextUtils.isEmpty(etGroupDesc.getText().toString())) {
            Intent dataIntent = new Intent();
            dataIntent.putExtra("new_group_desc", etGroupDesc.getText().toString());
            setResult(Activity.RESULT_OK, dataIntent);
            finish();
        }
    }

    /**
     * Only onTextChanged acts. It keeps save enablement (type 1 only) and the clear icon in step
     * with the name field.
     */
    TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (editType == 1) {
                topRightAdd.setEnabled(!TextUtils.isEmpty(s.toString()));
            }
            imgClearName.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void loadData(int nextPage, Object data) {

    }

    @Override
    public void loadMoreData(int nextPage, Object data) {

    }

    @Override
    public void loadNoData(int nextPage) {

    }

    /**
     * Nothing to inject, because this screen has no presenter and talks to its caller only through
     * the result intent.
     */
    @Override
    public void initDagger() {

    }

    @Override
    public void initPresenter() {

    }
}
