/*
 * Binds home-feed article records to eight row layouts. getPageItemType maps each record to a type
 * constant. The multi-type delegate set up in the constructor uses that type to pick a layout, and
 * convert calls it again to decide which views to fill. Titles can carry a colored span over the
 * first match of a search keyword, and a row click opens the article through
 * CoreUtils.startArticle. The one-argument constructors run the no-argument one first, then set
 * the keyword or the single-image mode that later type lookups read.
 */
package org.dorretia.xhfincal.component.home.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import org.dorretia.basecore.utils.DateUtils;
import org.dorretia.basecore.utils.TextCoreUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.component.model.beans.home.PageDetailResult;
import org.dorretia.xhfincal.utils.CoreUtils;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;

/**
 * <pre>
 *
 *     desc   : 首页主Adapter
 * </pre>
 */
public class ArticleAdapter extends BaseQuickAdapter<PageDetailResult, BaseViewHolder> {
    /**
     * Item type keys; each one is registered to a layout in the constructor and switched on in
     * convert, so a new type needs both places.
     */
    private static final int ARTICLE_WITHOUT_IMG = 0;
    private static final int ARTICLE_WITH_IMG_1 = 1;//一张图
    private static final int ARTICLE_WITH_IMG_2 = 2;
    private static final int ARTICLE_WITH_IMG_3 = 3;//三张图
    private static final int ARTICLE_WITH_VIDEO_BIG = 4;//大视频
    private static final int ARTICLE_WITH_ADVERT_IMG1 = 5;
    private static final int ARTICLE_WITH_ADVERT_IMG2 = 6;
    private static final int ARTICLE_TOPPING = 7;//置顶
    /**
     * When non-empty, its first occurrence in each title is colored text_blue; only the String
     * constructor sets it.
     */
    private String searchText;//热词搜索关键词
    /**
     * When true, every record gets the single-image layout whatever its own fields say; only the
     * boolean constructor sets it.
     */
    private boolean isSpecialDetailAdapter = false;


    /**
     * The checks run in order and the first match wins: the special flag, then isTop, then
     * articleType/picType pairs, then picType alone. For example, isTop 1 with articleType 5 and
     * picType 2 gives ARTICLE_TOPPING, not the big video. articleType 6 gives ARTICLE_WITH_IMG_2
     * for any picType. articleType 3 with picType 1 gives the first advert type before the plain
     * picType 1 check is reached.
     */
    private int getPageItemType(PageDetailResult item) {
        if (isSpecialDetailAdapter) return ARTICLE_WITH_IMG_1;
        if (item.isTop == 1) return ARTICLE_TOPPING;
        if (item.articleType == 5 && item.picType == 2) {
            return ARTICLE_WITH_VIDEO_BIG;
        } else if (item.articleType == 6) {
            return ARTICLE_WITH_IMG_2;
        } else if (item.articleType == 3 && item.picType == 1) {
            return ARTICLE_WITH_ADVERT_IMG1;
        } else if (item.articleType == 3 && item.picType == 2) {
            return ARTICLE_WITH_ADVERT_IMG2;
        } else if (item.picType == 1) {
            return ARTICLE_WITH_IMG_1;
        } else if (item.picType == 2) {
            return ARTICLE_WITH_IMG_2;
        } else if (item.picType == 3) {
            return ARTICLE_WITH_IMG_3;
        } else {
            return ARTICLE_WITHOUT_IMG;
        }
    }

