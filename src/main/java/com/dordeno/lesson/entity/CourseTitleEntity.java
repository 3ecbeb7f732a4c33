/*
 * A top-level, expandable chapter row in the course catalogue. It holds the chapter's id and
 * title, and its children are the chapter's sections.
 */
package com.dordeno.lesson.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 目录里可展开的章标题（类型 0），子项是它的小节
 */
public class CourseTitleEntity extends AbstractExpandableItem<CourseSectionListEntity> implements MultiItemEntity {

    private int section_id;
    private String section_title;

    public CourseTitleEntity(int sectionId, String sectionTitle) {
        this.section_id = sectionId;
        this.section_title = sectionTitle;
    }

    public String getSection_title() {
        return section_title;
    }

    /**
     * Level 0 places it at the top of the expandable tree.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * The type 0 must match the layout the adapter registers for chapter rows.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
