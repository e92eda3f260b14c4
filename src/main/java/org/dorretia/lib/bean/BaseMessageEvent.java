/*
 * Carries one string message, null until set.
 */
package org.dorretia.lib.bean;

/**
 * EventBus消息
 */
public class BaseMessageEvent {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
