/*
 * Renders article rows in three layouts chosen by each item's indexShowType: no image, large image
 * and small image. The same value drives both the layout registration and the switch in convert,
 * so the two stay in step. The title is built as a SpannableString through TextCoreUtils. When a
 * search text was given, its first match is coloured blue before any layout-specific binding.
 */
package org.dorretia.xhfincal.component.home.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import org.dorretia.basecore.utils.TextCoreUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.model.beans.home.SpecialItemResult;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;

public class SpecialAdapter extends BaseQuickAdapter<SpecialItemResult, BaseViewHolder> {

    /**
     * 普通文章，无图
     */
    private static final int ARTICLE_WITHOUT_IMG = 0;

    /**
     * 大图文章
     */
    private static final int ARTICLE_WITH_IMG_1 = 1;

    /**
     * 小图文章
     */
    private static final int ARTICLE_WITH_IMG_2 = 2;

    private String searchText;

    public SpecialAdapter() {
        super(null);
        setMultiTypeDelegate(new MultiTypeDelegate<SpecialItemResult>() {
            @Override
            protected int getItemType(SpecialItemResult item) {
                // Only the values 0, 1 and 2 have a registered layout and a branch in convert.
                return item.getIndexShowType();
            }
        });
        getMultiTypeDelegate()
                .registerItemType(ARTICLE_WITHOUT_IMG, R.layout.item_home_article_without_img)
                .registerItemType(ARTICLE_WITH_IMG_1, R.layout.item_home_article_img_1)
                .registerItemType(ARTICLE_WITH_IMG_2, R.layout.item_home_article_img_2);
    }

    public SpecialAdapter(String searchText) {
        this();
        this.searchText = searchText;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialItemResult item) {
        int indexShowType = item.getIndexShowType();
        SpannableString spannableString = TextCoreUtils.getSpannableString(mContext, 37.5f, item.getName());
        // This runs before the switch, so the highlight applies to every layout. With no search
        // text the span step is skipped.
        if (!TextUtils.isEmpty(searchText) && item.getName().contains(searchText)) {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_blue)), item.getName().indexOf(searchText), item.getName().indexOf(searchText) + searchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        switch (indexShowType) {
            case ARTICLE_WITHOUT_IMG://无图资讯
                helper.setText(R.id.tv_title, spannableString);
                // The author line is a fixed literal in every layout and is not taken from the
                // item.
                helper.setText(R.id.tv_author, "示例资讯");
                break;

            case ARTICLE_WITH_IMG_1:// 大图资讯
                helper.setText(R.id.tv_title, spannableString);
                NewGlideUtils.loadImageWithRatio(mContext, item.getIndexPicUrl(), (ImageView) helper.getView(R.id.iv_bg), 1.77f);
                helper.setText(R.id.tv_author, "示例资讯");
                break;

            case ARTICLE_WITH_IMG_2: // 小图资讯
                helper.setText(R.id.tv_title, spannableString);
                // Bound exactly like the large-image case; only the inflated layout differs.
                NewGlideUtils.loadImageWithRatio(mContext, item.getIndexPicUrl(), (ImageView) helper.getView(R.id.iv_bg), 1.77f);
                helper.setText(R.id.tv_author, "示例资讯");
                break;
        }
    }
}
