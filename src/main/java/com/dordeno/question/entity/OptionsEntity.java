/*
 * Holds one answer option of a question as read-only data: its oid, its option label, its text
 * content, its attachments and the content_id of the question it belongs to. It has getters only
 * and is Serializable, so the whole option, list included, can be serialised.
 */
package com.dordeno.question.entity;

import com.dordeno.commitlibrary.common_entity.AttachEntity;

import java.io.Serializable;
import java.util.List;

/**
 * description: 题目的一个选项
 * oid : 1
 * option : A
 */
public class OptionsEntity implements Serializable {

    private int oid;
    private String option;
    private String content;
    private List<AttachEntity> attach;
    /**
     * The content_id of the question this option belongs to.
     */
    private int content_id;

    public int getOid() {
        return oid;
    }

    public String getOption() {
        return option;
    }

    public String getContent() {
        return content;
    }

    public List<AttachEntity> getAttach() {
        return attach;
    }

    public int getContent_id() {
        return content_id;
    }
}
