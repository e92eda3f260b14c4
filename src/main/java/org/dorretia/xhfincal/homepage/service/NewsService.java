/*
 * Declares the Retrofit endpoints behind the news home page: recommended and channel feeds,
 * banners, channel lists, article detail, comments, praise and its cancellation, rewards, quotes,
 * the user's subscribed, collected and viewed article pages, reports and the app logo. The GET
 * methods take no arguments, and every POST method is form-encoded and sends each entry of its Map
 * as a form field. Each call returns an RxJava 1 Observable of a BaseEntity envelope, and Retrofit
 * issues the request only when that Observable is subscribed. The interface keeps no state, and
 * the shown code requires no call order.
 */
package org.dorretia.xhfincal.homepage.service;

import java.util.List;
import java.util.Map;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.homepage.bean.AllChannelBean;
import org.dorretia.xhfincal.homepage.bean.AppLogoBean;
import org.dorretia.xhfincal.homepage.bean.ChannelBean;
import org.dorretia.xhfincal.homepage.bean.CommentBean;
import org.dorretia.xhfincal.homepage.bean.HangQingBean;
import org.dorretia.xhfincal.homepage.bean.HomePagerBean;
import org.dorretia.xhfincal.homepage.bean.ListArticleBean;
import org.dorretia.xhfincal.homepage.bean.ListChannel;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.dorretia.xhfincal.homepage.bean.NewsFlashBean;
import org.dorretia.xhfincal.homepage.bean.PayBean;
import org.dorretia.xhfincal.homepage.bean.RecommendPageBean;
import org.dorretia.xhfincal.homepage.bean.RewardBean;
import org.dorretia.xhfincal.homepage.bean.SubChannelBean;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL of whichever
 * Retrofit instance creates this interface. The article/, articleoperate/, index/ and config/
 * prefixes are part of each path.
 */
public interface NewsService {

    @FormUrlEncoded
    @POST("article/getIdxRecommendArticles.htm")
    Observable<BaseEntity<RecommendPageBean>> getIdxRecommendArticles(@FieldMap Map<String, Object> params);

    /**
     * Banner entries come back as NewsDetailBean, the same type that articleDetail and
     * getChannelCoverArticles return.
     */
    @GET("article/getIdxBanner.htm")
    Observable<BaseEntity<List<NewsDetailBean>>> getIdxBanner();

    /**
     * Returns SubChannelBean items, the type that DataConvertUtils keeps as a list row only when
     * its page data list is non-empty.
     */
    @GET("article/getIdxHengChannel.htm")
    Observable<BaseEntity<List<SubChannelBean>>> getIdxHengChannel();

    /**
     * Posts under index/ rather than article/ and returns a HomePagerBean instead of the
     * RecommendPageBean of getIdxRecommendArticles.
     */
    @FormUrlEncoded
    @POST("index/getIdxRecommendArticlesWithHeng.htm")
    Observable<BaseEntity<HomePagerBean>> getIdxRecommendArticlesWithHeng(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("article/getChannelCoverArticles.htm")
    Observable<BaseEntity<List<NewsDetailBean>>> getChannelCoverArticles(@FieldMap Map<String, Object> params);

    /**
     * Returns ListArticleBean, a page type distinct from RecommendPageBean.
     */
    @FormUrlEncoded
    @POST("article/getArticlePage.htm")
    Observable<BaseEntity<ListArticleBean>> getArticlePage(@FieldMap Map<String, Object> params);

    /**
     * 获取推荐频道
     *
     * @return
     */
    @GET("article/getSpecialChannelList.htm")
    Observable<BaseEntity<List<ChannelBean>>> getSpecialChannelList();

    /**
     * 获取所有频道
     *
     * @return
     */
    @GET("article/getAllChannnel.htm")
    Observable<BaseEntity<List<AllChannelBean>>> getAllChannnel();

    /**
     * 查询频道页带分隔符
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("article/getPageChannnel.htm")
    Observable<BaseEntity<ListChannel>> getPageChannnel(@FieldMap Map<String, Object> params);

    /**
     * 获取资讯详情
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("article/articleDetail.htm")
    Observable<BaseEntity<NewsDetailBean>> articleDetail(@FieldMap Map<String, Object> params);

    /**
     * A posted comment comes back from articleComment as CommentBean.ListBean, which is the nested
     * type inside this CommentBean page.
     */
    @FormUrlEncoded
    @POST("article/commentPage.htm")
    Observable<BaseEntity<CommentBean>> commentPage(@FieldMap Map<String, Object> params);

    /**
     * 获取推荐文章
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("article/articleRecommendPage.htm")
    Observable<BaseEntity<RecommendPageBean>> articleRecommendPage(@FieldMap Map<String, Object> params);

    /**
     * 获取报价
     *
     * @return
     */
    @GET("article/getHangqing.htm")
    Observable<BaseEntity<List<HangQingBean>>> getHangqing();

    /**
     * 获取打赏历史分页
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("article/articleRewardHist.htm")
    Observable<BaseEntity<RewardBean>> articleRewardHist(@FieldMap Map<String, Object> params);

    /**
     * 评论文章
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("articleoperate/articleComment.htm")
    Observable<BaseEntity<CommentBean.ListBean>> articleComment(@FieldMap Map<String, Object> params);

    /**
     * 点赞
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("articleoperate/praise.htm")
    Observable<BaseEntity> praise(@FieldMap Map<String, Object> params);

    /**
     * 取消点赞
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("articleoperate/cancelPraise.htm")
    Observable<BaseEntity> cancelPraise(@FieldMap Map<String, Object> params);

    /**
     * 打赏作者
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("articleoperate/reward.htm")
    Observable<BaseEntity<PayBean>> reward(@FieldMap Map<String, Object> params);

    /**
     * 信息流
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("article/getNewsFlashPage.htm")
    Observable<BaseEntity<NewsFlashBean>> getNewsFlashPage(@FieldMap Map<String, Object> params);

    /**
     * 获取导航频道
     * @return
     */
    @GET("article/getNavChannel.htm")
    Observable<BaseEntity<List<AllChannelBean>>> getNavChannel();

    /**
     * 用户订阅文章
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("articleoperate/getSubscribeArticlePage.htm")
    Observable<BaseEntity<RecommendPageBean>> getSubscribeArticlePage(@FieldMap Map<String, Object> params);

    /**
     * 用户收藏文章
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("articleoperate/getCollectArticlePage.htm")
    Observable<BaseEntity<RecommendPageBean>> getCollectArticlePage(@FieldMap Map<String, Object> params);

    /**
     * 用户查看记录分页查询
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("articleoperate/getViewHistArticlePage.htm")
    Observable<BaseEntity<RecommendPageBean>> getViewHistArticlePage(@FieldMap Map<String, Object> params);

    /**
     * 举报资讯
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("articleoperate/informArticle.htm")
    Observable<BaseEntity<RecommendPageBean>> informArticle(@FieldMap Map<String, Object> params);

    /**
     * app请求slogan
     * @return
     */
    @GET("config/appLogo.htm")
    Observable<BaseEntity<AppLogoBean>> getAppLogo();
}
