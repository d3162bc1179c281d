package com.talleza.wallets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.talleza.wallets.mvp.views.mine.activitys.AssetTrustActivity;
import com.talleza.wallets.mvp.views.mine.activitys.ReSetPayPwdActivity;
import com.talleza.wallets.mvp.views.mine.activitys.WalletManageActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.AccountTransActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.ExportManageActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.ImportWalletActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.WalletLogsActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ChatParams;
import com.talleza.wallets.mvp.views.bank.BankSubmitActivity;
import com.talleza.wallets.mvp.views.bank.BindAndUnBindActivity;
import com.talleza.wallets.mvp.views.bank.PayeeActivity;
import com.talleza.wallets.mvp.views.home.activitys.QrPayActivity;
import com.talleza.wallets.mvp.views.mine.activitys.SetLanguageActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.AddExternalAddressActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.AssetExternalActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.AssetsDetailActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.ExternalAddressListActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.ExternalHistoryActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.PayExterMerchantActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.PayMerchantSuccessedActivity;
import java.util.Collections;
import java.util.Map;
import com.talleza.wallets.mvp.views.home.activitys.HomeTabEditActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.WalletWebBrowserActivity;
import com.talleza.wallets.mvp.views.webview.WebViewActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talleza.backend.Accounts;
import com.talleza.wallets.AppTestBase;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.examine.ExamineFinishActivity;
import com.talleza.wallets.mvp.views.examine.WecStudyActivity;
import com.talleza.wallets.mvp.views.examine.WecStudyTestList;
import com.talleza.wallets.mvp.views.login.activitys.LoginActivity;
import com.talleza.wallets.mvp.views.login.activitys.SplashActivity;
import com.talleza.wallets.mvp.views.mine.activitys.KycActivity;
import com.talleza.wallets.mvp.views.mine.activitys.MyWalletActivity;
import com.talleza.wallets.mvp.views.mine.activitys.ReSetLoginPwdActivity;
import com.talleza.wallets.mvp.views.mine.activitys.SettingMainActivity;
import com.talleza.wallets.mvp.views.mine.fragments.AccountFragment;
import com.talleza.wallets.mvp.views.wallet.activitys.ActivateApplyResultActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.ApplyActivateActivaty;
import com.talleza.wallets.mvp.views.wallet.activitys.CreateWalletActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.HelpActivateActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.MnenmonicLanguageActivity;
import com.talleza.wallets.mvp.views.wallet.fragment.CheckMnemonicFragment;
import com.talleza.wallets.mvp.views.wallet.fragment.CreateMnenmonicFragment;
import com.talleza.wallets.util.scan.CaptureActivity;
import com.talleza.wallets.wxapi.WXPayEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 13-29 (the wallet jobs) from the start, and the rules they rest on. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletJobsTest extends AppTestBase {

    private static final String PWD = "secret12";
    private static final String PAY = "135790";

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
        // The stand-in's right options are 1, 2, 3, 1, 2; the last question is answered wrongly.
        int[] picks = {1, 2, 3, 1, 1};
        ViewGroup rows = quiz.findViewById(R.id.test_listRecycler);
        for (int i = 0; i < picks.length; i++) {
            layout(rows);
            ViewGroup options = rows.getChildAt(i).findViewById(R.id.item_testAnswerContainer);
            click(options.getChildAt(picks[i] - 1));
        }
        click(quiz.findViewById(R.id.test_listFinish));
        ExamineFinishActivity result = follow(quiz, ExamineFinishActivity.class);
        assertEquals(result.getString(R.string.wec_study_text21), text(result, R.id.examine_finish_statusText));

        String mnemonic = createWallet(language);
        assertEquals(12, mnemonic.split(" ").length);
        assertEquals(0, user.wallet_status);
        assertNotNull(server.wallets.walletOf(String.valueOf(user.id)));
    }

    @Test
    public void job14RestoreTheWalletFromItsWordsAfterResettingThePayPassword() {
        Accounts.User user = newUser(PWD);
        MainActivity main = startLoggedIn(user, PWD);
        String mnemonic = createWallet(toLanguage(main));
        String address = (String) server.wallets.walletOf(String.valueOf(user.id)).get("address");
        AccountManageActivity security = security(main);
        click(security.findViewById(R.id.ll_safe_restPayPwd));
        clickText(ShadowDialog.getLatestDialog(), security.getString(R.string.rest_pay_pwd_text4));
        ReSetPayPwdActivity reset = follow(security, ReSetPayPwdActivity.class);
        click(reset.findViewById(R.id.reset_tv_getCode));
        type(reset, R.id.et_code, server.accounts.smsCode(user.tel));
        type(reset, R.id.et_new_pwd, "246802");
        type(reset, R.id.et_confirm_pwd, "246802");
        click(reset.findViewById(R.id.reset_payPwd_submit));
        assertNull(KeyPairDao.queryByUserId(String.valueOf(user.id)));
        clickText(ShadowDialog.getLatestDialog(), reset.getString(R.string.import_manage_docs1));
        ImportWalletActivity restore = follow(reset, ImportWalletActivity.class);
        type(restore, R.id.import_wallet_editWord, mnemonic);
        type(restore, R.id.import_wallet_editPay_pwd, "246802");
        click(restore.findViewById(R.id.import_wallet_bt_startImport));
        waitFor(() -> KeyPairDao.queryByUserId(String.valueOf(user.id)) != null && shadowOf(restore).getNextStartedActivity() != null);
        assertEquals(address, KeyPairDao.queryByUserId(String.valueOf(user.id)).getWalletAddress());
    }

    @Test
    public void job15ExportTheMnemonicAndTheKeystore() {
        Accounts.User user = newUser(PWD);
        MainActivity main = activated(user, newUser(PWD));
        MyWalletActivity wallet = myWallet(main);
        click(wallet.findViewById(R.id.tv_top_right_save));
        WalletManageActivity manage = follow(wallet, WalletManageActivity.class);
        ViewGroup items = manage.findViewById(R.id.wallet_manage_categoryGroup);
        click(items.getChildAt(0));
        payPassword(PAY);
        CreateWalletActivity words = follow(manage, CreateWalletActivity.class);
        ViewGroup shown = fragment(words, CreateMnenmonicFragment.class).getView().findViewById(R.id.wallet_create_gp_word);
        assertEquals(12, shown.getChildCount());
        click(items.getChildAt(1));
        payPassword(PAY);
        ExportManageActivity export = follow(manage, ExportManageActivity.class);
        String keystore = text(export, R.id.export_text_showKeyStore);
        assertTrue(keystore, keystore.contains("\"version\":\"3.0\""));
    }

    @Test
    public void job16SeeTheWalletAndMarketAssets() {
        Accounts.User user = newUser(PWD);
        MainActivity main = activated(user, newUser(PWD));
        server.wallets.deposit(String.valueOf(user.id), "CNY", "12.5");
        MyWalletActivity wallet = myWallet(main);
        RecyclerView list = account(wallet, 0).findViewById(R.id.my_wallet_list);
        View cny = item(list, "CNY");
        assertEquals("12.5", ((TextView) cny.findViewById(R.id.my_asset_balance)).getText().toString());
        assertNotNull(item(list, "WEC"));
        click(wallet.findViewById(R.id.my_wallet_tab_market_account));
        assertNotNull(item(account(wallet, 1).findViewById(R.id.my_wallet_list), "WEC"));
    }

    @Test
    public void job17TrustAndCloseAnAsset() {
        Accounts.User user = newUser(PWD);
        MainActivity main = activated(user, newUser(PWD));
        MyWalletActivity wallet = myWallet(main);
        click(account(wallet, 0).findViewById(R.id.ly_acount_wallet_trust));
        AssetTrustActivity trust = follow(wallet, AssetTrustActivity.class);
        RecyclerView list = trust.findViewById(R.id.asset_trust_list);
        click(item(list, "BTC"));
        payPassword(PAY);
        assertEquals(trust.getString(R.string.asset_trust_toast3), ShadowToast.getTextOfLatestToast());
        assertTrue(assetCodes(user).contains("BTC"));
        click(item(list, "BTC"));
        payPassword(PAY);
        assertEquals(trust.getString(R.string.asset_trust_toast4), ShadowToast.getTextOfLatestToast());
        assertTrue(!assetCodes(user).contains("BTC"));
    }

    @Test
    public void job18TheBillListsWhatCameIn() {
        Accounts.User user = newUser(PWD);
        MainActivity main = activated(user, newUser(PWD));
        server.wallets.deposit(String.valueOf(user.id), "CNY", "7");
        tab(main, 3);
        click(main.findViewById(R.id.ly_bill));
        WalletLogsActivity bill = follow(main, WalletLogsActivity.class);
        RecyclerView list = bill.findViewById(R.id.wallet_logs_list);
        assertNotNull(item(list, "Deposit"));
        assertNotNull(item(list, "Activation"));
    }

    @Test
    public void job19TransferToAnotherUser() {
        Accounts.User user = newUser(PWD);
        Accounts.User friend = newUser(PWD);
        MainActivity main = bothActive(user, friend);
        server.wallets.deposit(String.valueOf(user.id), "CNY", "30");
        BigDecimal mine = server.wallets.walletBalance(user.id, "CNY");
        BigDecimal theirs = server.wallets.walletBalance(friend.id, "CNY");
        click(main.findViewById(R.id.tv_transfer));
        TransferAccountActivity transfer = follow(main, TransferAccountActivity.class);
        type(transfer, R.id.transfer_account_acceptAddress, (String) server.wallets.walletOf(String.valueOf(friend.id)).get("address"));
        amount(item(transfer.findViewById(R.id.transfer_list), "CNY"), "5.5");
        click(transfer.findViewById(R.id.transfer_account_nextBnt));
        TransferConfirmActivity confirm = follow(transfer, TransferConfirmActivity.class);
        click(confirm.findViewById(R.id.btn_confirm));
        payPassword(PAY);
        follow(confirm, TransferSuccessActivity.class);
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
        type(move, R.id.account_trans_input, "8");
        click(move.findViewById(R.id.account_trans_submit));
        payPassword(PAY);
        assertEquals(move.getString(R.string.account_trans_success), ShadowToast.getTextOfLatestToast());
        assertAmount(new BigDecimal(12), server.wallets.walletBalance(user.id, "WEC"));
        assertAmount(new BigDecimal(8), server.wallets.marketBalance(user.id, "WEC"));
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
        click(item(list, "WEC").findViewById(R.id.tv_modify));
        Dialog modify = ShadowDialog.getLatestDialog();
        ((TextView) modify.findViewById(R.id.et_price)).setText("50");
        clickView(modify, R.id.tv_confirm);
        assertNotNull(find(item(list, "WEC"), "最高免密支付：50"));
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
        // Above the password-free limit (none is set) the till's charge waits for the user; the chat server tells the app.
        Map<String, Object> charge = server.wallets.chargePaymentCode(merchant, authCode, "WEC", "4");
        assertEquals("waiting", charge.get("status"));
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("merchant" + merchant);
        message.setAttribute(ChatParams.ARRT_MESSAGE_ID, 100011);
        message.setAttribute(ChatParams.ARRT_OUT_TRADE_NO, (String) charge.get("out_trade_no"));
        message.setAttribute(ChatParams.ARRT_APP_NAME, "Corner shop");
        EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(message));
        QrPayActivity pay = followFromApp(QrPayActivity.class);
        payPassword(PAY);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("paid", charge.get("status"));
        assertAmount(before.subtract(new BigDecimal(4)), server.wallets.walletBalance(user.id, "WEC"));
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
        click(item(pay.findViewById(R.id.list_code), "WEC"));
        type(pay, R.id.et_pay_amount, "6");
        click(pay.findViewById(R.id.btn_pay));
        payPassword(PAY);
        follow(pay, PayMerchantSuccessedActivity.class);
        assertAmount(before.add(new BigDecimal(6)), server.wallets.walletBalance(shop.id, "WEC"));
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
        type(ask, R.id.apply_activate_et_phone, friend.tel.substring(4));
        click(ask.findViewById(R.id.apply_activate_bnt_send));
        follow(ask, ActivateApplyResultActivity.class);
        Object asking = server.wallets.activationRequests(String.valueOf(friend.id)).get(0).get("user_id");
        assertEquals(user.id, asking);

        main = switchUser(main, friend);
        BigDecimal before = server.wallets.walletBalance(friend.id, "WEC");
        helpActivate(main, user);
        assertEquals(1, user.wallet_status);
        assertAmount(before.subtract(new BigDecimal(20)), server.wallets.walletBalance(friend.id, "WEC"));
        assertAmount(new BigDecimal(20), server.wallets.walletBalance(user.id, "WEC"));
    }

    @Test
    public void job27DepositFromOutsideAndWithdrawToASavedAddress() {
        Accounts.User user = newUser(PWD);
        MainActivity main = activated(user, newUser(PWD));
        server.wallets.deposit(String.valueOf(user.id), "WEC", "30");
        MyWalletActivity wallet = myWallet(main);
        click(item(account(wallet, 0).findViewById(R.id.my_wallet_list), "WEC").findViewById(R.id.my_asset_bnt_showHide));
        AssetsDetailActivity detail = follow(wallet, AssetsDetailActivity.class);
        click(detail.findViewById(R.id.asset_detail_bnt_recharge));
        AssetExternalActivity deposit = follow(detail, AssetExternalActivity.class);
        assertEquals(server.wallets.walletOf(String.valueOf(user.id)).get("address"), text(deposit, R.id.tv_recharge_address));
        click(deposit.findViewById(R.id.iv_top_right_scan));
        ExternalHistoryActivity history = follow(deposit, ExternalHistoryActivity.class);
        assertNotNull(item(history.findViewById(R.id.rc_external_record), "30.0 WEC"));

        click(detail.findViewById(R.id.asset_detail_bnt_withdraw));
        AssetExternalActivity withdraw = follow(detail, AssetExternalActivity.class);
        click(withdraw.findViewById(R.id.img_map_address));
        ExternalAddressListActivity book = follow(withdraw, ExternalAddressListActivity.class);
        click(book.findViewById(R.id.tv_btn_submit_address));
        AddExternalAddressActivity add = follow(book, AddExternalAddressActivity.class);
        type(add, R.id.add_address_et_address, "GOUTSIDEWALLET0001");
        click(add.findViewById(R.id.add_address_bnt_submit));
        returnTo(book, add);
        click(item(book.findViewById(R.id.rc_address), "GOUTSIDEWALLET0001").findViewById(R.id.ly_row_top));
        returnTo(withdraw, book);
        assertEquals("GOUTSIDEWALLET0001", text(withdraw, R.id.et_byte_address));
        type(withdraw, R.id.tv_withdraw_count, "12");
        click(withdraw.findViewById(R.id.tv_btn_asset_trans));
        payPassword(PAY);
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
        click(cards.findViewById(R.id.bank_bind_startBindGroup));
        BankSubmitActivity bind = follow(cards, BankSubmitActivity.class);
        click(bind.findViewById(R.id.bank_bind_bankName));
        SetLanguageActivity banks = follow(bind, SetLanguageActivity.class);
        click(item(banks.findViewById(R.id.language_list), "China Merchants Bank"));
        returnTo(bind, banks);
        type(bind, R.id.bank_bind_cardNumber, "6225880012345678");
        click(bind.findViewById(R.id.bank_bind_startSubmit));
        assertEquals(bind.getString(R.string.upload_succed), ShadowToast.getTextOfLatestToast());

        payee = follow(myWalletAgain(main), PayeeActivity.class);
        type(payee, R.id.et_charge_amount, "150");
        click(payee.findViewById(R.id.payee_bntSubmit));
        payPassword(PAY);
        assertAmount(new BigDecimal(350), server.wallets.walletBalance(user.id, "CNY"));
    }

    @Test
    public void job29OpenTheBlockExplorerFromAHomeShortcut() {
        MainActivity main = startLoggedIn(newUser(PWD), PWD);
        RecyclerView tabs = main.findViewById(R.id.rv_tab);
        click(item(tabs, main.getString(R.string.more)).findViewById(R.id.ll_content));
        HomeTabEditActivity edit = follow(main, HomeTabEditActivity.class);
        RecyclerView groups = edit.findViewById(R.id.rv_list);
        View header = item(groups, "", R.id.iv_edit);
        click(header.findViewById(R.id.iv_edit));
        // Seven shortcuts fit in front of "more": one goes to make room.
        click(item(header.findViewById(R.id.rv_my_app_list), "Transfer", "转账").findViewById(R.id.ll_content));
        click(item(item(groups, "钱包").findViewById(R.id.rv_tab_list), "Explorer", "区块浏览器").findViewById(R.id.ll_content));
        click(edit.findViewById(R.id.tv_confirm));
        main = restart();
        click(item(main.findViewById(R.id.rv_tab), "Explorer", "区块浏览器").findViewById(R.id.ll_content));
        WalletWebBrowserActivity explorer = follow(main, WalletWebBrowserActivity.class);
        assertEquals(com.talleza.utilslibrary.config.AppConfig.serverBaseUrl(app) + "v1/browser/info",
                shadowOf((android.webkit.WebView) explorer.findViewById(R.id.frag_storeWebView)).getLastLoadedUrl());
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
        View cny = item(transfer.findViewById(R.id.transfer_list), "CNY");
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
        click(move.findViewById(R.id.account_trans_submit));
        assertEquals(View.VISIBLE, move.findViewById(R.id.account_trans_amount_out_error).getVisibility());

        click(item(account(wallet, 0).findViewById(R.id.my_wallet_list), "WEC").findViewById(R.id.my_asset_bnt_showHide));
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

    /** Mine -> My wallet -> "create" -> set a pay password (a new user has none) -> mnemonic language. */
    private MnenmonicLanguageActivity toLanguage(MainActivity main) {
        MyWalletActivity wallet = myWallet(main);
        click(account(wallet, 0).findViewById(R.id.tv_btn_account_disable));
        ReSetLoginPwdActivity pay = follow(wallet, ReSetLoginPwdActivity.class);
        type(pay, R.id.et_resetPayPwd, PAY);
        type(pay, R.id.et_confirmPayPwd, PAY);
        click(pay.findViewById(R.id.tv_reset_submit));
        return follow(pay, MnenmonicLanguageActivity.class);
    }

    /** Language -> the wallet's mnemonic -> the check: the words tapped in order. Answers the mnemonic. */
    private String createWallet(MnenmonicLanguageActivity language) {
        click(language.findViewById(R.id.tv_langue_en));
        click(language.findViewById(R.id.tv_langue_bnt));
        CreateWalletActivity create = follow(language, CreateWalletActivity.class);
        View shown = fragment(create, CreateMnenmonicFragment.class).getView();
        ViewGroup words = shown.findViewById(R.id.wallet_create_gp_word);
        waitFor(() -> words.getChildCount() == 12);
        List<String> mnemonic = new ArrayList<>();
        for (int i = 0; i < words.getChildCount(); i++) {
            mnemonic.add(((TextView) words.getChildAt(i)).getText().toString());
        }
        click(shown.findViewById(R.id.tv_check));
        View check = fragment(create, CheckMnemonicFragment.class).getView();
        ViewGroup supply = check.findViewById(R.id.wallet_create_checkSupply);
        for (String word : mnemonic) {
            for (int i = 0; i < supply.getChildCount(); i++) {
                TextView option = (TextView) supply.getChildAt(i);
                if (word.equals(option.getText().toString()) && !"1".equals(String.valueOf(option.getTag()))) {
                    click(option);
                    break;
                }
            }
        }
        click(check.findViewById(R.id.wallet_create_bnt_next));
        clickText(ShadowDialog.getLatestDialog(), create.getString(R.string.create_wallet_dialog_bnt_confirm));
        click(shown.findViewById(R.id.wallet_create_bnt_next));
        follow(create, MainActivity.class);
        return String.join(" ", mnemonic);
    }

    /** A user with a wallet made through the app, KYC done and 100 WEC deposited from outside. */
    private MainActivity friendReadyToHelp(Accounts.User friend) {
        MainActivity main = startLoggedIn(friend, PWD);
        createWallet(toLanguage(main));
        kyc(main);
        server.wallets.deposit(String.valueOf(friend.id), "WEC", "100");
        return main;
    }

    /** The helper scans the user's activation code (Friends -> + -> Scan, a picture) and pays the activation. */
    private void helpActivate(MainActivity main, Accounts.User user) {
        Activity next = scan(main, "{\"type\":4,\"data\":{\"user_id\":" + user.id + "}}");
        HelpActivateActivity help = (HelpActivateActivity) next;
        assertEquals(user.nick + "(" + user.tel + ")", text(help, R.id.help_activate_tel));
        click(help.findViewById(R.id.activate_bnt_help));
        payPassword(PAY);
        assertEquals(help.getString(R.string.toast_active_successful), ShadowToast.getTextOfLatestToast());
    }

    /** My wallet -> the wallet account's "activate" -> the activation screen. */
    private WXPayEntryActivity openActivation(MainActivity main) {
        MyWalletActivity wallet = myWallet(main);
        click(account(wallet, 0).findViewById(R.id.tv_btn_account_disable));
        return follow(wallet, WXPayEntryActivity.class);
    }

    /** Friends -> + -> Scan -> a picture from the gallery holding the code: the screen the scan opens. */
    private Activity scan(MainActivity main, String code) {
        tab(main, 2);
        click(main.findViewById(R.id.friend_top_right_add));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        return scanPicture(follow(main, CaptureActivity.class), code);
    }

    /** Mine -> KYC -> name and number -> submit; the app then restarts for the status to take effect. */
    private void kyc(MainActivity main) {
        tab(main, 3);
        click(main.findViewById(R.id.tv_frag_kyc_state));
        KycActivity kyc = follow(main, KycActivity.class);
        type(kyc, R.id.kyc_edit_name, "Ada Lovelace");
        type(kyc, R.id.kyc_edit_cert_num, "110101199001011234");
        click(kyc.findViewById(R.id.kyc_bnt_submit));
        assertEquals(kyc.getString(R.string.upload_succed), ShadowToast.getTextOfLatestToast());
    }

    /** The user's wallet made and activated through the app: a friend with a deposit scans the user's activation code and pays. */
    private MainActivity activated(Accounts.User user, Accounts.User friend) {
        MainActivity main = friendReadyToHelp(friend);
        main = switchUser(main, user);
        createWallet(toLanguage(main));
        kyc(main);
        main = switchUser(main, friend);
        helpActivate(main, user);
        return switchUser(main, user);
    }

    /** Both wallets activated through the app: the friend activates the user, who (given a deposit) activates the friend. */
    private MainActivity bothActive(Accounts.User user, Accounts.User friend) {
        MainActivity main = activated(user, friend);
        server.wallets.deposit(String.valueOf(user.id), "WEC", "100");
        helpActivate(main, friend);
        return restart();
    }

    private AccountManageActivity security(MainActivity main) {
        tab(main, 3);
        click(main.findViewById(R.id.img_frag_setting));
        SettingMainActivity settings = follow(main, SettingMainActivity.class);
        click(settings.findViewById(R.id.ll_setting_safe));
        return follow(settings, AccountManageActivity.class);
    }

    /** The row of a list that shows the text (the list is scrolled through its rows). */
    private static View item(RecyclerView list, String... texts) {
        return item(list, texts, 0);
    }

    /** The row of a list that holds the view (given an empty text). */
    private static View item(RecyclerView list, String empty, int id) {
        return item(list, new String[0], id);
    }

    private static View item(RecyclerView list, String[] texts, int id) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int pos = 0; list.getAdapter() != null && pos < list.getAdapter().getItemCount(); pos++) {
            list.scrollToPosition(pos);
            layout(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
            if (holder != null && (id != 0 ? holder.itemView.findViewById(id) != null : anyText(holder.itemView, texts))) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row shows " + java.util.Arrays.toString(texts) + " among " + (list.getAdapter() == null ? "no adapter" : list.getAdapter().getItemCount() + " rows") + "; toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static boolean anyText(View row, String[] texts) {
        for (String text : texts) {
            if (find(row, text) != null) {
                return true;
            }
        }
        return false;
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

    /** The screen a gallery picture of the code opens from the capture screen. */
    private Activity scanPicture(CaptureActivity capture, String code) {
        click(capture.findViewById(R.id.topCapture_rightBnt));
        Intent pick = shadowOf(capture).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(qrFile(code));
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        idle();
        Intent opened = shadowOf(capture).getNextStartedActivity();
        assertNotNull("the scan opened nothing; toast: " + ShadowToast.getTextOfLatestToast(), opened);
        return start(opened);
    }

    /** Scans the code (Friends -> + -> Scan, a picture): the capture screen only shows the toast. */
    private void assertScanToast(MainActivity main, String code, String toast) {
        tab(main, 2);
        click(main.findViewById(R.id.friend_top_right_add));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        CaptureActivity capture = follow(main, CaptureActivity.class);
        click(capture.findViewById(R.id.topCapture_rightBnt));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(qrFile(code));
        shadowOf(capture).receiveResult(shadowOf(capture).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        idle();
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

    private static Activity start(Intent intent) {
        try {
            return org.robolectric.Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands a finished screen's result to the screen that started it. */
    private static void returnTo(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** My wallet opened again -> the wallet account's cash-out. */
    private MyWalletActivity myWalletAgain(MainActivity main) {
        MyWalletActivity wallet = myWallet(main);
        click(account(wallet, 0).findViewById(R.id.ly_acount_wallet_withdrawal));
        return wallet;
    }

    /** Mine -> Settings -> log out -> log in as the other user on the login screen it leads to. */
    private MainActivity switchUser(MainActivity main, Accounts.User next) {
        tab(main, 3);
        click(main.findViewById(R.id.img_frag_setting));
        SettingMainActivity settings = follow(main, SettingMainActivity.class);
        click(settings.findViewById(R.id.user_center_logOut));
        clickText(ShadowDialog.getLatestDialog(), settings.getString(R.string.dialog_btn_sure));
        LoginActivity login = follow(settings, LoginActivity.class);
        type(login, R.id.login_et_name, next.tel.substring(4));
        type(login, R.id.login_et_passWord, PWD);
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        click(login.findViewById(R.id.login_bt_startLogin));
        return follow(login, MainActivity.class);
    }

    /** The app started again (what restarting it does): the splash leads to the four tabs. */
    private MainActivity restart() {
        return follow(launch(SplashActivity.class, new Intent()), MainActivity.class);
    }

    private MyWalletActivity myWallet(MainActivity main) {
        tab(main, 3);
        click(main.findViewById(R.id.tv_frag_mine_my_wallet));
        return follow(main, MyWalletActivity.class);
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

    private void tab(MainActivity main, int index) {
        ViewGroup items = main.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        click(items.getChildAt(index));
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Types the pay password into the pay-password dialog on show. */
    private static void payPassword(String pwd) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_payPwd_editText)).setText(pwd);
        idle();
    }

    /** A PNG file holding a QR code of the text. */
    private String qrFile(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
            Bitmap bitmap = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    bitmap.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            File file = File.createTempFile("code", ".png", app.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (work handed to a thread comes back through it). */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** Clicks the clickable span of a text (a link inside it). */
    private static void clickSpan(TextView view) {
        android.text.Spanned text = (android.text.Spanned) view.getText();
        android.text.style.ClickableSpan[] spans = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        spans[0].onClick(view);
        idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void clickText(Dialog dialog, String text) {
        View button = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' in the dialog", button);
        button.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
