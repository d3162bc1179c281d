/*
 * Runs the mnemonic step of wallet creation, or shows an existing mnemonic for transcription,
 * inside one activity that swaps between a create fragment and a check fragment in
 * mnemonicSetGroup. Intent extras are read in initViewsAndListener and decide the mode. In create
 * mode, initData asks KeyStoreImportPresenter for a new wallet. The presenter then calls back
 * through the FlowLayoutView methods, loadData included, to fill in the mnemonic, move to the
 * check step, or leave. Back presses and the top back icon share showFlowEmpty, so the check step
 * always steps back to the create step before the activity closes. Word chips for the check step
 * are built in showFlowLayouts and toggled by MnemonicWordClickListener.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.logins.CreateAccountBean;
import com.talleza.wallets.mvp.presenter.KeyStoreImportPresenter;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.wallet.FlowLayoutView;
import com.talleza.wallets.mvp.views.wallet.fragment.CheckMnemonicFragment;
import com.talleza.wallets.mvp.views.wallet.fragment.CreateMnenmonicFragment;
import com.talleza.wallets.util.MeasureUtils;
import com.talleza.wallets.util.aspectj.ClickFilterHook;
import com.talleza.wallets.util.helpers.rxbus.RxAssetQueryMessage;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.wallets.widget.FlowLayout;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Works in one of two modes, chosen by the "extra_view_output" extra: transcribe a mnemonic passed
 * in, or create a wallet and then verify its words.
 */
public class CreateWalletActivity extends BaseAppActivity implements FlowLayoutView {

    /**
     * Injected by initDagger; initPresenter then attaches this activity as its view.
     */
    @Inject
    KeyStoreImportPresenter presenter;

    @BindView(R.id.iv_top_back)
    ImageView topNormalBackBnt;

    @BindView(R.id.divide)
    View divide;

    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;

    @BindView(R.id.mnemonicSetGroup)
    LinearLayout mnemonicSetGroup;

    @BindView(R.id.ly_title)
    View titleBarGroup;

    /**
     * Created at most once and then reused; the check step hides it and back shows it again.
     */
    private CreateMnenmonicFragment createMnemonicFragment;
    /**
     * Built lazily by hideFlow from the mnemonic known at that moment, so later changes to
     * mnemonic never reach it.
     */
    private CheckMnemonicFragment checkMnemonicFragment;
    /**
     * Matched in onActivityResult only together with result code 3, the file-picker path.
     */
    private final int selectFileRequestCode = 19;
    /**
     * Matched in onActivityResult only together with result code 17, which re-shows the create
     * step.
     */
    private final int mnemonicRequestCode = 21;
    /**
     * viewOutput picks transcribe mode, isCreate goes to the presenter and blocks the redirect in
     * showFlowLoading, and fromRegister decides whether leaving opens MainActivity.
     */
    private boolean viewOutput = false, isCreate = false, fromRegister = false, mnemonicRefreshed;
    private String payPwd, mnemonic;


