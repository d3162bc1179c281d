package com.talleza.wallets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.donkingliang.imageselector.entry.MediaImage;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseContactList;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.talleza.backend.Accounts;
import com.talleza.backend.BackendServer;
import com.talleza.wallets.AppTestBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.friend.activity.AddFriendActivity;
import com.talleza.wallets.mvp.views.friend.activity.ChatActivity;
import com.talleza.wallets.mvp.views.friend.activity.CreateGroupActivity;
import com.talleza.wallets.mvp.views.friend.activity.FriendContactActivity;
import com.talleza.wallets.mvp.views.friend.activity.GroupDetailActivity;
import com.talleza.wallets.mvp.views.friend.activity.GroupManageActivity;
import com.talleza.wallets.mvp.views.friend.activity.GroupsActivity;
import com.talleza.wallets.mvp.views.friend.activity.LocalContactActivity;
import com.talleza.wallets.mvp.views.friend.activity.MemberEditActivity;
import com.talleza.wallets.mvp.views.friend.activity.NewFriendsMsgActivity;
import com.talleza.wallets.mvp.views.friend.activity.ProfileActivity;
import com.talleza.wallets.mvp.views.friend.activity.RedEnveRecordsActivity;
import com.talleza.wallets.mvp.views.friend.activity.RedEnvelopeCreateActivity;
import com.talleza.wallets.mvp.views.friend.activity.ResetGroupInfoActivity;
import com.talleza.wallets.widget.FriendSearchBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 49-54: chat, friends, contacts, groups, red envelopes and shares, from the start. */
public class ChatJobsTest extends AppTestBase {

    private final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    // ---- job 49: chat ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void job49ChatWithAFriendAndFollowTheUnreadCount() {
        Accounts.User a = newUser(PWD);
        Accounts.User b = newUser(PWD);
        server.chats.makeFriends(a, b);
        MainActivity main = startLoggedIn(a, PWD);
        ChatActivity chat = openFriendChat(main, b);
        assertEquals(b.nick, text(chat, R.id.tv_top_title));
        assertFalse(chat.findViewById(R.id.layout_alert_kicked_off).isShown());
        send(chat, "");
        assertTrue(messageTexts(chat).isEmpty());
        String question = "Is the Premium grade from this spring's first picking still in stock, and how long does shipping take?";
        send(chat, question);
        send(chat, "hello there");
        assertEquals(Arrays.asList(question, "hello there"), messageTexts(chat));
        // A long message wraps on the screen beside the avatar; a short one's bubble stays small.
        int[] wrapped = bubble(chat, 0, question);
        int[] small = bubble(chat, 1, "hello there");
        int screen = chat.getResources().getDisplayMetrics().widthPixels;
        assertTrue(wrapped[0] >= 0 && wrapped[1] <= screen);
        assertTrue(small[1] - small[0] < screen / 2);
        // Without a picture the sender's avatar shows the app's default one beside the bubble.
        ListView messages = ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView();
        ViewGroup content = (ViewGroup) find(messages.getAdapter().getView(1, null, messages), "hello there").getParent();
        assertNotNull(((ImageView) content.getChildAt(1)).getDrawable());
        close(chat);

