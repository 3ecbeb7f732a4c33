/*
 * Middle node of the tree: it reports item type and level 2 and holds a list of level-3 children.
 */
package com.dordeno.question.entity;

import java.util.List;

public class QuestionLevel2Entity extends QuestionLevelBaseEntity<QuestionLevel3Entity> {

    private List<QuestionLevel3Entity> child;

    public List<QuestionLevel3Entity> getChild() {
        return child;
    }

    public void setChild(List<QuestionLevel3Entity> child) {
        this.child = child;
    }

    /**
     * Copies child into the sub-items through addSubItem; a null or empty list adds nothing, and
     * the loop does not check earlier additions.
     */
    public void addAllSubItem() {
        if (child != null && !child.isEmpty()) {
            for (QuestionLevel3Entity questionLevel3Entity : child) {
                super.addSubItem(questionLevel3Entity);
            }
        }
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public int getLevel() {
        return 2;
    }
}
