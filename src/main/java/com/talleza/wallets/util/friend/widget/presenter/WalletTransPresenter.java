/*
 * Plugs wallet-transfer rows into the chat list by extending the text presenter. Received messages
 * get no extra handling here, and each row it builds is a ChatRowTrans.
 */
package com.talleza.wallets.util.friend.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.talleza.wallets.util.friend.widget.chatrow.ChatRowTrans;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatTextPresenter;

public class WalletTransPresenter extends EaseChatTextPresenter {
    @Override
    protected void handleReceiveMessage(EMMessage message) {

    }

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        // The row gets the same context, message, list position and adapter that this presenter
        // was given.
        return new ChatRowTrans(cxt, message, position, adapter);
    }

}
