/*
 * Draws a red-envelope chat row in one of two forms chosen by a boolean attribute: a claim notice,
 * or the envelope bubble itself. The layout depends only on the stored direction. For a claim
 * notice, the text names who claimed the envelope, and its last two characters are colored red and
 * made clickable. A received notice about an envelope the current user did not send is hidden
 * entirely. For the bubble, an integer status attribute selects the status text, the icon and the
 * background, and the greeting text is rendered through EaseSmileUtils.
 */
package com.talleza.wallets.util.friend.widget.chatrow;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;

//红包
public class ChatRowRedEnvelope extends EaseChatRowText {

    private TextView msgView;
    private TextView statusView;
    private ImageView statusIcomView;
    /**
     * contentView holds the envelope bubble and receivedLayout the claim notice; onSetUpView shows
     * at most one of them.
     */
    private View contentView;
    private TextView receivedMsg;
    private View receivedLayout;

    public ChatRowRedEnvelope(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    /**
     * Colors the last two characters of string red, makes them clickable and shows the result in
     * textView; string needs at least two characters, or setSpan gets a negative start and throws.
     */
    private void setClickRedEnvelopeInfo(final String string, final TextView textView) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(string);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
            }
        };
        // For a 10-character string the span covers indices 8 to 10; SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge outside the span.
        spannableString.setSpan(clickableSpan, string.length() - 2, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        int color = getResources().getColor(R.color.red_one);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(redSpan, string.length() - 2, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    @Override
    protected void onFindViewById() {
        percentageView = (TextView) findViewById(R.id.percentage);
        statusIcomView = (ImageView) findViewById(R.id.image);
        msgView = (TextView) findViewById(R.id.red_envelope_msg);
        statusView = (TextView) findViewById(R.id.red_envelope_status);
        contentView = findViewById(R.id.content_view);
        receivedMsg = (TextView) findViewById(R.id.received_msg);
        receivedLayout = findViewById(R.id.received_layout);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.row_chat_received_red_envelope : R.layout.row_chat_sent_red_envelope, this);
    }

    @Override
    public void onSetUpView() {
        // When the attribute is absent it defaults to false, so the bubble form is drawn.
        boolean isRedEnvelopeReceived = message.getBooleanAttribute("em_is_received_red_envelope", false);
        //1. content view show or hide
        if (isRedEnvelopeReceived) {
            contentView.setVisibility(View.GONE);
            receivedLayout.setVisibility(View.VISIBLE);
            // this message notify receive red envelope is me?
            String nickName;
            // Only a received notice needs the sender check; a sent one is always shown with the
            // sender's nickname.
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                // the message notify someone
                String currentUserTel = UserInfoHelper.getCurrentUser().getTel();
                String tel = message.getStringAttribute("em_red_envelope_sender", "");
                // The current user's tel is compared with the sender attribute, which defaults to
                // "" when absent; on a match, the receiver's nickname is followed by the
                // received_red_envelope text.
                if (tel.equals(currentUserTel)) {
                    nickName = message.getStringAttribute("em_red_envelope_receiver_nick", "");
                    nickName += getContext().getString(R.string.received_red_envelope);
                } else {
                    // Hides the notice and the timestamp and returns before the bubble code runs;
                    // contentView is already GONE, so the row shows none of its own content.
                    receivedLayout.setVisibility(View.GONE);
                    timeStampView.setVisibility(View.GONE);
                    return;
                }

            } else {
                // the message notify me if i received someone's red envelope
                nickName = message.getStringAttribute("em_red_envelope_sender_nick", "");
                // The sender's nickname fills the placeholder in received_ones_red_envelope.
                nickName = String.format(getContext().getString(R.string.received_ones_red_envelope), nickName);
            }
            // Both branches reach here with a nickname-bearing string whose last two characters
            // become the red clickable part.
            setClickRedEnvelopeInfo(nickName, receivedMsg);
        } else {
            contentView.setVisibility(View.VISIBLE);
            receivedLayout.setVisibility(View.GONE);
            //2. msg view show or status view show
            boolean isUnRead = false;
            boolean isRead = false;
            // A missing status reads as -1 and falls to the final else, which leaves the status
            // text empty and both flags false.
            int status = message.getIntAttribute("em_red_envelope_status", -1);
            // Traced by status: 3 and 2 set only isRead, 1 sets both isRead and isUnRead, and 3
            // also checks whether the message came from the current user.
            if (status == 3) {
                isRead = true;
                final PersonEntity personEntity = UserInfoHelper.getCurrentUser();
                // A null current user falls to the red_enve_received_by_other text.
                if (personEntity != null && message.getFrom().equals(personEntity.getTel())) {
                    statusView.setText(R.string.red_enve_received);
                } else {
                    statusView.setText(R.string.red_enve_received_by_other);
                }
            } else if (status == 2) {
                statusView.setText(R.string.expired);
                isRead = true;
            } else if (status == 1) {
                statusView.setText(R.string.received);
                isRead = true;
                isUnRead = true;
            } else {
                statusView.setText("");
            }

            //3. red envelope icon
            if (isUnRead) {
                statusIcomView.setImageResource(R.drawable.ic_red_envelope_read);
            } else {
                statusIcomView.setImageResource(R.drawable.ic_red_envelope_un_read);
            }
            //4. red envelope bubble
            if (isRead) {
                bubbleLayout.setBackgroundResource(message.direct() == EMMessage.Direct.RECEIVE ?
                        R.drawable.bg_red_envelope_from_selected : R.drawable.bg_red_envelope_to_selected);
                statusIcomView.setImageResource(R.drawable.ic_red_envelope_read);
            } else {
                bubbleLayout.setBackgroundResource(message.direct() == EMMessage.Direct.RECEIVE ?
                        R.drawable.bg_red_envelope_from_normal : R.drawable.bg_red_envelope_to_normal);
                statusIcomView.setImageResource(R.drawable.ic_red_envelope_un_read);
            }
            // get red envelope zhufu, and show on UI
            String defaultStr = getContext().getString(R.string.default_red_mark);
            // Without a greeting attribute, default_red_mark is shown; the text passes through
            // StringUtils.fromUnicodeEscape first, and BufferType.SPANNABLE keeps the spans from
            // getSmiledText.
            String msg = message.getStringAttribute("em_red_envelope_msg", defaultStr);
            msg = StringUtils.fromUnicodeEscape(msg);
            Spannable span = EaseSmileUtils.getSmiledText(context, msg);
            msgView.setText(span, TextView.BufferType.SPANNABLE);
        }
    }
}
