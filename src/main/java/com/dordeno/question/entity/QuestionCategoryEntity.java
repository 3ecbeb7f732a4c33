/*
 * Serializable record of one category set, filled from data shaped like the sample: ids, three cid
 * levels, a name, a layer number and a sort value. Every accessor only reads or writes its own
 * field; the int fields start at 0 and the name at null.
 */
package com.dordeno.question.entity;

import java.io.Serializable;

public class QuestionCategoryEntity implements Serializable{


    /**
     * set_id : 593
     * uid : 28
     * cid_1 : 1
     * cid_2 : 7
     * cid_3 : 0
     * ctime : 1587800570
     * category_name : 123456
     * category_layer : 2
     * sort : 0
     */

    private int set_id;
    private int uid;
    private int cid_1;
    private int cid_2;
    /**
     * The sample has 0 here while cid_1 and cid_2 are set.
     */
    private int cid_3;
    /**
     * Kept as an int; a value like the sample 1587800570 fits under the int limit of 2147483647.
     */
    private int ctime;
    private String category_name;
    private int category_layer;
    /**
     * Defaults to 0, the same value the sample shows.
     */
    private int sort;

    public int getSet_id() {
        return set_id;
    }

    public void setSet_id(int set_id) {
        this.set_id = set_id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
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

    public int getCtime() {
        return ctime;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getCategory_layer() {
        return category_layer;
    }

    public void setCategory_layer(int category_layer) {
        this.category_layer = category_layer;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