    public ArticleAdapter() {
        super(null);
        // The delegate must be installed before registerItemType below, which is called on the
        // instance that getMultiTypeDelegate returns.
        setMultiTypeDelegate(new MultiTypeDelegate<PageDetailResult>() {
            @Override
            protected int getItemType(PageDetailResult result) {
                return getPageItemType(result);
            }
        });
        getMultiTypeDelegate()
                .registerItemType(ARTICLE_WITHOUT_IMG, R.layout.item_home_article_without_img)
                .registerItemType(ARTICLE_WITH_IMG_1, R.layout.item_home_article_img_1)
                .registerItemType(ARTICLE_WITH_IMG_2, R.layout.item_home_article_img_2)
                .registerItemType(ARTICLE_WITH_IMG_3, R.layout.item_home_article_img_3)
                .registerItemType(ARTICLE_WITH_VIDEO_BIG, R.layout.item_home_article_video_big)
                .registerItemType(ARTICLE_WITH_ADVERT_IMG1, R.layout.item_home_article_advert_img1)
                .registerItemType(ARTICLE_WITH_ADVERT_IMG2, R.layout.item_home_article_advert_img2)
                .registerItemType(ARTICLE_TOPPING, R.layout.item_home_article_topping);

        setOnItemClickListener((adapter, view, position) -> {
            // Reads the record at the clicked position from the adapter's current list and passes
            // its articleType, rid and channelId on.
            PageDetailResult data = (PageDetailResult) adapter.getData().get(position);
            CoreUtils.startArticle(mContext, data.articleType, data.rid, data.channelId);
        });
    }

    public ArticleAdapter(String text) {
        // Runs the base constructor first, so the delegate, layouts and click listener exist. The
        // keyword is read at bind time, so setting it afterwards still applies to every row.
        this();
        this.searchText = text;
    }

    public ArticleAdapter(boolean isSpecialDetailAdapter) {
        this();
        this.isSpecialDetailAdapter = isSpecialDetailAdapter;
    }

