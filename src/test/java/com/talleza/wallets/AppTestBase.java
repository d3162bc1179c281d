/*
 * Gives subclasses a per-test app and backend, plus helpers that walk the app's screens the way a
 * user would. @Before starts the server and sets connectivity, the device id and schedulers.
 * @After undoes these, finishes every screen and nulls the app's static singletons by reflection,
 * so no state crosses tests. Screen changes come from Robolectric's records: a click idles the
 * main looper, and follow() reads and builds the activity the previous one started. The flow
 * helpers (login, wallet, KYC, activation) chain these steps and each returns the screen it ends
 * on.
 */
package com.talleza.wallets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseContactList;

import com.talleza.backend.Accounts;
import com.talleza.backend.BackendServer;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.config.AppConfig;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.login.activitys.GuideActivity;
import com.talleza.wallets.mvp.views.login.activitys.LoginActivity;
import com.talleza.wallets.mvp.views.login.activitys.SplashActivity;
import com.talleza.wallets.mvp.views.mine.activitys.AccountManageActivity;
import com.talleza.wallets.mvp.views.mine.activitys.KycActivity;
import com.talleza.wallets.mvp.views.mine.activitys.MyWalletActivity;
import com.talleza.wallets.mvp.views.mine.activitys.ReSetLoginPwdActivity;
import com.talleza.wallets.mvp.views.mine.activitys.SettingMainActivity;
import com.talleza.wallets.mvp.views.mine.fragments.AccountFragment;
import com.talleza.wallets.mvp.views.wallet.activitys.CreateWalletActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.HelpActivateActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.MnenmonicLanguageActivity;
import com.talleza.wallets.mvp.views.wallet.fragment.CheckMnemonicFragment;
import com.talleza.wallets.mvp.views.wallet.fragment.CreateMnenmonicFragment;
import com.talleza.wallets.util.aspectj.ClickFilterHook;
import com.talleza.wallets.util.scan.CaptureActivity;
import com.talleza.wallets.util.tts.TtsHelper;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.talleza.wallets.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app from its own start under Robolectric against a fresh backend stand-in on the port the
 * app's settings name. Requests run on the test thread (Rx schedulers are trampolined), so a click
 * has had its answer once it returns.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The login password of the tests' users, and the pay password they set through the app. */
    protected static final String PWD = "secret12";
    protected static final String PAY = "135790";
    /**
     * Incremented by newPhone. It is static, so every number handed out during one JVM run
     * differs, across tests as well as within one.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();
    protected BackendServer server;
    protected Context app;

    @Before
    public void startBackendAndGoOnline() {
        app = RuntimeEnvironment.getApplication();
        // The port comes from the app's own configured URL, so the app's requests reach this
        // server without any change to its settings.
        server = BackendServer.start(URI.create(AppConfig.serverBaseUrl(app)).getPort());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every test starts with an active, connected Wi-Fi network reported by the shadow
        // ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A phone has an ANDROID_ID; Robolectric's device has none until one is set.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c0e7b3d1a44");
        // Only the io and main-thread schedulers are replaced. Work the app puts on other
        // schedulers or its own threads still needs waitFor.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void stopBackendAndTheProcess() throws Exception {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
        // The screens close with the process, and their timers with them.
        ActivityStack.getInstance().finishAllActivities();
        // Idling runs the finish callbacks, and whatever they post, before the statics below are
        // cleared.
        idle();
        // ButterKnife's DebouncingOnClickListener keeps a static enabled flag. A click turns it
        // off, and a runnable posted to the view turns it back on. With every screen finished that
        // runnable may never run, so the flag is set back here; otherwise the next test's first
        // ButterKnife click would be ignored.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // The next test is a new process: the app's singletons start again from its Application.
        for (String name : new String[]{"com.talleza.utilslibrary.retrofit.RetrofitManager", "com.talleza.utilslibrary.business.ActivityStack",
                "com.talleza.wallets.util.helpers.UpDateHelper", "com.talleza.wallets.util.user.UserInfoHelper",
                "com.talleza.wallets.util.friend.IMHelper", "com.talleza.wallets.util.friend.GroupHelper",
                "com.talleza.wallets.util.assest.WalletHelper", "com.talleza.wallets.aliyun_push.PushHelper",
                "com.hyphenate.easeui.model.CusPreferenceManager"}) {
            // Nulls each class's static instance field so the app builds the singleton anew.
            // Class.forName reaches classes this file does not import. A renamed class or field
            // makes the teardown throw, so this list has to follow such renames.
            clear(Class.forName(name), "instance");
        }
        // UserInfoHelper holds two more static fields that must not carry one test's values into
        // the next.
        for (String field : new String[]{"mUserData", "personEntity"}) {
            clear(UserInfoHelper.class, field);
        }
        // These singletons sit in fields with other names, so each is cleared by its own name.
        clear(TtsHelper.class, "ttsHelper");
        clear(Class.forName("com.talleza.wallets.util.OperaController"), "mController");
    }

    /**
     * Sets a static field, private ones included, to null through reflection. A missing field
     * throws NoSuchFieldException and fails the teardown.
     */
    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** WeChat hands the app's WXEntryActivity its answer (a sign-in code, a share's outcome) through the SDK's channel. */
    protected Activity weChatAnswers(BaseResp answer) {
        Bundle extras = new Bundle();
        // The response writes its own fields into the bundle, the form the SDK's handleIntent
        // reads back on the other side.
        answer.toBundle(extras);
        // The SDK expects this token entry in the extras. An intent it does not accept makes
        // WXEntryActivity finish without ever calling onResp.
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // Uses the same app id that WXEntryActivity passes to createWXAPI.
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = extras;
        // MMessageActV2.send starts an activity in the target package. Under Robolectric the start
        // is only recorded, so the intent is read from the shadow application and started by hand.
        assertTrue(MMessageActV2.send(app, args));
        Intent sent = shadowOf((android.app.Application) app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), sent.getComponent().getClassName());
        Activity entry = start(sent);
        // Idling lets anything onResp posted to the main looper run before the caller asserts.
        idle();
        return entry;
    }

    /** A phone number no other test uses, in the form the app sends it (00 + area code + number). */
    protected static String newPhone() {
        // The first call returns 0086 followed by 13800000001. logIn strips those four leading
        // characters again.
        return "0086" + (13800000000L + PHONES.incrementAndGet());
    }

    /** A user registered on the backend, as registering through the app leaves one. */
    protected Accounts.User newUser(String password) {
        String tel = newPhone();
        // The nick is user plus the last four digits, so with the first phone it is user0001.
        return server.accounts.create("user" + tel.substring(tel.length() - 4), tel, password);
    }

    /**
     * The app from its start for a registered user: the splash, the guide on the first run, login
     * with phone and password, then MainActivity, as a person goes through them.
     */
    protected MainActivity startLoggedIn(Accounts.User user, String password) {
        // follow() fails if the splash goes anywhere but the guide, so this fits a test's first
        // start only; restart() covers later starts.
        GuideActivity guide = follow(launch(SplashActivity.class, new Intent()), GuideActivity.class);
        lastGuidePage(guide);
        click(guide.findViewById(R.id.btn_guide_start));
        return logIn(follow(guide, LoginActivity.class), user, password);
    }

    /** Swipes the guide to its last page, where its start button shows. */
    protected static void lastGuidePage(GuideActivity guide) {
        ((ViewPager) guide.findViewById(R.id.viewpager_guide)).setCurrentItem(3);
        // Idling lets the page change and the start button's visibility settle before the button
        // is clicked.
        idle();
    }

    /** The login screen filled in (phone, password, the privacy terms ticked) and sent: the main screen. */
    protected MainActivity logIn(LoginActivity login, Accounts.User user, String password) {
        // substring(4) drops the 0086 that newPhone adds, leaving the number without the area
        // code.
        type(login, R.id.login_et_name, user.tel.substring(4));
        type(login, R.id.login_et_passWord, password);
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        click(login.findViewById(R.id.login_bt_startLogin));
        return follow(login, MainActivity.class);
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setClass overwrites the component of the given intent; setup() takes the activity
        // through create, start, resume and visible, as a real launch would.
        return Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
    }

    /** Starts the screen that the given one started last, with the intent it sent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Idles first so that a start posted to the main looper has been recorded before it is
        // read.
        idle();
        // getNextStartedActivity consumes the intent, so each started screen can be followed only
        // once.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    protected void click(View view) {
        // sLastclick is set to 0 before every click, so each test click starts from the same
        // ClickFilterHook state, however quickly it follows the last one.
        ClickFilterHook.sLastclick = 0L;
        view.performClick();
        // Idling runs what the click posted, so callers can assert as soon as this returns.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a dialog the screen opened (its progress, a prompt) is still up. */
    protected static boolean showsADialog(Activity screen) {
        // Only dialogs owned by this screen count, and dismissed ones are left out by isShowing.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.getOwnerActivity() == screen && d.isShowing());
    }

    /** Lets the main looper (its clock moving on) and the app's worker threads run until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // At most 200 rounds of 50 ms of looper clock plus 20 ms of real sleep, which is about 10
        // s of looper time and 4 s of wall time before failing.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The real sleep gives the app's own worker threads time, which idling the looper
                // alone does not.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more because the loop stops on its count without testing the condition
        // after the last round.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The app started again (what restarting it does): the splash leads to the four tabs. */
    protected MainActivity restart() {
        // Fails with an AssertionError if the splash starts any screen other than MainActivity.
        return follow(launch(SplashActivity.class, new Intent()), MainActivity.class);
    }

    /** Starts the screen an intent names. */
    protected static Activity start(Intent intent) {
        try {
            // The class is loaded from the intent's component name, so a recorded intent from any
            // screen can be started without knowing its type.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the result a finished screen set to the screen that started it for a result. */
    protected static void returnResult(Activity parent, Activity child) {
        // The child's own intent is the request, which lets Robolectric match it to the parent's
        // startActivityForResult call and its request code.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** The gallery answers the screen's last request with the picture. */
    protected static void pickPicture(Activity screen, String path) {
        ArrayList<String> picked = new ArrayList<>();
        picked.add(path);
        // Answers, and consumes, the intent the screen started last; the chosen path travels under
        // select_result as a one-item list.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        idle();
    }

    // ---- the app's steps ----

    /** One of MainActivity's bottom tabs: 0 home, 1 news, 2 friends, 3 mine. */
    protected void tab(MainActivity main, int index) {
        // The bottom navigation bar library holds its tabs as children of this container in order,
        // so index picks the tab.
        ViewGroup items = main.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        click(items.getChildAt(index));
    }

    /** Mine -> Settings. */
    protected SettingMainActivity settings(MainActivity main) {
        tab(main, 3);
        click(main.findViewById(R.id.img_frag_setting));
        return follow(main, SettingMainActivity.class);
    }

    /** Mine -> Settings -> account security. */
    protected AccountManageActivity security(MainActivity main) {
        SettingMainActivity settings = settings(main);
        click(settings.findViewById(R.id.ll_setting_safe));
        return follow(settings, AccountManageActivity.class);
    }

    /** Mine -> Settings -> log out, confirmed: the login screen it leads to. */
    protected LoginActivity logOut(MainActivity main) {
        SettingMainActivity settings = settings(main);
        click(settings.findViewById(R.id.user_center_logOut));
        // The confirm dialog is the latest one shown, and its button is found by the
        // dialog_btn_sure text in the current language.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.dialog_btn_sure));
        return follow(settings, LoginActivity.class);
    }

    /** Logs out, and the other user logs in on the login screen it leads to. */
    protected MainActivity switchUser(MainActivity main, Accounts.User next) {
        // Always logs in with PWD, so the next user must have been created with that password.
        return logIn(logOut(main), next, PWD);
    }

    /** Mine -> My wallet. */
    protected MyWalletActivity myWallet(MainActivity main) {
        tab(main, 3);
        click(main.findViewById(R.id.tv_frag_mine_my_wallet));
        return follow(main, MyWalletActivity.class);
    }

    /** Mine -> My wallet -> "create" -> a pay password (a new user has none) -> the mnemonic's language. */
    protected MnenmonicLanguageActivity toLanguage(MainActivity main) {
        MyWalletActivity wallet = myWallet(main);
        click(fragment(wallet, AccountFragment.class).getView().findViewById(R.id.tv_btn_account_disable));
        return setPayPassword(follow(wallet, ReSetLoginPwdActivity.class), PAY);
    }

    /** The pay password typed twice and sent: creating the wallet goes on to the mnemonic's language. */
    protected MnenmonicLanguageActivity setPayPassword(ReSetLoginPwdActivity pay, String payPwd) {
        type(pay, R.id.et_resetPayPwd, payPwd);
        type(pay, R.id.et_confirmPayPwd, payPwd);
        click(pay.findViewById(R.id.tv_reset_submit));
        // follow() fails unless submitting the pay password goes straight on to the language
        // screen.
        return follow(pay, MnenmonicLanguageActivity.class);
    }

    /** The words of the wallet createWallet made last, as shown. */
    protected String mnemonic;

    /**
     * Language (English) -> the wallet's mnemonic, kept in {@link #mnemonic} -> the check: the words
     * tapped in order -> confirmed: the main screen the app goes back to.
     */
    protected MainActivity createWallet(MnenmonicLanguageActivity language) {
        click(language.findViewById(R.id.tv_langue_en));
        click(language.findViewById(R.id.tv_langue_bnt));
        CreateWalletActivity create = follow(language, CreateWalletActivity.class);
        View shown = fragment(create, CreateMnenmonicFragment.class).getView();
        // This local list shadows the field, which is set only after the whole flow has gone
        // through.
        List<String> mnemonic = shownWords(create);
        click(shown.findViewById(R.id.tv_check));
        View check = fragment(create, CheckMnemonicFragment.class).getView();
        ViewGroup supply = check.findViewById(R.id.wallet_create_checkSupply);
        // For each word in shown order, taps the first option with that text whose tag is not "1".
        // An option tagged "1" is treated as already used, so a repeated word takes a second
        // option.
        for (String word : mnemonic) {
            for (int i = 0; i < supply.getChildCount(); i++) {
                TextView option = (TextView) supply.getChildAt(i);
                if (word.equals(option.getText().toString()) && !"1".equals(String.valueOf(option.getTag()))) {
                    click(option);
                    break;
                }
            }
        }
        // Next on the check screen opens a confirm dialog, which is confirmed; then the words
        // fragment's next button, taken from the view kept before the check, finishes creation.
        click(check.findViewById(R.id.wallet_create_bnt_next));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), create.getString(R.string.create_wallet_dialog_bnt_confirm));
        click(shown.findViewById(R.id.wallet_create_bnt_next));
        this.mnemonic = String.join(" ", mnemonic);
        return follow(create, MainActivity.class);
    }

    /** The 12 words the words screen shows, once they are there. */
    protected static List<String> shownWords(CreateWalletActivity create) {
        ViewGroup words = fragment(create, CreateMnenmonicFragment.class).getView().findViewById(R.id.wallet_create_gp_word);
        // The words arrive after the screen opens, so this polls until all 12 are there; fewer
        // than 12 makes waitFor time out.
        waitFor(() -> words.getChildCount() == 12);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < words.getChildCount(); i++) {
            shown.add(((TextView) words.getChildAt(i)).getText().toString());
        }
        return shown;
    }

    /** Mine -> KYC, sent (the app takes the new status on its next start). */
    protected void kyc(MainActivity main) {
        tab(main, 3);
        click(main.findViewById(R.id.tv_frag_kyc_state));
        submitKyc(follow(main, KycActivity.class));
    }

    /** KYC's form: a name and an ID number sent; the screen says so and closes. */
    protected void submitKyc(KycActivity kyc) {
        type(kyc, R.id.kyc_edit_name, "Ada Lovelace");
        type(kyc, R.id.kyc_edit_cert_num, "110101199001011234");
        click(kyc.findViewById(R.id.kyc_bnt_submit));
        // Success is judged by the toast text in the current language and by the screen finishing.
        assertEquals(kyc.getString(R.string.upload_succed), ShadowToast.getTextOfLatestToast());
        assertTrue(kyc.isFinishing());
    }

    /** A wallet created through the app, then KYC. */
    protected void walletWithKyc(MainActivity main) {
        createWallet(toLanguage(main));
        kyc(main);
    }

    /** The friend logged in with a wallet made through the app, KYC done and 100 WEC deposited from outside. */
    protected MainActivity friendReadyToHelp(Accounts.User friend) {
        MainActivity main = startLoggedIn(friend, PWD);
        walletWithKyc(main);
        // Funds are put straight into the server's wallets under the friend's id, not through the
        // app, so that the friend can pay the activation.
        server.wallets.deposit(String.valueOf(friend.id), "WEC", "100");
        return main;
    }

    /**
     * The user's wallet made (and KYC done) through the app and activated: the friend, ready to help,
     * scans the user's activation code and pays; then the user is logged in again.
     */
    protected MainActivity activated(Accounts.User user, Accounts.User friend) {
        MainActivity main = friendReadyToHelp(friend);
        // The steps run in this order: the friend gets a wallet, KYC and funds; the user gets a
        // wallet and KYC; the friend helps; and the user logs in again. Each switchUser logs out
        // and back in from the current MainActivity.
        main = switchUser(main, user);
        walletWithKyc(main);
        main = switchUser(main, friend);
        helpActivate(main, user);
        return switchUser(main, user);
    }

    /** The helper scans the user's activation code and pays the activation. */
    protected void helpActivate(MainActivity main, Accounts.User user) {
        // The QR text names the user by id. A ClassCastException here means the scan opened some
        // other screen.
        HelpActivateActivity help = (HelpActivateActivity) scan(main, "{\"type\":4,\"data\":{\"user_id\":" + user.id + "}}");
        assertEquals(user.nick + "(" + user.tel + ")", text(help, R.id.help_activate_tel));
        click(help.findViewById(R.id.activate_bnt_help));
        payPassword(PAY);
        assertEquals(help.getString(R.string.toast_active_successful), ShadowToast.getTextOfLatestToast());
        // Read from the Accounts.User the backend returned at creation, so the value shows the
        // server's state after the payment.
        assertEquals(1, user.wallet_status);
    }

    /** Friends -> + -> Scan: the capture screen. */
    protected CaptureActivity capture(MainActivity main) {
        tab(main, 2);
        click(main.findViewById(R.id.friend_top_right_add));
        // The second item of the + menu is the scan entry.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        return follow(main, CaptureActivity.class);
    }

    /** Friends -> + -> Scan -> a picture from the gallery holding the code: the screen the scan opens. */
    protected Activity scan(MainActivity main, String code) {
        return scanPicture(capture(main), code);
    }

    /** The screen a gallery picture of the code opens from the capture screen. */
    protected Activity scanPicture(CaptureActivity capture, String code) {
        // The capture screen's top-right button opens the gallery, and pickPicture answers that
        // request with the QR file.
        click(capture.findViewById(R.id.topCapture_rightBnt));
        pickPicture(capture, qrFile(code));
        Intent opened = shadowOf(capture).getNextStartedActivity();
        // The latest toast goes into the failure message, so a failed decode or an unknown code
        // shows why.
        assertNotNull("the scan opened nothing; toast: " + ShadowToast.getTextOfLatestToast(), opened);
        return start(opened);
    }

    /** A PNG file holding a QR code of the text. */
    protected String qrFile(String text) {
        try {
            // The code is 400 by 400 pixels, each pixel painted opaque black or white, and saved
            // as lossless PNG so the scan reads it back exactly.
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
            Bitmap bitmap = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    bitmap.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            // A fresh file in the app's cache dir, handed to the gallery result by its absolute
            // path.
            File file = File.createTempFile("code", ".png", app.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Types the pay password into the pay-password dialog on show. */
    protected static void payPassword(String pwd) {
        typeOnKeypad(ShadowDialog.getLatestDialog().findViewById(R.id.keyboard), pwd);
    }

    /** Taps the keypad's key of each digit, or its delete key for "<". */
    protected static void typeOnKeypad(View keypad, String keys) {
        for (char key : keys.toCharArray()) {
            ArrayList<View> found = new ArrayList<>();
            // Digits are found by their text, and the delete key by its content description, the
            // btn_delete string.
            keypad.findViewsWithText(found, key == '<' ? keypad.getContext().getString(R.string.btn_delete) : String.valueOf(key),
                    key == '<' ? View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION : View.FIND_VIEWS_WITH_TEXT);
            // The first match must be shown, so a hidden view with the same label fails the test
            // instead of being tapped.
            assertTrue(found.get(0).isShown());
            found.get(0).performClick();
            idle();
        }
    }

    /** Taps the friend's row of a contact list. */
    protected static void pickContact(Activity contacts, Accounts.User friend) {
        ListView list = ((EaseContactList) contacts.findViewById(R.id.contact_list)).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // A row matches when its EaseUser username equals the friend's full phone number.
            if (item instanceof EaseUser && friend.tel.equals(((EaseUser) item).getUsername())) {
                // performItemClick with no view still fires the list's item click listener for
                // position i.
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError(friend.tel + " is not among the contacts");
    }

    // ---- views ----

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first matching fragment the activity's support manager holds; child
        // fragments nested inside them are not searched.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * setText fires the field's text watchers as typing would, but sends no key events.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The text of the view with the id in a screen (an Activity) or a view. */
    protected static String text(Object in, int id) {
        // The container may be an Activity or a View; anything else throws ClassCastException.
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** Whether the first view stands above the second on the screen. */
    protected static boolean above(Activity screen, int upperId, int lowerId) {
        int[] upper = new int[2];
        int[] lower = new int[2];
        screen.findViewById(upperId).getLocationInWindow(upper);
        screen.findViewById(lowerId).getLocationInWindow(lower);
        // Compares the window y of the two tops, so equal tops count as not above.
        return upper[1] < lower[1];
    }

    /** Taps the view that stands first on the screen, its back button: the screen closes. */
    protected void backFirst(Activity screen) {
        // Relies on layouts that begin with a bar whose first view is the back button; the
        // isFinishing check catches any other layout.
        click(((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0));
        assertTrue(screen.isFinishing());
    }

    /** The texts a view shows (its visible text views, a list laid out first), in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A RecyclerView still waiting for layout has no rows yet, so it is laid out before its
        // children are read.
        if (view instanceof RecyclerView && view.isLayoutRequested()) {
            layout(view);
        }
        // Only text views that are themselves VISIBLE are collected; GONE and INVISIBLE ones are
        // skipped.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The view under root that shows the text; a list is searched row by row. */
    protected static View find(View root, String text) {
        // contentEquals compares with any CharSequence, so styled text matches on its characters
        // alone.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            // Each adapter position is built through row(), so items beyond the laid-out area are
            // searched too; the list's own children are not walked again.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                View found = find(row(list, i), text);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view under root that shows the text, or its nearest parent that takes clicks. */
    protected void clickText(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("nothing shows " + text + " in " + texts(root));
        }
        // Climbs from the matched text to the nearest ancestor that has a click listener. If none
        // has one, the topmost view reached is clicked.
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        click(found);
    }

    /** Lays a view out now (a list makes its rows on layout, which the test thread doesn't run by itself). */
    protected static void layout(View view) {
        // Exactly 1080 wide and at most 20000 high, so a list can measure tall enough to create
        // many rows in one pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The row at an adapter position of a list, laid out and scrolled into view; null where the list makes none. */
    protected static View row(RecyclerView list, int position) {
        idle();
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // With no holder after the first layout, scrolling to the position and laying out
            // again creates one; null is returned if even that gives none.
            list.scrollToPosition(position);
            layout(list);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder == null ? null : holder.itemView;
    }

    /** The first row of a list that shows one of the texts (a list filled later is waited for). */
    protected static View row(RecyclerView list, String... texts) {
        // Waits until the adapter has items, because lists filled after the screen opens start out
        // empty.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            List<String> shown = texts(row);
            for (String text : texts) {
                if (shown.contains(text)) {
                    return row;
                }
            }
            // Everything seen is kept for the failure message.
            seen.addAll(shown);
        }
        throw new AssertionError("no row shows " + Arrays.toString(texts) + " in " + seen + "; toast: " + ShadowToast.getTextOfLatestToast());
    }
}
