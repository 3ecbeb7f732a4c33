/*
 * Records one user answer, a content id, an index id, the chosen option ids, a right or wrong
 * flag, an answer type and a serial number, and can move through a Parcel or Java serialization.
 * The Parcel constructor and writeToParcel must agree on field order, and CREATOR joins the two
 * when a parcel is unpacked.
 */
package com.dordeno.question.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * description:用户的答案记录
 */
public class UserAnswerEntity implements Parcelable, Serializable {

    /**
     * is_right : 1
     * content_id : 1
     * input_oids : [1]
     * anwserType : 1
     */
    //题目内容id
    private int content_id;
    //题目 index_id 题集
    private int index_id;
    //用户 的输入
    private List<String> input_oids;
    //输入正确与否 0. 未答   1 正确   -1 不正确
    private int is_right;
    //单选et或者多选EnumQuestionContentSelectType
    private int anwserType;

    /**
     * Written last in the parcel, after is_right.
     */
    private int serial_number;         //题号  在排序后显示该字段

    /**
     * Reads anwserType, index_id, content_id, input_oids, is_right and serial_number in that
     * order, the exact order writeToParcel writes them; swapping two reads would silently mix
     * values, so index_id 1 and content_id 544 would trade places.
     */
    protected UserAnswerEntity(Parcel in) {
        anwserType = in.readInt();
        index_id = in.readInt();
        content_id = in.readInt();
        input_oids = in.createStringArrayList();
        is_right = in.readInt();
        serial_number = in.readInt();
    }

    public int getIndex_id() {
        return index_id;
    }

    public void setIndex_id(int index_id) {
        this.index_id = index_id;
    }

    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }

    public List<String> getInput_oids() {
        return input_oids;
    }

    public void setInput_oids(List<String> input_oids) {
        this.input_oids = input_oids;
    }

    public int getIs_right() {
        return is_right;
    }

    public void setIs_right(int is_right) {
        this.is_right = is_right;
    }

    public int getAnwserType() {
        return anwserType;
    }

    public void setAnwserType(int anwserType) {
        this.anwserType = anwserType;
    }

    public int getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(int serial_number) {
        this.serial_number = serial_number;
    }

    /**
     * Lets a Parcel rebuild instances through the protected constructor; newArray only sizes an
     * empty array.
     */
    public static final Creator<UserAnswerEntity> CREATOR = new Creator<UserAnswerEntity>() {
        @Override
        public final UserAnswerEntity createFromParcel(Parcel in) {
            return new UserAnswerEntity(in);
        }

        @Override
        public final UserAnswerEntity[] newArray(int size) {
            return new UserAnswerEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.anwserType);
        dest.writeInt(this.index_id);
        dest.writeInt(this.content_id);
        dest.writeStringList(this.input_oids);
        dest.writeInt(this.is_right);
        dest.writeInt(this.serial_number);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
