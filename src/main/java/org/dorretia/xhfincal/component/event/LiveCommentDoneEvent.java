package org.dorretia.xhfincal.component.event;

/**
 * 直播评论发送
 */

public class LiveCommentDoneEvent {

    /**
     * The live's title and the text of the comment written for it.
     */
    private String title;
    private String content;

    /**
     * There are no setters, so title and content are fixed once the event is built.
     */
    public LiveCommentDoneEvent(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
