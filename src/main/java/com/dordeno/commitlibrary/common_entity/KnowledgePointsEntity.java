/*
 * One knowledge point of a live session, a title and its content, serialisable together with
 * LiveDetailEntity.
 */
package com.dordeno.commitlibrary.common_entity;

import java.io.Serializable;

/**
 * 知识点
 */
public class KnowledgePointsEntity implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
