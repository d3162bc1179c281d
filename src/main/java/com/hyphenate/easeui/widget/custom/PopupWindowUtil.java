/*
 * Shows a list of menu titles in a focusable popup placed near a given point. showPopupWindow
 * inflates the popup layout, fills its RecyclerView with a CustomContextMenuAdapter, and then
 * calls calculatePopWindowPos to pick a top-left corner that keeps the measured content on screen
 * before showing the popup. A tap dismisses the popup and then forwards the position and title to
 * the caller's listener.
 */
package com.hyphenate.easeui.widget.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.hyphenate.easeui.R;

public class PopupWindowUtil {


    /**
     * 计算PopWindow的要显示绝对坐标
     *
     * @param anchor      popWindow依赖的View
     * @param contentView popWindow要显示的内容
     * @param xOff        anchor的x偏移量
     * @param yOff        anchor的y偏移量
     * @return popWindow左上角的x、y坐标
     */
    private static int[] calculatePopWindowPos(final View anchor, final View contentView, final int xOff, final int yOff) {
        final int windowPos[] = new int[2];
        // xOff and yOff are used directly as the reference point in screen pixels, not as offsets
        // added to the anchor's position.
        final int[] anchorLoc = {xOff, yOff};
        final int anchorHeight = anchor.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = getScreenHeight(anchor.getContext());
        final int screenWidth = getScreenWidth(anchor.getContext());
        // UNSPECIFIED lets the content report its natural size, which is needed before the popup
        // has ever been shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int contentHeight = contentView.getMeasuredHeight();
        final int contentWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] < contentHeight);
        final boolean isNeedShowRight = (screenWidth - anchorLoc[0] > contentWidth);
        if (isNeedShowUp) {
            windowPos[1] = anchorLoc[1] - contentHeight;
        } else {
            windowPos[1] = anchorLoc[1];
        }
        if (isNeedShowRight) {
            windowPos[0] = anchorLoc[0];
        } else {
            windowPos[0] = anchorLoc[0] - contentWidth;
        }
        return windowPos;
    }

    /**
     * 获取屏幕高度(px)
     */
    private static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕宽度(px)
     */
    private static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void  showPopupWindow(View anchor, String[] titles, int xOff, int yOff, final CustomContextMenuAdapter.MenuItemSelectedListener listener){

        if(anchor == null){
            return;
        }
        final  int popup_content_layout=R.layout.popup_content_layout;
        View contentView =LayoutInflater.from(anchor.getContext()).inflate(popup_content_layout,null);
        // The last argument makes the popup focusable, so it takes key and touch focus from the
        // window beneath it.
        final PopupWindow menuPopupWindow=new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        RecyclerView recyclerView=contentView.findViewById(R.id.context_list);
        CustomContextMenuAdapter adapter =new CustomContextMenuAdapter(anchor.getContext(), titles, new CustomContextMenuAdapter.MenuItemSelectedListener() {
            @Override
            public void onSelected(int position, String title) {
                menuPopupWindow.dismiss();
                if(listener != null){
                    listener.onSelected(position,title);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(anchor.getContext()));
        recyclerView.setAdapter(adapter);
        // Setting a background drawable lets a touch outside the focusable popup dismiss it on
        // older Android releases.
        menuPopupWindow.setBackgroundDrawable(new ColorDrawable());
        final int popupPos[] =calculatePopWindowPos(anchor, contentView, xOff, yOff);
        menuPopupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START , popupPos[0], popupPos[1]);
    }



}
