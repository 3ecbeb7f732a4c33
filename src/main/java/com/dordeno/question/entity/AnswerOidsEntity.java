/*
 * Carries a list of correct option ids that can travel in a Parcel or through Java serialization.
 * The parcel form holds only that one string list, written by writeToParcel and read back by this
 * constructor through CREATOR.
 */
package com.dordeno.question.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class AnswerOidsEntity implements Parcelable, Serializable {
    /**
     * rightOids : []
     **/

    private List<String> rightOids;

    public AnswerOidsEntity(Parcel in) {
        // Must read the same single list that writeToParcel writes; adding a field means changing
        // both in the same order.
        this.rightOids = in.createStringArrayList();
    }

    public List<String> getRightOids() {
        return rightOids;
    }

    public void setRightOids(List<String> rightOids) {
        this.rightOids = rightOids;
    }

    public static final Creator<AnswerOidsEntity> CREATOR = new Creator<AnswerOidsEntity>() {
        @Override
        public final AnswerOidsEntity createFromParcel(Parcel in) {
            return new AnswerOidsEntity(in);
        }

        @Override
        public final AnswerOidsEntity[] newArray(int size) {
            return new AnswerOidsEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.rightOids);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
