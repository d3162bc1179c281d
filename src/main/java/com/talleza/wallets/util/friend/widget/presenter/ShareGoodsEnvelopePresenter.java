/*
 * Plugs shared-goods rows into the chat list by extending the text presenter. Received messages
 * get no extra handling here, and each row it builds is a ShareGoodsEnvelope.
 */
package com.talleza.wallets.util.friend.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.talleza.wallets.util.friend.widget.chatrow.ShareGoodsEnvelope;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatTextPresenter;

public class ShareGoodsEnvelopePresenter extends EaseChatTextPresenter{
    @Override
    protected void handleReceiveMessage(EMMessage message) {

    }

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        // The row is built from the same context, message, list position and adapter that this
        // presenter was given.
        return new ShareGoodsEnvelope(cxt, message, position, adapter);
    }
}
