/*
 * Describes one notification: id, title, content, a long creation time, an int read flag, and a
 * nested Param holding a type string and an article id.
 */
package org.dorretia.xhfincal.common.bean;

/**
 * 消息通知
 */
public class NoticeBean {
    private String id;
    private String title;
    private String content;
    private long createdate;
    /**
     * Stored as an int rather than a boolean; nothing in this class interprets its values.
     */
    private int readflag;
    private Param param;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public int getReadflag() {
        return readflag;
    }

    public void setReadflag(int readflag) {
        this.readflag = readflag;
    }

    public Param getParam() {
        return param;
    }

    public void setParam(Param param) {
        this.param = param;
    }

    /**
     * Static nested class, so it can be created without an enclosing NoticeBean; it pairs a type
     * string with an article id.
     */
    public static class Param {
        private String type;
        private String articleid;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getArticleid() {
            return articleid;
        }

        public void setArticleid(String articleid) {
            this.articleid = articleid;
        }
    }
}
