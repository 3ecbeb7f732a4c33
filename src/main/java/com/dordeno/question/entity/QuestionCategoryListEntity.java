/*
 * Serializable wrapper for one list of category records, declared as ArrayList so a setter
 * argument must be that concrete type; it stays null until set.
 */
package com.dordeno.question.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionCategoryListEntity implements Serializable{

    private ArrayList<QuestionCategoryEntity> user_set_category;

    public ArrayList<QuestionCategoryEntity> getUser_set_category() {
        return user_set_category;
    }

    public void setUser_set_category(ArrayList<QuestionCategoryEntity> user_set_category) {
        this.user_set_category = user_set_category;
    }
}
