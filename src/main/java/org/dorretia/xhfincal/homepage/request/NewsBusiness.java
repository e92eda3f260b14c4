/*
 * Declares the callback-style news operations: each method starts one request and reports its
 * outcome to the BaseCallback passed with it. Methods without input take only the callback, and
 * the others also take a parameter object of type T. NewBusinessIml binds T to BaseParams and
 * turns each method into a single NewsService call.
 */
package org.dorretia.xhfincal.homepage.request;

import org.dorretia.lib.base.BaseCallback;

public interface NewsBusiness <T>{

    void getAppLogo(BaseCallback callback);

    void getNavChannel(BaseCallback callback);

    void getAllChannel(BaseCallback callback);

    void getIdxHengChannel(BaseCallback callback);

    /**
     * getPageChannnel is the first method that takes a T; implementations must keep this exact
     * spelling to override it.
     */
    void getPageChannnel(T params, BaseCallback callback);

    void getSpecialChannelList(BaseCallback callback);

    void getIdxBanner(BaseCallback callback);

    void getIdxRecommendArticles(T params, BaseCallback callback);

    void getChannelCoverArticles(T params, BaseCallback callback);

    void articleDetail(T params, BaseCallback callback);

    void articleRecommendPage(T params, BaseCallback callback);

    void getViewHistArticlePage(T params, BaseCallback callback);

    void articleComment(T params, BaseCallback callback);

    void commentPage(T params, BaseCallback callback);

    void praise(T params, BaseCallback callback);

    void cancelPraise(T params, BaseCallback callback);

    void reward(T params, BaseCallback callback);
    void articleRewardHist(T params, BaseCallback callback);


    void getNewsFlashPage(T params, BaseCallback callback);

    void getHangqing(BaseCallback callback);

    void getArticlePage(T params, BaseCallback callback);

    void getIdxRecommendArticlesWithHeng(T params, BaseCallback callback);

    void getSubscribeArticlePage(T params, BaseCallback callback);

    void getCollectArticlePage(T params, BaseCallback callback);

    void informArticle(T params, BaseCallback callback);
}
