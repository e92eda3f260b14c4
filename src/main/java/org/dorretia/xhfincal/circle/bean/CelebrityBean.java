/*
 * Plain data holder for one person's details: id, name, head image address, intro, organization
 * and a subscribe flag, with one getter and one setter per field.
 */
package org.dorretia.xhfincal.circle.bean;

/**
 * 名人详情
 */
public class CelebrityBean {
    private String id;
    private String name;
    private String headimg;
    private String intro;
    private String organize;
    /**
     * As an int field it reads 0 until it is set.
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

    public String getOrganize() {
        return organize;
    }

    public void setOrganize(String organize) {
        this.organize = organize;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }
}
