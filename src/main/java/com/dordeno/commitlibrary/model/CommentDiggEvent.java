package com.dordeno.commitlibrary.model;

/**
 * Posted when a comment's like changes on its reply screen: the new count, 1 liked or 0 not, and
 * the comment's reply id.
 */
public final class CommentDiggEvent {

    /**
     * Immutable: every field is final and is set only in the constructor.
     */
    private final int diggCount;
    private final int isDigg;
    private final String replyId;

    public CommentDiggEvent(int diggCount, int isDigg, String replyId) {
        this.diggCount = diggCount;
        this.isDigg = isDigg;
        this.replyId = replyId;
    }

    public final int getDiggCount() {
        return this.diggCount;
    }

    public final int getIsDigg() {
        return this.isDigg;
    }

    public final String getReplyId() {
        return this.replyId;
    }
}
