/*
 * Drives the app's account flows end to end under Robolectric: first run and consent, sign-up with
 * the slider check and an SMS code, logins by password, by code, by WeChat and under another area
 * code, password and phone changes, the fingerprint lock, log out, KYC and profile editing. After
 * the jobs come the gates and error messages those flows depend on. Each test acts only through
 * the screens, clicking views and typing into fields, and follows each screen to the next one it
 * opens. The server object inherited from AppTestBase hands out SMS codes and is queried
 * afterwards for what the account holds, while the saved session is read back from the
 * walletSetting preferences. The private helpers at the end chain together, each starting on the
 * screen the previous one leaves open.
 */
package com.talleza.wallets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.callezo.captcha.Captcha;
import com.talleza.backend.Accounts;
import com.talleza.wallets.AppTestBase;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.logins.AreaCodeBean;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.login.activitys.AreaCodeActivity;
import com.talleza.wallets.mvp.views.login.activitys.GuideActivity;
import com.talleza.wallets.mvp.views.login.activitys.LockActivity1;
import com.talleza.wallets.mvp.views.login.activitys.LoginActivity;
import com.talleza.wallets.mvp.views.login.activitys.RegisterActivity;
import com.talleza.wallets.mvp.views.login.activitys.SplashActivity;
import com.talleza.wallets.mvp.views.mine.activitys.AccountManageActivity;
import com.talleza.wallets.mvp.views.mine.activitys.BindPhoneActivity;
import com.talleza.wallets.mvp.views.mine.activitys.FingerLockActivity;
import com.talleza.wallets.mvp.views.mine.activitys.KycActivity;
import com.talleza.wallets.mvp.views.mine.activitys.PreviewCreateWalletActivity;
import com.talleza.wallets.mvp.views.mine.activitys.ReSetLoginPwdActivity;
import com.talleza.wallets.mvp.views.mine.activitys.ReSetPayPwdActivity;
import com.talleza.wallets.mvp.views.mine.activitys.ReSetPhoneActivity;
import com.talleza.wallets.mvp.views.mine.activitys.SafeLockSettingActivity;
import com.talleza.wallets.mvp.views.mine.activitys.SelectPhotoActivity;
import com.talleza.wallets.mvp.views.mine.activitys.SetLoginPwdActivity;
import com.talleza.wallets.mvp.views.mine.activitys.UserCenterActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.ImportWalletActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.MnenmonicLanguageActivity;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-12 (the account jobs) from the start, and the rules they rest on. */
public class AccountJobsTest extends AppTestBase {

    /**
     * Kept as a literal, unlike most expected messages below, which come from string resources.
     * The login screen must show it when cb_login is unchecked.
     */
    private static final String AGREE_FIRST = "请先阅读并勾选同意隐私协议！";

    // ---- the jobs ----

