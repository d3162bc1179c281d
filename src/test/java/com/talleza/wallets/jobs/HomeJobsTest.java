package com.talleza.wallets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.talleza.backend.Accounts;
import com.talleza.utilslibrary.util.FileUtil;
import com.talleza.wallets.AppTestBase;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.FragmentAdapter;
import com.talleza.wallets.aliyun_push.MyMessageReceiver;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.home.activitys.HomeTabEditActivity;
import com.talleza.wallets.mvp.views.home.activitys.TransferAccountActivity;
import com.talleza.wallets.mvp.views.mine.ShopMainActivity;
import com.talleza.wallets.mvp.views.mine.activitys.AboutUsActivity;
import com.talleza.wallets.mvp.views.mine.activitys.AgreementActivity;
import com.talleza.wallets.mvp.views.mine.activitys.GameActivity;
import com.talleza.wallets.mvp.views.mine.activitys.GeneralSettingActivity;
import com.talleza.wallets.mvp.views.mine.activitys.MsgCenterActivity;
import com.talleza.wallets.mvp.views.mine.activitys.MyWalletActivity;
import com.talleza.wallets.mvp.views.mine.activitys.SetLanguageActivity;
import com.talleza.wallets.mvp.views.mine.activitys.SettingMainActivity;
import com.talleza.wallets.mvp.views.mine.activitys.ShareDetailList;
import com.talleza.wallets.mvp.views.mine.activitys.TasksActivity;
import com.talleza.wallets.mvp.views.news.views.NewsDetailActivity;
import com.talleza.wallets.mvp.views.webview.WebViewActivity;
import com.talleza.wallets.util.tts.TtsHelper;
import com.talleza.wallets.util.webexpand.jsexpand.WebContentActivity;
import com.talleza.wallets.util.webexpand.jsexpand.WebViewJavascriptBridge;
import com.talleza.wallets.util.webexpand.weexexpand.WeexExpandActivity;
import com.talleza.wallets.wxapi.ShareActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 55-65: news, home, shortcuts, messages, tasks, web apps, language, voice, help, update, test server. */
public class HomeJobsTest extends AppTestBase {

    // ---- job 55: news ----

    @Test
    public void job55ReadAnArticleLikeAndShareIt() {
        Accounts.User u = newUser(PWD);
        MainActivity main = start(u);
        NewsDetailActivity detail = openArticle(main, "Keep your mnemonic offline");
        assertNotNull(find(main.getWindow().getDecorView(), "Flash news"));
        assertEquals("Keep your mnemonic offline", text(detail, R.id.tv_news_title));
        assertEquals("0", text(detail, R.id.tv_like));

        click(detail.findViewById(R.id.tv_like));
        assertEquals("1", text(detail, R.id.tv_like));
        assertEquals(Collections.singleton(u.id), server.homes.likers("Keep your mnemonic offline"));

        // WeChat's SDK hands the page to WeChat; the QQ stand-in shares nothing
        shareNews(detail, R.string.share_dialog_bnt3);
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("com.tencent.mm", shadowOf(detail).getNextStartedActivity().getComponent().getPackageName());
        // WeChat answers that the page was shared: the app counts the share
        weChatAnswersTheShare();
        assertEquals("1", text(detail, R.id.tv_share));
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shareNews(detail, R.string.share_dialog_bnt5);
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals("1", text(detail, R.id.tv_share));
        // copying the link puts the article's address on the clipboard
        shareNews(detail, R.string.share_dialog_bnt1);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/h5/news/4"));
        // the server kept the share: the article opened again shows it
        assertEquals("1", text(openArticle(main, "Keep your mnemonic offline"), R.id.tv_share));
    }

    // ---- job 56: home ----

