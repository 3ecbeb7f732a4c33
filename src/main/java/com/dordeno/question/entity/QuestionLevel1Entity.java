/*
 * Top node of a three-level expandable tree: it reports item type and level 1 and holds a list of
 * level-2 children.
 */
package com.dordeno.question.entity;

import java.util.List;

public class QuestionLevel1Entity extends QuestionLevelBaseEntity<QuestionLevel2Entity> {

    private List<QuestionLevel2Entity> child;

    public List<QuestionLevel2Entity> getChild() {
        return child;
    }

    public void setChild(List<QuestionLevel2Entity> child) {
        this.child = child;
    }

    /**
     * Copies child into the sub-items through addSubItem; a null or empty list adds nothing, and
     * the loop does not check what was added before.
     */
    public void addAllSubItem() {
        if (child != null && !child.isEmpty()) {
            for (QuestionLevel2Entity questionLevel2Entity : child) {
                super.addSubItem(questionLevel2Entity);
            }
        }
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
