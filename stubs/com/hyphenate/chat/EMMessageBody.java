/* Stand-in for the Hyphenate chat SDK (not served): the content of a message; each kind writes itself into a Parcel so messages can travel in Intents. */
package com.hyphenate.chat;

import android.os.Parcel;

public abstract class EMMessageBody {

    abstract void writeTo(Parcel out);

    static EMMessageBody readFrom(EMMessage.Type type, Parcel in) {
        switch (type) {
            case TXT:
                return new EMTextMessageBody(in.readString());
            case IMAGE:
                return new EMImageMessageBody(in.readString(), in.readInt() == 1);
            case LOCATION:
                return new EMLocationMessageBody(in.readString(), in.readDouble(), in.readDouble());
            case VIDEO:
                return new EMVideoMessageBody(in.readString(), in.readString(), in.readInt());
            case VOICE:
                return new EMVoiceMessageBody(in.readString(), in.readInt());
            default:
                return null;
        }
    }
}
