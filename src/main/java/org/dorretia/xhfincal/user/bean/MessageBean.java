/*
 * Carries one pushed message record: a string type code, a long push time and four string ids. It
 * can be filled all at once through the six-argument constructor, or field by field through the
 * setters after the no-argument constructor.
 */
package org.dorretia.xhfincal.user.bean;

public class MessageBean {

    /**
     * type : 20
     * pushdate : 1467612864171
     * articleid:48dnde8ccwlbmmki
     * createrid:sdfdfdsf
     * ruserid:user01
     * commentid:adsfdsacxzubvnm
     */

    private String type;
    private long pushdate;
    private String articleid;
    private String createrid;
    private String ruserid;
    private String commentid;

    /**
     * The type and every id stay null, and pushdate stays 0, until setters fill them.
     */
    public MessageBean() {
    }

    /**
     * Arguments are stored positionally, so swapping two of the four id strings at a call site
     * still compiles but fills the wrong fields.
     */
    public MessageBean(String type, long pushdate, String articleid, String createrid, String ruserid, String commentid) {
        this.type = type;
        this.pushdate = pushdate;
        this.articleid = articleid;
        this.createrid = createrid;
        this.ruserid = ruserid;
        this.commentid = commentid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getPushdate() {
        return pushdate;
    }

    public void setPushdate(long pushdate) {
        this.pushdate = pushdate;
    }

    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public String getCreaterid() {
        return createrid;
    }

    public void setCreaterid(String createrid) {
        this.createrid = createrid;
    }

    public String getRuserid() {
        return ruserid;
    }

    public void setRuserid(String ruserid) {
        this.ruserid = ruserid;
    }

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    @Override
    public String toString() {
        // The string fields are wrapped in single quotes and pushdate is not, so a null id prints
        // as 'null' inside quotes, which tells it apart from a missing quote pair.
        return "MessageBean{" +
                "type='" + type + '\'' +
                ", pushdate=" + pushdate +
                ", articleid='" + articleid + '\'' +
                ", createrid='" + createrid + '\'' +
                ", ruserid='" + ruserid + '\'' +
                ", commentid='" + commentid + '\'' +
                '}';
    }
}
