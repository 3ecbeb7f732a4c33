/*
 * Payload of the addReply response: the posted comment, read from the replay_content field.
 */
package com.dordeno.find.entity;

import java.io.Serializable;

public class ReplyEntity implements Serializable {
    private CommentEntity replay_content;

    public CommentEntity getReplay_content() {
        return replay_content;
    }

    public void setReplay_content(CommentEntity replay_content) {
        this.replay_content = replay_content;
    }
}