    @Override
    protected void convert(BaseViewHolder helper, PageDetailResult item) {
        // A null or empty title becomes an empty string, so SpannableString and the contains check
        // below never get null.
        String title = TextUtils.isEmpty(item.title) ? "" : item.title;
        SpannableString spannableString = new SpannableString(title);
        // For articleType 8 the plain string is replaced by the one from
        // TextCoreUtils.getSpannableString with 37.5f, and the keyword span below is then added to
        // that replacement.
        if (item.articleType == 8) {
            spannableString = TextCoreUtils.getSpannableString(mContext, 37.5f, title);
        }
        if (!TextUtils.isEmpty(searchText)) {
            if (title.contains(searchText)) {
                // Only the first occurrence is colored. For the title "market news market" and the
                // keyword "market", the span covers indexes 0 to 6. The contains check guarantees
                // indexOf is not -1.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_blue)), title.indexOf(searchText), title.indexOf(searchText) + searchText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // getView returns null when the row's layout has no tv_title, which is why both steps
        // below are guarded.
        TextView view = helper.getView(R.id.tv_title);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        if (view != null) {
            view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, BaseApp.textSize);
        }

        // Recomputes the type the delegate used to pick the layout, so each case touches only view
        // ids that this type's layout has.
        switch (getPageItemType(item)) {
            case ARTICLE_WITHOUT_IMG:
                // setGone(id, true) shows a view and false hides it as GONE, so the type tag
                // appears only for articleType 8.
                helper.setGone(R.id.tv_article_type, item.articleType == 8);
                helper.setText(R.id.tv_title, spannableString);
                helper.setGone(R.id.tv_author, TextUtils.isEmpty(item.source) ? false : true);
                helper.setText(R.id.tv_author, item.source);
                // Records flagged fromHistory get "阅读" appended to the time label.
                helper.setText(R.id.tv_time, DateUtils.getLastSeenTime(Long.valueOf(item.publicTime)) + (item.fromHistory ? "阅读" : ""));
                break;
            case ARTICLE_WITH_IMG_1:
                helper.setGone(R.id.tv_article_type, item.articleType == 8);
                helper.setText(R.id.tv_title, spannableString);
                NewGlideUtils.loadImageWithRatio(mContext, getImageUrl(item.listPicOne), (ImageView) helper.getView(R.id.iv_bg), 1.77f);
                // Unlike the other types, the author here also needs fewer than 11 characters: a
                // 10-character source shows, and an 11-character one is hidden.
                helper.setGone(R.id.tv_author, !TextUtils.isEmpty(item.source) && item.source.length() < 11);
                helper.setText(R.id.tv_author, item.source);
                helper.setText(R.id.tv_time, DateUtils.getLastSeenTime(Long.valueOf(item.publicTime)) + (item.fromHistory ? "阅读" : ""));
                break;
            case ARTICLE_WITH_IMG_2:
                helper.setGone(R.id.tv_article_type, item.articleType == 8);
                helper.setText(R.id.tv_title, spannableString);
                NewGlideUtils.loadImageWithRatio(mContext, getImageUrl(item.listPicOne), (ImageView) helper.getView(R.id.iv_bg), 1.77f);
                helper.setGone(R.id.tv_author, TextUtils.isEmpty(item.source) ? false : true);
                helper.setText(R.id.tv_author, item.source);
                helper.setText(R.id.tv_time, DateUtils.getLastSeenTime(Long.valueOf(item.publicTime)) + (item.fromHistory ? "阅读" : ""));
                break;
            case ARTICLE_WITH_IMG_3:
                helper.setText(R.id.tv_title, spannableString);
                NewGlideUtils.loadImageWithRatio(mContext, getImageUrl(item.listPicOne), (ImageView) helper.getView(R.id.iv_body_1), 1.5f);
                NewGlideUtils.loadImageWithRatio(mContext, getImageUrl(item.listPicTwo), (ImageView) helper.getView(R.id.iv_body_2), 1.5f);
                NewGlideUtils.loadImageWithRatio(mContext, getImageUrl(item.listPicThree), (ImageView) helper.getView(R.id.iv_body_3), 1.5f);
                helper.setGone(R.id.tv_author, TextUtils.isEmpty(item.source) ? false : true);
                helper.setText(R.id.tv_author, item.source);
                helper.setText(R.id.tv_time, DateUtils.getLastSeenTime(Long.valueOf(item.publicTime)) + (item.fromHistory ? "阅读" : ""));
                break;
            case ARTICLE_WITH_ADVERT_IMG1:
                // This advert type sets only its image, at ratio 4.84f; the only text it gets is
                // the title styling done above the switch.
                NewGlideUtils.loadImageWithRatio(mContext, getImageUrl(item.listPicOne), (ImageView) helper.getView(R.id.iv_bg), 4.84f);
                break;
            case ARTICLE_WITH_ADVERT_IMG2:
                helper.getView(R.id.tv_title).setVisibility(View.GONE);
                helper.setText(R.id.tv_title, spannableString);
                NewGlideUtils.loadImageWithRatio(mContext, getImageUrl(item.listPicOne), (ImageView) helper.getView(R.id.iv_bg), 1.77f);
                // Taps on iv_delete go to the base adapter's child-click listener, not to the row
                // click set in the constructor.
                helper.addOnClickListener(R.id.iv_delete);
                break;
            case ARTICLE_WITH_VIDEO_BIG:
                helper.setText(R.id.tv_title, spannableString);
                helper.setGone(R.id.tv_author, TextUtils.isEmpty(item.source) ? false : true);
                helper.setText(R.id.tv_author, item.source);
                helper.setText(R.id.tv_time, DateUtils.getLastSeenTime(Long.valueOf(item.publicTime)) + (item.fromHistory ? "阅读" : ""));
                NewGlideUtils.loadImageWithRatio(mContext, getImageUrl(item.listPicOne), (ImageView) helper.getView(R.id.iv_bg), 1.77f);
                break;

            case ARTICLE_TOPPING:
                helper.setVisible(R.id.tv_article_type, true);
                // Topping rows build the title from item.title with 50f instead of the highlighted
                // spannable, so no keyword color applies here.
                helper.setText(R.id.tv_title, TextCoreUtils.getSpannableString(mContext, 50f, item.title));
                helper.setGone(R.id.tv_author, TextUtils.isEmpty(item.source) ? false : true);
                helper.setText(R.id.tv_author, item.source);
                helper.setText(R.id.tv_time, DateUtils.getLastSeenTime(Long.valueOf(item.publicTime)) + (item.fromHistory ? "阅读" : ""));

                break;
            default:
                break;
        }
    }

    /**
     * Any value containing "http" is returned unchanged, which covers both http and https
     * addresses. Anything else is treated as a path and put after the fixed base address, so
     * "img/a.jpg" becomes the base followed by "img/a.jpg". BannerViewHolder also uses this.
     */
    public static String getImageUrl(String oldUrl) {
        if (oldUrl != null && oldUrl.contains("http")) {
            return oldUrl;
        }
        return "https://cms.news-portal.example/base/" + oldUrl;
    }
}
