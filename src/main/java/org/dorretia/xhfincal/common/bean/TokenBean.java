/*
 * Wraps the single token string for the chat-room user.
 */
package org.dorretia.xhfincal.common.bean;

/**
 * 聊天室用户Token
 */
public class TokenBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