    @Test
    public void job56TheHomeShowsTheServersBannersShortcutsAndNewsAndTheShortcutsOpenTheirScreens() {
        MainActivity main = start(newUser(PWD));
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.home_banner_indicator)).getChildCount());
        click(main.findViewById(R.id.home_banner).findViewById(R.id.loop_icon));
        Intent banner = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("6", banner.getStringExtra("news_id"));
        RecyclerView tabs = main.findViewById(R.id.rv_tab);
        assertEquals(Arrays.asList("Transfer", "Market", "DTO", "Store", "News", "Tasks", "Invite", "More"), rows(tabs));
        assertTrue(rows(main.findViewById(R.id.rv_news)).contains("Keep your mnemonic offline"));

        assertEquals(ShopMainActivity.class.getName(), shortcut(main, "Store").getComponent().getClassName());
        assertEquals(1, shortcut(main, "News").getIntExtra("extra_intent_page", -1));
        assertEquals(TasksActivity.class.getName(), shortcut(main, "Tasks").getComponent().getClassName());
        assertEquals(ShareActivity.class.getName(), shortcut(main, "Invite").getComponent().getClassName());
        assertEquals(HomeTabEditActivity.class.getName(), shortcut(main, "More").getComponent().getClassName());
        // the wallet shortcuts stay behind the wallet gate for a user without a wallet
        assertNull(shortcut(main, "Market"));
    }

    // ---- job 57: shortcuts ----

    @Test
    public void job57ChooseTheHomeShortcutsAndSeeThemAgainOnTheNextStart() {
        MainActivity again = chooseShortcuts(start(newUser(PWD)), Arrays.asList("Transfer"), Arrays.asList("Games"));
        assertEquals(Arrays.asList("Market", "DTO", "Store", "News", "Tasks", "Invite", "Games", "More"), rows(again.findViewById(R.id.rv_tab)));
    }

    /** Home -> More: drops and adds shortcuts, saves them, and starts the app again to show them. */
    private MainActivity chooseShortcuts(MainActivity main, List<String> drop, List<String> add) {
        HomeTabEditActivity edit = open(shortcut(main, "More"), HomeTabEditActivity.class);
        View header = row(edit.findViewById(R.id.rv_list), 0);
        click(header.findViewById(R.id.iv_edit));
        for (String name : drop) {
            click(row(header.findViewById(R.id.rv_my_app_list), name).findViewById(R.id.ll_content));
        }
        for (String name : add) {
            click(row(row(edit.findViewById(R.id.rv_list), name).findViewById(R.id.rv_tab_list), name).findViewById(R.id.ll_content));
        }
        click(edit.findViewById(R.id.tv_confirm));
        assertEquals(edit.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        return restart();
    }

    // ---- job 58: messages ----

    @Test
    public void job58ReadTheMessageCentreAndOpenItFromAPushNotification() {
        Accounts.User u = newUser(PWD);
        MainActivity main = start(u);
        tab(main, 3);
        click(main.findViewById(R.id.ly_msg_center));
        MsgCenterActivity centre = follow(main, MsgCenterActivity.class);
        assertTrue(rows(centre.findViewById(R.id.rv)).contains("Welcome"));

        server.homes.addNotice(String.valueOf(u.id), "Maintenance tonight", "The market closes from 1 to 2 am.");
        // A field the app does not read is passed over.
        push("400001", "{\"message\":\"A new notice\",\"level\":2}");
        assertEquals("1", text(main, R.id.tv_notify_count));
        MsgCenterActivity opened = open(notified(), MsgCenterActivity.class);
        assertTrue(rows(opened.findViewById(R.id.rv)).contains("Maintenance tonight"));
    }

    // ---- job 59: tasks and invites ----

    @Test
    public void job59InviteAFriendFromTheTasksAndSeeTheInviteCounted() {
        MainActivity main = start(newUser(PWD));
        TasksActivity tasks = tasks(main);
        click(row(tasks.findViewById(R.id.recyclerView_task), "Invite a friend").findViewById(R.id.tv_task_btn));
        ShareActivity share = follow(tasks, ShareActivity.class);
        assertEquals("0", text(share, R.id.share_tv_recommend_total));
        String link = text(share, R.id.share_tv_link);
        // the friend registers with the code the link carries
        Accounts.User friend = newUser(PWD);
        assertTrue(server.homes.recordReferral(friend, link.substring(link.lastIndexOf('/') + 1)));

        click(share.findViewById(R.id.share_ly_recommend));
        ShareDetailList invited = follow(share, ShareDetailList.class);
        assertTrue(rows(invited.findViewById(R.id.share_detail_list)).contains(friend.nick));
        View done = row(tasks(main).findViewById(R.id.recyclerView_task), "Invite a friend").findViewById(R.id.tv_task_btn);
        assertEquals("Done", ((TextView) done).getText().toString());
        assertFalse(done.isEnabled());
    }

    // ---- job 60: mini-programs, H5 apps, games and web pages ----

    @Test
    public void job60OpenTheMiniProgramH5AppGameAndWebPageWithTheirBridge() throws Exception {
        Accounts.User u = newUser(PWD);
        MainActivity main = start(u);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        WeexExpandActivity signIn = signIn(tasks(main));
        assertEquals("Daily sign-in", text(signIn, R.id.ic_game_title));

        main = chooseShortcuts(main, Arrays.asList("Transfer", "Market", "DTO"), Arrays.asList("Wallet guide", "Blockchain basics", "Games"));
        WebViewActivity guide = open(shortcut(main, "Wallet guide"), WebViewActivity.class);
        assertTrue(shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) guide.findViewById(R.id.webview)).getView()).getLastLoadedUrl().endsWith("/v1/help/get?key=wallet"));
        GameActivity game = open(shortcut(main, "Games"), GameActivity.class);
        String games = shadowOf((WebView) game.findViewById(R.id.content_wab)).getLastLoadedUrl();
        assertTrue(games.contains("/h5/signup?&wallet_mobile=" + u.tel));
        // the server answers the signed address with the page
        try (Scanner page = new Scanner(new URL(games).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("Signed in as " + u.nick));
        }

        WebContentActivity h5 = open(shortcut(main, "Blockchain basics"), WebContentActivity.class);
        assertEquals("区块链知识", text(h5, R.id.ic_game_title));
        ShadowWebView page = shadowOf((WebView) h5.findViewById(R.id.content_wab));
        String opened = page.getLastLoadedUrl();
        assertTrue(opened.endsWith("/v1/help/get?key=blockchain"));
        // the page asks the app for its language through the bridge and gets the answer back
        WebViewJavascriptBridge bridge = (WebViewJavascriptBridge) page.getJavascriptInterface("_WebViewJavascriptBridge");
        bridge._handleMessageFromJs(null, null, null, "cb_1", "receiveLang");
        idle();
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().contains("cb_1") && page.getLastLoadedUrl().contains("language"));
        // A link on the page's own host is signed for the user; one to another host is not, and its page gets nothing from the bridge.
        WebView view = h5.findViewById(R.id.content_wab);
        page.getWebViewClient().shouldOverrideUrlLoading(view, opened.replace("blockchain", "wallet"));
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().contains("&wallet_mobile=" + u.tel));
        page.getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example/page");
        assertEquals("https://other.example/page", page.getLastLoadedUrl());
        bridge._handleMessageFromJs(null, null, null, "cb_2", "receiveLang");
        idle();
        assertEquals("https://other.example/page", page.getLastLoadedUrl());
    }

    // ---- job 61: language ----

    @Test
    public void job61SwitchTheLanguageToChineseAndTheTextsFollow() {
        MainActivity main = activated(newUser(PWD), newUser(PWD));
        assertEquals(Arrays.asList("Home", "News", "Social", "Me"), tabLabels(main));
        MainActivity chinese = switchLanguage(main, "Chinese");
        assertEquals(Arrays.asList("首页", "资讯", "社交", "我的"), tabLabels(chinese));
        assertEquals(Arrays.asList("转账", "行情", "DTO", "商城", "资讯", "任务", "邀请", "更多"), rows(chinese.findViewById(R.id.rv_tab)));
        SettingMainActivity settings = settings(chinese);
        assertEquals(Arrays.asList("设置", "中文"), Arrays.asList(text(settings, R.id.tv_top_title), text(settings, R.id.tv_setting_language)));
        // the wallet's own messages follow too: a transfer sent without an address
        click(chinese.findViewById(R.id.tv_transfer));
        click(follow(chinese, TransferAccountActivity.class).findViewById(R.id.transfer_account_nextBnt));
        assertEquals("请输入收款地址", ShadowToast.getTextOfLatestToast());
    }

    // ---- job 62: voice broadcast ----

    @Test
    public void job62TurnOnTheVoiceBroadcastAndHearAReceipt() throws Exception {
        MainActivity main = start(newUser(PWD));
        SettingMainActivity settings = settings(main);
        click(settings.findViewById(R.id.ll_setting_general));
        GeneralSettingActivity general = follow(settings, GeneralSettingActivity.class);
        click(general.findViewById(R.id.ly_open_voice));
        assertTrue(((Switch) general.findViewById(R.id.switch_open_voice)).isChecked());

        push("200003", "{\"message\":\"You received 5 WEC\",\"sound\":\"收款5个WEC\"}");
        assertEquals(MyWalletActivity.class.getName(), notified().getComponent().getClassName());
        assertEquals("收款5个WEC", lastSpoken());
    }

    // ---- job 63: help, about and agreements ----

    @Test
    public void job63ReadAboutTheVersionLogAndTheAgreements() {
        SettingMainActivity settings = settings(start(newUser(PWD)));
        click(settings.findViewById(R.id.ll_setting_about_us));
        AboutUsActivity about = follow(settings, AboutUsActivity.class);
        assertEquals("Version 1.0", text(about, R.id.about_us_tv_version));
        click(about.findViewById(R.id.about_us_ly_version_log));
        MsgCenterActivity log = follow(about, MsgCenterActivity.class);
        assertTrue(rows(log.findViewById(R.id.rv)).toString().contains("First release"));

        click(settings.findViewById(R.id.ll_agreement_privacy));
        AgreementActivity agreement = follow(settings, AgreementActivity.class);
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.agreement_web)).getLastLoadDataWithBaseURL().data.contains("Privacy policy"));
    }

    // ---- job 64: app update ----

    @Test
    public void job64ANewerVersionOnTheServerOffersItsDownload() throws Exception {
        server.homes.setLatestVersion("1.1", "Faster sync-New market charts");
        MainActivity main = start(newUser(PWD));
        View offer = dialogView(main);
        assertTrue(texts(offer).toString(), texts(offer).contains("Version 1.1  Size 0M"));
        TextView download = offer.findViewById(R.id.upData_dialog_progress);
        click(download);
        waitFor(() -> !download.getText().toString().endsWith("%") && !download.getText().toString().equals(main.getString(R.string.update_text4)));
        assertEquals(main.getString(R.string.update_text5), download.getText().toString());
        File apk = new File(FileUtil.getCacheSubDirPath(main, "upData") + "wallet.apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("Update package of version 1.1"));
        // installing is the device's: the app asks to be let install packages, and the person opens that setting
        View ask = dialogView(main);
        assertTrue(texts(ask).contains(main.getString(R.string.update_text6)));
        click(find(ask, main.getString(R.string.dialog_btn_sure)));
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(main).getNextStartedActivity().getAction());
    }

    // ---- rules and error paths the jobs rest on ----

    @Test
    public void aSecondLikeTakesTheLikeBack() {
        Accounts.User u = newUser(PWD);
        NewsDetailActivity detail = openArticle(start(u), "What a ledger is");
        click(detail.findViewById(R.id.tv_like));
        click(detail.findViewById(R.id.tv_like));
        assertEquals("0", text(detail, R.id.tv_like));
        assertTrue(server.homes.likers("What a ledger is").isEmpty());
    }

    @Test
    public void cancellingAShortcutEditKeepsThePreviewAsSaved() {
        HomeTabEditActivity edit = open(shortcut(start(newUser(PWD)), "More"), HomeTabEditActivity.class);
        View header = row(edit.findViewById(R.id.rv_list), 0);
        click(header.findViewById(R.id.iv_edit));
        for (String name : Arrays.asList("Games", "Lucky draw")) {
            click(row(row(edit.findViewById(R.id.rv_list), name).findViewById(R.id.rv_tab_list), name).findViewById(R.id.ll_content));
        }
        click(row(header.findViewById(R.id.rv_my_app_list), "Transfer").findViewById(R.id.ll_content));
        click(edit.findViewById(R.id.tv_cancel));
        assertEquals(7, count(header.findViewById(R.id.rv_apps_small)));
    }

    @Test
    public void aMiniProgramIsDownloadedOnceAndThenOpenedFromItsCopy() {
        MainActivity main = start(newUser(PWD));
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn(tasks(main));
        signIn(tasks(main));
        assertEquals(1, server.homes.bundleDownloads("sign_in"));
    }

    @Test
    public void theMessageCentreBadgeHasNoNumberUntilTheCentreWasOpened() {
        MainActivity main = start(newUser(PWD));
        tab(main, 3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_notify_withoutcount).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_notify_count).getVisibility());
    }

    @Test
    public void aReceiptIsNotSpokenWhileTheBroadcastIsOff() throws Exception {
        start(newUser(PWD));
        push("200003", "{\"message\":\"You received 7 WEC\",\"sound\":\"收款7个WEC\"}");
        assertEquals(MyWalletActivity.class.getName(), notified().getComponent().getClassName());
        assertNotEquals("收款7个WEC", lastSpoken());
    }

    @Test
    public void switchingBackToEnglishShowsTheEnglishTextsAgain() {
        MainActivity english = switchLanguage(switchLanguage(start(newUser(PWD)), "Chinese"), "English");
        assertEquals(Arrays.asList("Home", "News", "Social", "Me"), tabLabels(english));
        assertEquals("Transfer", rows(english.findViewById(R.id.rv_tab)).get(0));
        SettingMainActivity settings = settings(english);
        assertEquals(Arrays.asList("Settings", "English"), Arrays.asList(text(settings, R.id.tv_top_title), text(settings, R.id.tv_setting_language)));
    }

    @Test
    public void theSameVersionOnTheServerOffersNoUpdate() {
        MainActivity main = start(newUser(PWD));
        assertNull(dialogView(main));
        SettingMainActivity settings = settings(main);
        click(settings.findViewById(R.id.ll_setting_about_us));
        AboutUsActivity about = follow(settings, AboutUsActivity.class);
        click(about.findViewById(R.id.about_us_ly_check_update));
        assertEquals(about.getString(R.string.update_text2), ShadowToast.getTextOfLatestToast());
        assertNull(dialogView(about));
    }

    // ---- helpers ----

    /** News tab -> the article in the industry column. */
    private NewsDetailActivity openArticle(MainActivity main, String title) {
        tab(main, 1);
        click(row(newsList(main, 1), title).findViewById(R.id.tv_news_title));
        return follow(main, NewsDetailActivity.class);
    }

    /** WeChat hands the app's WXEntryActivity its answer to a share, a success, through the SDK's channel. */
    private void weChatAnswersTheShare() {
        SendMessageToWX.Resp answer = new SendMessageToWX.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        weChatAnswers(answer);
    }

    /** Mine -> settings -> language: picks the language, and the app starts again from MainActivity. */
    private MainActivity switchLanguage(MainActivity main, String language) {
        SettingMainActivity settings = settings(main);
        click(settings.findViewById(R.id.ll_setting_language));
        SetLanguageActivity choose = follow(settings, SetLanguageActivity.class);
        click(row(choose.findViewById(R.id.language_list), language));
        // the language screen shows itself again over the new MainActivity
        assertEquals(SetLanguageActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        return follow(choose, MainActivity.class);
    }

    private List<String> tabLabels(MainActivity main) {
        List<String> labels = texts(main.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container));
        labels.removeAll(Collections.singleton(""));
        return labels;
    }

    /** Tasks -> sign in: the sign-in mini-program, once its bundle is there and loading has ended. */
    private WeexExpandActivity signIn(TasksActivity tasks) {
        click(tasks.findViewById(R.id.tv_btn_sign));
        WeexExpandActivity weex = follow(tasks, WeexExpandActivity.class);
        waitFor(() -> !text(weex, R.id.ic_game_title).isEmpty() && dialogView(weex) == null);
        return weex;
    }

    private TasksActivity tasks(MainActivity main) {
        tab(main, 3);
        click(main.findViewById(R.id.ly_task));
        return follow(main, TasksActivity.class);
    }

    /** Aliyun push delivers a message of the server's push type to the app's receiver. */
    private void push(String type, String body) {
        Intent pushed = new Intent(MessageReceiver.ACTION_RECEIVE)
                .putExtra(MessageReceiver.EXTRA_TYPE, MessageReceiver.TYPE_MESSAGE)
                .putExtra(MessageReceiver.EXTRA_MESSAGE_ID, "m" + type)
                .putExtra(MessageReceiver.EXTRA_CONTENT, "{\"id\":\"" + type + "\",\"body\":" + body + "}");
        new MyMessageReceiver().onReceive(app, pushed);
        idle();
    }

    /** What the app's speech engine (made once, in the Application) said last. */
    private String lastSpoken() throws Exception {
        Field engine = TtsHelper.class.getDeclaredField("mTextToSpeech");
        engine.setAccessible(true);
        return shadowOf((TextToSpeech) engine.get(TtsHelper.getInstance(app))).getLastSpokenText();
    }

    /** The screen the notification the app posted last opens when tapped. */
    private Intent notified() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        return shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent();
    }

    private <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** MainActivity for the user, with the permission requests it starts on its way out of the queue. */
    private MainActivity start(Accounts.User u) {
        MainActivity main = startLoggedIn(u, PWD);
        idle();
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        return main;
    }

    private Intent shortcut(MainActivity main, String name) {
        click(row(main.findViewById(R.id.rv_tab), name).findViewById(R.id.ll_content));
        return shadowOf(main).getNextStartedActivity();
    }

    /** Opens the article's share dialog and picks the way to share. */
    private void shareNews(NewsDetailActivity detail, int label) {
        String way = detail.getString(label);
        click(detail.findViewById(R.id.tv_share));
        View body = dialogView(detail);
        for (int i = 0; i < ((ViewGroup) body.findViewById(R.id.share_dialog_bntGroup)).getChildCount(); i++) {
            View button = ((ViewGroup) body.findViewById(R.id.share_dialog_bntGroup)).getChildAt(i);
            if (texts(button).contains(way)) {
                click(button);
                waitFor(() -> dialogView(detail) == null);
                return;
            }
        }
        throw new AssertionError("no share way " + way + " in " + texts(body));
    }

    /** The view of the dialog a screen shows last, or null. */
    private static View dialogView(FragmentActivity screen) {
        View shown = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                shown = ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return shown;
    }

    /** The article list of a column of the news tab. */
    private static RecyclerView newsList(MainActivity main, int column) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        Fragment page = ((FragmentAdapter) pager.getAdapter()).getItem(column);
        return page.getView().findViewById(R.id.rv_list);
    }

    /** The texts of a list's rows, each row scrolled into view in turn as a person scrolls. */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            out.addAll(texts(row(list, i)));
        }
        return out;
    }

    private static int count(RecyclerView list) {
        idle();
        return list.getAdapter().getItemCount();
    }
}
