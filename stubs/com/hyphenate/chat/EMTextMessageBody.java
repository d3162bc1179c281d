/* Stand-in for the Hyphenate chat SDK (not served): a text message's content. */
package com.hyphenate.chat;

import android.os.Parcel;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    void writeTo(Parcel out) {
        out.writeString(message);
    }

    @Override
    public String toString() {
        return message;
    }
}
