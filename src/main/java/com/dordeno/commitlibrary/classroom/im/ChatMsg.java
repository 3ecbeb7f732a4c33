/*
 * A room chat message that Gson turns into JSON when sent and parses back when polled. chatType is
 * fixed at construction, and personType and msg are set by the sender. On receipt, LiveRoom's
 * poller overwrites name from the server's userName.
 */
package com.dordeno.commitlibrary.classroom.im;

/**
 * 直播间消息：chatType 1 文本，2 进入直播间，3 退出直播间；name 由房间服务按发送者填写
 */
public class ChatMsg {

    public enum PersonType {
        Teacher, Assistant, Client
    }

    private int chatType;
    private PersonType personType;
    private String msg;
    private String name;

    /**
     * There is no setter for chatType; each message keeps the type it was built with.
     */
    public ChatMsg(int chatType) {
        this.chatType = chatType;
    }

    public int getChatType() {
        return chatType;
    }

    public PersonType getPersonType() {
        return personType;
    }

    public void setPersonType(PersonType personType) {
        this.personType = personType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
