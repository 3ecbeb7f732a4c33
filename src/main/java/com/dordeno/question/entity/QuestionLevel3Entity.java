/*
 * Leaf node of the tree, reporting item type and level 3 with no child list.
 */
package com.dordeno.question.entity;

public class QuestionLevel3Entity extends QuestionLevelBaseEntity {

    @Override
    public int getItemType() {
        return 3;
    }

    @Override
    public int getLevel() {
        return 3;
    }
}
