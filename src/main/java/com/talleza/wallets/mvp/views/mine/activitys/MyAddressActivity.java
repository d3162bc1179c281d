/*
 * Address screen: it sets a title from string resources and lets the user copy the text shown in
 * the address label to the system clipboard. One click handler serves both the back button and the
 * copy button and chooses by view id. Back goes through ActivityStack instead of calling finish()
 * directly. The address text and the code image are used as the layout and other code set them,
 * because initData does nothing.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;

/**
 * Description：我的地址
 */
public class MyAddressActivity extends BaseAppActivity {


    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;

    @BindView(R.id.user_my_address_imgCode)
    ImageView userMyAddressImgCode;

    @BindView(R.id.user_my_address_content)
    TextView userMyAddressContent;

    @Override
    protected void initData() {

    }

    @Override
    public void initViewsAndListener() {
        //设置title
        topNormalCenterName.setText(getResources().getString(R.string.user_my_address_title));

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_my_address);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData(int api, Object result) {

    }

    /**
     * Both ids go to this one method, so each new clickable id needs its own case below, or its
     * clicks do nothing.
     */
    @OnClick({R.id.iv_top_back,R.id.user_my_address_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back: { //返回
                // ActivityStack closes whichever activity it records as current, not necessarily
                // this object.
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            }
            case R.id.user_my_address_copy: {  //复制
                // The cast holds because CLIPBOARD_SERVICE maps to a ClipboardManager.
                ClipboardManager cm = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);
                // Copies whatever the label shows at click time, with a null label. For example,
                // if the label reads "abc" then the clipboard gets "abc", and an empty label
                // copies an empty string.
                ClipData mClipData = ClipData.newPlainText(null, userMyAddressContent.getText().toString());
                // Replaces any earlier primary clip.
                cm.setPrimaryClip(mClipData);
                break;
            }
        }
    }

    @Override
    public void loadMoreData(int api, Object result) {
    }


    @Override
    public void loadNoData(int api) {

    }

    @Override
    public void initDagger() {

    }
}