    @Override
    public void initContentView() {
        setContentView(R.layout.activity_create_wallet);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initData() {

        // Shows the error carried by any asset-query message as a toast; messages without an error
        // are ignored. The subscription is dropped in onDestroy.
        RxBusHelper.getInstance().subscribe(this, RxAssetQueryMessage.class, new Consumer<RxAssetQueryMessage>() {
            @Override
            public void accept(RxAssetQueryMessage rxMessage) throws Exception {
                if (rxMessage.getE() != null) {
                    showToast(rxMessage.getE() + "");
                }
            }
        });

        // payPwd and isCreate are set only in initViewsAndListener, so that must already have run
        // for the presenter to get them; transcribe mode creates nothing.
        if (!viewOutput) {
            // Passes the language code through unchanged; a missing extra reaches the presenter as
            // null.
            String langueCode = getIntent().getStringExtra("extra_langue");
            presenter.createWallet(payPwd, langueCode, isCreate);
        }
    }

    @Override
    public void initPresenter() {
        presenter.setView(this);
    }

    @Override
    public void initViewsAndListener() {
        mImmersionBar.statusBarColor(R.color.transparent).statusBarDarkFont(true).fitsSystemWindows(false).init();
        MeasureUtils.setLayoutPadding(this, titleBarGroup);
        divide.setVisibility(View.INVISIBLE);
        fromRegister = getIntent().getBooleanExtra("fromRegister", false);
        payPwd = getIntent().getStringExtra("extra_pay_pwd");
        viewOutput = getIntent().getBooleanExtra("extra_view_output", false);
        // In both modes the mnemonic comes from "extra_mnemonic"; only create mode also reads
        // "extra_is_create".
        if (viewOutput) {
            mnemonic = getIntent().getStringExtra("extra_mnemonic");
            showTranscribeMnemonic();
        } else {
            isCreate = getIntent().getBooleanExtra("extra_is_create", false);
            mnemonic = getIntent().getStringExtra("extra_mnemonic");
            showCreateMnemonic();
        }
    }

    @Override
    public void loadData(int what, Object object) {
        switch (what) {
            case 0:
                if (createMnemonicFragment != null) {
                    CreateAccountBean createAccountBean = (CreateAccountBean) object;
                    mnemonic = createAccountBean.getMnemonic();
                    createMnemonicFragment.showMnemonic(mnemonic, payPwd, true);
                }
                break;
        }

    }

    @Override
    public void loadMoreData(int what, Object object) {

    }

    @Override
    public void loadNoData(int what) {

    }


    @Override
    public void showFlowLoading() {
        if (!isCreate) {
            Intent intent = new Intent(CreateWalletActivity.this, ImportWalletActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void showFlowLayouts(FlowLayout mnemonicWrapperScroll, ArrayList<String> mnemonicWrapperList, FlowLayout GridGypTokenList, ArrayList<String> mnemonicWrapperRandomList) {
        mnemonicWrapperScroll.removeAllViews();
        for (String word : mnemonicWrapperList) {
            LayoutInflater inflater = LayoutInflater.from(this);
            TextView view = (TextView) inflater.inflate(R.layout.include_textview_mnemonic, null);
            view.setTextColor(getResources().getColor(R.color.black));
            view.setBackground(GridGypTokenList != null ? getResources().getDrawable(R.drawable.shape_check_menmonic_ward_normal) : null);
            view.setText(word);
            if (GridGypTokenList != null) {
                // tapping a word moves it into or out of the selected words
                view.setOnClickListener(new MnemonicWordClickListener(this, GridGypTokenList, mnemonicWrapperRandomList));
            }
            // Each chip gets x4 left and right margins and x2 top and bottom margins.
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.leftMargin = (int) this.getResources().getDimension(R.dimen.x4);
            layoutParams1.topMargin = (int) this.getResources().getDimension(R.dimen.x2);
            layoutParams1.rightMargin = (int) this.getResources().getDimension(R.dimen.x4);
            layoutParams1.bottomMargin = (int) this.getResources().getDimension(R.dimen.x2);
            mnemonicWrapperScroll.addView(view, layoutParams1);
        }
    }

    @Override
    public void showFlowPair(String mnenmonic, String password) {
        if (StringUtils.isEmpty(mnenmonic)) {
            showToast(getString(R.string.create_keystore_text8));
        } else {
            Intent intent = new Intent(CreateWalletActivity.this, ImportWalletActivity.class);
            intent.putExtra("memonicFromKeyStore", mnenmonic);
            intent.putExtra("memonicPayPwd", password);
            startActivity(intent);
        }
    }

    @Override
    public void showFlowEmpty() {
        if (checkMnemonicFragment != null && !checkMnemonicFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(checkMnemonicFragment).show(createMnemonicFragment).commit();
        } else {
            if (fromRegister) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }

    @Override
    public void hideFlow() {
        topNormalCenterName.setText(R.string.create_keystore_checkword);
        divide.setVisibility(View.VISIBLE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (checkMnemonicFragment == null) {
            checkMnemonicFragment = CheckMnemonicFragment.newInstance(mnemonic);
            ft.add(R.id.mnemonicSetGroup, checkMnemonicFragment);
        }
        ft.hide(createMnemonicFragment).show(checkMnemonicFragment).commit();
    }


    /**
     * Adds createMnemonicFragment on every call, reusing the same instance once it has been built.
     */
    public void showCreateMnemonic() {
        topNormalCenterName.setText(getString(R.string.title_create_mn_card));
        mnemonicSetGroup.setVisibility(View.VISIBLE);
        if (createMnemonicFragment == null) {
            createMnemonicFragment = CreateMnenmonicFragment.newInstance(false, null, null);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.mnemonicSetGroup, createMnemonicFragment).commit();
    }

    /**
     * With an empty or null mnemonic, nothing is added, and only the title and divider change.
     */
    public void showTranscribeMnemonic() {
        topNormalCenterName.setText(R.string.create_wallet_transcribe_mnemonic);
        divide.setVisibility(View.VISIBLE);
        mnemonicSetGroup.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(mnemonic)) {
            if (createMnemonicFragment == null) {
                createMnemonicFragment = CreateMnenmonicFragment.newInstance(true, mnemonic, payPwd);
            }
            getSupportFragmentManager().beginTransaction().add(R.id.mnemonicSetGroup, createMnemonicFragment).commit();
        }

    }

    @OnClick({R.id.iv_top_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                showFlowEmpty();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes the first path from the picker's "SELECTPATH" list. It rejects directories and any
        // name not ending in ".wec", then asks for the pay password before importing.
        if (requestCode == selectFileRequestCode && resultCode == 3) {
            ArrayList<String> list = data.getStringArrayListExtra("SELECTPATH");
            final String filePath = list.get(0);
            File file = new File(filePath);
            if (file.isDirectory()) {
                showToast(getString(R.string.create_keystore_text6));
                return;
            }

            if (!file.getAbsolutePath().endsWith(".wec")) {
                showToast(getString(R.string.create_keystore_text7));
                return;
            }

            // The stored "id" under "walletSetting", or "0" if none is stored, is passed to the
            // password dialog.
            SharedPreferences sp = getSharedPreferences("walletSetting", Context.MODE_PRIVATE);
            presenter.showPayPwdInputDialog(CreateWalletActivity.this, 1, new BaseOperationPresenter.CheckPayPwdCallBack() {
                @Override
                public void checkResult(int result, String password) {
                    presenter.importKeyStore(filePath, password);

                }

                @Override
                public void closeDialog() {

                }

            }, sp.getString("id", "0"));
        }
        // Re-adds the create fragment to the container.
        if (requestCode == mnemonicRequestCode && resultCode == 17) {
            mnemonicRefreshed = true;
            showCreateMnemonic();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusHelper.getInstance().unSubcribe();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through showFlowEmpty and returns false. Every other key gets the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showFlowEmpty();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Click handler for one word chip. Each onClick builds a join point and passes it to
     * aroundMnemonicClick, which applies ClickFilterHook's repeat-click filter before toggling the
     * word.
     */
    static class MnemonicWordClickListener implements View.OnClickListener
    {
        /**
         * Static descriptor of the onClick execution, built once in the static block and reused by
         * every makeJP call.
         */
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        final CreateWalletActivity activity;
        final FlowLayout layout;
        final ArrayList words;

        static
        {
            initAjc();
        }

        MnemonicWordClickListener(CreateWalletActivity createwalletactivity, FlowLayout flowlayout, ArrayList arraylist)
        {
            super();
            activity = createwalletactivity;
            layout = flowlayout;
            words = arraylist;
        }

        private static void initAjc()
        {
            Factory factory = new Factory("CreateWalletActivity.java", MnemonicWordClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.wallet.activitys.CreateWalletActivity$4", "android.view.View", "v", "", "void"), 227);
        }

        /**
         * A tag of "1" marks a selected chip. A new chip's tag is null, String.valueOf gives
         * "null", so the first tap always selects. Selecting appends a copy chip to layout and the
         * word to words, then paints the source chip white on the selected background. Deselecting
         * removes the chips in layout with the same text, removes the word from words, and
         * restores the normal style with tag "0". Example: tapping an unselected "moon" appends a
         * "moon" copy; tapping it again removes that copy.
         */
        private static final void toggleMnemonicWord(MnemonicWordClickListener listener, View view, JoinPoint joinPoint)
        {
            TextView textView = (TextView)view;
            if ("1".equals(String.valueOf(textView.getTag())))
            {
                for (int i = 0; i < listener.layout.getChildCount(); i++)
                {
                    TextView textView1 = (TextView)listener.layout.getChildAt(i);
                    if (textView1.getText().toString().equals(textView.getText().toString()))
                    {
                        listener.words.remove(textView1.getText().toString());
                        listener.layout.removeView(textView1);
                    }
                }
                textView.setTextColor(listener.activity.getResources().getColor(R.color.black));
                textView.setBackground(listener.activity.getResources().getDrawable(R.drawable.shape_check_menmonic_ward_normal));
                textView.setTag("0");
            }
            else
            {
                TextView textView1 = (TextView)LayoutInflater.from(listener.activity).inflate(R.layout.include_textview_mnemonic, null);
                textView1.setText(textView.getText().toString());
                textView.setTextColor(listener.activity.getResources().getColor(R.color.black));
                textView.setBackground(null);
                listener.layout.addView(textView1);
                textView.setTextColor(listener.activity.getResources().getColor(R.color.white));
                textView.setBackground(listener.activity.getResources().getDrawable(R.drawable.shape_check_menmonic_ward_selected));
                textView.setTag("1");
                listener.words.add(textView1.getText().toString());
            }
        }

        // Drops repeated clicks within the hook's filter time; a view tagged -100 is never filtered
        private static final void aroundMnemonicClick(MnemonicWordClickListener listener, View view, JoinPoint joinPoint, ClickFilterHook clickfilterhook, ProceedingJoinPoint proceedingJoinPoint)
        {
            // The exemption reads an Integer tag from the clicked view. Word chips carry String
            // tags, so for them tag stays 0 and they always go through the time filter.
            Object[] args = proceedingJoinPoint.getArgs();
            int tag = 0;
            View view1;
            if (args.length == 0)
                view1 = null;
            else
                view1 = (View)args[0];
            if (view1 != null)
            {
                Object viewTag = view1.getTag();
                if (viewTag != null && viewTag instanceof Integer)
                    tag = (Integer)viewTag;
            }
            Throwable throwable;
            if (-100 == tag)
            {
                try
                {
                    toggleMnemonicWord(listener, view, proceedingJoinPoint);
                    return;
                }
                catch (Throwable e)
                {
                    throwable = e;
                }
            }
            else
            {
                // The last-click time lives on ClickFilterHook rather than on this view, so any
                // recently filtered click blocks this one as well. Example: with the last click at
                // t, a click at t + FILTER_TIME - 1 is dropped, and one at t + FILTER_TIME goes
                // through.
                if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME())
                {
                    Log.e("ClickFilterHook", "\u91CD\u590D\u70B9\u51FB,\u5DF2\u8FC7\u6EE4" + String.valueOf(proceedingJoinPoint.getSignature().getClass()));
                    return;
                }
                // The time is recorded before the toggle runs, so it still counts even if the
                // toggle throws.
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
                try
                {
                    toggleMnemonicWord(listener, view, proceedingJoinPoint);
                    return;
                }
                catch (Throwable e)
                {
                    throwable = e;
                }
            }
            // A throwable from the toggle is only printed, so the click is lost without reaching
            // the caller.
            throwable.printStackTrace();
        }

        @Override
        public void onClick(View view)
        {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            aroundMnemonicClick(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }
    }
}
