/*
 * Hosts the app's four bottom-bar tabs and starts the logged-in session's background work. On
 * creation it may open a finger lock screen or show a timed security tip, and it forwards any
 * incoming link data to the presenter. initData then starts IM login, push binding, KYC, update,
 * asset and notification loading. A tab switch hides every fragment made so far and adds or shows
 * the chosen one in one transaction, creating each fragment only on its first selection. Badge
 * changes rebuild the bar and restore the selected tab, and onDestroy releases the helpers,
 * presenter and bus subscription.
 */
package com.talleza.wallets.mvp.views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.ShapeBadgeItem;
import com.sollario.library.NetworkMonitor;
import com.sollario.library.util.NetworkUtils;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.config.AppConfig;
import com.talleza.wallets.R;
import com.talleza.wallets.aliyun_push.PushHelper;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.KycCertPresenter;
import com.talleza.wallets.mvp.presenter.MainPresenter;
import com.talleza.wallets.mvp.views.friend.FriendFragment;
import com.talleza.wallets.mvp.views.home.fragments.HomeFragment;
import com.talleza.wallets.mvp.views.mine.activitys.FingerLockActivity;
import com.talleza.wallets.mvp.views.mine.fragments.MineFragment;
import com.talleza.wallets.mvp.views.news.views.NewsTabFragment;
import com.talleza.wallets.util.DialogProtocol;
import com.talleza.wallets.util.OperaController;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.util.friend.IMHelper;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.wallets.util.helpers.rxbus.RxNotifyMessage;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.mylhyl.circledialog.CircleDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class MainActivity extends BaseAppActivity implements BottomNavigationBar.OnTabSelectedListener, IUiListener {

    @BindView(R.id.main_bottom_bar)
    BottomNavigationBar mBottomNavigationBar;

    private HomeFragment homeFragment;
    private NewsTabFragment newsFragment;
    private FriendFragment friendFragment;
    private MineFragment mineFragment;

    /**
     * Holds the value last passed to setCurrentTab, not the selected tab index; any non-zero value
     * shows the mine badge.
     */
    private int currentTab = 0;

    private PushHelper pushHelper;
    private IMHelper imHelper;
    /**
     * Assigned only in addHomeFragment, so that method must run before onTabSelected can begin a
     * transaction.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private ShapeBadgeItem friendBadge;
    private ShapeBadgeItem mineBadge;
    private boolean needRefresh = false;
    /**
     * Index of the tab last reported to onTabSelected; setupBottomBar uses it as the first
     * selected position.
     */
    private int currentPosition;
    MainPresenter presenter;
    private String accountId;
    private DialogFragment accountDialog;
    /**
     * Used only for the security tip's delayed dismissal, so onDestroy can clear that pending
     * task.
     */
    private final Handler tipHandler = new Handler();
    private AlertDialog alertDialog;
    /**
     * True for two seconds after the first back press; exitHandler resets it.
     */
    private boolean backPressed = false;

    @Override
    public void initContentView() {
        this.setContentView(R.layout.activity_main);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so the pair follows the activity's
        // lifetime.
        NetworkMonitor.getInstance().register(this);

        //imhelper initialize
        imHelper = IMHelper.getInstance(this);

        imHelper.loginServer(this);

        // The presenter here is a local object with no field keeping it, so loadKycInfo runs as a
        // one-off request.
        KycCertPresenter kycPresenter = new KycCertPresenter(this, new SettingStore(this));
        kycPresenter.loadKycInfo();

        //aliyun push
        pushHelper = PushHelper.getInstance(this);
        pushHelper.bindUserAccount();

        presenter.checkUpdate();
        presenter.loadLaunchPage();
        presenter.loadStoreConfig();

        // The subscription is tied to this activity and dropped by unSubcribe in onDestroy; each
        // RxNotifyMessage goes to onNotifyMessage.
        RxBusHelper.getInstance().subscribe(this, RxNotifyMessage.class, (io.reactivex.functions.Consumer<RxNotifyMessage>) this::onNotifyMessage);

        WalletHelper.getInstance(this).queryAssets();
        WalletHelper.getInstance(this).queryAllUserAssets();
        presenter.initMessageNotify();
        presenter.loadNotifyCount();
        //update user info
        UserInfoHelper.getInstance(this).updateUserInfo();

        requestStoragePermission();

        SettingStore settingStore = new SettingStore(this);
        // Falls back to "-1" when no id is stored; the value is only logged.
        String userId =settingStore.getString("id","-1");

        Log.e("=========", "id=" + userId);
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initViewsAndListener() {
        // Defaults to an empty string when no id is stored.
        accountId = new SettingStore(this).getString("id", "");
        setupNavigation();
    }

    @Override
    public void loadData(int what, Object object) {
        switch (what) {
            // The object for case 4 must be an Integer, or the cast throws ClassCastException;
            // every other code is ignored.
            case 4:
                setCurrentTab((Integer) object);
                break;
        }
    }

    @Override
    public void loadMoreData(int what, Object object) {

    }

    @Override
    public void loadNoData(int what) {

    }

    @SuppressLint("HandlerLeak")
    private Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            backPressed = false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super.onKeyDown, so leaving goes only through handleBackPress; an
        // exception there is printed and the key is still swallowed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                handleBackPress();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only 0 through 3 pick a tab, for example 2 opens the social tab; an absent extra gives
        // -1 and the tab stays as it is.
        int page = intent.getIntExtra("extra_intent_page", -1);
        if (page != -1) {
            if (page < 4) {
                mBottomNavigationBar.selectTab(page, true);
            }
        }
        // A fromLogin extra of 1 means a login just finished, so user assets are queried again.
        boolean afterLogin = intent.getIntExtra("fromLogin", 0) == 1;
        if(afterLogin){
            refreshAssets();
        }
        handleIntentData(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Clearing the saved support-fragment state means the FragmentManager restores no old
        // fragments, so the fresh instances made by addHomeFragment and onTabSelected are the only
        // ones in the container.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }

        super.onCreate(savedInstanceState);
        // Passing null makes handleIntentData fall back to the launching intent.
        handleIntentData(null);

        int page = getIntent().getIntExtra("fromLogin", 0);
        // A missing fromLogin extra reads as 0, so the finger lock check runs unless the launch
        // came from login.
        if(page == 0){
            checkFingerLock();
        }

        // Defaults to 1, so the security tip shows only when the caller sets accountStatus to 0
        // explicitly.
        int accountStatus = getIntent().getIntExtra("accountStatus",1);
        if(accountStatus == 0){
            showSecurityTip();
        }
    }

    private void handleIntentData(Intent intent){
        if(intent == null){
            intent = getIntent();
        }
        Uri url = intent.getData();
        // Only intents that carry a data Uri are handled. Its path and query are appended to the
        // configured server base URL, and the result goes to handlePayUrl.
        if(url != null){
            String query = url.getQuery();
            String path = url.getPath();
            String openUrl = AppConfig.serverBaseUrl(this) + path +"?" + query;
            presenter.handlePayUrl(openUrl);
        }
    }

    /**
     * Fragments not yet created stay null and are skipped, so this is safe to call before any tab
     * has been opened.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (newsFragment != null) {
            transaction.hide(newsFragment);
        }
        if (friendFragment != null) {
            transaction.hide(friendFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    private void onNotifyMessage(RxNotifyMessage message) throws Exception {
        int status = message.getStatus();
        // Status 0 reloads the unread count; any other status stores 0, which clears the mine
        // badge.
        if (status == 0) {
            presenter.loadNotifyCount();
        } else {
            setCurrentTab(0);
        }
    }

    /**
     * Forwards the value to the mine fragment if it exists and shows the mine badge for any
     * non-zero value, for example 3 shows it and 0 hides it.
     */
    private void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (mineFragment != null) {
            mineFragment.updateNotifyCount(currentTab);
        }
        setMineBadgeVisible(currentTab != 0);
    }

    private void showSecurityTip() {
        // The dialog cannot be cancelled by touch or back, so it closes only through the delayed
        // dismissal posted below.
        accountDialog = new CircleDialog.Builder().setCanceledOnTouchOutside(false).setCancelable(false)
                .setText("前往我的--我的设置--安全设置设置登陆密码").setMaxHeight(0.9f).setWidth(0.7f)
                .setGravity(Gravity.CENTER).show(getSupportFragmentManager());
        // Closes the tip after 3000 ms; dismissAllowingStateLoss avoids an exception if the state
        // was already saved.
        tipHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                accountDialog.dismissAllowingStateLoss();
            }
        }, 3000);
    }

    private void checkFingerLock(){
        SettingStore settingStore = new SettingStore(getApplicationContext());
        // The lock setting is stored per account: the stored id, defaulting to "0", is the prefix
        // for WALLET_LOGIN_TYPE, and only type 1 opens FingerLockActivity.
        String accountId = settingStore.getString("id","0");
        int type = settingStore.getIntWithPrefix(accountId,"WALLET_LOGIN_TYPE",0);
        if(type== 1){
            Intent intent = new Intent(this, FingerLockActivity.class);
            startActivity(intent);
        }
    }

    private void requestStoragePermission(){
        // 检查写存储权限
        if (android.support.v4.content.ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Asks for write storage access with request code 99 only when it has not yet been
            // granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        }
    }

    private void handleBackPress() {
        // The first press shows a hint and arms a 2000 ms reset; a second press inside that window
        // finishes every activity on the ActivityStack.
        if (!backPressed) {
            backPressed = true;
            Toast.makeText(getApplicationContext(), R.string.press_more_out, Toast.LENGTH_SHORT).show();
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            ActivityStack.getInstance().finishAllActivities();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending tip dismissal so it cannot run against a destroyed activity.
        tipHandler.removeCallbacksAndMessages(null);
        imHelper.destory();
        pushHelper.logout();
        presenter.detachView();
        RxBusHelper.getInstance().unSubcribe();
        NetworkMonitor.getInstance().unregister(this);
    }

    private void setupNavigation() {
        setupBottomBar();
        addHomeFragment();
    }


    private void setupBottomBar() {
        // clearAll empties the bar so the items below are the only four tabs.
        mBottomNavigationBar.clearAll();
        mBottomNavigationBar.setMode(1);
        mBottomNavigationBar.setBackgroundStyle(1);
        mBottomNavigationBar.setBarBackgroundColor(R.color.white);
        mBottomNavigationBar.setTabSelectedListener(this);
        //friend badge
        friendBadge = new ShapeBadgeItem().setShape(0).setShapeColor(R.color.red_one).setShapeColorResource(R.color.red_one).setSizeInDp(this, 6, 6).setEdgeMarginInDp(this, 4).setSizeInPixels(25, 25);
        friendBadge.setEdgeMarginInPixels(0).setGravity(Gravity.TOP | Gravity.END);
        friendBadge.setHideOnSelect(false).hide();
        //mine badge
        mineBadge = new ShapeBadgeItem().setShape(0).setShapeColor(R.color.red_one).setShapeColorResource(R.color.red_one).setSizeInDp(this, 6, 6).setEdgeMarginInDp(this, 4).setSizeInPixels(25, 25);
        mineBadge.setEdgeMarginInPixels(0).setGravity(Gravity.TOP | Gravity.END);
        mineBadge.setHideOnSelect(false).hide();
        //navigation bar
        mBottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.home_bottom_bar, getString(R.string.act_main_homepage))
                .setActiveColorResource(R.color.blue_market_leb_text_select).setInactiveIconResource(R.mipmap.home_bottom_bar_normal)
                .setInActiveColorResource(R.color.color_797979))
                .addItem(new BottomNavigationItem(R.mipmap.home_bottom_shoping, getString(R.string.act_main_news))
                        .setActiveColorResource(R.color.blue_market_leb_text_select).setInactiveIconResource(R.mipmap.home_bottom_shoping_normal)
                        .setInActiveColorResource(R.color.color_797979))
                .addItem(new BottomNavigationItem(R.mipmap.home_bottom_friend, getString(R.string.social))
                        .setActiveColorResource(R.color.blue_market_leb_text_select).setInactiveIconResource(R.mipmap.home_bottom_friend_normal)
                        .setInActiveColorResource(R.color.color_797979).setBadgeItem(friendBadge))
                .addItem(new BottomNavigationItem(R.mipmap.mine_bottom_bar, getString(R.string.act_main_mine))
                        .setActiveColorResource(R.color.blue_market_leb_text_select).setInactiveIconResource(R.mipmap.mine_bottom_bar_normal)
                        .setInActiveColorResource(R.color.color_797979).setBadgeItem(mineBadge))
                .setFirstSelectedPosition(currentPosition)
                .initialise();
        mBottomNavigationBar.initialise();

    }

    private void refreshAssets(){
        WalletHelper.getInstance(this).queryAllUserAssets();
    }

    private void addHomeFragment() {
        // Home is added directly and tab selection is not used, so homeFragment is non-null and
        // selecting tab 0 later just shows it.
        homeFragment = new HomeFragment();
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.main_container, homeFragment);
        transaction.commit();
    }

    public void showProtocolDialog() {
        DialogProtocol.showDialog(this);
    }

    @Override
    public void onTabSelected(int i) {
        currentPosition = i;
        // All existing fragments are hidden and the selected one is added or shown in the same
        // transaction, so exactly one tab's fragment is visible afterwards.
        transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        switch (i) {
            case 0:
                if (homeFragment == null) {
                    // Each fragment is built on first selection and then reused, which keeps its
                    // state across tab switches.
                    homeFragment = HomeFragment.newInstance();
                    transaction.add(R.id.main_container, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (newsFragment == null) {
                    newsFragment = new NewsTabFragment();
                    transaction.add(R.id.main_container, newsFragment);
                } else {
                    transaction.show(newsFragment);
                }
                break;
            case 2:
                if (friendFragment == null) {
                    friendFragment = FriendFragment.newInstance();
                    transaction.add(R.id.main_container, friendFragment);
                } else {
                    transaction.show(friendFragment);
                }
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance();
                    transaction.add(R.id.main_container, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;
            default:
                break;
        }
        // Commits without the saved-state check, so a tab switch after onSaveInstanceState does
        // not throw.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onTabUnselected(int i) {

    }


    public void setMineBadgeVisible(final boolean visible) {
        // Posts to the UI thread, so callers on any thread may use it; it does nothing once the
        // activity is finishing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBottomNavigationBar != null && !isFinishing()) {
                    // initialise rebuilds the tabs so the badge change is drawn; the selected
                    // position is read first and selected again afterwards so the user stays on
                    // the same tab.
                    int pos = mBottomNavigationBar.getCurrentSelectedPosition();
                    if (visible) {
                        mineBadge.show();
                    } else {
                        mineBadge.hide();
                    }
                    mBottomNavigationBar.initialise();
                    mBottomNavigationBar.selectTab(pos);
                }
            }
        });
    }

    /**
     * Returns the value last passed to setCurrentTab, not the visible tab index.
     */
    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    public void onTabReselected(int i) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before loading so the newest activity is fetched once per refresh
        // request.
        if (needRefresh) {
            needRefresh = false;
            presenter.loadNewestActivity();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the add-friend dialog when the activity is no longer visible; the reference is
        // kept, so showAddFriendDialog dismisses it again before building a new one.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Refresh Friend Badge
     */
    public void refreshFriendBadge() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The friend badge shows when either friend requests or IM messages are unread,
                // for example 0 requests and 2 messages shows it.
                boolean visible = IMHelper.getFriendApplyUNRead() > 0 || IMHelper.getIMMsgUNRead() > 0;
                if (friendFragment != null) {
                    friendFragment.updateFriendApplyBadge();
                }
                if (mBottomNavigationBar != null && !isFinishing()) {
                    int pos = mBottomNavigationBar.getCurrentSelectedPosition();
                    if (visible) {
                        friendBadge.show();
                    } else {
                        friendBadge.hide();
                    }
                    mBottomNavigationBar.initialise();
                    mBottomNavigationBar.selectTab(pos);
                }
            }
        });
    }

    public void showAddFriendDialog() {
        final AlertDialog dialog = alertDialog;
        // Any earlier dialog is closed and released first, so at most one add-friend dialog is
        // held.
        if (dialog != null) {
            dialog.dismiss();
            alertDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_find_more_friend);
        builder.setMessage(R.string.content_find_more_friend);
        builder.setNegativeButton(R.string.refuse_temp, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Refusing turns contact import off; the positive button turns it on and relies on
                // the builder to dismiss the dialog.
                presenter.setContactImportEnabled(false);
            }
        });
        builder.setPositiveButton(R.string.do_it, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.setContactImportEnabled(true);
            }
        });
        alertDialog = builder.create();
        // Skipping show while finishing avoids attaching a window to an activity that is going
        // away.
        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first passed to the Tencent SDK with this activity as listener; request
        // code 10100 with the listed result codes is also handed to handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, this);
            }
        }
    }

    @Override
    public void onComplete(Object o) {
        // A completed Tencent operation posts code 20005 with no data through OperaController.
        OperaController.getInstance().doPost(20005,null);
    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
