/*
 * Serializable wrapper around one list of category entries; the sample shows each entry carrying
 * three cid levels and a name, and the list is null until set.
 */
package com.dordeno.question.entity;

import java.io.Serializable;
import java.util.List;

/**
 * description: 题集中 所有的题库列表
 */
public class QuestionAllCategoryEntity implements Serializable {


    /**
     * category_list : [{"cid_1":1,"cid_2":1,"cid_3":2,"category_name":"资源环境与城乡规划管理"}]
     */

    private List<QuestionAllCategoryChildEntity> category_list; //资源环境与城乡规划管理(招教)

    public List<QuestionAllCategoryChildEntity> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(List<QuestionAllCategoryChildEntity> category_list) {
        this.category_list = category_list;
    }

}
