/*
 * Checks which buttons MyOrderListAdapter puts on an order card, by binding one order into a real
 * view holder under Robolectric and reading the two buttons of the inflated card. Each case builds
 * an order from a state code, a service flag and a comment flag, binds it at position 0, and
 * compares the visible text of btn_left and tv_confirm with an expected string resource. A hidden
 * button reads as null. The listener handed to the adapter records every click in calls, so the
 * click test can see which callback each button reaches and in what order.
 */
package com.talleza.wallets.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.CartGoodsBean;
import com.talleza.wallets.mvp.model.store.CartGoodsItemBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The actions an order card offers follow the order's state (the order list's state rules). */
@RunWith(RobolectricTestRunner.class)
public class MyOrderListAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by the listener in bind: each entry is "primary " or "secondary " followed by the
     * clicked order's state code. JUnit 4 builds a new instance for every test, so the list starts
     * empty in each one.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void eachOrderStateOffersItsOwnActions() {
        assertActions("WAIT_PAY", 0, 0, R.string.store_cancel_order, R.string.store_pay_now);
        assertActions("WAIT_SEND", 0, 0, 0, R.string.store_order_service);
        // The second argument sets service_status. At 1, a WAIT_SEND card shows no buttons at all;
        // at 0 (the line above) it offers the service action on the right.
        assertActions("WAIT_SEND", 1, 0, 0, 0);
        assertActions("WAIT_RECEIVE", 0, 0, R.string.store_order_service, R.string.store_order_confirm);
        assertActions("WAIT_RECEIVE", 1, 0, 0, R.string.store_order_confirm);
        assertActions("WAIT_COMMENT", 0, 0, R.string.store_order_eval, R.string.store_order_service);
        // An order that is both under service and already commented shows neither button, where
        // the same state with both flags at 0 offers evaluate and service.
        assertActions("WAIT_COMMENT", 1, 1, 0, 0);
        assertActions("CANCEL", 0, 0, 0, 0);
        assertActions("FINISH", 0, 0, 0, 0);
    }

    @Test
    public void theRightButtonIsThePrimaryActionAndTheLeftTheSecondary() {
        View card = bind(order("WAIT_PAY", 0, 0));
        // Right is clicked before left, so the expected list has primary first. Both entries read
        // WAIT_PAY because the listener receives the bound order itself.
        card.findViewById(R.id.tv_confirm).performClick();
        card.findViewById(R.id.btn_left).performClick();
        assertEquals(java.util.Arrays.asList("primary WAIT_PAY", "secondary WAIT_PAY"), calls);
    }

    /** left, right: the label each button shows, 0 for a hidden button. */
    private void assertActions(String state, int serviceOpen, int commented, int left, int right) {
        View card = bind(order(state, serviceOpen, commented));
        // A button counts only when it is VISIBLE; GONE and INVISIBLE both read as null, which
        // matches an expected resource of 0.
        assertEquals(state + " left", label(left), label(card, R.id.btn_left));
        assertEquals(state + " right", label(right), label(card, R.id.tv_confirm));
    }

    private String label(int res) {
        // 0 stands for a hidden button and maps to null, so it compares equal with what
        // label(View, int) returns for a button that is not shown.
        return res == 0 ? null : context.getString(res);
    }

    private static String label(View card, int id) {
        TextView button = card.findViewById(id);
        return button.getVisibility() == View.VISIBLE ? button.getText().toString() : null;
    }

    private static CartGoodsItemBean order(String state, int serviceOpen, int commented) {
        CartGoodsItemBean order = new CartGoodsItemBean();
        order.setOrder_type_code(state);
        order.setService_status(serviceOpen);
        order.setIs_comment(commented);
        // The goods list is empty but not null: the card is bound with no goods to show.
        order.setGoods_list(new ArrayList<CartGoodsBean>());
        return order;
    }

    private View bind(CartGoodsItemBean order) {
        // A mutable list holding just this order, so the order sits at position 0 for both
        // getItemViewType and onBindViewHolder.
        MyOrderListAdapter adapter = new MyOrderListAdapter(new ArrayList<>(Collections.singletonList(order)),
                new MyOrderListAdapter.OrderActionListener() {
                    @Override
                    public void onPrimaryClick(CartGoodsItemBean item) {
                        calls.add("primary " + item.getOrder_type_code());
                    }

                    @Override
                    public void onSecondaryClick(CartGoodsItemBean item) {
                        calls.add("secondary " + item.getOrder_type_code());
                    }

                    // Goods clicks are not recorded, and no test here checks them.
                    @Override
                    public void onGoodsClick(CartGoodsItemBean item) {
                    }
                });
        // The RecyclerView, with a layout manager set, is only the parent the holder's view is
        // inflated against. It is never attached to a window here.
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Creating and binding by hand, with the view type the adapter reports for position 0,
        // yields the bound card without any layout pass.
        BaseViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }
}
