/*
 * Builds a side-drawer dialog for the store screens, with entries that open the person center,
 * order list, cart, main screen, profit, advance-sale orders, customer chat and shop main screen.
 * createDialog inflates the drawer layout and attaches one click listener per view, and every
 * listener closes the dialog if it is showing. It then pins the dialog window to the end edge at
 * full size with a see-through status bar. The dialog is returned without being shown, so the
 * caller decides when to show it.
 */
package com.talleza.wallets.mvp.views.megastore.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.config.AppConfig;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.friend.activity.ChatActivity;
import com.talleza.wallets.mvp.views.megastore.AdvanceSaleActivity;
import com.talleza.wallets.mvp.views.megastore.ui.CartListActivity;
import com.talleza.wallets.mvp.views.megastore.ui.MyOrderListActivity;
import com.talleza.wallets.mvp.views.megastore.ui.MyProfitActivity1;
import com.talleza.wallets.mvp.views.megastore.ui.PersonCenterActivity;
import com.talleza.wallets.mvp.views.mine.ShopMainActivity;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

public class DrawerDialog {


    /**
     * Each call makes a new Dialog tied to the given activity. Every listener captures that
     * activity as its launch context, and on older platforms the code also changes that activity's
     * window flags.
     */
    public static Dialog createDialog(final Activity activity) {
        // Inflated without a parent; the window size set at the end of this method gives the
        // drawer its extent.
        View drawer = activity.getLayoutInflater().inflate(R.layout.store_main_drawer, null);
        View tvMyOrder = drawer.findViewById(R.id.tv_my_order);
        View tvCart = drawer.findViewById(R.id.tv_cart);
        View tvMsg = drawer.findViewById(R.id.tv_msg);
        View tvProfit = drawer.findViewById(R.id.tv_profit);
        View tvAdvanceSaleOrder = drawer.findViewById(R.id.tv_advance_sale_order);
        View tvCustomer = drawer.findViewById(R.id.ll_customer);
        View tvPersonCenter = drawer.findViewById(R.id.tv_person_center);
        View backMain = drawer.findViewById(R.id.btn_back_main);
        View tag = drawer.findViewById(R.id.tag);
        // Declared final so the anonymous listeners below can dismiss it.
        final Dialog dialog = new Dialog(activity, R.style.store_dialog_style);
        dialog.setContentView(drawer);
        tvPersonCenter.setOnClickListener(new View.OnClickListener() {
            @ClickFilterHook.OnClickFilter
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, PersonCenterActivity.class);
                activity.startActivity(intent);
                // The isShowing check skips dismissing a dialog that was never shown or is already
                // closed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        tvMyOrder.setOnClickListener(new View.OnClickListener() {
            @ClickFilterHook.OnClickFilter
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, MyOrderListActivity.class);
                activity.startActivity(intent);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        tvCart.setOnClickListener(new View.OnClickListener() {
            @ClickFilterHook.OnClickFilter
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, CartListActivity.class);
                activity.startActivity(intent);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        tvMsg.setOnClickListener(new View.OnClickListener() {
            @ClickFilterHook.OnClickFilter
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Intent intent = new Intent(activity, MainActivity.class);
                // The number 2 is passed to MainActivity under this extra key and read there.
                intent.putExtra("extra_intent_page", 2);
                activity.startActivity(intent);
            }
        });

        tvProfit.setOnClickListener(new View.OnClickListener() {
            @ClickFilterHook.OnClickFilter
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Intent intent = new Intent(activity, MyProfitActivity1.class);
                activity.startActivity(intent);
            }
        });
        tvAdvanceSaleOrder.setOnClickListener(new View.OnClickListener() {
            @ClickFilterHook.OnClickFilter
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Intent intent = new Intent(activity, AdvanceSaleActivity.class);
                // Sends true under the advance-sale activity's own extra key; no other entry in
                // the drawer sets it.
                intent.putExtra(AdvanceSaleActivity.extraOrdersActivity, true);
                activity.startActivity(intent);
            }
        });
        tvCustomer.setOnClickListener(new View.OnClickListener() {
            @ClickFilterHook.OnClickFilter
            @Override
            public void onClick(View v) {
                SettingStore store = new SettingStore(activity);
                // A missing setting falls back to an empty string, and TextUtils.isEmpty treats
                // that the same as null.
                String customerId = store.getString(AppConfig.storeCustomerIdKey, "");
                // With no stored customer id, no chat is opened, but the drawer is still dismissed
                // below, so the tap only hides it.
                if (!TextUtils.isEmpty(customerId)) {
                    Intent intent = new Intent(activity, ChatActivity.class);
                    intent.putExtra("extra_chat_convesation_id", customerId);
                    // The stored id goes out as the conversation id, together with chat type 1.
                    intent.putExtra("extra_chat_type", 1);
                    activity.startActivity(intent);
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        backMain.setOnClickListener(new View.OnClickListener() {
            @ClickFilterHook.OnClickFilter
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // When the host is already ShopMainActivity, closing the drawer is all that
                // happens; any other host starts it.
                if (!(activity instanceof ShopMainActivity)) {
                    Intent intent = new Intent(activity, ShopMainActivity.class);
                    activity.startActivity(intent);
                }
            }
        });
        // This view only closes the drawer and starts nothing.
        tag.setOnClickListener(new View.OnClickListener() {
            @ClickFilterHook.OnClickFilter
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        Window window = dialog.getWindow();
        // getWindow can return null, and then the dialog keeps the placement from its style.
        if (window != null) {
            // Gravity END puts the window against the end edge, the right side in left-to-right
            // layouts, so the drawer enters from that side using the drawerAnim animations.
            window.setGravity(Gravity.END);
            window.setWindowAnimations(R.style.drawerAnim);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // From Lollipop on, the dialog's decor view is laid out behind the status bar. Drawing
            // the bar background in transparent then lets the drawer content show through the bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                );
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                //沉浸式状态栏
                Window win = activity.getWindow();
                // On this branch the flag goes on the host activity's window, not the dialog's,
                // and it stays there after the drawer is dismissed.
                win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // The layoutParams read earlier are written back only here, after the flag changes,
            // with both sizes set to MATCH_PARENT.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        return dialog;
    }
}
