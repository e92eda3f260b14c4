/*
 * Builds a home-page style screen: a pull-to-refresh list with two non-selectable header views, a
 * two-slide banner built from local drawables and a horizontal topic strip, above 99 generated
 * text rows. The inflated root view is cached in mFragmentView, so onCreateView does the setup
 * once and later calls return the same view. onDestroyView detaches that view from its parent so
 * it can be attached again. The visibility hooks from CustomerFragment switch the status bar to
 * white. A callback for head-view scroll state can be registered through
 * setOnHeadViewScrollerListener.
 */
package org.dorretia.xhfincal.homepage.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bannerlayout.Interface.ImageLoaderManager;
import com.bannerlayout.Interface.OnBannerClickListener;
import com.bannerlayout.Interface.OnBannerTitleListener;
import com.bannerlayout.model.BannerModel;
import com.bannerlayout.widget.BannerLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.util.system.StatuBarUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerFragment;
import org.dorretia.xhfincal.common.activity.NewsDetailShowWebViewActivity;
import org.dorretia.xhfincal.homepage.adapter.TopicAdapter;

public class TestFragment extends CustomerFragment {

    @BindView(R.id.lst_tuijian)
    PullToRefreshListView lstTuijian;
    private View mFragmentView;
    private BannerLayout banner;
    private TextView tvBannerTitle;
    @BindView(R.id.bg_layout)
    AutoLinearLayout bgLayout;
    private boolean isOnTopState;

    public boolean isOnTopState() {
        return isOnTopState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only while no view is cached; when the fragment's view is recreated, the same
        // view, with its bindings and adapters, is returned without inflating again.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_test, container, false);
            ButterKnife.bind(this, mFragmentView);
            // Header layouts are inflated without a parent because the ListView adds them itself
            // as header rows.
            View headView1 = inflater.inflate(R.layout.layout_homepager_banner_1_headview, null);
            View headView2 = inflater.inflate(R.layout.layout_homepager_banner_2_headview, null);
            final RecyclerView topicGridView = headView2.findViewById(R.id.topic_gridView);
            // A horizontal LinearLayoutManager makes the topic RecyclerView scroll sideways inside
            // the header.
            topicGridView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
            topicGridView.setAdapter(new TopicAdapter(getContext()));
            // banner and tvBannerTitle must be looked up before initBannerData, which configures
            // the banner and writes titles into tvBannerTitle.
            banner = headView1.findViewById(R.id.banner_show_all);
            tvBannerTitle = headView1.findViewById(R.id.tv_banner_title);
            initBannerData();
            // The spacer bgLayout is resized to the status bar height, so it takes up exactly the
            // height of the status bar.
            AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) bgLayout.getLayoutParams();
            layoutParams.height = StatuBarUtils.getStatusBarHeight(getActivity());
            bgLayout.setLayoutParams(layoutParams);
            // Passing false for isSelectable means taps on the headers are not reported as list
            // item clicks.
            lstTuijian.getRefreshableView().addHeaderView(headView1, null, false);
            lstTuijian.getRefreshableView().addHeaderView(headView2, null, false);
            List<String> list = new ArrayList<>();
            // Each row is a fixed prefix followed by its index, from 0 to 98.
            for (int i = 0; i < 99; i++) {
                list.add("测试数据" + i);
            }
            lstTuijian.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, list));
        }
        return mFragmentView;
    }

    /**
     * Both BannerModels are built from a drawable resource id and a title. The image loader casts
     * getImage() back to Integer, which holds only because every model here was created with a
     * resource id.
     */
    private void initBannerData() {
        final List<BannerModel> list = new ArrayList<>();
        list.add(new BannerModel(R.drawable.loaderror, "新闻信息新闻新闻信息新闻新闻信息新闻新闻信息新闻新闻信息新闻新闻信息新闻新闻信息新闻新闻信息新闻新闻信息新闻新闻信息新闻"));
        list.add(new BannerModel(R.drawable.loaderror, "标题栏测试闻信息新闻新闻信息新闻新闻信息新闻新闻信息新闻新闻信息新闻新闻信息新闻新闻信息新闻新闻信息新闻新闻信息新闻新闻信息新闻"));
        banner.initListResources(list).setImageLoaderManager(new ImageLoaderManager<BannerModel>() {
            @Override
            public void display(ImageView imageView, BannerModel bean) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource((Integer) bean.getImage());
            }
        }).addOnBannerTitleListener(new OnBannerTitleListener() {
            @Override
            public String getTitle(int position) {
                // The title callback uses position as an index into the same two-element list, so
                // position must stay within 0 to 1. It puts the title into tvBannerTitle directly.
                Log.e("getTitle", "position=" + position);
                tvBannerTitle.setText(list.get(position).getTitle());
                return null;
            }
        })
                .setNormalColor(getResources().getColor(R.color.common_color_gray))
                .setEnabledColor(getResources().getColor(R.color.common_color_red))
                .setDotsSite(13)
                .initTips(false, false, true)
                .start(true, 3000)
                .setDuration(1500)
                .setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void onBannerClick(View view, int position, Object entity) {
                        // A click opens the news detail screen with an Intent that carries no
                        // extras, so the same screen opens whichever slide was clicked.
                        Intent intent = new Intent();
                        intent.setClass(getContext(), NewsDetailShowWebViewActivity.class);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view has to leave its old parent because the next onCreateView returns the
        // same View, and a View that still has a parent cannot be added to a new one.
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
    }

    @Override
    public void onFirstUserVisible() {
        // Both visibility hooks apply the same white, light-mode status bar, so that look comes
        // back each time this fragment becomes visible again, not only the first time.
        StatuBarUtils.setStatusBarColor(getActivity(), R.color.colorWhite);
        StatuBarUtils.setStatusBarLightMode(getActivity());
    }

    @Override
    public void onUserVisible() {
        StatuBarUtils.setStatusBarColor(getActivity(), R.color.colorWhite);
        StatuBarUtils.setStatusBarLightMode(getActivity());
    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    /**
     * Holds the callback passed to setOnHeadViewScrollerListener; it is null until a caller sets
     * one.
     */
    private OnHeadViewScrollerListener onHeadViewScrollerListener;

    public void setOnHeadViewScrollerListener(OnHeadViewScrollerListener onHeadViewScrollerListener) {
        this.onHeadViewScrollerListener = onHeadViewScrollerListener;
    }

    /**
     * Callback contract: onTop receives whether the head view is at the top.
     */
    public interface OnHeadViewScrollerListener{
        void onTop(boolean isTop);
    }
}
