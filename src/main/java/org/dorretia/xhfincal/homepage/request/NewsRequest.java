/*
 * Declares the view-driven request layer for news. Instead of a callback argument, each operation
 * is paired with a setter that registers the view interface for that operation's result, and the
 * operation itself takes either nothing or a T bounded to BaseParams. ZhiBoFragment shows the same
 * shape on SubscribeRequest, setting its view before issuing the request, which is the order the
 * setter and operation pairs here imply. Unlike NewsBusiness, the methods carry no callback, so
 * the registered view is the only route for results that this interface declares.
 */
package org.dorretia.xhfincal.homepage.request;

import org.dorretia.lib.base.BaseParams;
import org.dorretia.lib.base.BaseRequest;
import org.dorretia.xhfincal.homepage.view.AllChannelView;
import org.dorretia.xhfincal.homepage.view.ArticleCommentView;
import org.dorretia.xhfincal.homepage.view.ArticleDetailView;
import org.dorretia.xhfincal.homepage.view.ArticlePageView;
import org.dorretia.xhfincal.homepage.view.ArticleRecommendPageView;
import org.dorretia.xhfincal.homepage.view.ArticleRewardHistView;
import org.dorretia.xhfincal.homepage.view.BannerView;
import org.dorretia.xhfincal.homepage.view.CancelPraiseView;
import org.dorretia.xhfincal.homepage.view.ChannelCoverArticlesView;
import org.dorretia.xhfincal.homepage.view.CollectArticlePageView;
import org.dorretia.xhfincal.homepage.view.CommentPageView;
import org.dorretia.xhfincal.homepage.view.GetAppLogoView;
import org.dorretia.xhfincal.homepage.view.GetIdxRecommendArticlesWithHengView;
import org.dorretia.xhfincal.homepage.view.HangqingView;
import org.dorretia.xhfincal.homepage.view.HistArticlePageView;
import org.dorretia.xhfincal.homepage.view.IdxHengChannelView;
import org.dorretia.xhfincal.homepage.view.InformArticleView;
import org.dorretia.xhfincal.homepage.view.NavChannelView;
import org.dorretia.xhfincal.homepage.view.NewsFlashView;
import org.dorretia.xhfincal.homepage.view.PageChannnelView;
import org.dorretia.xhfincal.homepage.view.PraiseView;
import org.dorretia.xhfincal.homepage.view.RecommendArticlesView;
import org.dorretia.xhfincal.homepage.view.RewardView;
import org.dorretia.xhfincal.homepage.view.SpecialChannelListView;
import org.dorretia.xhfincal.homepage.view.SubscribeArticlePageView;

public interface NewsRequest<T extends BaseParams> extends BaseRequest {
    /**
     * Pairs with getAppLogo; set this first so the logo result has a view to go to.
     */
    void setGetAppLogoView(GetAppLogoView view);

    void getAppLogo();

    void setNavChannelView(NavChannelView view);

    void getNavChannel();

    void setAllChannelView(AllChannelView view);

    void getAllChannel();

    /**
     * This setter pairs with getIdxHengChannel and takes an IdxHengChannelView, although its name
     * omits the View suffix that the other setters use.
     */
    void setIdxHengChannel(IdxHengChannelView view);

    void getIdxHengChannel();

    /**
     * The spelling getPageChannnel matches NewsBusiness and NewsService; an implementation has to
     * use it exactly to override.
     */
    void setPageChannnelView(PageChannnelView view);

    void getPageChannnel(T params);

    void setSpecialChannelListView(SpecialChannelListView view);

    void getSpecialChannelList();

    void setBannerView(BannerView view);

    void getIdxBanner();

    void setRecommendArticlesView(RecommendArticlesView view);

    void getIdxRecommendArticles(T params);

    void setChannelCoverArticlesView(ChannelCoverArticlesView view);

    void getChannelCoverArticles(T params);

    void setArticleDetailView(ArticleDetailView view);

    void articleDetail(T params);

    void setArticleRecommendPageView(ArticleRecommendPageView view);

    void articleRecommendPage(T params);

    void setHistArticlePageView(HistArticlePageView view);

    void getViewHistArticlePage(T params);

    /**
     * Registers the receiver of articleComment results; the operation below takes the comment
     * input as T.
     */
    void setArticleCommentView(ArticleCommentView view);

    /***
     * 资讯--发表评论
     *
     * @param params 参数
     */
    void articleComment(T params);

    void setCommentPageView(CommentPageView view);

    void commentPage(T params);

    void setPraiseView(PraiseView view);

    void praise(T params);

    void setCancelPraiseView(CancelPraiseView view);

    void cancelPraise(T params);

    void setRewardView(RewardView view);

    void reward(T params);

    void setArticleRewardHistView(ArticleRewardHistView view);

    void articleRewardHist(T params);

    void setNewsFlashView(NewsFlashView view);

    void getNewsFlashPage(T params);

    void setHangqingView(HangqingView view);

    /**
     * Like getAppLogo and getNavChannel, getHangqing takes no parameters, so its view receives
     * results for a fixed request.
     */
    void getHangqing();

    void setArticlePageView(ArticlePageView view);

    void getArticlePage(T params);

    void setGetIdxRecommendArticlesWithHengView(GetIdxRecommendArticlesWithHengView view);

    void getIdxRecommendArticlesWithHeng(T params);

    void setSubscribeArticlePageView(SubscribeArticlePageView view);

    void getSubscribeArticlePage(T params);

    void setCollectArticlePageView(CollectArticlePageView view);

    void getCollectArticlePage(T params);

    /**
     * Registers the view for informArticle, following the same rule as every other pair: one view
     * per operation.
     */
    void setInformArticleView(InformArticleView view);
    /**
     * 举报资讯
     * @param params 参数
     */
    void informArticle(T params);

}
