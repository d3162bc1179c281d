package com.talleza.wallets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import com.talleza.utilslibrary.config.AppConfig;
import java.net.URI;
import android.graphics.Bitmap;
import android.text.InputType;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import com.talleza.databaselibrary.dao.KeyPairDao;
import com.talleza.wallets.mvp.views.home.activitys.QuotaSettingActivity;
import com.talleza.wallets.mvp.views.home.activitys.SetAmountActivity;
import com.talleza.wallets.mvp.views.home.activitys.SetReceiptActivity;
import com.talleza.wallets.mvp.views.home.activitys.TransferAccountActivity;
import com.talleza.wallets.mvp.views.home.activitys.TransferConfirmActivity;
import com.talleza.wallets.mvp.views.home.activitys.TransferSuccessActivity;
import com.talleza.wallets.mvp.views.mine.activitys.AccountManageActivity;
import com.talleza.wallets.mvp.views.mine.activitys.UserCenterActivity;
import com.talleza.wallets.mvp.views.mine.activitys.AssetTrustActivity;
import com.talleza.wallets.mvp.views.mine.activitys.ReSetPayPwdActivity;
import com.talleza.wallets.mvp.views.mine.activitys.WalletManageActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.AccountTransActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.ExportManageActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.ImportWalletActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.TransDetailActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.WalletLogsActivity;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseConversationList;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.talleza.wallets.mvp.views.friend.activity.ChatActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.HelpActivateActivity;
import com.talleza.wallets.mvp.views.bank.BankSubmitActivity;
import com.talleza.wallets.mvp.views.bank.BindAndUnBindActivity;
import com.talleza.wallets.mvp.views.bank.PayeeActivity;
import com.talleza.wallets.mvp.views.home.activitys.QrPayActivity;
import com.talleza.wallets.mvp.views.home.activitys.FKSuccessActivity;
import com.talleza.wallets.mvp.views.mine.activitys.SetLanguageActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.AddExternalAddressActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.AssetExternalActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.AssetsDetailActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.ExternalAddressListActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.ExternalHistoryActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.PayExterMerchantActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.PayMerchantSuccessedActivity;
import java.util.Map;
import com.talleza.wallets.mvp.views.home.activitys.HomeTabEditActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.WalletWebBrowserActivity;
import com.talleza.wallets.mvp.views.webview.WebViewActivity;
import com.talleza.backend.Accounts;
import com.talleza.wallets.AppTestBase;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.examine.ExamineFinishActivity;
import com.talleza.wallets.mvp.views.examine.WecStudyActivity;
import com.talleza.wallets.mvp.views.examine.WecStudyTestList;
import com.talleza.wallets.mvp.views.mine.activitys.MyWalletActivity;
import com.talleza.wallets.mvp.views.mine.fragments.AccountFragment;
import com.talleza.wallets.mvp.views.wallet.activitys.ActivateApplyResultActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.ApplyActivateActivaty;
import com.talleza.wallets.mvp.views.wallet.activitys.CreateWalletActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.MnenmonicLanguageActivity;
import com.talleza.wallets.mvp.views.wallet.fragment.CheckMnemonicFragment;
import com.talleza.wallets.mvp.views.wallet.fragment.CreateMnenmonicFragment;
import com.talleza.wallets.util.scan.CaptureActivity;
import com.talleza.wallets.wxapi.WXPayEntryActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 13-29 (the wallet jobs) from the start, and the rules they rest on. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletJobsTest extends AppTestBase {

    // ---- the jobs ----

    @Test
    public void job13CreateAWalletAfterTheStudyQuiz() {
        Accounts.User user = newUser(PWD);
        MainActivity main = startLoggedIn(user, PWD);
        MnenmonicLanguageActivity language = toLanguage(main);
        click(language.findViewById(R.id.tv_top_right_save));
        WecStudyActivity study = follow(language, WecStudyActivity.class);
        click(study.findViewById(R.id.wec_study_entrance_answer));
        WecStudyTestList quiz = follow(study, WecStudyTestList.class);
        // The stand-in's right options are 1, 2, 3, 1, 2: every answer right.
        int[] picks = {1, 2, 3, 1, 2};
        ViewGroup rows = quiz.findViewById(R.id.test_listRecycler);
        for (int i = 0; i < picks.length; i++) {
            layout(rows);
            ViewGroup options = rows.getChildAt(i).findViewById(R.id.item_testAnswerContainer);
            click(options.getChildAt(picks[i] - 1));
        }
        click(quiz.findViewById(R.id.test_listFinish));
        ExamineFinishActivity result = follow(quiz, ExamineFinishActivity.class);
        assertEquals(result.getString(R.string.wec_study_text19), text(result, R.id.examine_finish_statusText));
        // The full score's link leads on to creating the wallet: the result, the quiz and the study close.
        clickSpan(result.findViewById(R.id.examine_finish_statusContent));
        assertTrue(result.isFinishing());
        returnResult(quiz, result);
        assertTrue(quiz.isFinishing());
        returnResult(study, quiz);
        assertTrue(study.isFinishing());

        createWallet(language);
        assertEquals(12, mnemonic.split(" ").length);
        assertEquals(0, user.wallet_status);
        assertNotNull(server.wallets.walletOf(String.valueOf(user.id)));
    }

    @Test
    public void job14RestoreTheWalletFromItsWordsAfterResettingThePayPassword() {
        Accounts.User user = newUser(PWD);
        MainActivity main = startLoggedIn(user, PWD);
        createWallet(toLanguage(main));
        String address = (String) server.wallets.walletOf(String.valueOf(user.id)).get("address");
        ImportWalletActivity restore = importAfterPayPasswordReset(user, main);
        assertEquals(restore.getString(R.string.activity_import_wallet_editWord), ((TextView) restore.findViewById(R.id.import_wallet_editWord)).getHint().toString());
        type(restore, R.id.import_wallet_editWord, mnemonic);
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD,
                ((TextView) restore.findViewById(R.id.import_wallet_editPay_pwd)).getInputType());
        // A wrong pay password: the server's answer takes the progress away.
        type(restore, R.id.import_wallet_editPay_pwd, "111111");
        click(restore.findViewById(R.id.import_wallet_bt_startImport));
        waitFor(() -> !showsADialog(restore));
        type(restore, R.id.import_wallet_editPay_pwd, "246802");
        click(restore.findViewById(R.id.import_wallet_bt_startImport));
        waitFor(() -> KeyPairDao.queryByUserId(String.valueOf(user.id)) != null && shadowOf(restore).getNextStartedActivity() != null);
        assertEquals(address, KeyPairDao.queryByUserId(String.valueOf(user.id)).getWalletAddress());
    }

    /** Security -> reset the pay password (to 246802) by SMS: the local key pair is gone and the dialog's import opens the import screen. */
    private ImportWalletActivity importAfterPayPasswordReset(Accounts.User user, MainActivity main) {
        AccountManageActivity security = security(main);
        click(security.findViewById(R.id.ll_safe_restPayPwd));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), security.getString(R.string.rest_pay_pwd_text4));
        ReSetPayPwdActivity reset = follow(security, ReSetPayPwdActivity.class);
        click(reset.findViewById(R.id.reset_tv_getCode));
        type(reset, R.id.et_code, server.accounts.smsCode(user.tel));
        type(reset, R.id.et_new_pwd, "246802");
        type(reset, R.id.et_confirm_pwd, "246802");
        click(reset.findViewById(R.id.reset_payPwd_submit));
        assertNull(KeyPairDao.queryByUserId(String.valueOf(user.id)));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), reset.getString(R.string.import_manage_docs1));
        return follow(reset, ImportWalletActivity.class);
    }

    @Test
    public void job14ResetTheWalletFromTheImportScreenGivesNewWords() {
        Accounts.User user = newUser(PWD);
        MainActivity main = activated(user, newUser(PWD));
        String address = (String) server.wallets.walletOf(String.valueOf(user.id)).get("address");
        ImportWalletActivity restore = importAfterPayPasswordReset(user, main);
        View forgot = restore.findViewById(R.id.import_wallet_bt_forgetWord);
        type(restore, R.id.import_wallet_editWord, "abandon ability able about above absent absorb abstract absurd abuse access accident");
        type(restore, R.id.import_wallet_editPay_pwd, "246802");
        for (int failed = 0; failed < 3; failed++) {
            assertFalse("shown after " + failed + " failed imports", forgot.isShown());
            click(restore.findViewById(R.id.import_wallet_bt_startImport));
            waitFor(() -> !showsADialog(restore));
        }
        assertTrue(forgot.isShown());
        click(forgot);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), restore.getString(R.string.import_wallet_dialog_bnt_reset));
        payPassword("246802");
        MnenmonicLanguageActivity language = follow(restore, MnenmonicLanguageActivity.class);
        click(language.findViewById(R.id.tv_langue_en));
        click(language.findViewById(R.id.tv_langue_bnt));
        List<String> shown = shownWords(follow(language, CreateWalletActivity.class));
        assertFalse(mnemonic.equals(String.join(" ", shown)));
        assertFalse(address.equals(server.wallets.walletOf(String.valueOf(user.id)).get("address")));
        assertEquals("a new wallet is not activated", 0, user.wallet_status);
    }

    @Test
    public void job15ExportTheMnemonicAndTheKeystore() {
        Accounts.User user = newUser(PWD);
        MainActivity main = activated(user, newUser(PWD));
        MyWalletActivity wallet = myWallet(main);
        click(wallet.findViewById(R.id.tv_top_right_save));
        WalletManageActivity manage = follow(wallet, WalletManageActivity.class);
        ViewGroup items = manage.findViewById(R.id.wallet_manage_categoryGroup);
        // The phone's storage is there and the app may write the card to it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(manage.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(items.getChildAt(0));
        payPassword(PAY);
        CreateWalletActivity words = follow(manage, CreateWalletActivity.class);
        ViewGroup shown = fragment(words, CreateMnenmonicFragment.class).getView().findViewById(R.id.wallet_create_gp_word);
        assertEquals(12, shown.getChildCount());
        waitFor(() -> ShadowToast.getLatestToast().getView() != null);
        assertEquals(Arrays.asList(words.getString(R.string.card_save_success)), texts(ShadowToast.getLatestToast().getView()));
        click(items.getChildAt(1));
        payPassword(PAY);
        ExportManageActivity export = follow(manage, ExportManageActivity.class);
        String keystore = text(export, R.id.export_text_showKeyStore);
        assertTrue(keystore, keystore.contains("\"version\":\"3.0\""));
        click(items.getChildAt(2));
        payPassword(PAY);
        assertEquals(manage.getString(R.string.wallet_manage_bnt5), text(follow(manage, ExportManageActivity.class), R.id.tv_top_title));
    }

    @Test
    public void job16SeeTheWalletAndMarketAssets() {
        Accounts.User user = newUser(PWD);
        MainActivity main = activated(user, newUser(PWD));
        server.wallets.deposit(String.valueOf(user.id), "CNY", "12.5");
        MyWalletActivity wallet = myWallet(main);
        RecyclerView list = account(wallet, 0).findViewById(R.id.my_wallet_list);
        View cny = row(list, "CNY");
        assertEquals("12.5", ((TextView) cny.findViewById(R.id.my_asset_balance)).getText().toString());
        assertNotNull(row(list, "WEC"));
        click(wallet.findViewById(R.id.my_wallet_tab_market_account));
        assertNotNull(row(account(wallet, 1).findViewById(R.id.my_wallet_list), "WEC"));
    }

    @Test
    public void job17TrustAndCloseAnAsset() {
        Accounts.User user = newUser(PWD);
        MainActivity main = activated(user, newUser(PWD));
        MyWalletActivity wallet = myWallet(main);
        click(account(wallet, 0).findViewById(R.id.ly_acount_wallet_trust));
        AssetTrustActivity trust = follow(wallet, AssetTrustActivity.class);
        RecyclerView list = trust.findViewById(R.id.asset_trust_list);
        click(row(list, "BTC"));
        payPassword(PAY);
        assertEquals(trust.getString(R.string.asset_trust_toast3), ShadowToast.getTextOfLatestToast());
        assertTrue(assetCodes(user).contains("BTC"));
        click(row(list, "BTC"));
        payPassword(PAY);
        assertEquals(trust.getString(R.string.asset_trust_toast4), ShadowToast.getTextOfLatestToast());
        assertTrue(!assetCodes(user).contains("BTC"));
    }

    @Test
    public void job18TheBillListsWhatCameInAndATransferNoticeOpensItsDetail() {
        Accounts.User user = newUser(PWD);
        Accounts.User friend = newUser(PWD);
        MainActivity main = bothActive(user, friend);
        server.wallets.deposit(String.valueOf(user.id), "CNY", "7");
        tab(main, 3);
        click(main.findViewById(R.id.ly_bill));
        WalletLogsActivity bill = follow(main, WalletLogsActivity.class);
        RecyclerView list = bill.findViewById(R.id.wallet_logs_list);
        assertNotNull(row(list, "Deposit"));
        assertNotNull(row(list, "Activation"));

        // The wallet server's notice of a transfer sent shows in the chat with its receiver and opens its detail.
        transfer(main, friend, "2");
        tab(main, 2);
        ((EaseConversationList) main.findViewById(R.id.friend_conversationlist)).performItemClick(null, 0, 0);
        ChatActivity chat = follow(main, ChatActivity.class);
        assertEquals(friend.nick, text(chat, R.id.tv_top_title));
        ListView messages = ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView();
        clickText(messages.getAdapter().getView(messages.getAdapter().getCount() - 1, null, messages), "2 CNY");
        TransDetailActivity detail = follow(chat, TransDetailActivity.class);
        assertEquals(friend.nick, text(detail, R.id.tv_to_name));
        assertNotNull(find(detail.findViewById(R.id.list_payonfo), "CNY"));
    }

    @Test
    public void job19TransferToAnotherUser() {
        Accounts.User user = newUser(PWD);
        Accounts.User friend = newUser(PWD);
        MainActivity main = bothActive(user, friend);
        server.wallets.deposit(String.valueOf(user.id), "CNY", "30");
        BigDecimal mine = server.wallets.walletBalance(user.id, "CNY");
        BigDecimal theirs = server.wallets.walletBalance(friend.id, "CNY");
        BigDecimal coins = server.wallets.walletBalance(user.id, "WEC");
        // The ledger's fee is paid in WEC, and the success screen shows it.
        assertEquals("0.0100000  WEC", text(transfer(main, friend, "5.5"), R.id.tv_pay_fee));
        assertAmount(coins.subtract(new BigDecimal("0.01")), server.wallets.walletBalance(user.id, "WEC"));
        assertAmount(mine.subtract(new BigDecimal("5.5")), server.wallets.walletBalance(user.id, "CNY"));
        assertAmount(theirs.add(new BigDecimal("5.5")), server.wallets.walletBalance(friend.id, "CNY"));
    }

    @Test
    public void job20MoveFundsFromTheWalletToTheMarketAccount() {
        Accounts.User user = newUser(PWD);
        MainActivity main = activated(user, newUser(PWD));
        MyWalletActivity wallet = myWallet(main);
        click(account(wallet, 0).findViewById(R.id.ly_acount_wallet_trans));
        AccountTransActivity move = follow(wallet, AccountTransActivity.class);
        // Each balance stands beside the name of its account.
        assertEquals(Arrays.asList(move.getString(R.string.wallet_account), "20"), texts((View) move.findViewById(R.id.account_trans_wallet_amount).getParent()));
        // A lone decimal point is no amount yet, and the screen stays.
        type(move, R.id.account_trans_input, ".");
        // "All": the 20 WEC of the activation, less the ledger's fee of 0.01 WEC.
        click(move.findViewById(R.id.account_trans_trans_all));
        assertEquals("19.99", text(move, R.id.account_trans_input));
        click(move.findViewById(R.id.account_trans_submit));
        payPassword(PAY);
        assertEquals(move.getString(R.string.account_trans_success), ShadowToast.getTextOfLatestToast());
        assertAmount(BigDecimal.ZERO, server.wallets.walletBalance(user.id, "WEC"));
        assertAmount(new BigDecimal("19.99"), server.wallets.marketBalance(user.id, "WEC"));
    }

    @Test
    public void job21ReceiveWithACodeForAnAmountAndSetALimit() {
        Accounts.User user = newUser(PWD);
        MainActivity main = activated(user, newUser(PWD));
        click(main.findViewById(R.id.tv_receiver));
        SetReceiptActivity receive = follow(main, SetReceiptActivity.class);
        click(receive.findViewById(R.id.tv_set_amount));
        SetAmountActivity amount = follow(receive, SetAmountActivity.class);
        type(amount, R.id.et_amount, "3");
        click(amount.findViewById(R.id.tv_btn_sure));
        shadowOf(receive).receiveResult(amount.getIntent(), Activity.RESULT_OK, shadowOf(amount).getResultIntent());
        idle();
        String code = readQr((ImageView) receive.findViewById(R.id.set_receipt_codeImg));
        assertTrue(code, code.startsWith("{\"type\":1,") && code.contains("\"user_id\":" + user.id));
        assertTrue(code, code.contains("\"asset\":\"WEC\"") && code.contains("\"amount\":3.0"));

        click(receive.findViewById(R.id.tv_fk));
        click(receive.findViewById(R.id.tv_open));
        payPassword(PAY);
        waitFor(() -> ((ImageView) receive.findViewById(R.id.iv_bar_code)).getDrawable() != null);
        String payCode = readQr((ImageView) receive.findViewById(R.id.iv_sk_qr_code));
        assertTrue(payCode, payCode.startsWith("28") && payCode.length() == 18);

        click(receive.findViewById(R.id.iv_sk_more));
        clickView(ShadowDialog.getLatestDialog(), R.id.tv_setting);
        QuotaSettingActivity limits = follow(receive, QuotaSettingActivity.class);
        RecyclerView list = limits.findViewById(R.id.rv_list);
        click(row(list, "WEC").findViewById(R.id.tv_modify));
        Dialog modify = ShadowDialog.getLatestDialog();
        ((TextView) modify.findViewById(R.id.et_price)).setText("50");
        clickView(modify, R.id.tv_confirm);
        assertNotNull(find(row(list, "WEC"), "最高免密支付：50"));
        // A limit the server refuses is not kept: the dialog opens again with the saved one.
        click(row(list, "WEC").findViewById(R.id.tv_modify));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_price)).setText("-5");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("The limit can't be negative", ShadowToast.getTextOfLatestToast());
        click(row(list, "WEC").findViewById(R.id.tv_modify));
        assertEquals("50", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.et_price));
    }

    @Test
    public void job22ConfirmAChargeOnThePaymentCode() {
        Accounts.User user = newUser(PWD);
        Accounts.User shop = newUser(PWD);
        MainActivity main = bothActive(user, shop);
        int merchant = server.wallets.addMerchant("Corner shop", "", String.valueOf(shop.id));
        click(main.findViewById(R.id.tv_receiver));
        SetReceiptActivity receive = follow(main, SetReceiptActivity.class);
        click(receive.findViewById(R.id.tv_fk));
        click(receive.findViewById(R.id.tv_open));
        payPassword(PAY);
        String authCode = readQr((ImageView) receive.findViewById(R.id.iv_sk_qr_code));
        BigDecimal before = server.wallets.walletBalance(user.id, "WEC");
        // Above the password-free limit (none is set) the till's charge waits for the user; the wallet server's notice opens its confirmation.
        Map<String, Object> charge = server.wallets.chargePaymentCode(merchant, authCode, "WEC", "4");
        assertEquals("waiting", charge.get("status"));
        QrPayActivity pay = followFromApp(QrPayActivity.class);
        payPassword(PAY);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("paid", charge.get("status"));
        assertAmount(before.subtract(new BigDecimal("4.01")), server.wallets.walletBalance(user.id, "WEC"));
        // The notice of the payment made shows it to the payer.
        FKSuccessActivity paid = followFromApp(FKSuccessActivity.class);
        assertEquals("Corner shop", text(paid, R.id.tv_name));
        assertNotNull(find(paid.findViewById(R.id.rv_list), "4WEC"));
    }

    @Test
    public void job23PayAMerchantByScanningItsCode() {
        Accounts.User user = newUser(PWD);
        Accounts.User shop = newUser(PWD);
        MainActivity main = bothActive(user, shop);
        int merchant = server.wallets.addMerchant("Tea house", "", String.valueOf(shop.id));
        BigDecimal before = server.wallets.walletBalance(shop.id, "WEC");
        click(main.findViewById(R.id.tv_scan));
        PayExterMerchantActivity pay = (PayExterMerchantActivity) scanPicture(follow(main, CaptureActivity.class),
                server.wallets.merchantCode(merchant, "B-1001", "", 0));
        assertEquals("Tea house", text(pay, R.id.tv_pay_name));
        click(pay.findViewById(R.id.ly_pay_switch_code));
        click(row(pay.findViewById(R.id.list_code), "WEC"));
        type(pay, R.id.et_pay_amount, "6");
        click(pay.findViewById(R.id.btn_pay));
        payPassword(PAY);
        follow(pay, PayMerchantSuccessedActivity.class);
        assertAmount(before.add(new BigDecimal(6)), server.wallets.walletBalance(shop.id, "WEC"));

        // The merchant's pay link, as a browser hands it on: it reaches the main screen, which pays it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(URI.create(AppConfig.serverBaseUrl(app))
                .resolve(server.wallets.payUrl(merchant, "T-2002", "Green tea", "3", "WEC")).toString())).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo opens = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), opens.activityInfo.name);
        start(link.setClassName(app, opens.activityInfo.name));
        payPassword(PAY);
        assertAmount(before.add(new BigDecimal(9)), server.wallets.walletBalance(shop.id, "WEC"));
    }

    @Test
    public void job24TheScanOfAReceiptCodeOpensATransferToItsOwner() {
        Accounts.User user = newUser(PWD);
        Accounts.User friend = newUser(PWD);
        MainActivity main = bothActive(user, friend);
        click(main.findViewById(R.id.tv_scan));
        Activity next = scanPicture(follow(main, CaptureActivity.class), "{\"type\":1,\"data\":{\"user_id\":" + friend.id
                + ",\"current_asset\":{\"asset\":\"WEC\",\"amount\":2.5}},\"msg\":\"lunch\"}");
        TransferAccountActivity transfer = (TransferAccountActivity) next;
        assertEquals(server.wallets.walletOf(String.valueOf(friend.id)).get("address"), text(transfer, R.id.transfer_account_acceptAddress));
        assertEquals("lunch", text(transfer, R.id.transfer_account_remarkEt));
    }

    @Test
    public void job25ActivatingByWeChatPayOrAlipayStaysUnpaid() {
        Accounts.User user = newUser(PWD);
        MainActivity main = startLoggedIn(user, PWD);
        createWallet(toLanguage(main));
        kyc(main);
        main = restart();
        WXPayEntryActivity activate = openActivation(main);
        assertEquals("10.0", text(activate, R.id.tv_charge_activeAmount));
        click(activate.findViewById(R.id.tv_charge_submit));
        ViewGroup methods = activate.findViewById(R.id.ll_charge_payment);
        click(methods.getChildAt(1));
        click(activate.findViewById(R.id.tv_charge_submit));
        waitFor(() -> activate.getString(R.string.act_wxpay_payfailed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, user.wallet_status);
        assertTrue(!activate.isFinishing());
    }

    @Test
    public void job26AskAFriendToActivateAndTheFriendHelps() {
        Accounts.User user = newUser(PWD);
        Accounts.User friend = newUser(PWD);
        MainActivity main = friendReadyToHelp(friend);
        main = switchUser(main, user);
        createWallet(toLanguage(main));
        WXPayEntryActivity activate = openActivation(main);
        clickSpan(activate.findViewById(R.id.tv_charge_active_help));
        ApplyActivateActivaty ask = follow(activate, ApplyActivateActivaty.class);
        assertEquals(ask.getString(R.string.activity_apply_activate_et_phone), ((TextView) ask.findViewById(R.id.apply_activate_et_phone)).getHint().toString());
        type(ask, R.id.apply_activate_et_phone, friend.tel.substring(4));
        click(ask.findViewById(R.id.apply_activate_bnt_send));
        follow(ask, ActivateApplyResultActivity.class);
        Object asking = server.wallets.activationRequests(String.valueOf(friend.id)).get(0).get("user_id");
        assertEquals(user.id, asking);

        // The friend finds the request in a chat with the user and opens it.
        main = switchUser(main, friend);
        BigDecimal before = server.wallets.walletBalance(friend.id, "WEC");
        tab(main, 2);
        ((EaseConversationList) main.findViewById(R.id.friend_conversationlist)).performItemClick(null, 0, 0);
        ChatActivity chat = follow(main, ChatActivity.class);
        ListView messages = ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView();
        clickText(messages.getAdapter().getView(messages.getAdapter().getCount() - 1, null, messages), "20.0 WEC");
        HelpActivateActivity help = follow(chat, HelpActivateActivity.class);
        assertEquals(user.nick + "(" + user.tel + ")", text(help, R.id.help_activate_tel));
        click(help.findViewById(R.id.activate_bnt_help));
        payPassword(PAY);
        assertEquals(help.getString(R.string.toast_active_successful), ShadowToast.getTextOfLatestToast());
        assertEquals(1, user.wallet_status);
        assertAmount(before.subtract(new BigDecimal("20.01")), server.wallets.walletBalance(friend.id, "WEC"));
        assertAmount(new BigDecimal(20), server.wallets.walletBalance(user.id, "WEC"));
    }

    @Test
    public void job27DepositFromOutsideAndWithdrawToASavedAddress() {
        Accounts.User user = newUser(PWD);
        MainActivity main = activated(user, newUser(PWD));
        server.wallets.deposit(String.valueOf(user.id), "WEC", "30");
        MyWalletActivity wallet = myWallet(main);
        click(row(account(wallet, 0).findViewById(R.id.my_wallet_list), "WEC").findViewById(R.id.my_asset_bnt_showHide));
        AssetsDetailActivity detail = follow(wallet, AssetsDetailActivity.class);
        click(detail.findViewById(R.id.asset_detail_bnt_recharge));
        AssetExternalActivity deposit = follow(detail, AssetExternalActivity.class);
        assertEquals(server.wallets.walletOf(String.valueOf(user.id)).get("address"), text(deposit, R.id.tv_recharge_address));
        click(deposit.findViewById(R.id.iv_top_right_scan));
        ExternalHistoryActivity history = follow(deposit, ExternalHistoryActivity.class);
        assertNotNull(row(history.findViewById(R.id.rc_external_record), "30.0 WEC"));

        click(detail.findViewById(R.id.asset_detail_bnt_withdraw));
        AssetExternalActivity withdraw = follow(detail, AssetExternalActivity.class);
        assertFalse(withdraw.findViewById(R.id.tv_btn_asset_trans).isEnabled());
        // A lone decimal point is an amount too low; then the amount comes before the address.
        type(withdraw, R.id.tv_withdraw_count, ".");
        assertTrue(withdraw.findViewById(R.id.tv_error_hint).isShown());
        type(withdraw, R.id.tv_withdraw_count, "12");
        click(withdraw.findViewById(R.id.img_map_address));
        ExternalAddressListActivity book = follow(withdraw, ExternalAddressListActivity.class);
        click(book.findViewById(R.id.tv_btn_submit_address));
        AddExternalAddressActivity add = follow(book, AddExternalAddressActivity.class);
        type(add, R.id.add_address_et_address, "GOUTSIDEWALLET0001");
        click(add.findViewById(R.id.add_address_bnt_submit));
        returnResult(book, add);
        click(row(book.findViewById(R.id.rc_address), "GOUTSIDEWALLET0001").findViewById(R.id.ly_row_top));
        returnResult(withdraw, book);
        assertEquals("GOUTSIDEWALLET0001", text(withdraw, R.id.et_byte_address));
        assertTrue(withdraw.findViewById(R.id.tv_btn_asset_trans).isEnabled());
        click(withdraw.findViewById(R.id.tv_btn_asset_trans));
        // a wrong digit, deleted, then the password
        payPassword("9<" + PAY);
        assertEquals(Arrays.asList(withdraw.getString(R.string.dailog_withdrawal_success_tv)), texts(ShadowToast.getLatestToast().getView()));
        assertAmount(new BigDecimal(38), server.wallets.walletBalance(user.id, "WEC"));
    }

    @Test
    public void job28BindABankCardAndCashOutToIt() {
        Accounts.User user = newUser(PWD);
        MainActivity main = activated(user, newUser(PWD));
        server.wallets.deposit(String.valueOf(user.id), "CNY", "500");
        MyWalletActivity wallet = myWallet(main);
        click(account(wallet, 0).findViewById(R.id.ly_acount_wallet_withdrawal));
        PayeeActivity payee = follow(wallet, PayeeActivity.class);
        click(payee.findViewById(R.id.payee_empty_way));
        BindAndUnBindActivity cards = follow(payee, BindAndUnBindActivity.class);
        assertFalse(cards.findViewById(R.id.bank_bind_unBindBnt).isShown());
        clickText(cards.findViewById(R.id.bank_bind_startBindGroup), cards.getString(R.string.payee_empty_way));
        BankSubmitActivity bind = follow(cards, BankSubmitActivity.class);
        click(bind.findViewById(R.id.bank_bind_bankName));
        SetLanguageActivity banks = follow(bind, SetLanguageActivity.class);
        click(row(banks.findViewById(R.id.language_list), "China Merchants Bank"));
        returnResult(bind, banks);
        type(bind, R.id.bank_bind_cardNumber, "6225880012345678");
        click(bind.findViewById(R.id.bank_bind_startSubmit));
        assertEquals(bind.getString(R.string.upload_succed), ShadowToast.getTextOfLatestToast());
        // Mine -> profile -> bank cards: the card's number masked between its first and last four digits.
        tab(main, 3);
        click(main.findViewById(R.id.img_user_setting));
        UserCenterActivity center = follow(main, UserCenterActivity.class);
        click(center.findViewById(R.id.ly_bank_card));
        cards = follow(center, BindAndUnBindActivity.class);
        assertEquals("6225 ****  **** 5678", text(row(cards.findViewById(R.id.bank_bind_bindList), 0), R.id.item_bank_bind_cardNumber));

        payee = follow(myWalletAgain(main), PayeeActivity.class);
        // The saved cards are offered one under another.
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) payee.findViewById(R.id.payee_groupChargeType)).getOrientation());
        type(payee, R.id.et_charge_amount, "150");
        click(payee.findViewById(R.id.payee_bntSubmit));
        payPassword(PAY);
        assertAmount(new BigDecimal(350), server.wallets.walletBalance(user.id, "CNY"));
        // Unbinding the last card leaves the list empty.
        click(center.findViewById(R.id.ly_bank_card));
        cards = follow(center, BindAndUnBindActivity.class);
        click(row(cards.findViewById(R.id.bank_bind_bindList), 0).findViewById(R.id.item_bank_bind_unBind));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cards.getString(R.string.dialog_btn_sure));
        payPassword(PAY);
        assertEquals(0, ((RecyclerView) cards.findViewById(R.id.bank_bind_bindList)).getAdapter().getItemCount());
        assertTrue(cards.findViewById(R.id.bank_bind_startBindGroup).isShown());
    }

    @Test
    public void job29OpenTheBlockExplorerFromAHomeShortcut() throws Exception {
        MainActivity main = startLoggedIn(newUser(PWD), PWD);
        RecyclerView tabs = main.findViewById(R.id.rv_tab);
        click(row(tabs, main.getString(R.string.more)).findViewById(R.id.ll_content));
        HomeTabEditActivity edit = follow(main, HomeTabEditActivity.class);
        RecyclerView groups = edit.findViewById(R.id.rv_list);
        View header = row(groups, 0);
        click(header.findViewById(R.id.iv_edit));
        // Seven shortcuts fit in front of "more": one goes to make room.
        click(row(header.findViewById(R.id.rv_my_app_list), "Transfer", "转账").findViewById(R.id.ll_content));
        click(row(row(groups, "钱包").findViewById(R.id.rv_tab_list), "Explorer", "区块浏览器").findViewById(R.id.ll_content));
        click(edit.findViewById(R.id.tv_confirm));
        main = restart();
        click(row(main.findViewById(R.id.rv_tab), "Explorer", "区块浏览器").findViewById(R.id.ll_content));
        WalletWebBrowserActivity explorer = follow(main, WalletWebBrowserActivity.class);
        String page = shadowOf((android.webkit.WebView) explorer.findViewById(R.id.frag_storeWebView)).getLastLoadedUrl();
        assertEquals(AppConfig.serverBaseUrl(app) + "h5/explorer", page);
        // The server's page lists its ledgers, the first one closed when it started.
        try (java.util.Scanner html = new java.util.Scanner(new java.net.URL(page).openStream(), "UTF-8")) {
            assertTrue(html.useDelimiter("\\A").next().contains("<tr><td>1</td>"));
        }
    }

    // ---- the rules these jobs rest on ----

    @Test
    public void aNewWalletIsNotActivatedUntilAFriendPays() {
        Accounts.User user = newUser(PWD);
        MainActivity main = startLoggedIn(user, PWD);
        createWallet(toLanguage(main));
        tab(main, 0);
        click(main.findViewById(R.id.tv_transfer));
        assertEquals(main.getString(R.string.check_wallet_un_active),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        MyWalletActivity wallet = myWallet(main);
        assertEquals(wallet.getString(R.string.to_active), text(account(wallet, 0), R.id.tv_btn_account_disable));
    }

    @Test
    public void aWrongPayPasswordGetsTheServersMessageAndTheDialogStays() {
        MainActivity main = startLoggedIn(newUser(PWD), PWD);
        createWallet(toLanguage(main));
        MyWalletActivity wallet = myWallet(main);
        click(wallet.findViewById(R.id.tv_top_right_save));
        WalletManageActivity manage = follow(wallet, WalletManageActivity.class);
        click(((ViewGroup) manage.findViewById(R.id.wallet_manage_categoryGroup)).getChildAt(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        payPassword("000000");
        assertEquals("Wrong pay password", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void theMnemonicCheckRefusesMissingWordsAndAnotherOrder() {
        MnenmonicLanguageActivity language = toLanguage(startLoggedIn(newUser(PWD), PWD));
        click(language.findViewById(R.id.tv_langue_bnt));
        CreateWalletActivity create = follow(language, CreateWalletActivity.class);
        View shown = fragment(create, CreateMnenmonicFragment.class).getView();
        waitFor(() -> ((ViewGroup) shown.findViewById(R.id.wallet_create_gp_word)).getChildCount() == 12);
        click(shown.findViewById(R.id.tv_check));
        View check = fragment(create, CheckMnemonicFragment.class).getView();
        ViewGroup supply = check.findViewById(R.id.wallet_create_checkSupply);
        click(supply.getChildAt(0));
        click(check.findViewById(R.id.wallet_create_bnt_next));
        assertEquals(create.getString(R.string.create_keystore_text1), ShadowToast.getTextOfLatestToast());
        // All words in the shuffled order (reversed, so it differs from the mnemonic's).
        for (int i = supply.getChildCount() - 1; i > 0; i--) {
            click(supply.getChildAt(i));
        }
        click(check.findViewById(R.id.wallet_create_bnt_next));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), create.getString(R.string.create_keystore_text4)));
    }

    @Test
    public void theQuizNeedsEveryAnswerAndSendsFewRightAnswersBackToLearn() {
        MnenmonicLanguageActivity language = toLanguage(startLoggedIn(newUser(PWD), PWD));
        click(language.findViewById(R.id.tv_top_right_save));
        WecStudyActivity study = follow(language, WecStudyActivity.class);
        click(study.findViewById(R.id.wec_study_entrance_answer));
        WecStudyTestList quiz = follow(study, WecStudyTestList.class);
        ViewGroup rows = quiz.findViewById(R.id.test_listRecycler);
        int[] picks = {2, 1, 3, 1};
        for (int i = 0; i < picks.length; i++) {
            layout(rows);
            click(((ViewGroup) rows.getChildAt(i).findViewById(R.id.item_testAnswerContainer)).getChildAt(picks[i] - 1));
        }
        click(quiz.findViewById(R.id.test_listFinish));
        assertEquals(quiz.getString(R.string.wec_study_text14), ShadowToast.getTextOfLatestToast());
        layout(rows);
        click(((ViewGroup) rows.getChildAt(4).findViewById(R.id.item_testAnswerContainer)).getChildAt(0));
        // A wrong pick of the last option is marked in the error colour once the rows are bound again.
        click(((ViewGroup) rows.getChildAt(0).findViewById(R.id.item_testAnswerContainer)).getChildAt(2));
        ((RecyclerView) rows).getAdapter().notifyDataSetChanged();
        layout(rows);
        TextView last = ((ViewGroup) rows.getChildAt(0).findViewById(R.id.item_testAnswerContainer)).getChildAt(2).findViewById(R.id.item_testAnswerContent);
        assertEquals(quiz.getResources().getColor(R.color.notice_color4), last.getCurrentTextColor());
        click(quiz.findViewById(R.id.test_listFinish));
        ExamineFinishActivity result = follow(quiz, ExamineFinishActivity.class);
        assertEquals(result.getString(R.string.wec_study_text15), text(result, R.id.examine_finish_statusText));
    }

    @Test
    public void theScanDispatcherAnswersOwnCodesPlainTextAndLinks() {
        Accounts.User user = newUser(PWD);
        MainActivity main = startLoggedIn(user, PWD);
        assertScanToast(main, "{\"type\":1,\"data\":{\"user_id\":" + user.id + "}}", main.getString(R.string.act_capture_text1));
        assertScanToast(main, "hello there", main.getString(R.string.hint_scan_result) + "hello there");
        assertEquals(WebViewActivity.class, scan(main, "https://www.example.com/pay").getClass());
    }

    @Test
    public void transferWithdrawalAndCashOutInputsGetTheMessagesTheCodeHasForThem() {
        Accounts.User user = newUser(PWD);
        MainActivity main = activated(user, newUser(PWD));
        server.wallets.deposit(String.valueOf(user.id), "CNY", "200");
        click(main.findViewById(R.id.tv_transfer));
        TransferAccountActivity transfer = follow(main, TransferAccountActivity.class);
        View cny = row(transfer.findViewById(R.id.transfer_list), "CNY");
        click(transfer.findViewById(R.id.transfer_account_nextBnt));
        assertEquals(transfer.getString(R.string.transfer_toast3), ShadowToast.getTextOfLatestToast());
        type(transfer, R.id.transfer_account_acceptAddress, text(transfer, R.id.transfer_account_payAddress));
        click(transfer.findViewById(R.id.transfer_account_nextBnt));
        assertEquals(transfer.getString(R.string.transfer_self), ShadowToast.getTextOfLatestToast());
        amount(cny, "250");
        assertEquals("不能超过CNY可用余额", ShadowToast.getTextOfLatestToast());
        assertEquals("200.0", ((TextView) cny.findViewById(R.id.et_price)).getText().toString());

        MyWalletActivity wallet = myWallet(main);
        click(account(wallet, 0).findViewById(R.id.ly_acount_wallet_trans));
        AccountTransActivity move = follow(wallet, AccountTransActivity.class);
        // From the market account (nothing in it), though the wallet account holds more.
        click(move.findViewById(R.id.account_trans_direction_taggle));
        type(move, R.id.account_trans_input, "5");
        assertFalse(move.findViewById(R.id.account_trans_amount_out_error).isShown());
        click(move.findViewById(R.id.account_trans_submit));
        assertTrue(move.findViewById(R.id.account_trans_amount_out_error).isShown());
        assertEquals(move.getString(R.string.typed_count_out_limit), text(move, R.id.account_trans_amount_out_error));

        click(row(account(wallet, 0).findViewById(R.id.my_wallet_list), "WEC").findViewById(R.id.my_asset_bnt_showHide));
        AssetsDetailActivity detail = follow(wallet, AssetsDetailActivity.class);
        click(detail.findViewById(R.id.asset_detail_bnt_withdraw));
        AssetExternalActivity withdraw = follow(detail, AssetExternalActivity.class);
        type(withdraw, R.id.tv_withdraw_count, "999");
        assertEquals(withdraw.getString(R.string.typed_count_out_limit), text(withdraw, R.id.tv_error_hint));
        assertTrue(!withdraw.findViewById(R.id.tv_btn_asset_trans).isEnabled());
        click(withdraw.findViewById(R.id.img_map_address));
        ExternalAddressListActivity book = follow(withdraw, ExternalAddressListActivity.class);
        click(book.findViewById(R.id.tv_btn_submit_address));
        AddExternalAddressActivity add = follow(book, AddExternalAddressActivity.class);
        click(add.findViewById(R.id.add_address_bnt_submit));
        assertEquals(add.getString(R.string.add_external_address_empty), ShadowToast.getTextOfLatestToast());

        click(account(wallet, 0).findViewById(R.id.ly_acount_wallet_withdrawal));
        PayeeActivity payee = follow(wallet, PayeeActivity.class);
        click(payee.findViewById(R.id.payee_bntSubmit));
        assertEquals(payee.getString(R.string.act_payee_text2), ShadowToast.getTextOfLatestToast());
        type(payee, R.id.et_charge_amount, "150");
        click(payee.findViewById(R.id.payee_bntSubmit));
        assertEquals(payee.getString(R.string.act_payee_text3), ShadowToast.getTextOfLatestToast());
    }

    // ---- steps shared by the jobs ----

    /** My wallet -> the wallet account's "activate" -> the activation screen. */
    private WXPayEntryActivity openActivation(MainActivity main) {
        MyWalletActivity wallet = myWallet(main);
        click(account(wallet, 0).findViewById(R.id.tv_btn_account_disable));
        return follow(wallet, WXPayEntryActivity.class);
    }

    /** Both wallets activated through the app: the friend activates the user, who (given a deposit) activates the friend. */
    private MainActivity bothActive(Accounts.User user, Accounts.User friend) {
        MainActivity main = activated(user, friend);
        server.wallets.deposit(String.valueOf(user.id), "WEC", "100");
        helpActivate(main, friend);
        return restart();
    }

    /** Home -> Transfer: the amount of CNY to the friend's wallet address, confirmed with the pay password. */
    private TransferSuccessActivity transfer(MainActivity main, Accounts.User friend, String amount) {
        click(main.findViewById(R.id.tv_transfer));
        TransferAccountActivity transfer = follow(main, TransferAccountActivity.class);
        type(transfer, R.id.transfer_account_acceptAddress, (String) server.wallets.walletOf(String.valueOf(friend.id)).get("address"));
        amount(row(transfer.findViewById(R.id.transfer_list), "CNY"), amount);
        click(transfer.findViewById(R.id.transfer_account_nextBnt));
        TransferConfirmActivity confirm = follow(transfer, TransferConfirmActivity.class);
        click(confirm.findViewById(R.id.btn_confirm));
        payPassword(PAY);
        return follow(confirm, TransferSuccessActivity.class);
    }

    /** Types an amount into a transfer row (its field watches the text while it has the focus). */
    private static void amount(View row, String value) {
        TextView field = row.findViewById(R.id.et_price);
        field.requestFocus();
        field.setText(value);
        idle();
    }

    private List<String> assetCodes(Accounts.User user) {
        List<String> codes = new ArrayList<>();
        for (Object a : (List<?>) server.wallets.walletOf(String.valueOf(user.id)).get("assets")) {
            codes.add((String) ((java.util.Map<?, ?>) a).get("asset_code"));
        }
        return codes;
    }

    private static void assertAmount(BigDecimal expected, BigDecimal actual) {
        assertEquals(expected + " != " + actual, 0, expected.compareTo(actual));
    }

    /** The text of the QR code an image view shows. */
    private static String readQr(ImageView view) {
        waitFor(() -> view.getDrawable() != null);
        android.graphics.drawable.Drawable drawable = view.getDrawable();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new android.graphics.Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                    new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            throw new AssertionError("no QR code in the image", e);
        }
    }

    private static void clickView(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /** Scans the code (Friends -> + -> Scan, a picture): the capture screen only shows the toast. */
    private void assertScanToast(MainActivity main, String code, String toast) {
        CaptureActivity capture = capture(main);
        click(capture.findViewById(R.id.topCapture_rightBnt));
        pickPicture(capture, qrFile(code));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        for (Intent next; (next = shadowOf(capture).getNextStartedActivity()) != null; ) {
            assertTrue("opened " + next, next.getComponent() == null || !next.getComponent().getClassName().startsWith("com.talleza"));
        }
    }

    /** The screen the app (not a screen) started last, e.g. on a chat message. */
    private <T extends Activity> T followFromApp(Class<T> type) {
        idle();
        Intent next;
        while ((next = shadowOf((android.app.Application) app).getNextStartedActivity()) != null) {
            if (type.getName().equals(next.getComponent().getClassName())) {
                return type.cast(start(next));
            }
        }
        throw new AssertionError("expected " + type.getSimpleName() + " to start");
    }

    /** My wallet opened again -> the wallet account's cash-out. */
    private MyWalletActivity myWalletAgain(MainActivity main) {
        MyWalletActivity wallet = myWallet(main);
        click(account(wallet, 0).findViewById(R.id.ly_acount_wallet_withdrawal));
        return wallet;
    }

    /** The view of My wallet's wallet (0) or market (1) account page. */
    private static View account(MyWalletActivity wallet, int index) {
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : wallet.getSupportFragmentManager().getFragments()) {
            if (f instanceof AccountFragment) {
                pages.add(f);
            }
        }
        return pages.get(index).getView();
    }

    /** Clicks the clickable span of a text (a link inside it). */
    private static void clickSpan(TextView view) {
        android.text.Spanned text = (android.text.Spanned) view.getText();
        android.text.style.ClickableSpan[] spans = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        spans[0].onClick(view);
        idle();
    }
}
