/* Stand-in for the Hyphenate chat SDK (not served): a voice message's content (file, length in seconds). */
package com.hyphenate.chat;

import android.os.Parcel;

public class EMVoiceMessageBody extends EMMessageBody {
    private final String localUrl;
    private final int length;

    public EMVoiceMessageBody(String localUrl, int length) {
        this.localUrl = localUrl;
        this.length = length;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    @Override
    void writeTo(Parcel out) {
        out.writeString(localUrl);
        out.writeInt(length);
    }

    @Override
    public String toString() {
        return "[voice] " + length + "\"";
    }
}