    @Test
    public void job01ConsentOnTheFirstRunThenTheGuideLeadsToLogin() {
        // On a fresh install the splash hands over to the guide, and the consent dialog is the
        // latest dialog shown.
        GuideActivity guide = follow(launch(SplashActivity.class, new Intent()), GuideActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Confirming must close the dialog before the guide is used.
        click(consent.findViewById(R.id.tv_confirm));
        assertFalse(consent.isShowing());
        // The guide pager has exactly four pages. lastGuidePage then moves to the last one, whose
        // start button leads to login.
        assertEquals(4, ((ViewPager) guide.findViewById(R.id.viewpager_guide)).getAdapter().getCount());
        lastGuidePage(guide);
        click(guide.findViewById(R.id.btn_guide_start));
        follow(guide, LoginActivity.class);
        // Still the same dialog instance, so no new consent dialog appeared on the way to login.
        assertSame("consent is not asked again for this version", consent, ShadowDialog.getLatestDialog());

        // A second launch, once the guide has been gone through, skips it and lands straight on
        // login.
        follow(launch(SplashActivity.class, new Intent()), LoginActivity.class);
    }

    @Test
    public void job02RegisterWithTheSliderCheckAndAnSmsCode() {
        // The account is found on the server by the full phone, with the nick typed during
        // sign-up. hasPasswords takes null for a password that must be unset: here the login
        // password is PWD and there is no pay password yet.
        String tel = newPhone();
        register(tel, PWD);
        Accounts.User user = server.accounts.byTel(tel);
        assertEquals("newbie", user.nick);
        assertTrue(server.accounts.hasPasswords(user, PWD, null));
    }

    @Test
    public void job03LogInWithAnSmsCodeUnderAnotherAreaCode() {
        // The "0044" prefix has four characters, like the prefix on the numbers newPhone returns,
        // so substring(4) below drops exactly that prefix and leaves the local number the login
        // field takes.
        Accounts.User user = server.accounts.create("brit", "0044" + newPhone().substring(7), PWD);
        LoginActivity login = toLogin();
        click(login.findViewById(R.id.login_bt_changeAreaCode));
        Activity areas = follow(login, AreaCodeActivity.class);
        ListView list = areas.findViewById(R.id.listview_all_city);
        // Scans the whole list and clicks each row whose name matches. The click goes to a row
        // view built by the adapter, not to the ListView itself.
        for (int i = 0; i < list.getCount(); i++) {
            if ("英国".equals(((AreaCodeBean) list.getItemAtPosition(i)).getName())) {
                list.getAdapter().getView(i, null, list).performClick();
            }
        }
        // The area screen's result is delivered back to login, which must then show "+44".
        returnResult(login, areas);
        assertEquals("+44", text(login, R.id.register_area_code));
        // Switches to code login before typing. The SMS code is read from the server under the
        // full tel, prefix included.
        click(login.findViewById(R.id.login_by_code));
        type(login, R.id.login_et_name, user.tel.substring(4));
        click(login.findViewById(R.id.login_bt_getCode));
        type(login, R.id.login_et_code, server.accounts.smsCode(user.tel));
        click(login.findViewById(R.id.login_bt_startLogin));
        follow(login, MainActivity.class);
        // Login is checked through what the app saved: the user id as a string and the token, both
        // in walletSetting.
        assertEquals(String.valueOf(user.id), prefs().getString("id", ""));
        assertEquals(user.token, prefs().getString("token", ""));
    }

    @Test
    public void job04SignInWithWeChatBindANewPhoneThenSetTheLoginPassword() throws Exception {
        LoginActivity login = toLogin();
        // Alipay's authorisation answers "cancelled": the app opens nothing and stays on login.
        click(login.findViewById(R.id.btn_login_alipay));
        assertNull(shadowOf(login).getNextStartedActivity());
        click(login.findViewById(R.id.btn_login_wechat));
        // With no WeChat package on the device, the click only shows this toast.
        assertToast("您的设备未安装微信客户端");
        // After installWeChat the next click gets past the SDK's installed check.
        installWeChat();
        click(login.findViewById(R.id.btn_login_wechat));
        // The code "wx-code-4" is not tied to any account on the server, so the app asks for a
        // phone to bind on BindPhoneActivity.
        weChatAnswers("wx-code-4");
        BindPhoneActivity bind = follow(login, BindPhoneActivity.class);
        String tel = newPhone();
        type(bind, R.id.et_phone, tel.substring(4));
        click(bind.findViewById(R.id.tv_getCode));
        type(bind, R.id.et_code, server.accounts.smsCode(tel));
        click(bind.findViewById(R.id.tv_bind));
        MainActivity main = follow(bind, MainActivity.class);
        Accounts.User user = server.accounts.byTel(tel);
        // The account created by binding has neither a login password nor a pay password.
        assertTrue(server.accounts.hasPasswords(user, null, null));
        // Right after binding, the latest dialog must carry this literal text.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "前往我的--我的设置--安全设置设置登陆密码"));

        // The new account has no login password: Security offers to set one (job 6).
        AccountManageActivity security = security(main);
        assertNotNull(find(security.findViewById(R.id.ll_safe_setLoginPwd), security.getString(R.string.account_manage_set_loginPwd)));
        click(security.findViewById(R.id.ll_safe_setLoginPwd));
        SetLoginPwdActivity set = follow(security, SetLoginPwdActivity.class);
        // The password starts hidden; the eye shows it.
        TextView pwd = set.findViewById(R.id.et_login_pwd);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(set.findViewById(R.id.img_new_pwd_visible));
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Six characters of letters and digits are accepted here, whereas five ("abc12") are
        // rejected as too short in the error tests below.
        type(set, R.id.et_login_pwd, "abc123");
        type(set, R.id.et_confirm, "abc123");
        click(set.findViewById(R.id.tv_confirm));
        assertToast("设置密码成功");
        // The server now holds the new login password, and the pay password is still unset.
        assertTrue(server.accounts.hasPasswords(user, "abc123", null));
    }

    @Test
    public void job04BindingAPhoneThatHasAnAccountAsksFirstThenSignsInToIt() throws Exception {
        // This phone already belongs to an account whose password is PWD, so binding it to the
        // WeChat sign-in takes the other path.
        Accounts.User user = newUser(PWD);
        LoginActivity login = toLogin();
        installWeChat();
        click(login.findViewById(R.id.btn_login_wechat));
        weChatAnswers("wx-code-4b");
        BindPhoneActivity bind = follow(login, BindPhoneActivity.class);
        type(bind, R.id.et_phone, user.tel.substring(4));
        click(bind.findViewById(R.id.tv_getCode));
        // No SMS code has been sent yet: for a phone that has an account, the app asks first.
        assertNull(server.accounts.smsCode(user.tel));
        // The latest dialog's button with this text is clicked. The follow-up dialog then takes
        // the existing account's login password, and tv_send sends it.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续使用");
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_login_pwd)).setText(PWD);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_send));
        // The SMS code exists on the server only once the password has been sent.
        type(bind, R.id.et_code, server.accounts.smsCode(user.tel));
        click(bind.findViewById(R.id.tv_bind));
        follow(bind, MainActivity.class);
        // The saved session belongs to the existing account, not to a new one.
        assertEquals(String.valueOf(user.id), prefs().getString("id", ""));
    }

    @Test
    public void job05ResetAForgottenPassword() {
        Accounts.User user = newUser(PWD);
        LoginActivity login = toLogin();
        // login_bt_forger opens RegisterActivity, which serves here as the reset form with its
        // findBack_ fields.
        click(login.findViewById(R.id.login_bt_forger));
        RegisterActivity reset = follow(login, RegisterActivity.class);
        type(reset, R.id.findBack_ed_phone, user.tel.substring(4));
        click(reset.findViewById(R.id.findBack_bt_getCode));
        type(reset, R.id.findBack_ed_code, server.accounts.smsCode(user.tel));
        type(reset, R.id.findBack_ed_PassWord1, "newpass1");
        type(reset, R.id.findBack_ed_PassWord2, "newpass1");
        click(reset.findViewById(R.id.findBack_bt_startFind));
        // The success toast is register_find_pwd, and the screen then returns to login.
        assertToast(reset.getString(R.string.register_find_pwd));
        follow(reset, LoginActivity.class);
        // The pay password stays unset (null) through the reset.
        assertTrue(server.accounts.hasPasswords(user, "newpass1", null));
    }

    @Test
    public void job06SetAndChangeThePayAndLoginPasswords() throws Exception {
        String tel = newPhone();
        // Register, set the pay password 135790, then create the wallet; each helper hands its
        // last screen to the next.
        MainActivity main = createWallet(setPayPassword(register(tel, PWD), "135790"));
        Accounts.User user = server.accounts.byTel(tel);
        assertTrue(server.accounts.hasPasswords(user, PWD, "135790"));

        AccountManageActivity security = security(main);
        // The change-pay-password row must be visible for this account, which now has a pay
        // password.
        assertEquals(View.VISIBLE, security.findViewById(R.id.ll_safe_changePayPwd).getVisibility());
        click(security.findViewById(R.id.ll_safe_changePayPwd));
        ReSetPayPwdActivity pay = follow(security, ReSetPayPwdActivity.class);
        type(pay, R.id.et_old_pwd, "135790");
        type(pay, R.id.et_new_pwd, "246800");
        type(pay, R.id.et_confirm_pwd, "246800");
        // The code is requested after the three password fields are filled, and read from the
        // server under the registered tel.
        click(pay.findViewById(R.id.reset_tv_getCode));
        type(pay, R.id.et_code, server.accounts.smsCode(tel));
        click(pay.findViewById(R.id.reset_payPwd_submit));
        // The login password is untouched while the pay password moves from 135790 to 246800.
        assertTrue(server.accounts.hasPasswords(user, PWD, "246800"));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), pay.getString(R.string.change_pay_pwd_dialog1)));
        // The wallet's keys kept on the phone now open with the new pay password.
        assertFalse(AccountUtils.decrySeed(String.valueOf(user.id), "246800", 1).isEmpty());

        // The security screen is still open behind the pay screen, so the login password is
        // changed from it next.
        click(security.findViewById(R.id.ll_safe_changeLoginPwd));
        ReSetLoginPwdActivity change = follow(security, ReSetLoginPwdActivity.class);
        type(change, R.id.et_reset_oldPwd, PWD);
        type(change, R.id.et_reset_NewPwd, "newpass1");
        type(change, R.id.et_reset_confirmPwd, "newpass1");
        click(change.findViewById(R.id.tv_reset_submit));
        // A changed login password ends the session, and the screen goes to login.
        assertToast(change.getString(R.string.reset_login_pwd_toast5));
        follow(change, LoginActivity.class);
        // Both new passwords are now on the server.
        assertTrue(server.accounts.hasPasswords(user, "newpass1", "246800"));
    }

    @Test
    public void job07ChangeTheBoundPhone() {
        String tel = newPhone();
        // The pay password is set because the phone change asks for it below.
        setPayPassword(register(tel, PWD), "135790");
        Accounts.User user = server.accounts.byTel(tel);
        // The security screen is reached from a restarted main screen, with the same user still
        // logged in.
        AccountManageActivity security = security(restart());
        clickText(security.getWindow().getDecorView(), security.getString(R.string.account_manage_bnt_changePhone));
        ReSetPhoneActivity screen = follow(security, ReSetPhoneActivity.class);
        // The old phone is shown in full, including the four-character prefix the server stores.
        assertEquals(tel, ((TextView) screen.findViewById(R.id.reset_phone_tv_old_phone)).getText().toString());
        // Two codes are needed: one sent to the old phone and one to the new, each read from the
        // server under its own number.
        click(screen.findViewById(R.id.reset_phone_bnt_old_code));
        type(screen, R.id.reset_phone_et_old_code, server.accounts.smsCode(tel));
        String newTel = newPhone();
        type(screen, R.id.reset_phone_et_new_phone, newTel.substring(4));
        click(screen.findViewById(R.id.reset_phone_bnt_new_code));
        type(screen, R.id.reset_phone_et_new_code, server.accounts.smsCode(newTel));
        type(screen, R.id.reset_phone_et_pay_pwd, "135790");
        click(screen.findViewById(R.id.reset_phone_bnt_submit));
        assertToast(screen.getString(R.string.reset_phone_suss));
        // After the change the app goes back to login.
        follow(screen, LoginActivity.class);
        // The same User object is now found under the new number and nothing remains under the old
        // one, so the account moved rather than being copied.
        assertSame(user, server.accounts.byTel(newTel));
        assertNull(server.accounts.byTel(tel));
    }

    @Test
    public void job08LinkWeChatAndTheSecurityScreenShowsItsNick() throws Exception {
        MainActivity main = startLoggedIn(newUser(PWD), PWD);
        AccountManageActivity security = security(main);
        // An unlinked service shows this literal text, for WeChat and Alipay alike.
        assertEquals("未绑定", text(security, R.id.tv_safe_weChat));
        // Tapping Alipay leaves it unlinked, since its authorisation answers cancelled, as in job
        // 4.
        click(security.findViewById(R.id.ll_safe_aliPay));
        assertEquals("未绑定", text(security, R.id.tv_safe_aliPay));
        installWeChat();
        // The server is told that code wx-code-8 belongs to a WeChat account with this nick, so
        // the link succeeds.
        server.accounts.serviceAccount("wx", "wx-code-8", "Ada on WeChat");
        click(security.findViewById(R.id.ll_safe_weChat));
        weChatAnswers("wx-code-8");
        // The open screen updates in place, and a freshly opened security screen shows the same
        // nick, so the link outlives the screen.
        assertEquals("Ada on WeChat", text(security, R.id.tv_safe_weChat));
        assertEquals("Ada on WeChat", text(security(main), R.id.tv_safe_weChat));
    }

    @Test
    public void job09TheFingerprintLockNeedsAnEnrolledFingerprint() {
        Accounts.User user = newUser(PWD);
        AccountManageActivity security = security(startLoggedIn(user, PWD));
        click(security.findViewById(R.id.tv_safe_lock_method));
        SafeLockSettingActivity lock = follow(security, SafeLockSettingActivity.class);
        click(lock.findViewById(R.id.safe_lock_ly_finger));
        // The shadow sensor has no enrolled fingerprint yet, so choosing the finger lock only
        // toasts and leaves "none" selected.
        assertToast("请先添加指纹");
        assertEquals(View.VISIBLE, lock.findViewById(R.id.safe_lock_iv_none).getVisibility());
        // Without the lock the next start goes straight to the main screen.
        MainActivity main = restart();
        // Every activity the restarted main screen started is checked, and none may be the finger
        // lock. An intent with no component compares as the empty string.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(FingerLockActivity.class.getName(), started.getComponent() == null ? "" : started.getComponent().getClassName());
        }

        // With a fingerprint on the phone the lock is turned on once the finger is verified.
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        // Both detected hardware and an enrolled fingerprint are set before the finger lock is
        // chosen again.
        sensor.setIsHardwareDetected(true);
        sensor.setHasEnrolledFingerprints(true);
        security = security(main);
        click(security.findViewById(R.id.tv_safe_lock_method));
        lock = follow(security, SafeLockSettingActivity.class);
        clickText(lock.getWindow().getDecorView(), lock.getString(R.string.safe_lock_ly_finger));
        // The shadow sensor reports success to the pending authentication; the test then idles
        // before checking the screen.
        sensor.authenticationSucceeds();
        idle();
        // The finger option is now the selected lock method.
        assertEquals(View.VISIBLE, lock.findViewById(R.id.safe_lock_iv_finger).getVisibility());

        // The fingerprint taken off the phone: the next start shows the lock, and it stays locked.
        sensor.setHasEnrolledFingerprints(false);
        // Restarting with the lock on but no enrolled fingerprint must make the main screen start
        // FingerLockActivity.
        main = restart();
        FingerLockActivity fingerLock = null;
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && FingerLockActivity.class.getName().equals(started.getComponent().getClassName())) {
                // The matching intent is run as a real activity so that its screen can be used.
                fingerLock = (FingerLockActivity) start(started);
            }
        }
        assertNotNull("the fingerprint lock did not show", fingerLock);
        // On opening, the lock screen at once shows the add-a-fingerprint toast.
        assertEquals("请先添加指纹", ShadowToast.getTextOfLatestToast());
        View screen = fingerLock.getWindow().getDecorView();
        // Counted before the two taps below, each of which must add exactly one more toast with
        // the same text.
        int toasts = ShadowToast.shownToastCount();
        clickText(screen, fingerLock.getString(R.string.finger_hint));
        click(fingerLock.findViewById(R.id.iv_finger_login));
        // toasts + 2: one toast for the hint text and one for the finger icon, while the screen
        // stays open.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("请先添加指纹", ShadowToast.getTextOfLatestToast());
        assertFalse(fingerLock.isFinishing());
        // The way out is logging in with the password.
        clickText(screen, fingerLock.getString(R.string.finger_switch_hint));
        // The switch hint leads to login and finishes the lock screen.
        follow(fingerLock, LoginActivity.class);
        assertTrue(fingerLock.isFinishing());
    }

    @Test
    public void job10LogOut() {
        // Logging out must leave the token as an empty string, not remove it: with a missing key,
        // the default null would fail this check.
        logOut(startLoggedIn(newUser(PWD), PWD));
        assertEquals("", prefs().getString("token", null));
        // With an empty token, the splash goes to login.
        follow(launch(SplashActivity.class, new Intent()), LoginActivity.class);
    }

    @Test
    public void job11Kyc() {
        Accounts.User user = newUser(PWD);
        MainActivity main = mine(startLoggedIn(user, PWD));
        // The KYC state view on the mine tab opens KYC.
        click(main.findViewById(R.id.tv_frag_kyc_state));
        submitKyc(follow(main, KycActivity.class));
        // The value is read straight from the server's User object after submitKyc.
        assertEquals(2, user.authorized);
    }

    @Test
    public void job12EditTheProfile() throws Exception {
        Accounts.User user = newUser(PWD);
        MainActivity main = mine(startLoggedIn(user, PWD));
        click(main.findViewById(R.id.img_user_setting));
        UserCenterActivity center = follow(main, UserCenterActivity.class);
        // The avatar: a picture from the album (the picker answers with its path), cropped and saved.
        click(center.findViewById(R.id.user_center_photo));
        SelectPhotoActivity photo = follow(center, SelectPhotoActivity.class);
        click(photo.findViewById(R.id.select_fromAlbum));
        // A real 200x200 PNG is written to the cache dir, so the picker's answer points at a file
        // that exists and decodes.
        File picture = new File(app.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickPicture(photo, picture.getPath());
        click(photo.findViewById(R.id.tv_top_right_save));
        // Saving the crop finishes the photo screen, whose result is then handed back to the user
        // centre.
        assertTrue(photo.isFinishing());
        returnResult(center, photo);
        type(center, R.id.user_center_etNickName, "Ada");
        // Gender is chosen in a dialog: tick the male box, then confirm with the dialog's sure
        // button.
        click(center.findViewById(R.id.user_center_bnt_sex));
        Dialog genders = ShadowDialog.getLatestDialog();
        ((CheckBox) genders.findViewById(R.id.dialog_setSexMan)).setChecked(true);
        clickText(genders.getWindow().getDecorView(), center.getString(R.string.dialog_btn_sure));
        // A single save sends the nick, the gender and the avatar together.
        click(center.findViewById(R.id.tv_top_right_save));
        // the avatar is compressed on a worker thread before the upload
        waitFor(() -> ShadowToast.showedToast(center.getString(R.string.upload_succed)));
        // The server keeps the nick, "male", and the avatar as a JPEG data URL, so the PNG that
        // was picked was re-encoded as JPEG before upload.
        assertEquals("Ada", user.nick);
        assertEquals("male", user.gender);
        assertTrue(user.head_img.startsWith("data:image/jpeg;base64,"));

        // The QR code entry opens an AlertDialog.
        click(center.findViewById(R.id.user_qrcode));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    // ---- the rules these jobs rest on ----

    @Test
    public void anExpiredSessionLeadsBackToLogin() {
        Accounts.User user = newUser(PWD);
        MainActivity main = mine(startLoggedIn(user, PWD));
        // The server drops the session, so the next request, made from the KYC screen, must send
        // the app back to login.
        server.accounts.expireSession(user);
        click(main.findViewById(R.id.tv_frag_kyc_state));
        // KYC opens first, and it is KYC that then leads to login.
        follow(follow(main, KycActivity.class), LoginActivity.class);
    }

    @Test
    public void theWalletGateAsksToCreateAWalletFirst() {
        MainActivity main = startLoggedIn(newUser(PWD), PWD);
        // The transfer button is gated: a user with no wallet gets the not-created message.
        click(main.findViewById(R.id.tv_transfer));
        AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.check_wallet_un_create), shadowOf(gate).getMessage().toString());
        click(gate.getButton(DialogInterface.BUTTON_POSITIVE));
        // No pay password yet: creating the wallet starts by setting one.
        Intent next = shadowOf(main).getNextStartedActivity();
        // ReSetLoginPwdActivity serves both forms, and setLoginPwd false selects the pay-password
        // one. The default of true means a missing extra fails the check.
        assertEquals(ReSetLoginPwdActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("setLoginPwd", true));
    }

    @Test
    public void theWalletGateAsksToActivateACreatedWallet() {
        // With a wallet created but not activated, the same button gives the not-active message
        // instead.
        MainActivity main = createWallet(setPayPassword(register(newPhone(), PWD), "135790"));
        click(main.findViewById(R.id.tv_transfer));
        AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.check_wallet_un_active), shadowOf(gate).getMessage().toString());
        click(gate.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing type extra fail the comparison.
        assertEquals(WXPayEntryActivity.INTENT_TYPE_ACTIVE, next.getIntExtra(WXPayEntryActivity.EXTRA_INTENT_TYPE, -1));
    }

    @Test
    public void resettingAForgottenPayPasswordEndsItsLoadingAndLeadsToImport() {
        String tel = newPhone();
        AccountManageActivity security = security(createWallet(setPayPassword(register(tel, PWD), "135790")));
        // The forgotten-pay-password row asks first, and the rest_pay_pwd_text4 option leads on to
        // the reset screen. Unlike job 6, no old pay password is typed.
        click(security.findViewById(R.id.ll_safe_restPayPwd));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), security.getString(R.string.rest_pay_pwd_text4));
        ReSetPayPwdActivity reset = follow(security, ReSetPayPwdActivity.class);
        type(reset, R.id.et_new_pwd, "246800");
        type(reset, R.id.et_confirm_pwd, "246800");
        click(reset.findViewById(R.id.reset_tv_getCode));
        type(reset, R.id.et_code, server.accounts.smsCode(tel));
        click(reset.findViewById(R.id.reset_payPwd_submit));
        assertTrue(server.accounts.hasPasswords(server.accounts.byTel(tel), PWD, "246800"));
        // Every dialog shown so far is checked: none may still be showing with the
        // reset-in-progress text once the reset has succeeded.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("the loading stays", shown.isShowing()
                    && find(shown.getWindow().getDecorView(), reset.getString(R.string.account_manage_reset_payPwd)) != null);
        }
        // The follow-up dialog's import option opens ImportWalletActivity.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), reset.getString(R.string.import_manage_docs1));
        follow(reset, ImportWalletActivity.class);
    }

    @Test
    public void theKycGateOpensOnceKycIsDoneAndTheAppRestarts() {
        Accounts.User user = newUser(PWD);
        MainActivity main = startLoggedIn(user, PWD);
        // With the second argument true, the check is false for a user without KYC, and the dialog
        // that follows is confirmed to reach KYC.
        assertFalse(AccountUtils.isUserAuthorized(main, true));
        idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.dialog_btn_sure));
        submitKyc(follow(main, KycActivity.class));
        // The check passes on the restarted main screen.
        MainActivity again = restart();
        assertTrue(AccountUtils.isUserAuthorized(again, true));
    }

    @Test
    public void refusingConsentClosesTheApp() {
        GuideActivity guide = follow(launch(SplashActivity.class, new Intent()), GuideActivity.class);
        // Cancelling consent must finish the guide within 300 ms of main-looper time.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void loginErrorsGetTheMessagesTheCodeHasForThem() {
        Accounts.User user = newUser(PWD);
        LoginActivity login = toLogin();
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(false);
        click(login.findViewById(R.id.login_bt_startLogin));
        assertToast(AGREE_FIRST);
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        // Clearing the name gives the empty-account message; then, with a name typed and no
        // password, the empty-password message follows.
        click(login.findViewById(R.id.img_login_clear));
        click(login.findViewById(R.id.login_bt_startLogin));
        assertToast(login.getString(R.string.login_empty_acc));
        type(login, R.id.login_et_name, user.tel.substring(4));
        click(login.findViewById(R.id.login_bt_startLogin));
        assertToast(login.getString(R.string.empty_pwd));
        type(login, R.id.login_et_passWord, "wrong-one");
        click(login.findViewById(R.id.login_bt_startLogin));
        // The wrong-password text is a literal, not a resource, and the button must be enabled
        // again for another try.
        assertToast("Wrong phone number or password");
        assertTrue(login.findViewById(R.id.login_bt_startLogin).isEnabled());
        // In code mode with no code typed, the empty-code message is shown.
        click(login.findViewById(R.id.login_by_code));
        click(login.findViewById(R.id.login_bt_startLogin));
        assertToast(login.getString(R.string.empty_check_code));
    }

    @Test
    public void registerErrorsGetTheMessagesTheCodeHasForThem() {
        Accounts.User used = newUser(PWD);
        RegisterActivity reg = openRegister();
        type(reg, R.id.register_et_name, "newbie");
        type(reg, R.id.register_et_phone, used.tel.substring(4));
        click(reg.findViewById(R.id.register_bt_register));
        // Registering before any code has been requested is refused with a literal toast.
        assertToast("请先获取验证码");
        passSliderCheck(reg);
        // A code is still issued for the already-used phone, so the refusal comes only at the very
        // end.
        type(reg, R.id.et_reset_register_code, server.accounts.smsCode(used.tel));
        // Five characters are too short. With PWD in the first field the length check passes, and
        // the mismatch with "abc12" in the confirm field is reported next.
        type(reg, R.id.register_et_passWord, "abc12");
        type(reg, R.id.register_et_pwdConfirm, "abc12");
        click(reg.findViewById(R.id.register_bt_register));
        assertToast(reg.getString(R.string.pwd_too_short));
        type(reg, R.id.register_et_passWord, PWD);
        click(reg.findViewById(R.id.register_bt_register));
        assertToast(reg.getString(R.string.register_unsame_pwd));
        type(reg, R.id.register_et_pwdConfirm, PWD);
        click(reg.findViewById(R.id.register_bt_register));
        // Only with every field valid does the duplicate-phone refusal appear.
        assertToast("This phone number is already registered");
    }

    @Test
    public void resetPasswordErrorsGetTheMessagesTheCodeHasForThem() {
        Accounts.User user = newUser(PWD);
        LoginActivity login = toLogin();
        click(login.findViewById(R.id.login_bt_forger));
        RegisterActivity reset = follow(login, RegisterActivity.class);
        type(reset, R.id.findBack_ed_phone, user.tel.substring(4));
        // The code is made up: the length and match checks run first and fail, and the wrong code
        // is reported last.
        type(reset, R.id.findBack_ed_code, "000000");
        type(reset, R.id.findBack_ed_PassWord1, "abc12");
        click(reset.findViewById(R.id.findBack_bt_startFind));
        assertToast(reset.getString(R.string.pwd_too_short));
        type(reset, R.id.findBack_ed_PassWord1, "newpass1");
        type(reset, R.id.findBack_ed_PassWord2, "newpass2");
        click(reset.findViewById(R.id.findBack_bt_startFind));
        assertToast(reset.getString(R.string.confriem_pwd_failed));
        type(reset, R.id.findBack_ed_PassWord2, "newpass1");
        click(reset.findViewById(R.id.findBack_bt_startFind));
        assertToast("Wrong verification code");
        // The failed resets leave the old password and no pay password.
        assertTrue(server.accounts.hasPasswords(user, PWD, null));
    }

    @Test
    public void passwordPhoneKycAndProfileErrorsGetTheMessagesTheCodeHasForThem() {
        MainActivity main = startLoggedIn(newUser(PWD), PWD);
        ReSetLoginPwdActivity change = changeLoginPassword(main);
        // Wrong old password plus mismatched new ones: the mismatch (toast4) is reported first,
        // and the wrong password only once the new ones match.
        type(change, R.id.et_reset_oldPwd, "wrong-one");
        type(change, R.id.et_reset_NewPwd, "newpass1");
        type(change, R.id.et_reset_confirmPwd, "newpass2");
        click(change.findViewById(R.id.tv_reset_submit));
        assertToast(change.getString(R.string.reset_login_pwd_toast4));
        type(change, R.id.et_reset_confirmPwd, "newpass1");
        click(change.findViewById(R.id.tv_reset_submit));
        assertToast("Wrong password");

        // The transfer gate's positive button leads to the pay-password form. There, five digits
        // are refused with the length hint, where the six digits 135790 were accepted in the jobs.
        click(main.findViewById(R.id.tv_transfer));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        ReSetLoginPwdActivity pay = follow(main, ReSetLoginPwdActivity.class);
        type(pay, R.id.et_resetPayPwd, "12345");
        type(pay, R.id.et_confirmPayPwd, "12345");
        click(pay.findViewById(R.id.tv_reset_submit));
        assertToast(pay.getString(R.string.pay_pwd_length_hint));

        click(main.findViewById(R.id.tv_frag_kyc_state));
        KycActivity kyc = follow(main, KycActivity.class);
        // Submitting an empty KYC form gives the kyc_cert_toast_num message.
        click(kyc.findViewById(R.id.kyc_bnt_submit));
        assertToast(kyc.getString(R.string.kyc_cert_toast_num));

        // Launched directly with an empty intent, the phone screen gives reset_phone_empty1 on an
        // empty submit.
        ReSetPhoneActivity phone = launch(ReSetPhoneActivity.class, new Intent());
        click(phone.findViewById(R.id.reset_phone_bnt_submit));
        assertToast(phone.getString(R.string.reset_phone_empty1));
        // With both codes and a new phone filled but no pay password, the toast is
        // import_wallet_toast2.
        type(phone, R.id.reset_phone_et_old_code, "123456");
        type(phone, R.id.reset_phone_et_new_phone, "13912345678");
        type(phone, R.id.reset_phone_et_new_code, "654321");
        click(phone.findViewById(R.id.reset_phone_bnt_submit));
        assertToast(phone.getString(R.string.import_wallet_toast2));

        click(main.findViewById(R.id.img_user_setting));
        UserCenterActivity center = follow(main, UserCenterActivity.class);
        // An empty nick is refused on save.
        type(center, R.id.user_center_etNickName, "");
        click(center.findViewById(R.id.tv_top_right_save));
        assertToast(center.getString(R.string.user_center_toast_nickName));
    }

    // ---- steps shared by the jobs ----

    private LoginActivity toLogin() {
        // Goes from a fresh launch through the guide to login, then ticks cb_login so that later
        // logins get past the consent check.
        GuideActivity guide = follow(launch(SplashActivity.class, new Intent()), GuideActivity.class);
        lastGuidePage(guide);
        click(guide.findViewById(R.id.btn_guide_start));
        LoginActivity login = follow(guide, LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        return login;
    }

    /** Login -> register; the privacy protocol the screen shows first is accepted. */
    private RegisterActivity openRegister() {
        LoginActivity login = toLogin();
        click(login.findViewById(R.id.login_bt_goRegister));
        RegisterActivity reg = follow(login, RegisterActivity.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_protocol_bnt1));
        return reg;
    }

    /** The code button opens the slider check; sliding the piece into its gap sends the SMS code. */
    private void passSliderCheck(RegisterActivity reg) {
        click(reg.findViewById(R.id.tv_reset_register_getCode));
        LockActivity1 lock = follow(reg, LockActivity1.class);
        // The Captcha's second child is its SeekBar, and its listener is driven by hand the way a
        // drag would drive it.
        SeekBar bar = (SeekBar) ((Captcha) lock.findViewById(R.id.captCha)).getChildAt(1);
        SeekBar.OnSeekBarChangeListener slide = shadowOf(bar).getOnSeekBarChangeListener();
        // Tries positions from 0 upward in steps of max/40 until one lands in the gap and the
        // check finishes its screen. With a max of 1000, for example, the tries are 0, 25, 50 and
        // so on, and the loop stops at the first that finishes.
        for (int p = 0; p <= bar.getMax() && !lock.isFinishing(); p += bar.getMax() / 40) {
            slide.onStartTrackingTouch(bar);
            bar.setProgress(p);
            slide.onStopTrackingTouch(bar);
            idle();
        }
        // A passed check must end with RESULT_OK, which the register screen then receives through
        // returnResult.
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        returnResult(reg, lock);
    }

    private PreviewCreateWalletActivity register(String tel, String pwd) {
        RegisterActivity reg = openRegister();
        type(reg, R.id.register_et_name, "newbie");
        // Only the local number is typed, with the four-character area prefix dropped.
        type(reg, R.id.register_et_phone, tel.substring(4));
        passSliderCheck(reg);
        type(reg, R.id.et_reset_register_code, server.accounts.smsCode(tel));
        type(reg, R.id.register_et_passWord, pwd);
        type(reg, R.id.register_et_pwdConfirm, pwd);
        click(reg.findViewById(R.id.register_bt_register));
        // A successful sign-up opens the create-wallet preview.
        return follow(reg, PreviewCreateWalletActivity.class);
    }

    /** After registering: "create wallet" asks for a pay password first, then goes on to the wallet. */
    private MnenmonicLanguageActivity setPayPassword(PreviewCreateWalletActivity preview, String payPwd) {
        click(preview.findViewById(R.id.btn_create_wallet));
        // The pay password is set through the overload that takes ReSetLoginPwdActivity, which
        // must lead on to the mnemonic language screen.
        MnenmonicLanguageActivity language = setPayPassword(follow(preview, ReSetLoginPwdActivity.class), payPwd);
        // The chosen pay password must be carried forward in the extra_pay_pwd extra.
        assertEquals(payPwd, language.getIntent().getStringExtra("extra_pay_pwd"));
        return language;
    }

    private MainActivity mine(MainActivity main) {
        // Tab index 3 holds the KYC state view and the settings icon that the tests click after
        // calling mine.
        tab(main, 3);
        return main;
    }

    private ReSetLoginPwdActivity changeLoginPassword(MainActivity main) {
        AccountManageActivity security = security(main);
        click(security.findViewById(R.id.ll_safe_changeLoginPwd));
        return follow(security, ReSetLoginPwdActivity.class);
    }

    /** WeChat on the phone: its package, signed as the WeChat SDK checks. */
    private void installWeChat() throws Exception {
        // The signature is read by reflection from the SDK's own declared field, so the fake
        // package carries exactly the value the SDK compares against.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        // Registers the package with Robolectric's package manager, where the SDK looks for
        // WeChat.
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    /** WeChat answers the app's sign-in request with the code, as it does: through the SDK's channel to WXEntryActivity. */
    private void weChatAnswers(String code) {
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        answer.code = code;
        // The state is set to this fixed value, and the screen that receives the answer must
        // finish after handling it.
        answer.state = "wechat_sdk_demo_test";
        assertTrue(weChatAnswers(answer).isFinishing());
    }

    /** A toast the app showed (read this way since the analytics SDK shows its own at any time). */
    private static void assertToast(String text) {
        // showedToast looks through every toast shown so far, not only the latest, so an unrelated
        // later toast does not break the check.
        assertTrue("no toast '" + text + "'", ShadowToast.showedToast(text));
    }

    private android.content.SharedPreferences prefs() {
        // walletSetting is the preferences file the tests read the saved id and token from.
        return app.getSharedPreferences("walletSetting", android.content.Context.MODE_PRIVATE);
    }
}
