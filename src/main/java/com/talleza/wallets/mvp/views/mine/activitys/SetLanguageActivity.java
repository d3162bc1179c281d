/*
 * Shows one list screen that serves two purposes, chosen by the integer extra
 * "goSetLanguageActivity". Mode 1 lists Chinese and English for the app language; mode 2 fetches
 * the supported bank list from the server. initViewsAndListener reads the mode and sets the title.
 * initData then fills the RecyclerView through a WalletItemAdapter and one click listener that
 * branches on the same mode. Picking a language restarts MainActivity in a cleared task, stores
 * the choice and reopens this screen on top. Picking a bank returns it to the caller with result
 * code 21 and finishes.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.business.multilanguage.LanguageType;
import com.talleza.utilslibrary.business.multilanguage.LanguageUtil;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.WalletItemAdapter;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.LanguageBean;
import com.talleza.wallets.mvp.model.bank.SupportBankCardBean;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.util.OperaController;

import java.util.ArrayList;
import java.util.List;

/**
 * 语言设置界面
 */
public class SetLanguageActivity extends BaseAppActivity {

    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.language_list)
    RecyclerView languageList;
    @BindView(R.id.set_language_empty)
    TextView emptyData;

    /**
     * Mode read from the launching intent. It is -1 when the extra is absent; then no title is
     * set, nothing loads and item clicks match no case.
     */
    private int goSetLanguageType;

    private WalletItemAdapter adapter;
    /**
     * Backing list for the adapter, typed as Object so it can hold LanguageBean or
     * SupportBankCardBean items depending on the mode.
     */
    private List<Object> languageItems;

    @Override
    public void initDagger() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData(int messageCode, Object object) {
    }

    @Override
    public void loadNoData(int what) {
    }

    @Override
    public void loadMoreData(int what, Object object) {

    }

    @Override
    public void initViewsAndListener() {
        goSetLanguageType = getIntent().getIntExtra(GOSETLANGUAGEACTIVITY, -1);
        switch (goSetLanguageType) {
            case GOSETLANGUAGETYPE1:
                topNormalCenterName.setText(getString(R.string.language_title));
                // Only language mode hides the empty-state text up front; bank mode leaves it
                // visible until a non-null response arrives.
                emptyData.setVisibility(View.GONE);
                break;
            case GOSETLANGUAGETYPE2:
                topNormalCenterName.setText(getString(R.string.bank_bind_manage_hint1));
                break;
        }
        languageList.setLayoutManager(new LinearLayoutManager(this));
    }

    private static final int GOSETLANGUAGETYPE1 = 1;
    private static final int GOSETLANGUAGETYPE2 = 2;
    /**
     * Intent extra key; SettingMainActivity passes this same literal with value 1 to open language
     * mode.
     */
    private static final String GOSETLANGUAGEACTIVITY = "goSetLanguageActivity";
    @Override
    protected void initData() {
        switch (goSetLanguageType) {
            case GOSETLANGUAGETYPE1://语言
                loadLanguageList();
                break;
            case GOSETLANGUAGETYPE2://银行
                loadBankList();
                break;
        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_set_language);
    }

    @OnClick({R.id.iv_top_back})
    public void onViewClicked() {
        ActivityStack.getInstance().finishCurrentActivity();
    }

    /**
     * 加载银行列表
     */
    private void loadBankList() {
        // Requests the "banks" dictionary and subscribes with a SimpleObserver: onNext hands the
        // list to loadBanks, and onError shows the exception message as a toast.
        BaseRequestPresenter.convert(new BaseRequestPresenter().getServerApi(this).getBankCardDictionary("banks"), new SimpleObserver<List<SupportBankCardBean>>() {

            public void loadBanks(List<SupportBankCardBean> datas) {
                // A null list keeps the empty-state text shown and installs no adapter. An empty
                // but non-null list hides the text and shows an empty list.
                if (datas != null) {
                    emptyData.setVisibility(View.GONE);
                    languageItems = new ArrayList<Object>();
                    languageItems.addAll(datas);
                    // Both modes build the same adapter class with the same item layout and differ
                    // only in this trailing argument: 5 here, 4 in loadLanguageList.
                    adapter = new WalletItemAdapter(R.layout.item_choose_file_path, languageItems, 5);
                    languageList.setAdapter(adapter);
                    adapter.setOnItemClickListener(itemClickListener);
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast(e.getMessage());
            }

            @Override
            public void onNext(List<SupportBankCardBean> supportBankCardBeans) {
                loadBanks(supportBankCardBeans);
            }
        });
    }

    /**
     * 加载语言列表
     */
    private void loadLanguageList() {
        languageItems = new ArrayList<>();
        SharedPreferences walletSetting = getSharedPreferences("walletSetting", Context.MODE_PRIVATE);
        // The stored code is compared with each LanguageType's code, so the row whose code matches
        // is marked selected. With nothing stored, "zh" is compared instead, and an unrecognised
        // stored value marks neither row.
        String languageType = walletSetting.getString("multi_language", "zh");//默认中文
        languageItems.add(new LanguageBean(getString(R.string.language_chinese), languageType.equals(LanguageType.CHINESE.getLanguage())));
        languageItems.add(new LanguageBean(getString(R.string.language_english), languageType.equals(LanguageType.ENGLISH.getLanguage())));
        adapter = new WalletItemAdapter(R.layout.item_choose_file_path, languageItems, 4);
        languageList.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
    }

    private static final int SET_LANGUAGE_ACTIVITY_HANDLER_WHAT = 1;

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SET_LANGUAGE_ACTIVITY_HANDLER_WHAT) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                hideProgress();
            }
        }
    };

    private void changeLanguage(String selectChooseLanguage) {
        // Below API 24 the locale is applied here through LanguageUtil. From API 24 on, this
        // method only stores the preference.
        if (Build.VERSION.SDK_INT < 24) {
            LanguageUtil.setLanguage(SetLanguageActivity.this, selectChooseLanguage);
        }
        SettingStore settingStore = new SettingStore(this);
        settingStore.put("multi_language", (Object) selectChooseLanguage);
        Intent intent = new Intent(SetLanguageActivity.this, SetLanguageActivity.class);
        // Posts operation code 20009 through OperaController. It then starts a new copy of this
        // screen in language mode and finishes the current one, so the list is rebuilt from the
        // newly stored value.
        OperaController.getInstance().doPost(20009, null);
        intent.putExtra(GOSETLANGUAGEACTIVITY, GOSETLANGUAGETYPE1);
        startActivity(intent);
        ActivityStack.getInstance().finishCurrentActivity();
    }

    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, final View view, int position) {
            Intent intent = new Intent();
            // The item is cast according to the mode, so the list contents must match
            // goSetLanguageType or the cast throws ClassCastException.
            final Object object = adapter.getItem(position);
            switch (goSetLanguageType) {
                case GOSETLANGUAGETYPE1://语言
                    final String selectChooseLanguage;
                    final LanguageBean languageBean = (LanguageBean) object;
                    String languageType = LanguageType.CHINESE.getLanguage();//默认中文
                    // The language code is recovered by matching the row's display name against
                    // the localized strings; a name matching neither keeps the Chinese default.
                    if (getString(R.string.language_chinese).equals(languageBean.languageName)) {
                        languageType = LanguageType.CHINESE.getLanguage();
                    } else if (getString(R.string.language_english).equals(languageBean.languageName)) {
                        languageType = LanguageType.ENGLISH.getLanguage();
                    }
                    selectChooseLanguage = languageType;
                    // Marks only the tapped row as selected, so the check marks are right when the
                    // handler later calls notifyDataSetChanged.
                    for (Object languageItem : languageItems) {
                        LanguageBean viewModel = ((LanguageBean) languageItem);
                        viewModel.isSeclec = languageBean.languageName.equals(viewModel.languageName);
                    }
                    // Posting to the title view defers the restart until the current click
                    // dispatch has returned.
                    topNormalCenterName.post(new Runnable() {
                        @Override
                        public void run() {
                            showProgress("");
                            Intent intent = new Intent(SetLanguageActivity.this, MainActivity.class);
                            // CLEAR_TASK with NEW_TASK clears the task and starts MainActivity at
                            // its root. changeLanguage then stacks a new copy of this screen on
                            // top, so back leads to the restarted main screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            changeLanguage(selectChooseLanguage);
                            Message message = new Message();
                            message.what = SET_LANGUAGE_ACTIVITY_HANDLER_WHAT;
                            messageHandler.sendMessage(message);

                        }
                    });
                    break;
                case GOSETLANGUAGETYPE2://银行
                    SupportBankCardBean supportBankCardBean = (SupportBankCardBean) object;
                    intent.putExtra("selectBankData", supportBankCardBean);
                    // The caller receives result code 21 with the chosen bean under
                    // "selectBankData". putExtra only accepts it because SupportBankCardBean is
                    // Serializable or Parcelable.
                    setResult(21, intent);
                    ActivityStack.getInstance().finishCurrentActivity();
                    break;
            }
        }
    };
}
