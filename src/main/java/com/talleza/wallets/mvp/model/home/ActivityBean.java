/*
 * Carries an activity's id, title, link and popup picture between screens through a Parcel. The
 * protected constructor and writeToParcel must read and write the fields in the same order.
 */
package com.talleza.wallets.mvp.model.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Newest activity: its popup picture is shown once a day until the activity, opened at link, has
 * been seen. Parcelable, since it is passed to ActivityRecomendActivity as "extra_activity_bean".
 */
public class ActivityBean implements Parcelable {

    private int id;
    private String title;
    private String link;
    private String popups_pic;

    /**
     * Reads in the order writeToParcel writes: id, title, link, popups_pic. A new field must go at
     * the same position in both methods, or every later field is read wrongly.
     */
    protected ActivityBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        link = in.readString();
        popups_pic = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel, and to
     * build typed arrays of them.
     */
    public static final Creator<ActivityBean> CREATOR = new Creator<ActivityBean>() {
        @Override
        public ActivityBean createFromParcel(Parcel in) {
            return new ActivityBean(in);
        }

        @Override
        public ActivityBean[] newArray(int size) {
            return new ActivityBean[size];
        }
    };

    /**
     * Parcel.writeString accepts null and readString returns it, so missing strings survive the
     * round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(link);
        dest.writeString(popups_pic);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getPopups_pic() {
        return popups_pic;
    }
}
