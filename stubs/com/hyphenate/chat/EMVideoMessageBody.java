/* Stand-in for the Hyphenate chat SDK (not served): a video message's content (file, thumbnail, length in seconds). */
package com.hyphenate.chat;

import android.os.Parcel;

public class EMVideoMessageBody extends EMMessageBody {
    private final String localUrl;
    private final String localThumb;
    private final int length;

    public EMVideoMessageBody(String localUrl, String localThumb, int length) {
        this.localUrl = localUrl;
        this.localThumb = localThumb;
        this.length = length;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    @Override
    void writeTo(Parcel out) {
        out.writeString(localUrl);
        out.writeString(localThumb);
        out.writeInt(length);
    }

    @Override
    public String toString() {
        return "[video] " + length + "\"";
    }
}
