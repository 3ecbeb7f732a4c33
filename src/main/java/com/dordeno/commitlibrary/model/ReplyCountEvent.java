/*
 * Event carrying a reply count and an isPost int from the constructor. An optional reply id and a
 * comment-deleted flag are attached afterwards through setters.
 */
package com.dordeno.commitlibrary.model;

public final class ReplyCountEvent {

    private int isPost;
    private int count;
    private String replyId;
    /**
     * Stays false, and replyId stays null, unless the setters are called.
     */
    private boolean commentDeleted;


    public ReplyCountEvent(int count, int isPost) {
        this.count = count;
        this.isPost = isPost;
    }


    public final int getCount() {
        return this.count;
    }

    public final int getIsPost() {
        return this.isPost;
    }

    public final String getReplyId() {
        return this.replyId;
    }

    public final void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public final boolean isCommentDeleted() {
        return this.commentDeleted;
    }

    public final void setCommentDeleted(boolean commentDeleted) {
        this.commentDeleted = commentDeleted;
    }
}
