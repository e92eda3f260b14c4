/*
 * Connects a set of view interfaces to one NewsBusiness object, so that each channel, article,
 * comment, praise, reward and flash request reports to exactly one view. Callers first register
 * views through the setters, which only store the reference. Each request method then checks its
 * matching view field and hands any BaseParams unchanged to the business object, together with an
 * anonymous BaseCallback. That callback routes either the error message or the returned BaseEntity
 * into that view's error or result method. A request whose view was never set, or was set to null,
 * is dropped before the business layer is called and gives no feedback.
 */
package org.dorretia.xhfincal.homepage.requestimpl;

import org.dorretia.lib.base.BaseCallback;
import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.base.BaseParams;
import org.dorretia.xhfincal.homepage.request.NewsBusiness;
import org.dorretia.xhfincal.homepage.request.NewsRequest;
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

/**
 * Implements NewsRequest with BaseParams as its parameter type, so every request that takes input
 * accepts the plain BaseParams base type. The business layer receives that object as it is; this
 * class never reads, checks or changes it.
 */
public class NewsRequestImpl implements NewsRequest<BaseParams> {

    /**
     * One optional view per request method, all null until the matching setter runs. A field is
     * read twice: once for the guard, and again inside the callback when the result arrives. So
     * whichever view is stored at that later moment is the one that gets the result.
     */
    private GetAppLogoView getAppLogoView;
    private NavChannelView navChannelView;
    private AllChannelView allChannelView;
    /**
     * The only field without a View suffix. It is filled by setIdxHengChannel and read only by
     * getIdxHengChannel.
     */
    private IdxHengChannelView idxHengChannel;
    private PageChannnelView pageChannnelView;
    private ArticleDetailView articleDetailView;
    private ArticleCommentView articleCommentView;
    private ArticleRecommendPageView articleRecommendPageView;
    private HistArticlePageView histArticlePageView;
    private GetIdxRecommendArticlesWithHengView getIdxRecommendArticlesWithHengView;
    private ArticleRewardHistView articleRewardHistView;
    private BannerView bannerView;
    private CancelPraiseView cancelPraiseView;
    private ChannelCoverArticlesView channelCoverArticlesView;
    private CommentPageView commentPageView;
    private HangqingView hangqingView;
    private NewsFlashView newsFlashView;
    private PraiseView praiseView;
    private RecommendArticlesView recommendArticlesView;
    private RewardView rewardView;
    private SpecialChannelListView specialChannelListView;
    private ArticlePageView articlePageView;
    private SubscribeArticlePageView subscribeArticlePageView;
    private CollectArticlePageView collectArticlePageView;
    private InformArticleView informArticleView;

    /**
     * Created once per NewsRequestImpl, when the instance is built, and shared by every request
     * method. It cannot be replaced because there is no setter, so all requests from one instance
     * go through the same NewBusinessIml object.
     */
    private NewsBusiness business = new NewBusinessIml();

    /**
     * Every setter works the same way: it overwrites the field with no null check and no
     * notification. Passing null therefore turns the matching request method into a no-op, and a
     * second call simply replaces the earlier view.
     */
    @Override
    public void setGetAppLogoView(GetAppLogoView getAppLogoView) {
        this.getAppLogoView = getAppLogoView;
    }

    @Override
    public void setNavChannelView(NavChannelView navChannelView) {
        this.navChannelView = navChannelView;
    }

    @Override
    public void setAllChannelView(AllChannelView allChannelView) {
        this.allChannelView = allChannelView;
    }

    @Override
    public void setIdxHengChannel(IdxHengChannelView idxHengChannel) {
        this.idxHengChannel = idxHengChannel;
    }

    @Override
    public void setPageChannnelView(PageChannnelView pageChannnelView) {
        this.pageChannnelView = pageChannnelView;
    }

    @Override
    public void setArticleDetailView(ArticleDetailView articleDetailView) {
        this.articleDetailView = articleDetailView;
    }

    @Override
    public void setArticleCommentView(ArticleCommentView articleCommentView) {
        this.articleCommentView = articleCommentView;
    }

    @Override
    public void setArticleRecommendPageView(ArticleRecommendPageView articleRecommendPageView) {
        this.articleRecommendPageView = articleRecommendPageView;
    }

    @Override
    public void setHistArticlePageView(HistArticlePageView histArticlePageView) {
        this.histArticlePageView = histArticlePageView;
    }

