/*
 * Event marking the end of sending for one article, identified by its id.
 */
package org.dorretia.xhfincal.component.event;

/**
 * 发送消息结束
 */

public class SendMessageEndEvent {

    private String articleId;

    public SendMessageEndEvent(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleId() {
        return articleId;
    }
}
