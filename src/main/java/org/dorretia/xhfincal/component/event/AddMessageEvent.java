/*
 * Event carrying one article id, set once in the constructor and read-only afterwards.
 */
package org.dorretia.xhfincal.component.event;

/**
 * 压入队列消息
 */

public class AddMessageEvent {

    private String articleId;

    public AddMessageEvent(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleId() {
        return articleId;
    }
}
