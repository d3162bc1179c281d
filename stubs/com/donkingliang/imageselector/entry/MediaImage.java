/* Stand-in for ImageSelector (not served; the app's fork): one picture or video file chosen or
 * previewed; parcelable, so a list of them can travel in an Intent. Written from the callers. */
package com.donkingliang.imageselector.entry;

import android.media.MediaMetadataRetriever;
import android.os.Parcel;
import android.os.Parcelable;

public class MediaImage implements Parcelable {

    private final String path;
    private final long time;
    private final String name;
    private final String mimeType;

    public MediaImage(String path, long time, String name, String mimeType) {
        this.path = path;
        this.time = time;
        this.name = name;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    /** A picture unless its MIME type says video. */
    public boolean isImage() {
        return mimeType == null || !mimeType.startsWith("video");
    }

    /** A video's length in milliseconds, read from the file; 0 for a picture or an unreadable file. */
    public int getDuration() {
        if (isImage()) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing held
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(time);
        dest.writeString(name);
        dest.writeString(mimeType);
    }

    public static final Creator<MediaImage> CREATOR = new Creator<MediaImage>() {
        @Override
        public MediaImage createFromParcel(Parcel in) {
            return new MediaImage(in.readString(), in.readLong(), in.readString(), in.readString());
        }

        @Override
        public MediaImage[] newArray(int size) {
            return new MediaImage[size];
        }
    };
}