        reshowFriendsTab(main);
        assertTrue(conversationRow(main, 0).containsAll(Arrays.asList(b.nick, "hello there")));
        EaseConversationList list = main.findViewById(R.id.friend_conversationlist);
        assertNotNull(((ImageView) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0)).getDrawable());
        deliver(incoming(b, "hi back"));
        assertTrue(conversationRow(main, 0).contains("hi back"));
        assertTrue(conversationRow(main, 0).contains("1"));

        list.performItemClick(null, 0, 0);
        chat = open(main, ChatActivity.class);
        assertEquals(Arrays.asList(question, "hello there", "hi back"), messageTexts(chat));
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(b.tel).getUnreadMsgCount());
    }

    @Test
    public void job49ChatInAGroup() {
        Accounts.User a = newUser(PWD);
        Accounts.User b = newUser(PWD);
        Accounts.User c = newUser(PWD);
        String code = server.chats.createGroup(a, "Hikers", b, c);
        MainActivity main = startLoggedIn(a, PWD);
        ChatActivity chat = openGroupChat(main, "Hikers");
        send(chat, "see you at nine");
        EMMessage sent = EMClient.getInstance().chatManager().getConversation(code).getLastMessage();
        assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());
        assertEquals(Arrays.asList("see you at nine"), messageTexts(chat));
        assertEquals("Hikers(3)", text(chat, R.id.tv_top_title));
        close(chat);
        reshowFriendsTab(main);
        assertTrue(conversationRow(main, 0).contains("Hikers"));
        // The chat server hands the message to the other members.
        assertEquals(Arrays.asList("see you at nine"), messageTexts(openGroupChat(switchUser(main, c), "Hikers")));
    }

    @Test
    public void job49AMentionGoesOutInAGroupThatThePhoneHasNotSaved() {
        Accounts.User a = newUser(PWD);
        Accounts.User b = newUser(PWD);
        Accounts.User c = newUser(PWD);
        MainActivity main = startLoggedIn(a, PWD);
        String code = server.chats.createGroup(b, "Late", a, c);
        // The group's detail does not come, so the phone keeps no copy of the group.
        server.route("GET", "/v1/chat/group-detail", x -> {
            throw new BackendServer.ApiException("500", "busy");
        });
        EMMessage hello = incoming(b, "hello all");
        hello.setTo(code);
        hello.setChatType(EMMessage.ChatType.GroupChat);
        deliver(hello);
        reshowFriendsTab(main);
        ((EaseConversationList) main.findViewById(R.id.friend_conversationlist)).performItemClick(null, 0, 0);
        ChatActivity chat = open(main, ChatActivity.class);
        ListView messages = ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView();
        ((ViewGroup) find(messages.getAdapter().getView(0, null, messages), "hello all").getParent()).getChildAt(0).performLongClick();
        EditText input = (EditText) find(chat.findViewById(R.id.input_menu), "@" + b.nick + " ");
        send(chat, input.getText() + "on my way");
        EMMessage sent = EMClient.getInstance().chatManager().getConversation(code).getLastMessage();
        assertEquals("@" + b.nick + " on my way", sent.getBody().toString());
        assertTrue(sent.getStringAttribute("em_at_list", "").contains(b.tel));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void job49APictureFromTheAlbumShowsInBothChats() {
        Accounts.User a = newUser(PWD);
        Accounts.User b = newUser(PWD);
        server.chats.makeFriends(a, b);
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = startLoggedIn(a, PWD);
        ChatActivity chat = openFriendChat(main, b);
        clickText(chat.findViewById(R.id.input_menu), "+");
        clickText(extendMenu(chat), chat.getString(R.string.attach_picture));
        ArrayList<MediaImage> picked = new ArrayList<>();
        picked.add(new MediaImage(qrFile("photo"), 0, "photo.png", "image/png"));
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("select_result", picked));
        idle();
        // the 400 px code at the screen's density, under the 160dp (480 px) cap
        assertEquals(400, picture(lastMessage(chat)).getBounds().width());
        assertNotNull(picture(lastMessage(openFriendChat(switchUser(main, b), a))));
    }

    @Test
    public void job49TwoPhotosTakenInAChatAreKeptApart() throws Exception {
        Accounts.User a = newUser(PWD);
        Accounts.User b = newUser(PWD);
        server.chats.makeFriends(a, b);
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Shoot";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // A mounted card, with the public folders on it as on a phone.
        ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        ShadowEnvironment.setExternalStorageState(android.os.Environment.getExternalStorageDirectory(), android.os.Environment.MEDIA_MOUNTED);
        ChatActivity chat = openFriendChat(startLoggedIn(a, PWD), b);
        List<String> files = new ArrayList<>();
        for (int shot = 0; shot < 2; shot++) {
            Thread.sleep(1000);
            clickText(chat.findViewById(R.id.input_menu), "+");
            clickText(extendMenu(chat), chat.getString(R.string.attach_take_pic));
            Intent taking = shadowOf(chat).getNextStartedActivity();
            // The camera writes its shot into the file that the chat handed it.
            String name = ((Uri) taking.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
            java.nio.file.Files.copy(new java.io.File(qrFile("shot " + shot)).toPath(), new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), name).toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            shadowOf(chat).receiveResult(taking, Activity.RESULT_OK, new Intent());
            idle();
            files.add(((EMImageMessageBody) EMClient.getInstance().chatManager().getConversation(b.tel).getLastMessage().getBody()).getLocalUrl());
        }
        assertEquals(2, new java.util.HashSet<>(files).size());
    }

    @Test
    public void job49CustomRowsShowTransfersRedEnvelopesActivationAndShares() {
        Accounts.User a = newUser(PWD);
        Accounts.User b = newUser(PWD);
        server.chats.makeFriends(a, b);
        MainActivity main = startLoggedIn(a, PWD);
        deliver(incoming(b, "transfer", "message_id", 100008, "pay_list", "[{\"amount\":\"12.5\",\"asset_code\":\"CNY\"}]"),
                incoming(b, "activate", "message_id", 100006, "amount", "3", "asset_code", "WEC"),
                incoming(b, "envelope", "em_is_red_envelope", true, "em_red_envelope_id", 7, "em_red_envelope_msg", "Happy new year"),
                incoming(b, "Tea set", "em_is_goods", true, "em_goods_name", "Tea set", "em_goods_price", "88CNY"),
                incoming(b, "Rates fall", "em_is_news", true, "em_news_name", "Rates fall"));

        ChatActivity chat = openFriendChat(main, b);
        ListView list = ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView();
        assertEquals(5, list.getAdapter().getCount());
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        assertTrue(rows.get(0).contains("12.5 CNY"));
        assertTrue(rows.get(1).contains("3.0 WEC"));
        assertTrue(rows.get(2).contains("Happy new year"));
        assertTrue(rows.get(3).containsAll(Arrays.asList("Tea set", "88CNY")));
        assertTrue(rows.get(4).contains("Rates fall"));
        for (int i = 2; i < 5; i++) {
            // The envelope, goods and news rows show the sender's avatar.
            assertNotNull(((ImageView) list.getAdapter().getView(i, null, list).findViewById(R.id.iv_userhead)).getDrawable());
        }
    }

    // ---- job 50: friends ----

    @Test
    public void job50AddAFriendByPhoneNumberOrFromTheirMessage() {
        Accounts.User a = newUser(PWD);
        Accounts.User b = newUser(PWD);
        Accounts.User c = newUser(PWD);
        MainActivity main = startLoggedIn(a, PWD);
        AddFriendActivity add = menu(main, 0, AddFriendActivity.class);
        assertTrue(add.findViewById(R.id.tv_top_title).isShown());
        assertEquals(add.getString(R.string.add_friend), text(add, R.id.tv_top_title));
        ((FriendSearchBar) add.findViewById(R.id.friend_search_bar)).getQueryView().setText(b.tel.substring(4));
        click(add.findViewById(R.id.add_friend_search_view));
        ProfileActivity profile = open(add, ProfileActivity.class);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.profile_apply_view).getVisibility());
        assertEquals(profile.getString(R.string.add_friend), text(profile, R.id.profile_btn_apply));
        click(profile.findViewById(R.id.profile_btn_apply));
        assertEquals(Arrays.asList(a.tel), server.chats.requestsTo(b));

        // A stranger's message: the chat with him offers to add him.
        deliver(incoming(c, "hello, it is Cy"));
        reshowFriendsTab(main);
        ((EaseConversationList) main.findViewById(R.id.friend_conversationlist)).performItemClick(null, 0, 0);
        ChatActivity chat = open(main, ChatActivity.class);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layout_not_friend_hint).getVisibility());
        clickText(chat.getWindow().getDecorView(), chat.getString(R.string.add_friend));
        assertEquals(Arrays.asList(a.tel), server.chats.requestsTo(c));
    }

    @Test
    public void job50AcceptOneFriendRequestAndRefuseAnother() {
        Accounts.User a = newUser(PWD);
        Accounts.User b = newUser(PWD);
        Accounts.User c = newUser(PWD);
        server.chats.apply(b, a, "it is Bob");
        server.chats.apply(c, a, "it is Cy");
        MainActivity main = startLoggedIn(a, PWD);
        FriendContactActivity contacts = openContacts(main);
        click(header(contacts).findViewById(R.id.friend_contact_applys));
        NewFriendsMsgActivity requests = open(contacts, NewFriendsMsgActivity.class);
        RecyclerView list = requests.findViewById(R.id.applys_list_view);
        click(rowWith(list, b.nick).findViewById(R.id.item_apply_agree));
        click(rowWith(list, c.nick).findViewById(R.id.item_apply_refuse));
        assertTrue(server.chats.friends(a, b));
        assertFalse(server.chats.friends(a, c));
        assertTrue(server.chats.requestsTo(a).isEmpty());
        backFirst(requests);
    }

    @Test
    public void job50SeeAFriendsProfileAndSetARemark() {
        Accounts.User a = newUser(PWD);
        Accounts.User b = newUser(PWD);
        server.chats.makeFriends(a, b);
        MainActivity main = startLoggedIn(a, PWD);
        ListView people = ((EaseContactList) openContacts(main).findViewById(R.id.contact_list)).getListView();
        View name = null;
        for (int i = 0; name == null && i < people.getCount(); i++) {
            name = find(people.getAdapter().getView(i, null, people), b.nick);
        }
        // Without a picture the friend's row shows the default avatar beside the name.
        ViewGroup line = (ViewGroup) name.getParent();
        assertNotNull(((ImageView) line.getChildAt(line.indexOfChild(name) - 1)).getDrawable());
        ProfileActivity profile = openProfileFromContacts(main, b);
        assertTrue(text(profile, R.id.profile_nick).endsWith(b.nick));
        assertTrue(text(profile, R.id.profile_tel).endsWith(b.tel));
        click(profile.findViewById(R.id.layout_set_remark_name));
        ResetGroupInfoActivity edit = open(profile, ResetGroupInfoActivity.class);
        type(edit, R.id.et_group_name, "Bobby");
        click(edit.findViewById(R.id.tv_top_right_save));
        returnResult(profile, edit);
        assertEquals("Bobby", server.chats.remark(a, b));
        assertEquals("Bobby", text(profile, R.id.remark_name));
        // leaving the profile asks nothing: no delete-friend dialog, and b stays a friend
        close(profile);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(server.chats.friends(a, b));
    }

    // ---- job 52: groups ----

    @Test
    public void job52CreateAGroupThenAddAMemberRenameItShowItsQrCodeMuteAndDismissIt() {
        Accounts.User a = newUser(PWD);
        Accounts.User b = newUser(PWD);
        Accounts.User c = newUser(PWD);
        Accounts.User d = newUser(PWD);
        server.chats.makeFriends(a, b);
        server.chats.makeFriends(a, c);
        server.chats.makeFriends(a, d);
        MainActivity main = startLoggedIn(a, PWD);
        String code = createGroup(main, "Hikers", b, c);
        assertEquals(Arrays.asList(a.tel, b.tel, c.tel), server.chats.members(code));
        GroupDetailActivity detail = openGroupDetail(main, "Hikers");
        RecyclerView members = detail.findViewById(R.id.group_detail_member_listview);
        assertEquals(3 + 2, members.getAdapter().getItemCount());
        assertTrue(texts(members).containsAll(Arrays.asList(a.nick, b.nick, c.nick)));
        click(row(members, 3));
        Activity add = open(detail, MemberEditActivity.class);
        pickContact(add, d);
        click(add.findViewById(R.id.tv_top_right_save));
        assertEquals(Arrays.asList(a.tel, b.tel, c.tel, d.tel), server.chats.members(code));
        assertEquals(4 + 2, members.getAdapter().getItemCount());

        click(detail.findViewById(R.id.group_detil_layout_name));
        ResetGroupInfoActivity edit = open(detail, ResetGroupInfoActivity.class);
        type(edit, R.id.et_group_name, "Hill walkers");
        click(edit.findViewById(R.id.tv_top_right_save));
        returnResult(detail, edit);
        assertEquals("Hill walkers", server.chats.groupName(code));
        assertEquals("Hill walkers", text(detail, R.id.group_detil_name));

        click(detail.findViewById(R.id.group_detil_layout_qrcode));
        Activity qr = open(detail, com.talleza.wallets.mvp.views.friend.activity.GroupCodeActrivity.class);
        android.widget.ImageView qrImage = qr.findViewById(R.id.group_qr_code_img);
        // Glide decodes the QR bitmap on its own threads and sets it on the main thread.
        for (int i = 0; i < 100 && qrImage.getDrawable() == null; i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(50_000_000L);
            idle();
        }
        assertNotNull(qrImage.getDrawable());

        click(detail.findViewById(R.id.layout_mute));
        assertTrue(server.chats.muted(code, a));
        assertTrue(((android.widget.Switch) detail.findViewById(R.id.switch_mute)).isChecked());
        click(detail.findViewById(R.id.group_detil_ly_manage));
        backFirst(open(detail, GroupManageActivity.class));

        click(detail.findViewById(R.id.group_detail_quite));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(server.chats.members(code));
    }

    @Test
    public void job52AMemberQuitsAGroup() {
        Accounts.User a = newUser(PWD);
        Accounts.User b = newUser(PWD);
        Accounts.User c = newUser(PWD);
        String code = server.chats.createGroup(b, "Hikers", a, c);
        MainActivity main = startLoggedIn(a, PWD);
        GroupDetailActivity detail = openGroupDetail(main, "Hikers");
        click(detail.findViewById(R.id.group_detail_quite));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Arrays.asList(b.tel, c.tel), server.chats.members(code));
    }

    /** A hundred members fill the first page; loading more asks for the next page and lists no one twice. */
    @Test
    public void job52AllMembersOfAFullGroupAreListedOnce() {
        Accounts.User a = newUser(PWD);
        Accounts.User[] others = new Accounts.User[99];
        for (int i = 0; i < others.length; i++) {
            others[i] = newUser(PWD);
        }
        server.chats.createGroup(a, "Club", others);
        GroupDetailActivity detail = openGroupDetail(startLoggedIn(a, PWD), "Club");
        click(detail.findViewById(R.id.group_detail_show_all));
        Activity all = open(detail, MemberEditActivity.class);
        ListView list = ((EaseContactList) all.findViewById(R.id.contact_list)).getListView();
        int listed = list.getCount();
        ((SmartRefreshLayout) all.findViewById(R.id.refreshLayout)).autoLoadMore();
        idle();
        assertEquals(listed, list.getCount());
    }

    // ---- job 51: contacts ----

    @Test
    public void job51ImportThePhoneContactsAndInviteTheOthers() {
        Accounts.User a = newUser(PWD);
        Accounts.User b = newUser(PWD);
        Accounts.User c = newUser(PWD);
        server.chats.makeFriends(a, c);
        PhoneBook.given("Bob", b.tel.substring(4), "Cy", c.tel.substring(4), "Dora", "139 9999 0000");
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.READ_CONTACTS);
        MainActivity main = startLoggedIn(a, PWD);
        // The app asks on its first start whether to look for friends among the phone contacts.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (find(d.getWindow().getDecorView(), main.getString(R.string.title_find_more_friend)) != null) {
                ((android.support.v7.app.AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
        }
        idle();
        assertEquals(Arrays.asList(a.tel), server.chats.requestsTo(b));
        assertTrue(server.chats.requestsTo(c).isEmpty());

        FriendContactActivity contacts = openContacts(main);
        click(header(contacts).findViewById(R.id.friend_local_contact));
        LocalContactActivity phone = open(contacts, LocalContactActivity.class);
        RecyclerView list = phone.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        click(rowWith(list, "Dora").findViewById(R.id.tv_action));
        Intent sms = shadowOf(phone).getNextStartedActivity();
        assertEquals("smsto:13999990000", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").startsWith("Dora,"));
        assertTrue(sms.getStringExtra("sms_body").contains(a.tel));
        click(rowWith(list, "Bob").findViewById(R.id.tv_action));
        ProfileActivity profile = open(phone, ProfileActivity.class);
        assertTrue(text(profile, R.id.profile_tel).endsWith(b.tel));
    }

    // ---- job 53: red envelopes ----

    @Test
    public void job53SendARedEnvelopeThatTheFriendOpens() {
        Accounts.User a = newUser(PWD);
        Accounts.User b = newUser(PWD);
        server.chats.makeFriends(a, b);
        MainActivity main = startLoggedIn(b, PWD);
        walletWithKyc(main);
        main = switchUser(main, a);
        walletWithKyc(main);
        server.wallets.deposit(String.valueOf(a.id), "WEC", "100");
        main = switchUser(switchUser(main, b), a);

        ChatActivity chat = openFriendChat(main, b);
        RedEnvelopeCreateActivity create = openEnvelopeCreate(chat);
        type(create, R.id.send_red_envelope_value, "5");
        type(create, R.id.send_red_envelope_message, "Lunch on me");
        click(create.findViewById(R.id.send_red_envelope));
        payPassword(PAY);
        returnResult(chat, create);
        assertEquals(new BigDecimal("94.99"), server.wallets.walletBalance(a.id, "WEC").stripTrailingZeros());
        EMMessage sent = EMClient.getInstance().chatManager().getConversation(b.tel).getLastMessage();
        assertTrue(sent.getBooleanAttribute("em_is_red_envelope", false));

        main = switchUser(main, b);
        chat = openFriendChat(main, a);
        ListView list = ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView();
        View envelope = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertTrue(texts(envelope).contains("Lunch on me"));
        click(((ViewGroup) envelope).getChildAt(2));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_red_envelope_open));
        assertEquals(new BigDecimal("5"), server.wallets.walletBalance(b.id, "WEC").stripTrailingZeros());

        click(openEnvelopeCreate(chat).findViewById(R.id.tv_top_right_save));
        Activity records = open(create, RedEnveRecordsActivity.class);
        assertTrue(texts(row((RecyclerView) records.findViewById(R.id.red_records_list), 0)).containsAll(Arrays.asList(a.nick, "5.0", "WEC")));
    }

    @Test
    public void theEnvelopesAssetPickerWaitsForTheWalletsAssets() {
        Accounts.User a = newUser(PWD);
        Accounts.User b = newUser(PWD);
        server.chats.makeFriends(a, b);
        MainActivity main = startLoggedIn(a, PWD);
        walletWithKyc(main);
        // The wallet's assets do not come this time.
        server.route("GET", "/v1/wallet/get-user-assets", x -> {
            throw new BackendServer.ApiException("500", "busy");
        });
        RedEnvelopeCreateActivity create = openEnvelopeCreate(openFriendChat(switchUser(main, a), b));
        click(create.findViewById(R.id.send_red_envelope_changeAccount));
        assertEquals(create.getString(R.string.toast_waiting_for_loading_asset), toast());
    }

    @Test
    public void groupRedEnvelopesSplitTheAmountAndMayNotExceedTheBalanceAndTheOtherMembersOpenThem() {
        Accounts.User a = newUser(PWD);
        Accounts.User b = newUser(PWD);
        Accounts.User c = newUser(PWD);
        server.chats.createGroup(a, "Hikers", b, c);
        MainActivity main = startLoggedIn(b, PWD);
        walletWithKyc(main);
        main = switchUser(main, c);
        walletWithKyc(main);
        main = switchUser(main, a);
        walletWithKyc(main);
        server.wallets.deposit(String.valueOf(a.id), "WEC", "10");
        main = switchUser(main, a);
        ChatActivity chat = openGroupChat(main, "Hikers");
        RedEnvelopeCreateActivity create = openEnvelopeCreate(chat);
        click(create.findViewById(R.id.send_red_envelope));
        assertEquals(create.getString(R.string.toast_import_account), toast());
        type(create, R.id.send_red_envelope_amount, "2");
        type(create, R.id.send_red_envelope_value, "0.01");
        assertEquals("0.01", text(create, R.id.send_red_envelope_total_value));
        click(create.findViewById(R.id.send_red_envelope));
        assertEquals(create.getString(R.string.toast_red_enve_money_too_less), toast());

        TextView switchType = create.findViewById(R.id.send_red_envelope_change_type);
        android.text.Spanned span = (android.text.Spanned) switchType.getText();
        span.getSpans(0, span.length(), android.text.style.ClickableSpan.class)[0].onClick(switchType);
        type(create, R.id.send_red_envelope_value, "6");
        assertEquals("12", text(create, R.id.send_red_envelope_total_value));
        click(create.findViewById(R.id.send_red_envelope));
        assertEquals(create.getString(R.string.asset_lack), toast());

        type(create, R.id.send_red_envelope_value, "3");
        click(create.findViewById(R.id.send_red_envelope));
        payPassword(PAY);
        returnResult(chat, create);
        assertEquals(new BigDecimal("3.99"), server.wallets.walletBalance(a.id, "WEC").stripTrailingZeros());

        // The two other members each open a share of 3 WEC.
        main = switchUser(main, b);
        openLastMessage(openGroupChat(main, "Hikers"));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_red_envelope_open));
        main = switchUser(main, c);
        openLastMessage(openGroupChat(main, "Hikers"));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_red_envelope_open));
        assertEquals(new BigDecimal("3"), server.wallets.walletBalance(b.id, "WEC").stripTrailingZeros());
        assertEquals(new BigDecimal("3"), server.wallets.walletBalance(c.id, "WEC").stripTrailingZeros());
        assertEquals(new BigDecimal("3.99"), server.wallets.walletBalance(a.id, "WEC").stripTrailingZeros());
        // For b, c's opening of a's envelope is a hidden row, with no nickname over it.
        assertFalse(texts(lastMessage(openGroupChat(switchUser(main, b), "Hikers"))).contains(c.nick));
    }

    // ---- job 54: shares ----

    @Test
    public void job54ShareGoodsWithAFriend() {
        Accounts.User a = newUser(PWD);
        Accounts.User b = newUser(PWD);
        server.chats.makeFriends(a, b);
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startLoggedIn(a, PWD);
        click(rowWith(main.findViewById(R.id.rv_tab), "Store").findViewById(R.id.ll_content));
        Activity shop = open(main, com.talleza.wallets.mvp.views.mine.ShopMainActivity.class);
        click(rowWith(shop.findViewById(R.id.rv_recommend), "SoundWave Wireless Headphones").findViewById(R.id.rl_content));
        Activity goods = open(shop, com.talleza.wallets.mvp.views.megastore.ui.GoodsDetailActivity.class);
        click(goods.findViewById(R.id.iv_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_chat));
        FriendContactActivity pick = open(goods, FriendContactActivity.class);
        pickContact(pick, b);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_send));
        EMMessage shared = EMClient.getInstance().chatManager().getConversation(b.tel).getLastMessage();
        assertTrue(shared.getBooleanAttribute("em_is_goods", false));
        assertEquals("SoundWave Wireless Headphones", shared.getStringAttribute("em_goods_name", ""));
        assertTrue(pick.isFinishing());
    }

    @Test
    public void job54ShareNewsWithAGroup() {
        Accounts.User a = newUser(PWD);
        Accounts.User b = newUser(PWD);
        Accounts.User c = newUser(PWD);
        String code = server.chats.createGroup(a, "Hikers", b, c);
        MainActivity main = startLoggedIn(a, PWD);
        tab(main, 1);
        RecyclerView news = findRecycler(main.getWindow().getDecorView(), R.id.tv_news_share);
        View first = row(news, 0);
        String title = ((TextView) first.findViewById(R.id.tv_news_title)).getText().toString();
        click(first.findViewById(R.id.tv_news_share));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.friend_list));
        FriendContactActivity pick = open(main, FriendContactActivity.class);
        click(header(pick).findViewById(R.id.friend_contact_group));
        GroupsActivity groups = open(pick, GroupsActivity.class);
        click(rowWith(groups.findViewById(R.id.groups_list), "Hikers"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_send));
        EMMessage shared = EMClient.getInstance().chatManager().getConversation(code).getLastMessage();
        assertEquals(EMMessage.ChatType.GroupChat, shared.getChatType());
        assertTrue(shared.getBooleanAttribute("em_is_news", false));
        assertEquals(title, shared.getStringAttribute("em_news_name", ""));
        // Another member finds the article in the group's chat.
        assertTrue(texts(lastMessage(openGroupChat(switchUser(main, b), "Hikers"))).containsAll(Arrays.asList(a.nick, title)));
    }

    // ---- rules ----

    @Test
    public void conversationsAreListedNewestFirstWithTheirUnreadCounts() {
        Accounts.User a = newUser(PWD);
        Accounts.User b = newUser(PWD);
        Accounts.User c = newUser(PWD);
        String code = server.chats.createGroup(b, "Hikers", a, c);
        MainActivity main = startLoggedIn(a, PWD);
        tab(main, 2);
        deliver(incoming(b, "one"));
        later();
        deliver(incoming(c, "two"));
        assertTrue(conversationRow(main, 0).containsAll(Arrays.asList("two", "1")));
        assertTrue(conversationRow(main, 1).containsAll(Arrays.asList("one", "1")));
        later();
        deliver(incoming(b, "three"));
        assertTrue(conversationRow(main, 0).containsAll(Arrays.asList("three", "2")));
        later();
        EMMessage inGroup = incoming(c, "hello all");
        inGroup.setChatType(EMMessage.ChatType.GroupChat);
        inGroup.setTo(code);
        deliver(inGroup);
        // c opening b's red envelope in the group concerns neither a's sending nor a's opening: a does not see it.
        EMMessage receipt = incoming(c, "", "em_is_received_red_envelope", true, "em_red_envelope_sender", b.tel);
        receipt.setChatType(EMMessage.ChatType.GroupChat);
        receipt.setTo(code);
        later();
        deliver(receipt);
        assertTrue(conversationRow(main, 0).containsAll(Arrays.asList("hello all", "1")));
        assertEquals(1, EMClient.getInstance().chatManager().getConversation(code).getUnreadMsgCount());
        // Deleting the one conversation a search shows deletes that one, not the list's first.
        EaseConversationList list = main.findViewById(R.id.friend_conversationlist);
        list.filter(c.tel);
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(EMClient.getInstance().chatManager().getConversation(c.tel));
        assertNotNull(EMClient.getInstance().chatManager().getConversation(code));
    }

    @Test
    public void job49ChatWithCustomerServiceWhichOffersFewerActionsAndShowsAnIntro() {
        Accounts.User a = newUser(PWD);
        Accounts.User b = newUser(PWD);
        server.chats.makeFriends(a, b);
        MainActivity main = startLoggedIn(a, PWD);
        int friendActions = extendMenu(openFriendChat(main, b)).getChildCount();
        ChatActivity service = openServiceChat(main, R.id.ly_wallet_server);
        assertFalse(service.getString(R.string.toast_get_data_error).equals(toast()));
        send(service, "where is my money?");
        assertEquals("where is my money?", EMClient.getInstance().chatManager().getConversation("008600000000002")
                .getLastMessage().getBody().toString());
        // Official accounts get no red envelope (and no location without a wallet).
        assertEquals(friendActions - 1, extendMenu(service).getChildCount());
        click(service.findViewById(R.id.iv_top_right_scan));
        ProfileActivity profile = open(service, ProfileActivity.class);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.layout_intro).getVisibility());
        assertEquals(profile.getString(R.string.intro_helper), text(profile, R.id.text_function_intro));
        assertEquals(View.GONE, profile.findViewById(R.id.profile_apply_view).getVisibility());
    }

    @Test
    public void aGroupNeedsANameAndTwoFriends() {
        Accounts.User a = newUser(PWD);
        Accounts.User b = newUser(PWD);
        server.chats.makeFriends(a, b);
        MainActivity main = startLoggedIn(a, PWD);
        CreateGroupActivity create = menu(main, 2, CreateGroupActivity.class);
        click(create.findViewById(R.id.iv_top_right_scan));
        assertEquals(create.getString(R.string.toast_empty_group), toast());
        type(create, R.id.create_group_name, "Pair");
        click(create.findViewById(R.id.iv_top_right_scan));
        FriendContactActivity pick = open(create, FriendContactActivity.class);
        pickContact(pick, b);
        click(pick.findViewById(R.id.tv_top_right_save));
        assertEquals(pick.getString(R.string.member_not_enough), toast());
        assertTrue(server.chats.groupsOf(a).isEmpty());
    }

    // ---- steps shared by the jobs ----

    /** Friends -> "+" -> create group -> name -> pick the friends -> done. Answers the new group's code. */
    private String createGroup(MainActivity main, String name, Accounts.User... friends) {
        List<String> before = server.chats.groupsOf(userOf());
        CreateGroupActivity create = menu(main, 2, CreateGroupActivity.class);
        type(create, R.id.create_group_name, name);
        click(create.findViewById(R.id.iv_top_right_scan));
        FriendContactActivity pick = open(create, FriendContactActivity.class);
        for (Accounts.User friend : friends) {
            pickContact(pick, friend);
        }
        click(pick.findViewById(R.id.tv_top_right_save));
        List<String> after = server.chats.groupsOf(userOf());
        after.removeAll(before);
        assertEquals(pick.getString(R.string.create_successed), toast());
        return after.get(0);
    }

    /** The chat's "+" -> red envelope. */
    private RedEnvelopeCreateActivity openEnvelopeCreate(ChatActivity chat) {
        ViewGroup actions = extendMenu(chat);
        clickText(chat.findViewById(R.id.input_menu), "+");
        View envelope = actions.getChildAt(actions.getChildCount() - 1);
        // Laid out on the screen, the tiles' tops line up and the red envelope shows in full.
        View screen = chat.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        int[] at = new int[2];
        envelope.getLocationInWindow(at);
        assertTrue(envelope.isShown() && envelope.getTop() == actions.getChildAt(0).getTop() && at[1] + envelope.getHeight() <= 1920);
        click(envelope);
        return open(chat, RedEnvelopeCreateActivity.class);
    }

    /** The user the app is logged in as. */
    private Accounts.User userOf() {
        return server.accounts.byTel(EMClient.getInstance().getCurrentUser());
    }

    /** Friends -> "+" -> the menu item at the index. */
    private <T extends Activity> T menu(MainActivity main, int item, Class<T> type) {
        tab(main, 2);
        click(main.findViewById(R.id.friend_top_right_add));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return open(main, type);
    }

    /** Mine -> one of the service entries. */
    private ChatActivity openServiceChat(MainActivity main, int entry) {
        tab(main, 3);
        click(main.findViewById(entry));
        return open(main, ChatActivity.class);
    }

    /** Friends -> contacts -> group chats -> the group. */
    private ChatActivity openGroupChat(MainActivity main, String name) {
        FriendContactActivity contacts = openContacts(main);
        click(header(contacts).findViewById(R.id.friend_contact_group));
        GroupsActivity groups = open(contacts, GroupsActivity.class);
        click(rowWith(groups.findViewById(R.id.groups_list), name));
        return open(groups, ChatActivity.class);
    }

    /** The group chat's "..." -> the group's detail. */
    private GroupDetailActivity openGroupDetail(MainActivity main, String name) {
        ChatActivity chat = openGroupChat(main, name);
        click(chat.findViewById(R.id.iv_top_right_scan));
        return open(chat, GroupDetailActivity.class);
    }

    /** The contact list's header (requests, groups, phone contacts). */
    private static View header(FriendContactActivity contacts) {
        ListView list = ((EaseContactList) contacts.findViewById(R.id.contact_list)).getListView();
        return list.getAdapter().getView(0, null, list);
    }

    /** The row of a recycler list with a text that holds the given one. */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            for (String t : texts(row)) {
                if (t.contains(text)) {
                    return row;
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Friends -> contacts -> the friend's row -> profile -> "chat". */
    private ChatActivity openFriendChat(MainActivity main, Accounts.User friend) {
        ProfileActivity profile = openProfileFromContacts(main, friend);
        click(profile.findViewById(R.id.profile_btn_chat));
        return open(profile, ChatActivity.class);
    }

    private ProfileActivity openProfileFromContacts(MainActivity main, Accounts.User friend) {
        FriendContactActivity contacts = openContacts(main);
        pickContact(contacts, friend);
        return open(contacts, ProfileActivity.class);
    }

    private FriendContactActivity openContacts(MainActivity main) {
        tab(main, 2);
        click(main.findViewById(R.id.friend_top_right_contact));
        return open(main, FriendContactActivity.class);
    }

    /** Away to the Mine tab and back to Friends: the conversation list is read again. */
    private void reshowFriendsTab(MainActivity main) {
        tab(main, 3);
        tab(main, 2);
    }

    /** The screen the given one started last of this type (intents to other components are passed over). */
    private <T extends Activity> T open(Activity from, Class<T> type) {
        idle();
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
                screens.put(controller.get(), controller);
                idle();
                return controller.get();
            }
        }
        throw new AssertionError("expected " + type.getSimpleName() + " to start");
    }

    /** Leaves a screen (back): paused, stopped and destroyed. */
    private void close(Activity screen) {
        screen.finish();
        screens.remove(screen).pause().stop().destroy();
        idle();
    }

    /** Types into the chat input and taps Send. */
    private void send(ChatActivity chat, String text) {
        ViewGroup row = (ViewGroup) ((ViewGroup) chat.findViewById(R.id.input_menu)).getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof EditText) {
                ((EditText) row.getChildAt(i)).setText(text);
            }
        }
        for (int i = 0; i < row.getChildCount(); i++) {
            View v = row.getChildAt(i);
            if (v instanceof Button && "Send".contentEquals(((TextView) v).getText())) {
                click(v);
            }
        }
    }

    /** A text message from a user as the chat server hands it over. */
    private EMMessage incoming(Accounts.User from, String text, Object... attributes) {
        EMMessage message = EMMessage.createTxtSendMessage(text, null);
        message.setFrom(from.tel);
        message.setAttribute("em_nickname", from.nick);
        for (int i = 0; i < attributes.length; i += 2) {
            Object value = attributes[i + 1];
            if (value instanceof Boolean) {
                message.setAttribute((String) attributes[i], (Boolean) value);
            } else if (value instanceof Integer) {
                message.setAttribute((String) attributes[i], (Integer) value);
            } else {
                message.setAttribute((String) attributes[i], (String) value);
            }
        }
        return message;
    }

    private void deliver(EMMessage... messages) {
        EMClient.getInstance().chatManager().receiveMessages(new ArrayList<>(Arrays.asList(messages)));
        idle();
    }

    /** The left and right edge of the bubble showing text in the message's row, laid out as wide as the screen. */
    private static int[] bubble(ChatActivity chat, int position, String text) {
        ListView list = ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView();
        View row = list.getAdapter().getView(position, null, list);
        int screen = chat.getResources().getDisplayMetrics().widthPixels;
        row.measure(View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, screen, row.getMeasuredHeight());
        View bubble = find(row, text);
        int left = 0;
        for (View v = bubble; v != row; v = (View) v.getParent()) {
            left += v.getLeft();
        }
        return new int[]{left, left + bubble.getWidth()};
    }

    /** The message texts the chat screen's list shows, oldest first. */
    private List<String> messageTexts(ChatActivity chat) {
        ListView list = ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            EMMessage m = (EMMessage) list.getAdapter().getItem(i);
            texts.add(m.getBody().toString());
        }
        return texts;
    }

    private List<String> conversationRow(MainActivity main, int position) {
        EaseConversationList list = main.findViewById(R.id.friend_conversationlist);
        return texts(list.getAdapter().getView(position, null, list));
    }

    /** The row of the chat's last message, as the list shows it. */
    private static View lastMessage(ChatActivity chat) {
        ListView list = ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView();
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** Taps the bubble of the chat's last message. */
    private void openLastMessage(ChatActivity chat) {
        click(((ViewGroup) lastMessage(chat)).getChildAt(2));
    }

    /** The picture a message's bubble shows, if any. */
    private static android.graphics.drawable.Drawable picture(View row) {
        ViewGroup content = (ViewGroup) ((ViewGroup) row).getChildAt(2);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof TextView) {
                return ((TextView) content.getChildAt(i)).getCompoundDrawables()[1];
            }
        }
        return null;
    }

    /** The chat input's row of extra actions ("+"). */
    private static ViewGroup extendMenu(ChatActivity chat) {
        return (ViewGroup) ((ViewGroup) chat.findViewById(R.id.input_menu)).getChildAt(2);
    }

    /** A moment passes (messages get later times). */
    private static void later() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The first recycler list under the view whose rows have a view with the id. */
    private static RecyclerView findRecycler(View view, int rowViewId) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 0 && row((RecyclerView) view, 0).findViewById(rowViewId) != null) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i), rowViewId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The phone's contacts (the contacts provider), as the test gives them: name, number, name, number... */
    public static class PhoneBook extends ContentProvider {
        private static MatrixCursor rows;

        static void given(String... nameNumber) {
            rows = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (int i = 0; i < nameNumber.length; i += 2) {
                rows.addRow(new Object[]{nameNumber[i], nameNumber[i + 1]});
            }
            Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            rows.moveToPosition(-1);
            return rows;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