    @Override
    public void setGetIdxRecommendArticlesWithHengView(GetIdxRecommendArticlesWithHengView getIdxRecommendArticlesWithHengView) {
        this.getIdxRecommendArticlesWithHengView = getIdxRecommendArticlesWithHengView;
    }

    @Override
    public void setArticleRewardHistView(ArticleRewardHistView articleRewardHistView) {
        this.articleRewardHistView = articleRewardHistView;
    }

    @Override
    public void setBannerView(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void setCancelPraiseView(CancelPraiseView cancelPraiseView) {
        this.cancelPraiseView = cancelPraiseView;
    }

    @Override
    public void setChannelCoverArticlesView(ChannelCoverArticlesView channelCoverArticlesView) {
        this.channelCoverArticlesView = channelCoverArticlesView;
    }

    @Override
    public void setCommentPageView(CommentPageView commentPageView) {
        this.commentPageView = commentPageView;
    }

    @Override
    public void setHangqingView(HangqingView hangqingView) {
        this.hangqingView = hangqingView;
    }

    @Override
    public void setNewsFlashView(NewsFlashView newsFlashView) {
        this.newsFlashView = newsFlashView;
    }

    @Override
    public void setPraiseView(PraiseView praiseView) {
        this.praiseView = praiseView;
    }

    @Override
    public void setRecommendArticlesView(RecommendArticlesView recommendArticlesView) {
        this.recommendArticlesView = recommendArticlesView;
    }

    @Override
    public void setRewardView(RewardView rewardView) {
        this.rewardView = rewardView;
    }

    @Override
    public void setSpecialChannelListView(SpecialChannelListView specialChannelListView) {
        this.specialChannelListView = specialChannelListView;
    }

    @Override
    public void setArticlePageView(ArticlePageView articlePageView) {
        this.articlePageView = articlePageView;
    }

    @Override
    public void setSubscribeArticlePageView(SubscribeArticlePageView subscribeArticlePageView) {
        this.subscribeArticlePageView = subscribeArticlePageView;
    }

    @Override
    public void setCollectArticlePageView(CollectArticlePageView collectArticlePageView) {
        this.collectArticlePageView = collectArticlePageView;
    }

    @Override
    public void setInformArticleView(InformArticleView informArticleView) {
        this.informArticleView = informArticleView;
    }

    /**
     * Asks the business layer for the app logo only when a GetAppLogoView is registered. Without
     * one, the business object is never called, so calling this before setGetAppLogoView silently
     * does nothing.
     */
    @Override
    public void getAppLogo() {
        if (getAppLogoView != null) {
            // The anonymous callback keeps a reference to this NewsRequestImpl, because it reads
            // the field through it. That instance therefore stays reachable for as long as the
            // business layer holds the callback.
            business.getAppLogo(new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    // A failure hands over only the error string; no BaseEntity is passed on this
                    // path.
                    getAppLogoView.showGetAppLogoError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    // On success the BaseEntity goes to the view untouched; the view must
                    // interpret or cast it.
                    getAppLogoView.showGetAppLogoResult(baseEntity);
                }
            });
        }
    }

    /**
     * Takes no parameters, so the business call depends only on the business object itself.
     * Results and errors go to navChannelView's two show methods.
     */
    @Override
    public void getNavChannel() {
        if (navChannelView != null) {
            business.getNavChannel(new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    navChannelView.showNavChannelError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    navChannelView.showNavChannelResult(baseEntity);
                }
            });
        }
    }

    /**
     * Same guard-then-delegate shape as the other parameterless requests; nothing happens unless
     * an AllChannelView is registered.
     */
    @Override
    public void getAllChannel() {
        if (allChannelView != null) {
            business.getAllChannel(new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    allChannelView.showAllChannelError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    allChannelView.showAllChannelResult(baseEntity);
                }
            });
        }
    }

    /**
     * Guarded by idxHengChannel, so setIdxHengChannel must run first, or the request is skipped
     * without any error being reported.
     */
    @Override
    public void getIdxHengChannel() {
        if (idxHengChannel != null) {
            business.getIdxHengChannel(new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    idxHengChannel.showIdxHengChannelError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    idxHengChannel.showIdxHengChannelResult(baseEntity);
                }
            });
        }
    }

    /**
     * The first request here that forwards a BaseParams. newsParams goes to
     * business.getPageChannnel as is, and any null or missing values reach the business layer
     * unchanged. The outcome goes to pageChannnelView.
     */
    @Override
    public void getPageChannnel(BaseParams newsParams) {
        if (pageChannnelView != null) {
            business.getPageChannnel(newsParams, new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    pageChannnelView.showPageChannnelError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    pageChannnelView.showPageChannnelResult(baseEntity);
                }
            });
        }
    }

    /**
     * Parameterless. The outcome goes to specialChannelListView, which also serves as the on/off
     * switch for the call.
     */
    @Override
    public void getSpecialChannelList() {
        if (specialChannelListView != null) {
            business.getSpecialChannelList(new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    specialChannelListView.showSpecialChannelListError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    specialChannelListView.showSpecialChannelListResult(baseEntity);
                }
            });
        }
    }

    /**
     * Named for the banner request but guarded by and reporting to bannerView; registering a
     * BannerView is what enables the call.
     */
    @Override
    public void getIdxBanner() {
        if (bannerView != null) {
            business.getIdxBanner(new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    bannerView.showBannerError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    bannerView.showBannerResult(baseEntity);
                }
            });
        }
    }

    /**
     * Forwards newsParams to getIdxRecommendArticles and reports to recommendArticlesView. This
     * view is separate from the one used by getIdxRecommendArticlesWithHeng, so each needs its own
     * registration.
     */
    @Override
    public void getIdxRecommendArticles(BaseParams newsParams) {
        if (recommendArticlesView != null) {
            business.getIdxRecommendArticles(newsParams, new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    recommendArticlesView.showRecommendArticlesError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    recommendArticlesView.showRecommendArticlesResult(baseEntity);
                }
            });
        }
    }

    /**
     * Passes newsParams through to the business layer; both outcomes land in
     * channelCoverArticlesView.
     */
    @Override
    public void getChannelCoverArticles(BaseParams newsParams) {
        if (channelCoverArticlesView != null) {
            business.getChannelCoverArticles(newsParams, new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    channelCoverArticlesView.showChannelCoverArticlesError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    channelCoverArticlesView.showChannelCoverArticlesResult(baseEntity);
                }
            });
        }
    }

    /**
     * Forwards the caller's params unchanged and reports to articleDetailView. With no detail view
     * registered, the call is skipped.
     */
    @Override
    public void articleDetail(BaseParams newsParams) {
        if (articleDetailView != null) {
            business.articleDetail(newsParams, new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    articleDetailView.showArticleDetailError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    articleDetailView.showArticleDetailResult(baseEntity);
                }
            });
        }
    }

    /**
     * Uses articleRecommendPageView, which is separate from recommendArticlesView. Results for the
     * two recommendation requests therefore never cross between views.
     */
    @Override
    public void articleRecommendPage(BaseParams newsParams) {
        if (articleRecommendPageView != null) {
            business.articleRecommendPage(newsParams, new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    articleRecommendPageView.showArticleRecommendPageError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    articleRecommendPageView.showArticleRecommendPageResult(baseEntity);
                }
            });
        }
    }

    /**
     * The parameter here is named baseParams, but it is treated just like newsParams elsewhere: it
     * is passed straight through, and the outcome goes to getIdxRecommendArticlesWithHengView.
     */
    @Override
    public void getIdxRecommendArticlesWithHeng(BaseParams baseParams) {
        if (getIdxRecommendArticlesWithHengView != null) {
            business.getIdxRecommendArticlesWithHeng(baseParams, new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    getIdxRecommendArticlesWithHengView.showGetIdxRecommendArticlesWithHengError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    getIdxRecommendArticlesWithHengView.showGetIdxRecommendArticlesWithHengResult(baseEntity);
                }
            });
        }
    }

    /**
     * Calls business.getViewHistArticlePage. The guard and the reporting both use
     * histArticlePageView.
     */
    @Override
    public void getViewHistArticlePage(BaseParams newsParams) {
        if (histArticlePageView != null) {
            business.getViewHistArticlePage(newsParams, new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    histArticlePageView.showHistArticlePageError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    histArticlePageView.showHistArticlePageResult(baseEntity);
                }
            });
        }
    }

    /**
     * A write-style request following the same pattern. The params go to business.articleComment,
     * and success or failure is shown only through articleCommentView.
     */
    @Override
    public void articleComment(BaseParams newsParams) {
        if (articleCommentView != null) {
            business.articleComment(newsParams, new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    articleCommentView.showArticleCommentError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    articleCommentView.showArticleCommentResult(baseEntity);
                }
            });
        }
    }

    /**
     * Reads comment pages, unlike articleComment, and uses commentPageView. A screen that both
     * posts and lists comments has to register both views.
     */
    @Override
    public void commentPage(BaseParams newsParams) {
        if (commentPageView != null) {
            business.commentPage(newsParams, new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    commentPageView.showCommentPageError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    commentPageView.showCommentPageResult(baseEntity);
                }
            });
        }
    }

    /**
     * Praising and cancelling use separate views, praiseView here and cancelPraiseView below.
     * Registering one does not enable the other request.
     */
    @Override
    public void praise(BaseParams newsParams) {
        if (praiseView != null) {
            business.praise(newsParams, new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    praiseView.showPraiseError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    praiseView.showPraiseResult(baseEntity);
                }
            });
        }
    }

    /**
     * Mirror of praise: it forwards newsParams to business.cancelPraise and reports only to
     * cancelPraiseView.
     */
    @Override
    public void cancelPraise(BaseParams newsParams) {
        if (cancelPraiseView != null) {
            business.cancelPraise(newsParams, new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    cancelPraiseView.showCancelPraiseError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    cancelPraiseView.showCancelPraiseResult(baseEntity);
                }
            });
        }
    }

    /**
     * Sends the reward request through business.reward. Without a RewardView the call is skipped,
     * so no business call happens and no error is reported.
     */
    @Override
    public void reward(BaseParams newsParams) {
        if (rewardView != null) {
            business.reward(newsParams, new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    rewardView.showRewardError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    rewardView.showRewardResult(baseEntity);
                }
            });
        }
    }

    /**
     * Reports the reward history to articleRewardHistView, which is independent of rewardView used
     * by reward.
     */
    @Override
    public void articleRewardHist(BaseParams newsParams) {
        if (articleRewardHistView != null) {
            business.articleRewardHist(newsParams, new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    articleRewardHistView.showArticleRewardHistError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    articleRewardHistView.showArticleRewardHistResult(baseEntity);
                }
            });
        }
    }

    /**
     * Paged request whose BaseParams are passed on untouched; both outcomes go to newsFlashView.
     */
    @Override
    public void getNewsFlashPage(BaseParams newsParams) {
        if (newsFlashView != null) {
            business.getNewsFlashPage(newsParams, new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    newsFlashView.showNewsFlashError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    newsFlashView.showNewsFlashResult(baseEntity);
                }
            });
        }
    }

    /**
     * Parameterless request guarded by hangqingView; nothing reaches the business layer unless
     * that view is set.
     */
    @Override
    public void getHangqing() {
        if (hangqingView != null) {
            business.getHangqing(new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    hangqingView.showHangqingError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    hangqingView.showHangqingResult(baseEntity);
                }
            });
        }
    }

    /**
     * Forwards newsParams to business.getArticlePage. Results go to articlePageView only, not to
     * the subscribe or collect page views.
     */
    @Override
    public void getArticlePage(BaseParams newsParams) {
        if (articlePageView != null) {
            business.getArticlePage(newsParams, new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    articlePageView.showArticlePageError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    articlePageView.showArticlePageResult(baseEntity);
                }
            });
        }
    }

    /**
     * Same shape as getArticlePage but with its own view field, so the subscribe and general
     * article pages can be driven independently.
     */
    @Override
    public void getSubscribeArticlePage(BaseParams newsParams) {
        if (subscribeArticlePageView != null) {
            business.getSubscribeArticlePage(newsParams, new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    subscribeArticlePageView.showSubscribeArticlePageError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    subscribeArticlePageView.showSubscribeArticlePageResult(baseEntity);
                }
            });
        }
    }

    /**
     * Guarded by collectArticlePageView. Both outcomes are delivered to that view through the
     * showSubscribeArticlePageError and showSubscribeArticlePageResult methods it exposes.
     */
    @Override
    public void getCollectArticlePage(BaseParams newsParams) {
        if (collectArticlePageView != null) {
            business.getCollectArticlePage(newsParams, new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    collectArticlePageView.showSubscribeArticlePageError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    collectArticlePageView.showSubscribeArticlePageResult(baseEntity);
                }
            });
        }
    }

    /**
     * The last request in the class. It passes newsParams to business.informArticle and reports to
     * informArticleView, following the same null guard as every other request method here.
     */
    @Override
    public void informArticle(BaseParams newsParams) {
        if (informArticleView != null) {
            business.informArticle(newsParams, new BaseCallback() {
                @Override
                public void fail(String errorMsg) {
                    informArticleView.showInformArticleError(errorMsg);
                }

                @Override
                public void success(BaseEntity baseEntity) {
                    informArticleView.showInformArticleResult(baseEntity);
                }
            });
        }
    }

}
