/*
 * Mutable record with eight fields, used both for a channel and for a flash item. The full
 * constructor fills every field in one call; the empty one leaves the strings null and the numbers
 * at zero for setters to fill later. toString prints every field, which is handy for logging.
 */
package org.dorretia.xhfincal.homepage.bean;

/**
 * 频道，也用作快讯条目（快讯浏览记录存于本地库）
 */
public class ChannelBean {
    private String id;
    private String name;
    private String fullname;
    private String preimgpath;
    private String content;
    private long createdate;
    private int collect;
    private long readTime;

    /**
     * Arguments are assigned in declaration order, so a caller must keep that order. createdate
     * and readTime are both long, so swapping them still compiles and stores the wrong values.
     */
    public ChannelBean(String id, String name, String fullname, String preimgpath, String content, long createdate, int collect, long readTime) {
        this.id = id;
        this.name = name;
        this.fullname = fullname;
        this.preimgpath = preimgpath;
        this.content = content;
        this.createdate = createdate;
        this.collect = collect;
        this.readTime = readTime;
    }

    public ChannelBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getPreimgpath() {
        return preimgpath;
    }

    public void setPreimgpath(String preimgpath) {
        this.preimgpath = preimgpath;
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

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    /**
     * Strings are wrapped in single quotes and numbers are printed bare, e.g. id='7', collect=0. A
     * null string prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "ChannelBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", fullname='" + fullname + '\'' +
                ", preimgpath='" + preimgpath + '\'' +
                ", content='" + content + '\'' +
                ", createdate=" + createdate +
                ", collect=" + collect +
                ", readTime=" + readTime +
                '}';
    }
}
