/*
 * Groups one search result across several content kinds, each held in its own field of a type from
 * another module: a special article, a celebrity user, a normal article, an organization, an
 * activity and a news flash. The fields are independent and none is required, so a consumer must
 * check each for null before using it. toString nests each held bean's own string form for
 * logging.
 */
package org.dorretia.xhfincal.common.bean;

import org.dorretia.xhfincal.activity.bean.ActivityBean;
import org.dorretia.xhfincal.circle.bean.OrganizationBean;
import org.dorretia.xhfincal.homepage.bean.ListArticleBean;
import org.dorretia.xhfincal.homepage.bean.NewsFlashBean;
import org.dorretia.xhfincal.homepage.bean.RecommendPageBean;

public class SearchBean {


    /**
     * Special articles use ListArticleBean, while normal articles use RecommendPageBean, so the
     * two article kinds are not interchangeable.
     */
    private ListArticleBean specialArticle;

    public ListArticleBean getSpecialArticle() {
        return specialArticle;
    }

    public void setSpecialArticle(ListArticleBean specialArticle) {
        this.specialArticle = specialArticle;
    }

    /**
     * celebrityuser and organize share the OrganizationBean type but are separate slots; filling
     * one does not fill the other.
     */
    private OrganizationBean celebrityuser;
    private RecommendPageBean normalArticle;
    private OrganizationBean organize;
    private ActivityBean activity;
    private NewsFlashBean newsflash;

    public OrganizationBean getCelebrityuser() {
        return celebrityuser;
    }

    public void setCelebrityuser(OrganizationBean celebrityuser) {
        this.celebrityuser = celebrityuser;
    }

    public RecommendPageBean getNormalArticle() {
        return normalArticle;
    }

    public void setNormalArticle(RecommendPageBean normalArticle) {
        this.normalArticle = normalArticle;
    }


    public OrganizationBean getOrganize() {
        return organize;
    }

    public void setOrganize(OrganizationBean organize) {
        this.organize = organize;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public NewsFlashBean getNewsflash() {
        return newsflash;
    }

    public void setNewsflash(NewsFlashBean newsflash) {
        this.newsflash = newsflash;
    }

    @Override
    public String toString() {
        // Each nested bean is appended through its own toString, so a null field prints as null
        // and a set field prints whatever that type produces.
        return "SearchBean{" +
                "specialArticle=" + specialArticle +
                ", celebrityuser=" + celebrityuser +
                ", normalArticle=" + normalArticle +
                ", organize=" + organize +
                ", activity=" + activity +
                ", newsflash=" + newsflash +
                '}';
    }
}
