/*
 * Renders a video list in three layouts picked from each item's picType, and opens
 * VideoDetailActivity for the tapped row. getPageItemType maps picType to a type code. It is
 * called both by the multi-type delegate to pick the layout and by convert to pick the binding
 * branch, so the two always match. Text rows show a highlighted title and a formatted publish
 * time. The big row configures an embedded JzvdStd player with the video path, title and poster,
 * plus comment and like counts.
 */
package org.dorretia.xhfincal.component.home.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import org.dorretia.basecore.utils.DateUtils;
import org.dorretia.basecore.utils.DpToPxUtils;
import org.dorretia.basecore.utils.TextCoreUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.component.model.beans.video.VideoListResult;
import org.dorretia.xhfincal.component.video.VideoDetailActivity;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;
import org.dorretia.xhfincal.widget.media.JZMediaIjk;

public class VideoAdapter extends BaseQuickAdapter<VideoListResult.VideoListBean, BaseViewHolder> {

    /**
     * 普通文章，无图
     */
    private static final int ARTICLE_WITHOUT_IMG = 0;

    /**
     * 大图
     */
    private static final int ARTICLE_WITH_VIDEO_BIG = 4;
    /**
     * 小图
     */
    private static final int ARTICLE_WITH_IMG_1 = 1;

    private String searchText;

    /**
     * picType 2 gives type 4 (big video) and 1 gives type 1 (small image). Any other value, such
     * as 0 or 3, falls back to type 0 (no image).
     */
    private int getPageItemType(VideoListResult.VideoListBean bean) {
        int item_type;
        if (bean.picType == 2) {
            item_type = ARTICLE_WITH_VIDEO_BIG;
        } else if (bean.picType == 1) {
            item_type = ARTICLE_WITH_IMG_1;
        } else {
            item_type = ARTICLE_WITHOUT_IMG;
        }
        return item_type;
    }

    public VideoAdapter() {
        super(null);
        setMultiTypeDelegate(new MultiTypeDelegate<VideoListResult.VideoListBean>() {
            @Override
            protected int getItemType(VideoListResult.VideoListBean item) {
                return getPageItemType(item);
            }
        });
        getMultiTypeDelegate()
                .registerItemType(ARTICLE_WITHOUT_IMG, R.layout.item_video_without_img)
                .registerItemType(ARTICLE_WITH_IMG_1, R.layout.item_video_small)
                .registerItemType(ARTICLE_WITH_VIDEO_BIG, R.layout.item_video_big);

        // Looks up the tapped bean by position in the adapter's current data and passes its id and
        // channelId to the detail screen.
        setOnItemClickListener((adapter, view, position) -> {
            VideoListResult.VideoListBean item = (VideoListResult.VideoListBean) adapter.getData().get(position);
            VideoDetailActivity.open(mContext, item.id, item.channelId);
        });
    }

    public VideoAdapter(String searchText) {
        this();
        this.searchText = searchText;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListResult.VideoListBean item) {
        // A null or empty title becomes "", so the SpannableString constructor and the contains
        // call never receive null.
        String title = TextUtils.isEmpty(item.title) ? "" : item.title;
        SpannableString spannableString = new SpannableString(title);
        if (!TextUtils.isEmpty(searchText) && title.contains(searchText)) {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_blue)), title.indexOf(searchText), title.indexOf(searchText) + searchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int indexShowType = getPageItemType(item);
        switch (indexShowType) {
            case ARTICLE_WITHOUT_IMG://无图资讯
                helper.setText(R.id.tv_title, spannableString);
                // publicTime is parsed with Long.valueOf before formatting, so it must hold a
                // decimal number.
                helper.setText(R.id.tv_time, DateUtils.getLastSeenTime(Long.valueOf(item.publicTime)));
                break;
            case ARTICLE_WITH_IMG_1: //小图资讯
                helper.setText(R.id.tv_title, spannableString);
                NewGlideUtils.loadImageWithRatio(mContext, item.preImgPath, (ImageView) helper.getView(R.id.iv_bg), 1.77f);
                helper.setText(R.id.tv_time, DateUtils.getLastSeenTime(Long.valueOf(item.publicTime)));
                break;
            // No tv_title is set for this row. The title reaches it only through the player as a
            // plain String, so no search highlight appears here.
            case ARTICLE_WITH_VIDEO_BIG: //大图视频
                helper.setText(R.id.tv_commit_num, TextCoreUtils.getNumFormat(item.commentNum));
                helper.setText(R.id.tv_thumb_up_num, TextCoreUtils.getNumFormat(item.zanNum));
                JzvdStd jzvdStd = (JzvdStd) helper.getView(R.id.video_player);
                jzvdStd.widthRatio = 16;
                jzvdStd.heightRatio = 9;
                // Passes screen value 0 and JZMediaIjk as the media class used for playback.
                jzvdStd.setUp(item.videoPath, title, 0, JZMediaIjk.class);
                // Clears the top bar background and lets its height wrap the title, which gets
                // 15dp top padding and the app-wide text size in pixels.
                jzvdStd.topContainer.setBackground(null);
                ViewGroup.LayoutParams layoutParams = jzvdStd.topContainer.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                jzvdStd.topContainer.setLayoutParams(layoutParams);
                jzvdStd.titleTextView.setPadding(0, DpToPxUtils.dip2px(mContext, 15), 0, 0);
                jzvdStd.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApp.textSize);
                NewGlideUtils.loadImage(mContext, item.preImgPath, jzvdStd.posterImageView);
                helper.setText(R.id.tv_time, item.videoTime);
                // setGone hides tv_time when videoTime is empty and shows it otherwise.
                helper.setGone(R.id.tv_time,!TextUtils.isEmpty(item.videoTime));
                break;
        }
    }
}
