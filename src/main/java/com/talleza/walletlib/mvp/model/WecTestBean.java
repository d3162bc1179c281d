/*
 * Holds one quiz item and moves it between screens through a Parcel. writeToParcel and the Parcel
 * constructor write and read the same five fields in the same order: id, title, question, answer,
 * userSelectStatus. Any field added must go into both at the same position.
 */
package com.talleza.walletlib.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One quiz question. question is a JSON array of options ({"title", "answer"}), answer the number
 * of the right option, and userSelectStatus the option the user picked (0 = not answered yet).
 * Parcelable, so the answered list can be passed to the result screen.
 */
public class WecTestBean implements Parcelable {

    private int id;
    private String title;
    private String question;
    private String answer;
    private int userSelectStatus;

    public WecTestBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A mismatch would shift every later field;
     * for example, swapping the two middle strings would put the answer text into question.
     */
    protected WecTestBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        question = in.readString();
        answer = in.readString();
        userSelectStatus = in.readInt();
    }

    public static final Creator<WecTestBean> CREATOR = new Creator<WecTestBean>() {
        @Override
        public WecTestBean createFromParcel(Parcel in) {
            return new WecTestBean(in);
        }

        @Override
        public WecTestBean[] newArray(int size) {
            return new WecTestBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public int getUserSelectStatus() {
        return userSelectStatus;
    }

    /**
     * This is the only setter, so after a bean is built or unparcelled only the user's pick can
     * change.
     */
    public void setUserSelectStatus(int userSelectStatus) {
        this.userSelectStatus = userSelectStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(question);
        dest.writeString(answer);
        dest.writeInt(userSelectStatus);
    }
}
