/*
 * One node of the question-bank category tree. Each node holds a cid and a title and nests nodes
 * of its own type in child, so one root describes a tree of any depth; it has getters only.
 */
package com.dordeno.question.entity;

import java.io.Serializable;
import java.util.List;

/**
 * description: 题库分类树的一个节点，child 为下一级
 */
public class QuestionAllCategoryChildEntity implements Serializable {

    private int cid;
    private String title;
    private List<QuestionAllCategoryChildEntity> child;

    public int getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public List<QuestionAllCategoryChildEntity> getChild() {
        return child;
    }
}
