/*
 * Mutable record of one event list entry holding id, title, cover path, address, start and end
 * times and a readTime value as plain fields. Instances come from either the full constructor or
 * the no-arg one plus setters, and toString prints every field.
 */
package org.dorretia.xhfincal.activity.bean;

/**
 * 活动列表条目（浏览记录存于本地库）
 */
public class ActivityBeanListValue {
    private String id;
    private String title;
    private String preimgpath;
    private String address;
    /**
     * startdate is handed to the list adapter's millisecond-to-text formatter; enddate and
     * readTime are longs of the same kind.
     */
    private long startdate;
    private long enddate;
    private long readTime;

    /**
     * The three longs come last in the order start, end, read time; swapping two of them still
     * compiles, so check call sites carefully.
     */
    public ActivityBeanListValue(String id, String title, String preimgpath, String address, long startdate, long enddate, long readTime) {
        this.id = id;
        this.title = title;
        this.preimgpath = preimgpath;
        this.address = address;
        this.startdate = startdate;
        this.enddate = enddate;
        this.readTime = readTime;
    }

    /**
     * Leaves strings null and times 0 until the setters fill them.
     */
    public ActivityBeanListValue() {
    }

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

    public String getPreimgpath() {
        return preimgpath;
    }

    public void setPreimgpath(String preimgpath) {
        this.preimgpath = preimgpath;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getStartdate() {
        return startdate;
    }

    public void setStartdate(long startdate) {
        this.startdate = startdate;
    }

    public long getEnddate() {
        return enddate;
    }

    public void setEnddate(long enddate) {
        this.enddate = enddate;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    @Override
    public String toString() {
        // Prints all seven fields, so its length grows with long titles or addresses.
        return "ActivityBeanListValue{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", preimgpath='" + preimgpath + '\'' +
                ", address='" + address + '\'' +
                ", startdate=" + startdate +
                ", enddate=" + enddate +
                ", readTime=" + readTime +
                '}';
    }
}
