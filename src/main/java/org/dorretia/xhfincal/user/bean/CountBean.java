/*
 * Holds five per-user counts as plain ints, which are filled through the setters and read back
 * through the getters; toString prints all five for logging.
 */
package org.dorretia.xhfincal.user.bean;

public class CountBean {

    /**
     * "activityNum": "0",
     * "articleNum": "0",
     * "subscribeNum": "3",
     * "collectNum": 0,
     * "viewhistNum": 0
     */

    private int activityNum;
    private int articleNum;
    private int subscribeNum;
    private int collectNum;
    private int viewhistNum;

    /**
     * The fields are primitives, so each count reads 0 until its setter runs, and an unset count
     * looks the same as a real zero.
     */
    public int getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public int getArticleNum() {
        return articleNum;
    }

    public void setArticleNum(int articleNum) {
        this.articleNum = articleNum;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getViewhistNum() {
        return viewhistNum;
    }

    public void setViewhistNum(int viewhistNum) {
        this.viewhistNum = viewhistNum;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order as name=value pairs, for example
        // CountBean{activityNum=0, articleNum=0, subscribeNum=3, collectNum=0, viewhistNum=0}.
        return "CountBean{" +
                "activityNum=" + activityNum +
                ", articleNum=" + articleNum +
                ", subscribeNum=" + subscribeNum +
                ", collectNum=" + collectNum +
                ", viewhistNum=" + viewhistNum +
                '}';
    }
}
