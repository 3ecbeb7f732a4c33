/*
 * Shared base for the three tree levels: it extends AbstractExpandableItem with T as the child
 * type and implements MultiItemEntity, so each subclass supplies getItemType and getLevel, and the
 * subclasses return the same number for both. The fields here are common to every level and are
 * reached only through plain accessors. Ints start at 0 and title at null until set.
 */
package com.dordeno.question.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class QuestionLevelBaseEntity<T> extends AbstractExpandableItem<T> implements MultiItemEntity {

    private int sid;
    private int cid_1;
    private int cid_2;
    private int cid_3;
    private String title;
    /**
     * Holds another sid value as given; nothing here links nodes by it, since the tree is built
     * from the subclasses' child lists.
     */
    private int parent_sid;
    private int add_mid;
    private int ctime;
    private int continue_index_id;


    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }


    public int getCid_1() {
        return cid_1;
    }

    public void setCid_1(int cid_1) {
        this.cid_1 = cid_1;
    }

    public int getCid_2() {
        return cid_2;
    }

    public void setCid_2(int cid_2) {
        this.cid_2 = cid_2;
    }

    public int getCid_3() {
        return cid_3;
    }

    public void setCid_3(int cid_3) {
        this.cid_3 = cid_3;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getParent_sid() {
        return parent_sid;
    }

    public void setParent_sid(int parent_sid) {
        this.parent_sid = parent_sid;
    }

    public int getAdd_mid() {
        return add_mid;
    }

    public void setAdd_mid(int add_mid) {
        this.add_mid = add_mid;
    }

    public int getCtime() {
        return ctime;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public int getContinue_index_id() {
        return continue_index_id;
    }

    public void setContinue_index_id(int continue_index_id) {
        this.continue_index_id = continue_index_id;
    }
}
