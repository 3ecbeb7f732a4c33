/*
 * Describes a stream publisher by user id, name, avatar and accelerate URL, and makes it
 * Parcelable so it can be passed in Intents and Bundles.
 */
package com.dordeno.commitlibrary.classroom.roomutil;

import android.os.Parcel;
import android.os.Parcelable;

public class PusherInfo implements Parcelable {
    public String userID;
    public String userName;
    public String userAvatar;
    public String accelerateURL;

    public PusherInfo() {
    }

    public PusherInfo(String userID, String userName, String userAvatar, String accelerateURL) {
        this.userID = userID;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.accelerateURL = accelerateURL;
    }

    /**
     * Reads fields in the order userID, userName, accelerateURL, userAvatar. This differs from the
     * constructor's argument order but matches writeToParcel, and the two must change together.
     */
    protected PusherInfo(Parcel in) {
        userID = in.readString();
        userName = in.readString();
        accelerateURL = in.readString();
        userAvatar = in.readString();
    }

    public static final Creator<PusherInfo> CREATOR = new Creator<PusherInfo>() {
        @Override
        public PusherInfo createFromParcel(Parcel in) {
            return new PusherInfo(in);
        }

        @Override
        public PusherInfo[] newArray(int size) {
            return new PusherInfo[size];
        }
    };

    @Override
    public String toString() {
        // Lists the fields in parcel order, which is handy when checking a parceled object field
        // by field.
        return "PusherInfo{" +
                "userID='" + userID + '\'' +
                ", userName='" + userName + '\'' +
                ", accelerateURL='" + accelerateURL + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userID);
        dest.writeString(userName);
        dest.writeString(accelerateURL);
        dest.writeString(userAvatar);
    }

    /**
     * The hash depends on userID alone, so a PusherInfo with a null userID throws
     * NullPointerException when placed in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return userID.hashCode();
    }
}
