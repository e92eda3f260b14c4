/*
 * Shows one special's detail page: a single request sends "special", specialId and channelId,
 * which newInstance stored in plain fields. On success it shows the loaded state, fills the banner
 * from the response's article list and builds one tab with a SubChannelItemFragment for each child
 * channel. The request starts from initView, because initData is empty. A tap on a banner page
 * opens that article through CoreUtils.startArticle, and BannerViewHolder draws each page's title
 * and image.
 */
package org.dorretia.xhfincal.component.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreFragment;
import org.dorretia.xhfincal.component.home.adapter.ArticleAdapter;
import org.dorretia.xhfincal.component.login.MyCommonPageAdapter;
import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.beans.home.PageDetailResult;
import org.dorretia.xhfincal.component.model.beans.home.SpecialDetailResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.CoreUtils;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;

/**
 * 专栏 详情页 sub-channels
 */
public class SubChannelFragment extends BusCoreFragment {
    /**
     * Set only by newInstance, not through fragment arguments.
     */
    String specialId;
    String channelId;
    @BindView(R.id.tab_subChannel)
    TabLayout tabSubChannel;
    @BindView(R.id.vp_subChannel)
    ViewPager vpSubChannel;
    @BindView(R.id.banner)
    MZBannerView bannerView;
    /**
     * Kept in a field so that the banner click listener can look up the tapped item by position.
     */
    private List<PageDetailResult> bannerList;

    public static SubChannelFragment newInstance(String specialId, String channelId) {
        SubChannelFragment fragment = new SubChannelFragment();
        fragment.specialId = specialId;
        fragment.channelId = channelId;
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_sub_channel;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        getDetail();
    }

    private void getDetail() {
        // addDisposable ties this subscription to the fragment's disposable handling.
        addDisposable(HttpEngine.getHomeService().getSpecialDetail("special", specialId, channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MyObserver<BaseDataResult<SpecialDetailResult>>() {
                    @Override
                    protected void onSuccess200(BaseDataResult<SpecialDetailResult> result) {
                        // Null data shows the empty-detail state and leaves both the banner and
                        // the tabs unset.
                        if (result.data == null) {
                            BaseLoadSir.loadEmptyDetail(loadService);
                        } else {
                            BaseLoadSir.loadSuccess(loadService);
                            // The banner must be filled before the tabs, and refreshBanner reads
                            // this field.
                            bannerList = result.data.getArticleList();
                            refreshBanner();
                            initTab(result.data.getChildren());
                        }
                    }

                    @Override
                    protected void onFailure(BaseDataResult<SpecialDetailResult> result) {
                        super.onFailure(result);
                        BaseLoadSir.loadError(loadService);
                    }
                }));

    }

    private void refreshBanner() {
        // A null or empty article list hides the banner and pauses it.
        if (bannerList != null && bannerList.size() > 0) {
            bannerView.setVisibility(View.VISIBLE);
            // The two drawables are the indicator dot images that the banner library switches
            // between.
            bannerView.setIndicatorRes(R.drawable.oval_5dp_grey, R.drawable.oval_5dp_black);
            bannerView.setBannerPageClickListener((view, position) -> {
                PageDetailResult bean = bannerList.get(position);
                CoreUtils.startArticle(getContext(), bean.articleType, bean.rid, bean.channelId);
            });
            // Pages advance automatically every 4000 ms once start is called.
            bannerView.setDelayedTime(4000);
            bannerView.setIndicatorVisible(true);
            // With exactly one page, looping is turned off.
            bannerView.setCanLoop(bannerList.size() != 1);
            // The creator returns a new holder each time, so every page gets its own views.
            bannerView.setPages(bannerList, (MZHolderCreator<BannerViewHolder>) () -> new BannerViewHolder());
            bannerView.start();
        } else {
            bannerView.setVisibility(View.GONE);
            bannerView.pause();
        }
    }

    /**
     * Tabs follow the order of children; fragments and titles are paired by index, so child i's
     * fragment appears under child i's name.
     */
    private void initTab(List<SpecialDetailResult> children) {
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        for (SpecialDetailResult subChannel : children) {
            fragmentList.add(SubChannelItemFragment.newInstance(subChannel.getId()));
            titleList.add(subChannel.getName());
        }
        // getChildFragmentManager makes the page fragments children of this fragment.
        MyCommonPageAdapter pageAdapter = new MyCommonPageAdapter(getChildFragmentManager(), fragmentList, titleList);
        vpSubChannel.setAdapter(pageAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps the tab
        // selection in step with swipes.
        tabSubChannel.setupWithViewPager(vpSubChannel);
    }


    /**
     * Holds one banner page's views; createView must run before onBind, because onBind uses the
     * fields that createView sets.
     */
    public class BannerViewHolder implements MZViewHolder<PageDetailResult> {
        private ImageView mImageView;
        private TextView mTextView;

        @Override
        public View createView(Context context) {
            // The view is inflated with no parent, so the banner library attaches it to its own
            // container.
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_page_banner_item, null);
            mImageView = view.findViewById(R.id.iv_banner_view);
            mTextView = view.findViewById(R.id.tv_banner_title);
            return view;
        }

        @Override
        public void onBind(Context context, int position, PageDetailResult bannerBean) {
            // INVISIBLE hides an empty title but keeps its space, so the banner height stays the
            // same.
            mTextView.setVisibility(TextUtils.isEmpty(bannerBean.title) ? View.INVISIBLE : View.VISIBLE);
            mTextView.setText(bannerBean.title);
            // The image URL is passed through ArticleAdapter.getImageUrl before loading, and the
            // outer fragment's context is used.
            NewGlideUtils.loadImageWithRatio(getContext(), ArticleAdapter.getImageUrl(bannerBean.bannerUrl), mImageView, 0);
        }
    }

}
