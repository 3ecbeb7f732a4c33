// Stand-in for Alibaba Cloud push (alicloud-android-push), not served by any registry: CPushMessage, members the app calls only.
package com.alibaba.sdk.android.push.notification;

/**
 * A pass-through (non-notification) push message.
 */
public class CPushMessage {

    private final String messageId;
    private final String title;
    private final String content;

    public CPushMessage(String messageId, String title, String content) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
