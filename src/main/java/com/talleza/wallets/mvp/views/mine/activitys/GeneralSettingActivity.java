/*
 * Shows the general settings screen with a voice switch stored per user. On setup it reads the
 * current user id and shows the saved "open_voice" flag, which defaults to off. A click on the
 * voice row flips the switch and saves the new value under the same user prefix.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.wallets.R;
import com.talleza.wallets.util.MeasureUtils;

/**
 * 功能：设置
 */

public class GeneralSettingActivity extends BaseActivity {

    private Switch openVoiceSwitch;
    private SettingStore settingStore;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_general_setting);
    }

    @Override
    protected void initData() {

    }



    @Override
    protected void initViewsAndListener() {
        mImmersionBar.barColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(false).init();
        MeasureUtils.setLayoutPadding(this,findViewById(R.id.titleBarGroup));
        ((TextView)findViewById(R.id.tv_top_title)).setText("通用设置");
        openVoiceSwitch =findViewById(R.id.switch_open_voice);
        settingStore = new SettingStore(this);
        // If no id is stored, the empty string becomes the prefix, so those settings are shared
        // under that key.
        String userId = settingStore.getString("id","");
        boolean isOpen = settingStore.getBooleanWithPrefix(userId,"open_voice",false);
        openVoiceSwitch.setChecked(isOpen);
    }



    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId== R.id.ly_open_voice){
            // Toggles from the switch's current state: if it is checked, false is shown and saved;
            // if not, true.
            boolean isOpen = !openVoiceSwitch.isChecked();
            openVoiceSwitch.setChecked(isOpen);
            String userId = settingStore.getString("id","");
            settingStore.putWithPrefix(userId,"open_voice",isOpen);
        }
    }

}
