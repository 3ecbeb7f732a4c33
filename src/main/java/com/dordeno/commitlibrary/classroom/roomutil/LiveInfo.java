/*
 * Holds a single user signature string and lets it travel between Android components as a
 * Parcelable.
 */
package com.dordeno.commitlibrary.classroom.roomutil;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveInfo implements Parcelable {
    public LiveInfo() {
    }

    public LiveInfo(String userSig) {
        this.userSig = userSig;
    }

    /**
     * Reads back the one string that writeToParcel writes, so the read order and the write order
     * must stay matched.
     */
    protected LiveInfo(Parcel in) {
        userSig = in.readString();
    }

    public static final Creator<LiveInfo> CREATOR = new Creator<LiveInfo>() {
        @Override
        public LiveInfo createFromParcel(Parcel in) {
            return new LiveInfo(in);
        }

        @Override
        public LiveInfo[] newArray(int size) {
            return new LiveInfo[size];
        }
    };

    public String userSig;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userSig);
    }
}
