/*
 * Drives the megastore screens end to end under Robolectric with native graphics: each test starts
 * a logged-in user, reaches the store from Home, walks the screens with taps, and checks views,
 * toasts, dialogs and the balances that `server` keeps. The helpers chain into one another.
 * `preview` leads to `checkout`, which `payWithWallet` completes, and `received` runs all three
 * before shipping through `server.stores` and confirming receipt. `buyer` prepares a funded,
 * activated user with an address. Two fields carry state across helper calls: `store` records the
 * latest `MainActivity` in `main`, and `buyer` records the activating friend in `helper`. The
 * tests near the end pin the rules the screens enforce: spec and quantity checks, per-asset cart
 * totals and address field lengths.
 */
package com.talleza.wallets.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.talleza.backend.Accounts;
import com.talleza.wallets.AppTestBase;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.CartGoodsItemBean;
import com.talleza.wallets.mvp.model.store.MineEvalDetailBean;
import com.talleza.wallets.mvp.presenter.stroes.PaySuccessActivity;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.friend.activity.ChatActivity;
import com.talleza.wallets.mvp.views.friend.activity.FriendContactActivity;
import com.talleza.wallets.mvp.views.friend.activity.ProfileActivity;
import com.talleza.wallets.mvp.views.megastore.AdvanceSaleActivity;
import com.talleza.wallets.mvp.views.megastore.AdvanceSaleDetailActivity;
import com.talleza.wallets.mvp.views.megastore.AdvanceSaleFragment;
import com.talleza.wallets.mvp.views.megastore.AdvanceSaleOrdersFragment;
import com.talleza.wallets.mvp.views.megastore.AdvanceSalePreviewOrderActivity;
import com.talleza.wallets.mvp.views.megastore.VerificationUseActivity;
import com.talleza.wallets.mvp.views.megastore.ui.AddressListFragment;
import com.talleza.wallets.mvp.views.megastore.ui.AddressSelectActivity;
import com.talleza.wallets.mvp.views.megastore.ui.CartListActivity;
import com.talleza.wallets.mvp.views.megastore.ui.CollectActivity;
import com.talleza.wallets.mvp.views.megastore.ui.EvalSuccessActivity;
import com.talleza.wallets.mvp.views.megastore.ui.FollowStoreListActivity;
import com.talleza.wallets.mvp.views.megastore.ui.GoodsCategoryActivity;
import com.talleza.wallets.mvp.views.megastore.ui.GoodsDetailActivity;
import com.talleza.wallets.mvp.views.megastore.ui.GoodsDetailErrActivity;
import com.talleza.wallets.mvp.views.megastore.ui.GoodsEvalListActivity;
import com.talleza.wallets.mvp.views.megastore.ui.GoodsEvalPreviewActivity;
import com.talleza.wallets.mvp.views.megastore.ui.GoodsListActivity;
import com.talleza.wallets.mvp.views.megastore.ui.GoodsListFragment;
import com.talleza.wallets.mvp.views.megastore.ui.GoodsSearchActivity;
import com.talleza.wallets.mvp.views.megastore.ui.GoodsSpecsActivity2;
import com.talleza.wallets.mvp.views.megastore.ui.MyAddressEditActivity;
import com.talleza.wallets.mvp.views.megastore.ui.MyAddressListActivity;
import com.talleza.wallets.mvp.views.megastore.ui.MyEvalListActivity;
import com.talleza.wallets.mvp.views.megastore.ui.MyOrderDetailActivity;
import com.talleza.wallets.mvp.views.megastore.ui.MyOrderListActivity;
import com.talleza.wallets.mvp.views.megastore.ui.MyOrderListFragment;
import com.talleza.wallets.mvp.views.megastore.ui.MyProfitActivity1;
import com.talleza.wallets.mvp.views.megastore.ui.MyProfitSelectCurrencyActivity;
import com.talleza.wallets.mvp.views.megastore.ui.PayConfirmActivity;
import com.talleza.wallets.mvp.views.megastore.ui.PersonCenterActivity;
import com.talleza.wallets.mvp.views.megastore.ui.PreviewOrderActivity;
import com.talleza.wallets.mvp.views.megastore.ui.ProfitWithdrawalActivity;
import com.talleza.wallets.mvp.views.megastore.ui.ServiceDetailActivity;
import com.talleza.wallets.mvp.views.megastore.ui.ServiceListActivity;
import com.talleza.wallets.mvp.views.megastore.ui.ServicePreviewActivity;
import com.talleza.wallets.mvp.views.megastore.ui.ServiceSelectListActivity;
import com.talleza.wallets.mvp.views.megastore.ui.StoreListActivity;
import com.talleza.wallets.mvp.views.megastore.ui.StoreMainActivity;
import com.talleza.wallets.mvp.views.megastore.ui.StoreSearchActivity;
import com.talleza.wallets.mvp.views.megastore.ui.StoreMainAllFragment;
import com.talleza.wallets.mvp.views.megastore.ui.StoreMainFilterFragment;
import com.talleza.wallets.mvp.views.mine.ShopMainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 35-48, the megastore, from the start: Home -> the "Store" shortcut, then the store's own
 * screens, against the backend stand-in; then the rules they rest on (spec choice, prices and
 * totals, the messages for a missing spec, quantity or address field).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreJobsTest extends AppTestBase {

    /** The app's main screen as last shown, and the friend who activated the buyer's wallet. */
    private MainActivity main;
    /**
     * Replaced by every `buyer` call with a new user. It therefore names the activator of the most
     * recent buyer only, and `earnAProfitOnSharedGoodsAndWithdrawIt` reads it directly after
     * `buyer(user)` so that it gets that user's friend.
     */
    private Accounts.User helper;

    /**
     * The test makes no assertion of its own. It relies on the two `row` lookups finding a
     * recommended product and a navigation entry on the store home.
     */
    @Test
    public void browseTheStoreHome() {
        ShopMainActivity shop = openStore();
        row(shop.findViewById(R.id.rv_recommend), "Talleza X1 Smartphone");
        row(shop.findViewById(R.id.rv_navigation), "Digital");
    }

    @Test
    public void browseCategoriesAndSearchGoods() {
        ShopMainActivity shop = openStore();
        click(row(shop.findViewById(R.id.rv_navigation), "Food"));
        GoodsCategoryActivity categories = follow(shop, GoodsCategoryActivity.class);
        // Two lookups are nested. The outer one picks the category group row in
        // `rv_category_detail` that contains "Green tea", and the inner one picks the "Green tea"
        // entry in that row's own list, whose id is spelled `rv_caregory_detail`.
        click(row(row(categories.findViewById(R.id.rv_category_detail), "Green tea").findViewById(R.id.rv_caregory_detail), "Green tea"));
        GoodsListActivity byCategory = follow(categories, GoodsListActivity.class);
        assertEquals(Arrays.asList("West Lake Longjing Green Tea 250g"), goodsNames(byCategory));

        // The search starts from the store home again and does not use the category list. The IME
        // search action on `et_search` then submits the word without a button tap.
        click(shop.findViewById(R.id.iv_search));
        GoodsSearchActivity search = follow(shop, GoodsSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("tea");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        GoodsListActivity found = follow(search, GoodsListActivity.class);
        // Each search word opens the goods list in place. The second search below reuses `found`,
        // so the same screen must refresh its list rather than start a new one.
        assertEquals(Arrays.asList("West Lake Longjing Green Tea 250g", "Keemun Black Tea 200g"), goodsNames(found));
        // A second word from the list's own search field.
        ((EditText) found.findViewById(R.id.et_search)).setText("phone");
        ((EditText) found.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("T Talleza X1 Smartphone", "T SoundWave Wireless Headphones", "T Talleza Clear Phone Case"), goodsNames(found));
        // "Filter" beside the sort tabs opens the price, brand and asset filter; a brand confirmed narrows the list.
        clickText(found.getWindow().getDecorView(), found.getString(R.string.activity_goods_list_tv_filter));
        // Earlier dialogs stay in `ShadowDialog`'s list, so the predicate picks only a showing
        // dialog that holds the filter list. `findFirst().get()` can then rely on the match that
        // `waitFor` has just seen.
        Predicate<Dialog> filterShown = d -> d.isShowing() && d.findViewById(R.id.rv_filter) != null;
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(filterShown));
        Dialog filter = ShadowDialog.getShownDialogs().stream().filter(filterShown).findFirst().get();
        assertTrue(texts(filter.findViewById(R.id.rv_filter)).contains(found.getString(R.string.store_filter_hint_1)));
        clickText(filter.findViewById(R.id.rv_filter), "Talleza");
        click(filter.findViewById(R.id.tv_confirm));
        assertFalse(filter.isShowing());
        // Confirming the brand closes the dialog and drops the headphones from the three phone
        // results. Only the two Talleza goods remain.
        assertEquals(Arrays.asList("T Talleza X1 Smartphone", "T Talleza Clear Phone Case"), goodsNames(found));
    }

    @Test
    public void seeGoodsWithReviewsFavouriteAndShareThem() {
        GoodsDetailActivity goods = openGoods(openStore(), "SoundWave Wireless Headphones");
        View info = row(goods.findViewById(R.id.rv_detail), "SoundWave Wireless Headphones");
        // The headline row of the detail list carries the unit price with its asset. This price is
        // the 299.00 that the cart and profit tests multiply.
        assertTrue(texts(info).contains("299.00 CNY"));
        click(goods.findViewById(R.id.iv_collect));
        // After the tap the favourite icon is checked by the resource id the drawable came from,
        // so the check still holds when the bitmap has no text to compare.
        assertEquals(R.mipmap.ic_store_follow, shadowOf(((ImageView) goods.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId());

        click(info.findViewById(R.id.ll_eval_content));
        GoodsEvalListActivity reviews = follow(goods, GoodsEvalListActivity.class);
        // A new buyer sees no reviews for these headphones. The review list therefore shows its
        // empty-state string as a row text.
        assertTrue(texts(reviews.findViewById(R.id.rv_list)).contains(reviews.getString(R.string.store_goods_eval_empty)));

        click(goods.findViewById(R.id.iv_share));
        // The share dialog's chat entry leads to the contact picker.
        // `earnAProfitOnSharedGoodsAndWithdrawIt` continues this same path by picking a friend and
        // sending.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_chat));
        follow(goods, FriendContactActivity.class);
    }

    @Test
    public void chooseSpecsAddToCartAndManageTheCart() {
        ShopMainActivity shop = openStore();
        // The quantity argument raises the count from 1, so 2 means one tap on plus. The trailing
        // strings are option labels tapped in order, here a colour and then the pay asset.
        addToCart(shop, "SoundWave Wireless Headphones", 2, "White", "CNY");
        addToCart(shop, "Talleza Clear Phone Case", 1, "CNY");
        addToCart(shop, "Fleece Hoodie", 1, "M", "CNY");
        // the phone case goes off sale: its line turns invalid
        server.stores.setOnSale(103, false);
        click(shop.findViewById(R.id.iv_store_cart));
        CartListActivity cart = follow(shop, CartListActivity.class);
        assertFalse(cart.findViewById(R.id.tv_hint).isShown());
        // Exactly one invalid line is expected, the one taken off sale. Clearing it through the
        // confirm dialog then empties that list and hides every invalid-area and edit control
        // checked in the loop.
        assertEquals(1, cart.<RecyclerView>findViewById(R.id.rv_cart_invalid).getAdapter().getItemCount());
        click(cart.findViewById(R.id.tv_clear));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cart.getString(R.string.dialog_btn_sure));
        assertEquals(0, cart.<RecyclerView>findViewById(R.id.rv_cart_invalid).getAdapter().getItemCount());
        for (int id : new int[]{R.id.tv_invalid_num, R.id.tv_all_collect, R.id.tv_clear, R.id.tv_move_collect, R.id.tv_del}) {
            assertFalse(cart.findViewById(id).isShown());
        }

        View line = cartLine(cart, "SoundWave Wireless Headphones");
        // `et_num` keeps the quantity chosen on the specs sheet, which is 2.
        assertEquals("2", ((TextView) line.findViewById(R.id.et_num)).getText().toString());
        click(line.findViewById(R.id.iv_all_check));
        // Checking the line bills 2 × 299.00 = 598.00. One plus tap makes the quantity 3, which
        // bills 3 × 299.00 = 897.00.
        assertEquals("CNY 598.00", ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString());
        click(cartLine(cart, "SoundWave Wireless Headphones").findViewById(R.id.iv_plus));
        assertEquals("CNY 897.00", ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString());
        assertTrue(cart.findViewById(R.id.tv_total_price).isShown());

        // Edit mode: the edit bar in place of the bill; the checked goods move to favourites and leave the cart.
        click(cart.findViewById(R.id.tv_right));
        // In edit mode the move and delete buttons replace the bill button. Moving acts on the
        // checked lines only, so the checked headphones leave the cart and the unchecked hoodie
        // stays.
        assertTrue(cart.findViewById(R.id.tv_move_collect).isShown() && cart.findViewById(R.id.tv_del).isShown());
        assertFalse(cart.findViewById(R.id.tv_bill).isShown());
        click(cart.findViewById(R.id.tv_move_collect));
        List<String> left = texts(cart.findViewById(R.id.rv_cart_effect));
        assertTrue(left.toString(), left.contains("Fleece Hoodie") && !left.contains("SoundWave Wireless Headphones"));
        // Select-all checks the hoodie, the only line left. Delete then empties the valid list,
        // brings back the empty hint and hides the edit bar.
        click(cart.findViewById(R.id.ll_all_select).findViewById(R.id.iv_all_check));
        click(cart.findViewById(R.id.tv_del));
        assertEquals(0, cart.<RecyclerView>findViewById(R.id.rv_cart_effect).getAdapter().getItemCount());
        assertTrue(cart.findViewById(R.id.tv_hint).isShown());
        assertFalse(cart.findViewById(R.id.tv_del).isShown());
        PersonCenterActivity me = drawer(shop, R.id.tv_person_center, PersonCenterActivity.class);
        click(me.findViewById(R.id.tag_my_collect));
        CollectActivity favourites = follow(me, CollectActivity.class);
        // Only the moved headphones show in favourites. The hoodie was deleted, not moved, so it
        // must not appear.
        assertEquals(Arrays.asList("SoundWave Wireless Headphones"), column(favourites.findViewById(R.id.rv_list), R.id.tv_goods_title));
    }

    @Test
    public void placeAnOrderAndPay() {
        Accounts.User user = newUser(PWD);
        // `buyer` gives this user 1000 CNY and an address, so the order can be submitted. Two
        // phone cases are paid in CNY.
        PayConfirmActivity pay = checkout(openGoods(buyer(user), "Talleza Clear Phone Case"), 2, "CNY");
        assertEquals("Talleza Megastore", ((TextView) pay.findViewById(R.id.tv_payConfirm_merchant)).getText().toString());
        click(pay.findViewById(R.id.rl_payConfirm_aliPay));
        click(pay.findViewById(R.id.tv_payConfirm_pay));
        // The Alipay route ends in the pay-failed toast under test. `waitFor` polls for it, and
        // the balance check after it shows that nothing was taken.
        waitFor(() -> pay.getString(R.string.act_wxpay_payfailed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1000.00", balance(user, "CNY"));

        // Paying from the wallet takes 2 × 29.90 + 6.00 = 65.80, so 1000.00 − 65.80 leaves the
        // 934.20 checked below.
        PaySuccessActivity paid = payWithWallet(pay);
        // 2 x 29.90 and 6.00 freight
        assertEquals("934.20", balance(user, "CNY"));
        clickText(paid.getWindow().getDecorView(), paid.getString(R.string.btn_back_main));
        follow(paid, ShopMainActivity.class);
    }

    @Test
    public void trackOrdersPayConfirmReceiptAndCancel() {
        Accounts.User user = newUser(PWD);
        ShopMainActivity shop = buyer(user);
        // Both checkouts stop at the pay screen unpaid, so both orders are listed under tab 1, to
        // pay.
        checkout(openGoods(shop, "West Lake Longjing Green Tea 250g"), 1, "Premium", "CNY");
        checkout(openGoods(shop, "SoundWave Wireless Headphones"), 1, "Blue", "CNY");
        MyOrderListActivity orders = drawer(shop, R.id.tv_my_order, MyOrderListActivity.class);
        click(row(orders(orders, 1), "West Lake Longjing Green Tea 250g").findViewById(R.id.rv_content));
        MyOrderDetailActivity detail = follow(orders, MyOrderDetailActivity.class);
        click(detail.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts exactly the order number shown on the detail screen into the
        // clipboard.
        assertEquals(text(detail, R.id.tv_order_num), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(detail.findViewById(R.id.tv_cancel).isShown());
        assertFalse(detail.findViewById(R.id.btn_err).isShown());
        click(detail.findViewById(R.id.tv_cancel));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.dialog_btn_sure));
        // The cancel closes its progress and the screen shows the order as the server has it now.
        assertFalse(showsADialog(detail));
        assertEquals("Cancelled", text(detail, R.id.tv_order_status));
        assertFalse(detail.findViewById(R.id.tv_cancel).isShown() || detail.findViewById(R.id.tv_confirm).isShown());
        // A cancelled order shows neither the cancel and confirm actions nor the time line.
        assertFalse(detail.findViewById(R.id.tv_time).isShown());
        // Contact seller: a chat with the store's own account.
        click(detail.findViewById(R.id.tv_connect));
        ChatActivity seller = follow(detail, ChatActivity.class);
        assertEquals("Green Leaf Tea House", text(seller, R.id.tv_top_title));
        // `orders` is still the list opened before the detail screen. The headphones row's confirm
        // button on the to-pay tab opens the pay screen for that order.
        click(row(orders(orders, 1), "SoundWave Wireless Headphones").findViewById(R.id.tv_confirm));
        payWithWallet(follow(orders, PayConfirmActivity.class));
        // The tea order was cancelled before payment, so only the headphones order was charged:
        // 1000.00 − 671.00 = 329.00.
        assertEquals("671.00", balance(user, "CNY"));
        assertEquals(0, ((BaseQuickAdapter) orders(orders, 1).getAdapter()).getData().size());

        // The first row of the to-ship tab gives the store order number to ship on the server. The
        // drawer is then opened again so that a new list shows the order in its shipped state.
        server.stores.ship(order(orders(orders, 2), 0).getStore_order_sn());
        orders = drawer(shop, R.id.tv_my_order, MyOrderListActivity.class);
        click(row(orders(orders, 3), "SoundWave Wireless Headphones").findViewById(R.id.rv_content));
        detail = follow(orders, MyOrderDetailActivity.class);
        // For a shipped order the detail's confirm button reads as a receipt confirmation, not a
        // payment.
        assertEquals(detail.getString(R.string.store_order_confirm), text(detail, R.id.tv_confirm));
        click(detail.findViewById(R.id.tv_confirm));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.dialog_btn_sure));
        orders = drawer(shop, R.id.tv_my_order, MyOrderListActivity.class);
        assertEquals(0, ((BaseQuickAdapter) orders(orders, 3).getAdapter()).getData().size());
        // Confirming receipt moves the order out of tab 3 and into tab 4, to review, with code
        // `WAIT_COMMENT`. The all tab still keeps the cancelled tea order, at position 1.
        assertEquals("WAIT_COMMENT", order(orders(orders, 4), 0).getOrder_type_code());
        assertEquals("CANCEL", order(orders(orders, 0), 1).getOrder_type_code());
    }

    @Test
    public void reviewPurchasedGoodsWithAPhoto() throws Exception {
        String name = "SoundWave Wireless Headphones";
        // `received` leaves the order received and awaiting review, and it returns the order list
        // that is open at that point.
        MyOrderListActivity orders = received(openGoods(buyer(newUser(PWD)), name), name, "White", "CNY");
        click(row(orders(orders, 4), "SoundWave Wireless Headphones").findViewById(R.id.btn_left));
        GoodsEvalPreviewActivity review = follow(orders, GoodsEvalPreviewActivity.class);
        // Row 0 is the review line for the only item in this order.
        View line = row(review.findViewById(R.id.rv_list), 0);
        ((EditText) line.findViewById(R.id.et_eval)).setText("Clear sound, comfortable");
        // Each rating view gets a single touch-down at x 10000, y 5, with both event times 0. No
        // move or up event follows.
        for (int id : new int[]{R.id.start_eval_goods, R.id.start_express_service, R.id.start_service}) {
            line.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10000, 5, 0));
        }
        // Row 0 of the image grid is the empty add slot. Tapping it opens a source dialog, and the
        // album entry is chosen from that dialog.
        click(row(line.findViewById(R.id.rv_image), 0).findViewById(R.id.empty));
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list), review.getString(R.string.service_album)));
        // `qrFile` gives the path of a file on disk. `pickPicture` hands that path to the review
        // screen as the picked picture.
        String photo = qrFile("a photo");
        pickPicture(review, photo);
        click(review.findViewById(R.id.tv_confirm));
        // Submitting finishes the review screen only after the work started by the tap completes,
        // so the test polls for `isFinishing`.
        waitFor(() -> review.isFinishing());
        EvalSuccessActivity done = follow(review, EvalSuccessActivity.class);
        click(done.findViewById(R.id.btn_order_list));
        MyEvalListActivity mine = follow(done, MyEvalListActivity.class);
        assertTrue(titleAboveList(mine));
        // The first review in My reviews is read from the adapter's data, not from the views. This
        // gives the text and the image URLs exactly as the app received them.
        MineEvalDetailBean eval = (MineEvalDetailBean) ((BaseQuickAdapter) ((RecyclerView) mine.findViewById(R.id.rv_list)).getAdapter()).getData().get(0);
        assertEquals("Clear sound, comfortable", eval.getContent());
        // The image URL is opened and read in full, and its bytes must equal the picked file's
        // bytes. This proves the photo was uploaded and served back unchanged.
        try (InputStream served = new URL(eval.getImg_arr().get(0)).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(photo).toPath()), readAll(served));
        }
    }

    @Test
    public void applyForAfterSalesServiceAndCancelIt() {
        ShopMainActivity shop = buyer(newUser(PWD));
        // The phone case is paid at once, so its order waits in tab 2, to ship. On that tab the
        // row's confirm button opens the after-sales selection.
        payWithWallet(checkout(openGoods(shop, "Talleza Clear Phone Case"), 1, "CNY"));
        MyOrderListActivity orders = drawer(shop, R.id.tv_my_order, MyOrderListActivity.class);
        click(row(orders(orders, 2), "Talleza Clear Phone Case").findViewById(R.id.tv_confirm));
        ServiceSelectListActivity select = follow(orders, ServiceSelectListActivity.class);
        assertTrue(titleAboveList(select));
        click(select.findViewById(R.id.iv_all_check));
        click(select.findViewById(R.id.tv_confirm));
        ServicePreviewActivity apply = follow(select, ServicePreviewActivity.class);
        ((EditText) apply.findViewById(R.id.et_remark)).setText("Ordered by mistake");
        click(apply.findViewById(R.id.tv_confirm));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), apply.getString(R.string.dialog_btn_sure));
        ServiceDetailActivity detail = follow(apply, ServiceDetailActivity.class);
        // The request is submitted with every item checked and a remark. It shows as service type
        // 1 on the detail screen that follows.
        assertEquals(detail.getString(R.string.service_type_1), ((TextView) detail.findViewById(R.id.tv_service_type)).getText().toString());
        click(detail.findViewById(R.id.tv_cancel));
        // Cancelling needs the dialog's button that carries the `service_cancel` text. Once it is
        // confirmed, the detail screen finishes.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.service_cancel));
        assertTrue(detail.isFinishing());

        PersonCenterActivity me = drawer(shop, R.id.tv_person_center, PersonCenterActivity.class);
        click(me.findViewById(R.id.tv_order_service));
        ServiceListActivity services = follow(me, ServiceListActivity.class);
        assertTrue(titleAboveList(services));
        // The service list holds the one request, now cancelled. Its row offers neither of the two
        // action buttons.
        assertEquals(Arrays.asList("Cancelled"), column(services.findViewById(R.id.rv_list), R.id.tv_status));
        View service = row(services.findViewById(R.id.rv_list), 0);
        assertFalse(service.findViewById(R.id.btn_left).isShown() || service.findViewById(R.id.tv_confirm).isShown());
    }

    @Test
    public void orderAndPayAnAdvanceSaleAndGetItsRedeemCodes() {
        Accounts.User user = newUser(PWD);
        ShopMainActivity shop = buyer(user);
        ViewPager banners = shop.findViewById(R.id.main_gallery);
        // Two pages on from the current banner, with no smooth scroll so the move is immediate.
        // The tap goes to whichever page view `currentPage` then finds on screen.
        banners.setCurrentItem(banners.getCurrentItem() + 2, false);
        click(currentPage(banners));
        AdvanceSaleActivity sales = follow(shop, AdvanceSaleActivity.class);
        click(row(fragment(sales, AdvanceSaleFragment.class).getView().findViewById(R.id.recyclerView_advance_sale),
                "Talleza Experience Store Voucher"));
        AdvanceSaleDetailActivity detail = follow(sales, AdvanceSaleDetailActivity.class);
        click(detail.findViewById(R.id.tv_btn_crowup_now));
        // The quantity dialog opens at one voucher, and one tap on add makes the two vouchers that
        // are paid for below.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.img_dialog_btn_num_add));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_btn_submit));
        AdvanceSalePreviewOrderActivity preview = follow(detail, AdvanceSalePreviewOrderActivity.class);
        click(preview.findViewById(R.id.tv_confirm));
        // `buyer` left 20 + 40 = 60 WEC. Paying 2 × 20 + 0.01 = 40.01 leaves 60 − 40.01 = 19.99.
        payWithWallet(follow(preview, PayConfirmActivity.class));
        // two vouchers of 20 WEC and the fee of 0.01 WEC paid from the 20 WEC of the activation and 40 deposited
        assertEquals("19.99", balance(user, "WEC"));

        AdvanceSaleActivity orders = drawer(shop, R.id.tv_advance_sale_order, AdvanceSaleActivity.class);
        // Row 0 of the orders fragment is the paid voucher order. Its order button opens the
        // redeem-code screen.
        click(row(fragment(orders, AdvanceSaleOrdersFragment.class).getView().findViewById(R.id.recyclerView_advance_sale), 0)
                .findViewById(R.id.tv_btn_order));
        VerificationUseActivity codes = follow(orders, VerificationUseActivity.class);
        // On a 1080x1920 screen both codes get rows.
        View screen = codes.getWindow().getDecorView();
        // The decor view is measured and laid out at a fixed size. A `RecyclerView` has child
        // views only for the rows it has laid out, and without this pass `getChildCount` would not
        // count the codes.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        assertEquals(2, ((RecyclerView) codes.findViewById(R.id.recyclerView_code)).getChildCount());
    }

    @Test
    public void earnAProfitOnSharedGoodsAndWithdrawIt() {
        Accounts.User user = newUser(PWD);
        buyer(user);
        Accounts.User sharer = helper;
        // The sharer and the buyer are made friends on the server. This lets the sharer pick the
        // buyer in the contact picker and lets the buyer open the sharer's profile.
        server.chats.makeFriends(sharer, user);
        String name = "SoundWave Wireless Headphones";
        // `switchUser` logs in as the sharer, and `store` records the returned main screen in
        // `main`. The buyer is then switched back in from that screen.
        GoodsDetailActivity goods = openGoods(store(switchUser(main, sharer)), name);
        click(goods.findViewById(R.id.iv_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_chat));
        FriendContactActivity pick = follow(goods, FriendContactActivity.class);
        pickContact(pick, user);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_send));

        // Tab 2 of the main screen holds the friends page with its contacts button. The buyer goes
        // contacts → profile → chat to reach the shared message.
        main = switchUser(main, user);
        tab(main, 2);
        click(main.findViewById(R.id.friend_top_right_contact));
        FriendContactActivity contacts = follow(main, FriendContactActivity.class);
        pickContact(contacts, sharer);
        ProfileActivity profile = follow(contacts, ProfileActivity.class);
        click(profile.findViewById(R.id.profile_btn_chat));
        ChatActivity chat = follow(profile, ChatActivity.class);
        ListView messages = ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView();
        // The last message's view is built straight from the adapter, at index count − 1. Tapping
        // the goods name in it opens the shared goods, so the purchase is tied to the share.
        clickText(messages.getAdapter().getView(messages.getAdapter().getCount() - 1, null, messages), name);
        // 299.00 CNY bought on the sharer's share: 8 % commission, settled on receipt, paid in the profit currency CEC
        received(follow(chat, GoodsDetailActivity.class), name, "White", "CNY");

        // One 299.00 purchase at 8 % gives 299.00 × 0.08 = 23.92. The profit screen is opened as
        // the sharer.
        MyProfitActivity1 profit = drawer(store(switchUser(main, sharer)), R.id.tv_profit, MyProfitActivity1.class);
        assertEquals("23.92", ((TextView) profit.findViewById(R.id.tv_profit_amount)).getText().toString());
        // Today's tab lists today's profit as the screen opens.
        assertEquals(1, ((RecyclerView) profit.findViewById(R.id.rv_profit)).getAdapter().getItemCount());
        assertTrue(above(profit, R.id.iv_myProfit_back, R.id.tv_profit_amount));
        click(profit.findViewById(R.id.tv_myProfit_currency));
        // The currency picker is first opened and left with back. The second visit then picks CEC,
        // and `returnResult` delivers the choice to the profit screen, which must still show
        // 23.92.
        backFirst(follow(profit, MyProfitSelectCurrencyActivity.class));
        click(profit.findViewById(R.id.tv_myProfit_currency));
        MyProfitSelectCurrencyActivity currencies = follow(profit, MyProfitSelectCurrencyActivity.class);
        click(row(currencies.findViewById(R.id.rv_myProfitSelectCurrency), "CEC"));
        returnResult(profit, currencies);
        assertEquals("23.92", ((TextView) profit.findViewById(R.id.tv_profit_amount)).getText().toString());
        click(profit.findViewById(R.id.tv_profit_withdrawal));
        ProfitWithdrawalActivity withdrawal = follow(profit, ProfitWithdrawalActivity.class);
        assertTrue(above(withdrawal, R.id.iv_top_back, R.id.et_amount));
        assertEquals(withdrawal.getString(R.string.activity_profit_withdrawal_et_amount), ((EditText) withdrawal.findViewById(R.id.et_amount)).getHint().toString());
        ((EditText) withdrawal.findViewById(R.id.et_amount)).setText("abc");
        click(withdrawal.findViewById(R.id.btn_withdrawal));
        assertEquals("提现金额格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) withdrawal.findViewById(R.id.et_amount)).setText("20");
        click(withdrawal.findViewById(R.id.btn_withdrawal));
        assertTrue(withdrawal.isFinishing());
        // After the withdrawal the sharer's CEC wallet holds 20.00.
        assertEquals("20.00", balance(sharer, "CEC"));
    }

    /** The page a view pager shows now. */
    private static View currentPage(ViewPager pager) {
        // Layout runs first so that every child has its left position. The shown page is the child
        // whose left edge equals the pager's scroll offset.
        layout(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page in view");
    }

    /** Buys the goods with the wallet; the store ships them and the buyer confirms receipt in My orders. */
    private MyOrderListActivity received(GoodsDetailActivity goods, String name, String... choices) {
        // The checkout is paid at once, so the order sits in tab 2 until it is shipped through
        // `server.stores`. The drawer is then opened again so that tab 3 reflects the shipment
        // before receipt is confirmed by name.
        payWithWallet(checkout(goods, 1, choices));
        MyOrderListActivity orders = drawer(goods, R.id.tv_my_order, MyOrderListActivity.class);
        server.stores.ship(order(orders(orders, 2), 0).getStore_order_sn());
        orders = drawer(goods, R.id.tv_my_order, MyOrderListActivity.class);
        click(row(orders(orders, 3), name).findViewById(R.id.tv_confirm));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), orders.getString(R.string.dialog_btn_sure));
        return orders;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        // The stream is copied in blocks of 8192 bytes until `read` returns −1 at the end. Nothing
        // depends on how many bytes a single `read` call returns.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }

    /** The list of one tab of My orders: 0 all, 1 to pay, 2 to ship, 3 to receive, 4 to review. */
    private static RecyclerView orders(MyOrderListActivity orders, int tab) {
        // Only `MyOrderListFragment` instances are collected, in the order the fragment manager
        // lists them. The `tab` index is applied to this list, so the fragments must be added in
        // tab order, and an index past the end throws.
        List<Fragment> lists = new ArrayList<>();
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyOrderListFragment) {
                lists.add(f);
            }
        }
        return lists.get(tab).getView().findViewById(R.id.rv_list);
    }

    /** The order a row of an order list shows. */
    private static CartGoodsItemBean order(RecyclerView list, int position) {
        // The raw adapter's data item at that position is cast to `CartGoodsItemBean`. The tests
        // read the order number and the status code from it rather than from the row's text.
        return (CartGoodsItemBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(position);
    }

    @Test
    public void thePersonalCentreCountsTheOrdersAndOpensThem() {
        Accounts.User user = newUser(PWD);
        ShopMainActivity shop = store(startLoggedIn(user, PWD));
        // The address is added before checkout, without which the preview refuses to submit. The
        // single unpaid order then makes the to-pay count "1".
        addAddress(addresses(shop), "Li Lei", "No. 8 Tianhe Road");
        checkout(openGoods(shop, "Talleza Clear Phone Case"), 1, "CNY");
        PersonCenterActivity me = drawer(shop, R.id.tv_person_center, PersonCenterActivity.class);
        assertEquals(user.nick, ((TextView) me.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("1", ((TextView) me.findViewById(R.id.tv_order_pay_num)).getText().toString());
        // Each count stands in the row of what it counts.
        assertSame(me.findViewById(R.id.tv_order_pay).getParent(), me.findViewById(R.id.tv_order_pay_num).getParent());
        // There are no orders to ship, so the to-ship count is hidden entirely rather than showing
        // zero.
        assertEquals(View.GONE, me.findViewById(R.id.tv_order_send_num).getVisibility());
        click(me.findViewById(R.id.tv_order_pay));
        MyOrderListActivity orders = follow(me, MyOrderListActivity.class);
        // Tapping the to-pay count opens My orders with tab 1 selected, and that tab lists the
        // unpaid order.
        assertEquals(1, ((TabLayout) orders.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        assertEquals("WAIT_PAY", order(orders(orders, 1), 0).getOrder_type_code());
    }

    @Test
    public void manageShippingAddresses() {
        MyAddressListActivity list = addresses(openStore());
        assertTrue(titleAboveList(list));
        assertEquals(list.getString(R.string.activity_person_center_tv_address), text(list, R.id.tv_title));
        addAddress(list, "Li Lei", "No. 8 Tianhe Road");
        addAddress(list, "Han Meimei", "No. 12 Linhe Street");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // The first address saved becomes the default on its own, so its default tag is visible.
        assertEquals(View.VISIBLE, row(rows, "Li Lei").findViewById(R.id.tv_default).getVisibility());

        click(row(rows, "Han Meimei").findViewById(R.id.iv_edit));
        MyAddressEditActivity edit = follow(list, MyAddressEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_detail)).setText("No. 14 Linhe Street");
        // Editing Han Meimei's address marks it as the default and saves it. Her row then shows
        // the joined region path and the new street line, and the tag moves off Li Lei.
        click(edit.findViewById(R.id.iv_address_default));
        click(edit.findViewById(R.id.tv_right));
        assertEquals("Guangdong Guangzhou Tianhe Shipai Street No. 14 Linhe Street",
                ((TextView) row(rows, "Han Meimei").findViewById(R.id.tv_address)).getText().toString());
        assertEquals(View.VISIBLE, row(rows, "Han Meimei").findViewById(R.id.tv_default).getVisibility());
        assertEquals(View.GONE, row(rows, "Li Lei").findViewById(R.id.tv_default).getVisibility());

        // The title bar's right button turns on select mode. Tapping Li Lei's row content selects
        // that address, and delete removes only it.
        click(list.findViewById(R.id.tv_right));
        click(row(rows, "Li Lei").findViewById(R.id.ll_content));
        click(list.findViewById(R.id.tv_del));
        assertEquals(Arrays.asList("Han Meimei"), column(rows, R.id.tv_receiver_name));
    }

    @Test
    public void visitAStoreAndFollowIt() {
        StoreMainActivity store = visitStore(openStore(), "West Lake Longjing Green Tea 250g");
        assertEquals("Green Leaf Tea House", ((TextView) store.findViewById(R.id.tv_store_name)).getText().toString());
        // Fragment 0 of the store page is taken to be the all-goods list.
        Fragment all = store.getSupportFragmentManager().getFragments().get(0);
        assertEquals(Arrays.asList("West Lake Longjing Green Tea 250g", "Keemun Black Tea 200g"),
                column(all.getView().findViewById(R.id.rv_list), R.id.tv_goods_title));
        click(store.findViewById(R.id.tv_follow_status));
        assertEquals(store.getString(R.string.store_has_follow), ((TextView) store.findViewById(R.id.tv_follow_status)).getText().toString());
        // The fans line after following is checked against the formatted string for 46.
        assertEquals(store.getString(R.string.store_store_fans, 46), ((TextView) store.findViewById(R.id.tv_fans_num)).getText().toString());

        click(store.findViewById(R.id.et_search));
        follow(store, StoreSearchActivity.class);
    }

    @Test
    public void favouriteGoodsAndFollowedStores() {
        ShopMainActivity shop = openStore();
        GoodsDetailActivity goods = openGoods(shop, "Fleece Hoodie");
        click(goods.findViewById(R.id.iv_collect));
        click(goods.findViewById(R.id.iv_store));
        StoreMainActivity store = follow(goods, StoreMainActivity.class);
        click(store.findViewById(R.id.tv_follow_status));
        // The store's classes: "Hoodies" lists the goods of that class.
        click(store.findViewById(R.id.tv_filter));
        // The filter fragment lists the store's goods classes. Tapping "Hoodies" opens a list
        // screen whose all-goods fragment shows only that class.
        clickText(fragment(store, StoreMainFilterFragment.class).getView(), "Hoodies");
        StoreListActivity hoodies = follow(store, StoreListActivity.class);
        assertEquals(Arrays.asList("Fleece Hoodie"), column(fragment(hoodies, StoreMainAllFragment.class).getView()
                .findViewById(R.id.rv_list), R.id.tv_goods_title));

        PersonCenterActivity me = drawer(shop, R.id.tv_person_center, PersonCenterActivity.class);
        // The favourites count must sit in the same row as the My favourites label, as with the
        // order counts.
        assertSame(me.findViewById(R.id.tag_my_collect).getParent(), me.findViewById(R.id.tv_collect_num).getParent());
        click(me.findViewById(R.id.tv_collect_num));
        // The hoodie goes off sale: its favourite opens the goods-gone screen.
        server.stores.setOnSale(302, false);
        CollectActivity favourites = follow(me, CollectActivity.class);
        assertTrue(titleAboveList(favourites));
        assertEquals(Arrays.asList("Fleece Hoodie"), column(favourites.findViewById(R.id.rv_list), R.id.tv_goods_title));
        // The favourite row is found by the off-sale status text rather than by the goods name.
        // Its content tap still opens goods detail, which goes on to the goods-gone screen.
        click(row(favourites.findViewById(R.id.rv_list), favourites.getString(R.string.store_recommend_item_tv_status)).findViewById(R.id.rl_content));
        GoodsDetailErrActivity gone = follow(follow(favourites, GoodsDetailActivity.class), GoodsDetailErrActivity.class);
        clickText(gone.getWindow().getDecorView(), gone.getString(R.string.btn_back_main));
        follow(gone, ShopMainActivity.class);
        click(me.findViewById(R.id.tv_follow_num));
        FollowStoreListActivity followed = follow(me, FollowStoreListActivity.class);
        assertTrue(titleAboveList(followed));
        // The followed store is the hoodie's store, followed from the goods' store page above.
        assertTrue(texts(row(followed.findViewById(R.id.rv_list), 0)).contains("Urban Threads"));
    }

    /** Goods detail -> the store's icon -> the store page. */
    private StoreMainActivity visitStore(ShopMainActivity shop, String goodsName) {
        // The goods are opened from the store home's recommend list, so they must appear there.
        GoodsDetailActivity goods = openGoods(shop, goodsName);
        click(goods.findViewById(R.id.iv_store));
        return follow(goods, StoreMainActivity.class);
    }

    /** The store's drawer -> personal centre -> addresses. */
    private MyAddressListActivity addresses(ShopMainActivity shop) {
        // Each call opens the drawer again and starts a new personal-centre screen.
        PersonCenterActivity me = drawer(shop, R.id.tv_person_center, PersonCenterActivity.class);
        click(me.findViewById(R.id.tv_address));
        return follow(me, MyAddressListActivity.class);
    }

    /** Whether a list screen's title shows above its list. */
    private static boolean titleAboveList(Activity screen) {
        // The title counts as shown above the list when `above` holds for the title and the list's
        // refresh container.
        return above(screen, R.id.tv_title, R.id.refreshLayout);
    }

    /** Address list -> add -> name, phone, the region chosen level by level, the street line -> save. */
    private void addAddress(MyAddressListActivity list, String name, String line) {
        // Before filling in the fields, the helper checks that the editor is in add mode: no
        // delete button, and the add title. Every address gets the same phone number, and a
        // successful save finishes the editor.
        click(list.findViewById(R.id.iv_add));
        MyAddressEditActivity edit = follow(list, MyAddressEditActivity.class);
        assertFalse(edit.findViewById(R.id.tv_del_address).isShown());
        assertEquals(edit.getString(R.string.activity_address_list_iv_add), text(edit, R.id.tv_title));
        ((EditText) edit.findViewById(R.id.et_name)).setText(name);
        ((EditText) edit.findViewById(R.id.et_tel)).setText("13912345678");
        ((EditText) edit.findViewById(R.id.et_detail)).setText(line);
        region(edit);
        click(edit.findViewById(R.id.tv_right));
        assertTrue(edit.isFinishing());
    }

    /** The address editor's region, chosen level by level. */
    private void region(MyAddressEditActivity edit) {
        // The picker shows one `AddressListFragment` per region level. A row is tapped in each in
        // turn, and `level < path.length` stops after the four levels. The picked region is then
        // returned to the editor.
        click(edit.findViewById(R.id.tv_area));
        AddressSelectActivity area = follow(edit, AddressSelectActivity.class);
        String[] path = {"Guangdong", "Guangzhou", "Tianhe", "Shipai Street"};
        int level = 0;
        for (Fragment f : area.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddressListFragment && level < path.length) {
                click(row(f.getView().findViewById(R.id.rv_list), path[level++]).findViewById(R.id.ll_content));
            }
        }
        returnResult(edit, area);
    }

    /** Opens the store's drawer menu and clicks an entry. */
    private <T extends Activity> T drawer(Activity from, int entry, Class<T> type) {
        // The drawer opens as a dialog, so the entry is looked up in the latest dialog. The screen
        // that the entry starts is then returned.
        click(from.findViewById(R.id.iv_menu));
        click(ShadowDialog.getLatestDialog().findViewById(entry));
        return follow(from, type);
    }

    /** Goods detail -> add to cart -> the specs sheet: the values and asset chosen, the quantity raised, added. */
    private void addToCart(ShopMainActivity shop, String name, int quantity, String... choices) {
        // The sheet is reached through add-to-cart, so it offers add-to-cart. A successful add
        // finishes the sheet.
        GoodsDetailActivity goods = openGoods(shop, name);
        click(goods.findViewById(R.id.tv_add_cart));
        GoodsSpecsActivity2 specs = choose(follow(goods, GoodsSpecsActivity2.class), quantity, choices);
        click(specs.findViewById(R.id.tv_add_cart));
        assertTrue(specs.isFinishing());
    }

    /** On the specs sheet: the values and asset chosen, the quantity raised from 1. */
    private GoodsSpecsActivity2 choose(GoodsSpecsActivity2 specs, int quantity, String... choices) {
        // Labels are tapped by their text in the order given, so a choice appearing twice on the
        // sheet would be ambiguous. A quantity of 1 or less taps plus zero times.
        for (String choice : choices) {
            clickText(specs.getWindow().getDecorView(), choice);
        }
        for (int i = 1; i < quantity; i++) {
            click(specs.findViewById(R.id.iv_plus));
        }
        return specs;
    }

    /** Goods detail -> buy now -> the specs chosen -> confirm -> the order preview -> submit -> the pay screen. */
    private PayConfirmActivity checkout(GoodsDetailActivity goods, int quantity, String... choices) {
        // Submitting the preview goes straight to the pay screen. Nothing is paid here, so the
        // order stays in to-pay until `payWithWallet` runs.
        PreviewOrderActivity preview = preview(goods, quantity, choices);
        click(preview.findViewById(R.id.tv_confirm));
        return follow(preview, PayConfirmActivity.class);
    }

    /** Goods detail -> buy now -> the specs chosen -> confirm: the order preview. */
    private PreviewOrderActivity preview(GoodsDetailActivity goods, int quantity, String... choices) {
        // Buy-now opens the same specs sheet as add-to-cart. Here its confirm button leads to the
        // order preview instead.
        click(goods.findViewById(R.id.btn_buy_now));
        GoodsSpecsActivity2 specs = choose(follow(goods, GoodsSpecsActivity2.class), quantity, choices);
        click(specs.findViewById(R.id.tv_confirm));
        return follow(specs, PreviewOrderActivity.class);
    }

    /** Pays on the pay screen with the wallet: the pay password, then the success screen. */
    private PaySuccessActivity payWithWallet(PayConfirmActivity pay) {
        // The balance option is ticked before pay is tapped. The wallet then asks for the pay
        // password, and a correct `PAY` leads to the success screen.
        click(pay.findViewById(R.id.cb_payConfirm_balance));
        click(pay.findViewById(R.id.tv_payConfirm_pay));
        payPassword(PAY);
        return follow(pay, PaySuccessActivity.class);
    }

    private String balance(Accounts.User user, String asset) {
        // `setScale(2)` without a rounding mode pads the balance to two decimals, for example
        // 934.2 to "934.20". It throws if any digit past the second is non-zero.
        return server.wallets.walletBalance(user.id, asset).setScale(2).toPlainString();
    }

    private GoodsDetailActivity openGoods(ShopMainActivity shop, String name) {
        // The goods must appear in the store home's recommend list, because only that list is
        // searched.
        click(row(shop.findViewById(R.id.rv_recommend), name).findViewById(R.id.rl_content));
        return follow(shop, GoodsDetailActivity.class);
    }

    /** The goods names a search result list shows (its first tab). */
    private List<String> goodsNames(GoodsListActivity list) {
        // The first `GoodsListFragment` in the fragment manager's list is read, and its titles are
        // returned. A screen with no such fragment fails with an error.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsListFragment) {
                return column(f.getView().findViewById(R.id.rv_list), R.id.tv_goods_title);
            }
        }
        throw new AssertionError("no goods list");
    }

    @Before
    public void allowStorage() {
        // The user allowed storage on an earlier start (MainActivity asks for it).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A new user logged in -> Home -> the "Store" shortcut. */
    private ShopMainActivity openStore() {
        // Each call logs in a brand-new user, so tests built on `openStore` share no cart,
        // favourites or addresses.
        return store(startLoggedIn(newUser(PWD), PWD));
    }

    private ShopMainActivity store(MainActivity main) {
        // The main screen is stored before navigating, so that
        // `earnAProfitOnSharedGoodsAndWithdrawIt` can switch users from the latest screen. The
        // Store shortcut is on Home tab 0.
        this.main = main;
        tab(main, 0);
        click(row(main.findViewById(R.id.rv_tab), "Store").findViewById(R.id.ll_content));
        return follow(main, ShopMainActivity.class);
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void aMissingSpecOrAssetOrAQuantityBelowOneGetsTheSheetsMessage() {
        // Only the colour is chosen, so the first message names the missing Storage spec. Once a
        // storage is picked, the message names the missing pay asset through the
        // `store_detail_support` string.
        GoodsSpecsActivity2 specs = sheet(openStore(), "Talleza X1 Smartphone");
        clickText(specs.getWindow().getDecorView(), "Black");
        click(specs.findViewById(R.id.tv_add_cart));
        assertEquals(specs.getString(R.string.store_buy_hint_1, "Storage"), ShadowToast.getTextOfLatestToast());
        clickText(specs.getWindow().getDecorView(), "64GB");
        click(specs.findViewById(R.id.tv_add_cart));
        assertEquals(specs.getString(R.string.store_buy_hint_1, specs.getString(R.string.store_detail_support)),
                ShadowToast.getTextOfLatestToast());
        // The quantity starts at 1. Tapping minus there shows the literal range toast, leaves "1"
        // in place and keeps the sheet open.
        click(specs.findViewById(R.id.iv_minus));
        assertEquals("数量超过范围", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) specs.findViewById(R.id.et_num)).getText().toString());
        assertFalse(specs.isFinishing());
    }

    @Test
    public void theSpecPriceFollowsTheChoiceAndASoldOutCombinationCantBeChosen() {
        GoodsSpecsActivity2 specs = sheet(openStore(), "Talleza X1 Smartphone");
        View sheet = specs.getWindow().getDecorView();
        clickText(sheet, "Silver");
        // Silver with 64GB is sold out
        assertFalse(((View) find(sheet, "64GB").getParent()).isEnabled());
        clickText(sheet, "128GB");
        clickText(sheet, "CNY");
        // Silver with 128GB costs 2299.00 in CNY and 460.00 in WEC. Switching to Black with 64GB
        // gives 400.00 WEC, so the price follows every choice.
        assertEquals("CNY 2299.00", ((TextView) specs.findViewById(R.id.tv_price)).getText().toString());
        clickText(sheet, "WEC");
        assertEquals("WEC 460.00", ((TextView) specs.findViewById(R.id.tv_price)).getText().toString());
        clickText(sheet, "Black");
        clickText(sheet, "64GB");
        assertEquals("WEC 400.00", ((TextView) specs.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void theCartTotalsEachAssetApartAndOnlyTheCheckedLines() {
        ShopMainActivity shop = openStore();
        // The cart gets 1 × 299.00 CNY and 2 × 29.90 CNY, plus tea paid in WEC.
        addToCart(shop, "SoundWave Wireless Headphones", 1, "White", "CNY");
        addToCart(shop, "Talleza Clear Phone Case", 2, "CNY");
        addToCart(shop, "West Lake Longjing Green Tea 250g", 1, "Premium", "WEC");
        click(shop.findViewById(R.id.iv_store_cart));
        CartListActivity cart = follow(shop, CartListActivity.class);
        click(cart.findViewById(R.id.ll_all_select).findViewById(R.id.iv_all_check));
        RecyclerView totals = cart.findViewById(R.id.rv_total_detail);
        assertEquals(Arrays.asList("CNY", "WEC"), column(totals, R.id.tv_unit));
        // CNY sums to 299.00 + 59.80 = 358.80, while WEC stands apart at 46.00. The bill counts
        // all three lines.
        assertEquals(Arrays.asList("358.80", "46.00"), column(totals, R.id.tv_price));
        assertEquals(cart.getString(R.string.store_cart_check, 3), ((TextView) cart.findViewById(R.id.tv_bill)).getText().toString());

        click(cartLine(cart, "West Lake Longjing Green Tea 250g").findViewById(R.id.iv_all_check));
        // Unchecking the tea leaves only CNY, still 358.80. Unchecking the headphones leaves 59.80
        // for one checked line.
        assertEquals("CNY 358.80", ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString());
        click(cartLine(cart, "SoundWave Wireless Headphones").findViewById(R.id.iv_all_check));
        assertEquals("CNY 59.80", ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString());
        assertEquals(cart.getString(R.string.store_cart_check, 1), ((TextView) cart.findViewById(R.id.tv_bill)).getText().toString());
    }

    @Test
    public void aShortNameOrStreetOrAnOrderWithoutAddressGetsTheMessage() {
        ShopMainActivity shop = openStore();
        PreviewOrderActivity preview = preview(openGoods(shop, "Talleza Clear Phone Case"), 1, "CNY");
        // This user has no address yet. The preview shows its empty-address block, and confirming
        // only raises the literal toast.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.rl_address_empty).getVisibility());
        click(preview.findViewById(R.id.tv_confirm));
        assertEquals("请添加地址", ShadowToast.getTextOfLatestToast());

        MyAddressListActivity list = addresses(shop);
        click(list.findViewById(R.id.iv_add));
        MyAddressEditActivity edit = follow(list, MyAddressEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_name)).setText("L");
        ((EditText) edit.findViewById(R.id.et_tel)).setText("13912345678");
        ((EditText) edit.findViewById(R.id.et_detail)).setText("No. 8 Tianhe Road");
        // Name, phone and street are filled, but no region has been chosen yet, so save stays
        // disabled.
        assertFalse(edit.findViewById(R.id.tv_right).isEnabled());
        region(edit);
        click(edit.findViewById(R.id.tv_right));
        // "L" has one character and is rejected with the literal toast. "No 8" has four characters
        // and is rejected as well, while "Li Lei" and "No. 8 Tianhe Road" pass elsewhere.
        assertEquals("名字长度为2-25", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_name)).setText("Li Lei");
        ((EditText) edit.findViewById(R.id.et_detail)).setText("No 8");
        click(edit.findViewById(R.id.tv_right));
        assertEquals("详细地址长度为5-120", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_detail)).setText("");
        // Clearing the street disables save again, and the editor never finishes.
        assertFalse(edit.findViewById(R.id.tv_right).isEnabled());
        assertFalse(edit.isFinishing());
    }

    /** Goods detail -> add to cart: the specs sheet. */
    private GoodsSpecsActivity2 sheet(ShopMainActivity shop, String name) {
        // Unlike `addToCart`, this stops on the sheet so that the test can try invalid choices on
        // it.
        GoodsDetailActivity goods = openGoods(shop, name);
        click(goods.findViewById(R.id.tv_add_cart));
        return follow(goods, GoodsSpecsActivity2.class);
    }

    /** The cart's line of the goods, in the store group holding it. */
    private static View cartLine(CartListActivity cart, String name) {
        // The valid list holds one row per store group. The first group whose texts contain the
        // name is searched in its own goods list.
        RecyclerView stores = cart.findViewById(R.id.rv_cart_effect);
        for (int i = 0; i < stores.getAdapter().getItemCount(); i++) {
            if (texts(row(stores, i)).contains(name)) {
                return row(row(stores, i).findViewById(R.id.rv_goods_list), name);
            }
        }
        throw new AssertionError("no line of " + name);
    }

    // ---- the buyer's wallet, made and activated through the app (as the wallet jobs do) ----

    /**
     * The buyer in the store, with a wallet made (and KYC done) through the app, activated by a friend
     * (who has a wallet, KYC and WEC) scanning the buyer's code, 1000 CNY and 40 WEC deposited and a
     * shipping address.
     */
    private ShopMainActivity buyer(Accounts.User user) {
        // A fresh `helper` is made for every buyer. `activated` gets the wallet made and activated
        // through the app before the deposits, the store visit and the address.
        helper = newUser(PWD);
        MainActivity main = activated(user, helper);
        server.wallets.deposit(String.valueOf(user.id), "CNY", "1000");
        server.wallets.deposit(String.valueOf(user.id), "WEC", "40");
        ShopMainActivity shop = store(main);
        addAddress(addresses(shop), "Li Lei", "No. 8 Tianhe Road");
        return shop;
    }

    // ---- views ----

    /** The text of one view in each row of a list. */
    private static List<String> column(RecyclerView list, int id) {
        // Rows without the view are skipped, so the result can be shorter than the item count.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView v = row(list, i).findViewById(id);
            if (v != null) {
                out.add(v.getText().toString());
            }
        }
        return out;
    }
}
