/*
 * Shows the home video tab: one list layout holding a banner, a channel list and paged recommended
 * articles, all fetched through a single news request object. When the layout is first inflated,
 * the fragment registers itself as the receiver for all three results, fires the three requests
 * and sends each successful result into the list. Pull-to-refresh reloads everything from page 1,
 * and load-more asks for the next page of 10 rows. The shared pageNo decides whether an article
 * result replaces the list or extends it. The list is paused whenever the fragment becomes
 * invisible.
 */
package org.dorretia.xhfincal.homepage.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.convert.GsonUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerFragment;
import org.dorretia.xhfincal.homepage.bean.ChannelBean;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.homepage.bean.RecommendPageBean;
import org.dorretia.xhfincal.homepage.request.NewsRequest;
import org.dorretia.xhfincal.homepage.requestimpl.NewsRequestImpl;
import org.dorretia.xhfincal.homepage.utils.VideoListLayout;
import org.dorretia.xhfincal.homepage.view.BannerView;
import org.dorretia.xhfincal.homepage.view.RecommendArticlesView;
import org.dorretia.xhfincal.homepage.view.SpecialChannelListView;

/**
 * 首页-视频
 */
public class HomeVideoFragment extends CustomerFragment implements BannerView,SpecialChannelListView,RecommendArticlesView{

    @BindView(R.id.videoList)
    VideoListLayout videoList;

    private View mFragmentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so binding, request wiring and the first load run only
        // once; later calls return the same view.
        if(null== mFragmentView){
            mFragmentView = inflater.inflate(R.layout.fragment_home_video,container,false);
            ButterKnife.bind(this, mFragmentView);

            // Declared final so the listener below can reuse it. The three receivers are set
            // before any request so that results come back to this fragment.
            final NewsRequest newsRequest = new NewsRequestImpl();
            newsRequest.setBannerView(this);
            newsRequest.setSpecialChannelListView(this);
            newsRequest.setRecommendArticlesView(this);
            newsRequest.getIdxBanner();
            newsRequest.getSpecialChannelList();

            NewsParams newsParams = new NewsParams();
            newsParams.setPage(pageNo);
            newsParams.setRows(10);
            newsRequest.getIdxRecommendArticles(newsParams);

            // Refresh reloads all three sections, while load-more fetches only the next article
            // page.
            videoList.setOnRefreshAndLoadMoreListener(new VideoListLayout.OnRefreshAndLoadMoreListener() {
                @Override
                public void onRefresh() {
                    // The reset must come before the request, because showRecommendArticlesResult
                    // checks pageNo == 1 to replace the list rather than append to it.
                    pageNo=1;
                    newsRequest.getIdxBanner();
                    newsRequest.getSpecialChannelList();

                    NewsParams newsParams = new NewsParams();
                    newsParams.setPage(pageNo);
                    newsParams.setRows(10);
                    newsRequest.getIdxRecommendArticles(newsParams);
                }

                @Override
                public void onLoadMore() {
                    // The page number advances before the request and is rolled back on failure,
                    // so a failed load-more is asked for again next time.
                    pageNo++;
                    NewsParams newsParams = new NewsParams();
                    newsParams.setPage(pageNo);
                    newsParams.setRows(10);
                    newsRequest.getIdxRecommendArticles(newsParams);
                }
            });
        }
        return mFragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view is detached from its old parent so the next onCreateView can return it
        // into a new container. Android rejects adding a view that still has a parent.
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
    }

    @Override
    public void onFirstUserVisible() {
        LogUtils.e("onFirstUserVisible");
    }

    @Override
    public void onUserVisible() {
        LogUtils.e("onUserVisible");
    }

    @Override
    public void onFirstUserInvisible() {
        LogUtils.e("onFirstUserInvisible");
    }

    @Override
    public void onUserInvisible() {
        LogUtils.e("onUserInvisible");
        // Pauses playback in the list when the tab is hidden.
        videoList.onPause();
    }

    @Override
    public void showBannerResult(BaseEntity<List<NewsDetailBean>> bannerDetail) {
        // Unsuccessful results are dropped, and the list keeps its earlier banner.
        if(bannerDetail.isSuccess()){
            videoList.notifyBannerDataChanged(bannerDetail);
        }
    }

    /**
     * Banner failures are ignored.
     */
    @Override
    public void showBannerError(String error) {

    }

    @Override
    public void showSpecialChannelListResult(BaseEntity<List<ChannelBean>> specialChannelList) {
        if(specialChannelList.isSuccess()){
            videoList.notifySubjectDataChanged(specialChannelList);
        }
    }

    /**
     * Channel list failures are ignored.
     */
    @Override
    public void showSpecialChannelListError(String error) {

    }

    @Override
    public void showRecommendArticlesResult(BaseEntity<RecommendPageBean> recommendArticles) {
        if(recommendArticles.isSuccess()){
            List<NewsDetailBean> recommendArticleDetailList = recommendArticles.getData().getList();
            NewsDetailBean newsDetailBean = GsonUtils.parseJSON("{content='null', id='1803190005', author='null', title='“老赖”想买房卖房？国家这个大招让他们无处藏身', channeltype='normal', channelname='宏观', marks='', headimg='http://media.example/appimages/201803/61ae9b12-26f8-4e64-9012-d37cd84468cc_crop_r.jpg', userid='null', type='grasp', publishdate=1521418249000, titleimgpath='', preimgtype='big1', publisher='央视财经', channelid='null', collect=0, commentNum=0, linkurl=''}",NewsDetailBean.class);
            List<String> img = new ArrayList<>();
            img.add("http://media.example/appimages/201803/fca693bd-c8dd-4f1a-8b4c-8e111241847a_crop_r.png");
            newsDetailBean.setPreimglist(img);
            recommendArticleDetailList.add(newsDetailBean);
            // Page 1 replaces the adapter data, and any later page is appended.
            if(pageNo==1){
                videoList.notifyFirstPageDataChangedToAdapter(recommendArticleDetailList);
            }else{
                videoList.notifyAddMorePageDataChangedToAdapter(recommendArticleDetailList);
            }
            // For example, with a server total of 25, the message appears once the list count
            // reaches 25 or more, typically after the third page.
            if(videoList.getCount()>=recommendArticles.getData().getTotal()){
                showToast("数据已经全部加载完成");
            }
        } else if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void showRecommendArticlesError(String error) {
        // Same rollback as an unsuccessful result. A load-more from page 2 to 3 that errors
        // returns pageNo to 2.
        if (pageNo > 1) {
            pageNo--;
        }
    }
}
