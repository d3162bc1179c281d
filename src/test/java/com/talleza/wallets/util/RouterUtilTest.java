/*
 * Calls RouterUtil.jump from a HelpCenterActivity built by Robolectric, then reads back through
 * the activity's shadow the Intent that the call started. Each route code is checked this way for
 * its target screen and its extras. The last argument is a login gate: 0 opens the screen
 * directly, and 1 first checks for a wallet. A null result from the helper means the call started
 * nothing.
 */
package com.talleza.wallets.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talleza.wallets.R;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.crowd.CrowdDetailActivity;
import com.talleza.wallets.mvp.views.friend.activity.ChatActivity;
import com.talleza.wallets.mvp.views.market.activity.KLineDetailActivity;
import com.talleza.wallets.mvp.views.market.activity.MarketMainActivity;
import com.talleza.wallets.mvp.views.megastore.ui.GoodsCategoryActivity;
import com.talleza.wallets.mvp.views.megastore.ui.StoreMainActivity;
import com.talleza.wallets.mvp.views.mine.activitys.HelpCenterActivity;
import com.talleza.wallets.mvp.views.news.views.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RouterUtilTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets a fresh activity
     * whose queue of started Intents is empty.
     */
    private final Activity from = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();

    /**
     * The fourth argument is always null. getNextStartedActivity removes one Intent from the
     * queue, so the helper assumes each jump starts at most one screen; a second Intent would come
     * back as the result of the next call.
     */
    private Intent jump(String code, String value, int isLogin) {
        RouterUtil.jump(from, code, value, null, isLogin);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void eachCodeOpensItsScreenWithItsValue() {
        assertEquals(MarketMainActivity.class.getName(), jump("10", "", 0).getComponent().getClassName());
        assertEquals("WEC/USDT", jump("11", "WEC/USDT", 0).getStringExtra("EXTRA_CODE_PAIRE"));
        // Code 21 passes the value on as the string extra ID, while code 23 parses it into the int
        // extra store_id, so "7" arrives as 7.
        Intent category = jump("21", "5", 0);
        assertEquals(GoodsCategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("5", category.getStringExtra("ID"));
        Intent store = jump("23", "7", 0);
        assertEquals(StoreMainActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(7, store.getIntExtra("store_id", 0));
        assertEquals(3, jump("31", "3", 0).getIntExtra("asset_dto_id", 0));
        assertEquals(CrowdDetailActivity.class.getName(), jump("31", "3", 0).getComponent().getClassName());
        // Codes 40 and 102 take no value and are told apart by the page extra, 1 and 2. Using -1
        // as the default makes a missing extra fail instead of passing as 0.
        assertEquals(1, jump("40", "", 0).getIntExtra("extra_intent_page", -1));
        assertEquals(2, jump("102", "", 0).getIntExtra("extra_intent_page", -1));
        assertEquals(MainActivity.class.getName(), jump("102", "", 0).getComponent().getClassName());
        assertEquals("12", jump("41", "12", 0).getStringExtra("news_id"));
        assertEquals(NewsDetailActivity.class.getName(), jump("41", "12", 0).getComponent().getClassName());
    }

    @Test
    public void aServiceChatWithoutAConversationGoesToTheDefaultOne() {
        // With an empty value, code 83 still opens ChatActivity, with a fixed default conversation
        // id.
        Intent chat = jump("83", "", 0);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("008613551111111", chat.getStringExtra("extra_chat_convesation_id"));
        assertEquals("008600000000002", jump("83", "008600000000002", 0).getStringExtra("extra_chat_convesation_id"));
    }

    @Test
    public void unknownCodesAndStoreIdsThatAreNoNumberOpenNothing() {
        assertNull(jump("0", "", 0));
        assertNull(jump("999", "", 0));
        // An exception thrown by jump would fail this test, so a store id that is not a number
        // must be handled inside jump.
        assertNull(jump("23", "shop7", 0));
    }

    @Test
    public void theLoginGateHoldsAScreenUntilTheWalletIsReady() {
        // With the gate at 1, code 10 starts nothing and shows an alert whose message is
        // check_wallet_un_create.
        assertNull(jump("10", "", 1));
        assertEquals(from.getString(R.string.check_wallet_un_create), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // a gate value other than 0 or 1 opens nothing, and the transfer keeps its own wallet check
        assertNull(jump("10", "", 2));
        assertNull(jump("101", "", 0));
        assertEquals(KLineDetailActivity.class.getName(), jump("11", "", 0).getComponent().getClassName());
    }
}
