/* Stand-in for EaseUI's EaseChatRowText (the app's EaseUI module is missing): a message shown as text in a bubble
 * beside the sender's avatar (avatar on the left for received, on the right for sent messages); an image message
 * shows its picture, from its file, and other messages that are not text show their kind. The app's own rows extend
 * it and replace the content. */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.EaseImageView;

public class EaseChatRowText extends EaseChatRow {
    protected TextView contentView;
    private LinearLayout contentRow;
    private EaseImageView avatarView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        contentRow = new LinearLayout(context);
        contentRow.setOrientation(LinearLayout.HORIZONTAL);
        avatarView = new EaseImageView(context);
        avatarView.setShapeType(1);
        contentView = new TextView(context);
        int padding = dp(8);
        contentView.setPadding(padding, padding, padding, padding);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(dp(6));
        bubble.setColor(Color.rgb(0xee, 0xee, 0xee));
        contentView.setBackground(bubble);
        addView(contentRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFindViewById() {
        bubbleLayout = contentView;
        userAvatarView = avatarView;
    }

    @Override
    protected void onSetUpView() {
        boolean received = message.direct() == EMMessage.Direct.RECEIVE;
        contentRow.removeAllViews();
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(40), dp(40));
        // Weighted in a row as wide as its content: a long text wraps in what the avatar leaves of the screen.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        textParams.leftMargin = dp(6);
        textParams.rightMargin = dp(6);
        if (received) {
            contentRow.addView(avatarView, avatarParams);
            contentRow.addView(contentView, textParams);
        } else {
            contentRow.addView(contentView, textParams);
            contentRow.addView(avatarView, avatarParams);
        }
        ((LayoutParams) contentRow.getLayoutParams()).gravity = received ? Gravity.START : Gravity.END;
        // Only the file on the device is read, on every bind. A received image whose file is not
        // there falls back to the text digest, where EaseUI's image row shows the image's
        // thumbnail.
        Drawable picture = message.getBody() instanceof EMImageMessageBody
                ? Drawable.createFromPath(((EMImageMessageBody) message.getBody()).getLocalUrl()) : null;
        if (picture != null) {
            // At the screen's density, and at most 160dp wide, in the picture's proportions.
            ((BitmapDrawable) picture).setTargetDensity(getResources().getDisplayMetrics());
            int width = Math.min(dp(160), picture.getIntrinsicWidth());
            picture.setBounds(0, 0, width, width * picture.getIntrinsicHeight() / picture.getIntrinsicWidth());
        }
        contentView.setCompoundDrawables(null, picture, null, null);
        contentView.setText(picture != null ? "" : EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(message)),
                TextView.BufferType.SPANNABLE);
    }
}
