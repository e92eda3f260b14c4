/*
 * Plain data holder for one organization or person, with one getter and one setter per field.
 * NewItemShowInterestAdapter reads its id, name, head image and subscribe flag.
 */
package org.dorretia.xhfincal.circle.bean;

/**
 * 机构/名人
 */
public class OrganizationDetailBean {
    /**
     * Sent as the request id on subscribe taps, and the key that changSubscribeState matches with
     * equals.
     */
    private String id;
    private String name;
    private String headimg;
    private String intro;
    private String memo;
    private String tags;
    private String type;
    /**
     * NewItemShowInterestAdapter treats 1 as subscribed and writes 1 or 0 after a request
     * succeeds; an unset field reads 0.
     */
    private int subscribe;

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

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }
}
