/*
 * Carries one chat-room message as an IM library message content. It holds an id, text or an image
 * address, a type string, a long timestamp, and the sender's name and avatar, all read and written
 * through plain getters and setters.
 */
package org.dorretia.xhfincal.common.bean;

import io.rong.imlib.model.MessageContent;

/**
 * 聊天室消息：文字（或图片地址）、消息类型（compere为主持区）、发送时间与发送者
 */
public class CustomizeMessage extends MessageContent {
    /**
     * recallMessage in CompereFragment compares this value with equals to find a queued message to
     * remove.
     */
    private String id;
    private String content;
    private String messageType;
    private String img;
    private long date;
    private String userName;
    private String userImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public CustomizeMessage() {
    }

    /**
     * Arguments follow the field order. The no-argument constructor instead leaves every field
     * null or zero for the setters to fill.
     */
    public CustomizeMessage(String id, String content, String messageType, String img, long date, String userName, String userImg) {
        this.id = id;
        this.content = content;
        this.messageType = messageType;
        this.img = img;
        this.date = date;
        this.userName = userName;
        this.userImg = userImg;
    }
}
