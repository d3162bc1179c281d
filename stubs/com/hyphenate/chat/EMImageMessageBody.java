/* Stand-in for the Hyphenate chat SDK (not served): an image message's content (the local file). */
package com.hyphenate.chat;

import android.os.Parcel;

public class EMImageMessageBody extends EMMessageBody {
    private final String localUrl;
    private final boolean sendOriginalImage;

    public EMImageMessageBody(String localUrl, boolean sendOriginalImage) {
        this.localUrl = localUrl;
        this.sendOriginalImage = sendOriginalImage;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    @Override
    void writeTo(Parcel out) {
        out.writeString(localUrl);
        out.writeInt(sendOriginalImage ? 1 : 0);
    }

    @Override
    public String toString() {
        return "[image] " + localUrl;
    }
}
