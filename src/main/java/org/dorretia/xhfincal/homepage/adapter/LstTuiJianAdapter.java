/*
 * Fills a list of news items for the home page. One layout is inflated per row, and it holds four
 * alternative sections: big image, one image, three images and no image. getView hides all four
 * sections, then shows one, chosen by the item's preimgtype and the size of its image list, and
 * fills that section's title, tag, author and time texts. Rows are recycled through a ViewHolder
 * kept in the view's tag. The DataNotifyChanged callbacks replace or extend the backing list, and
 * setDayMode switches the text colours. Each of these triggers notifyDataSetChanged so visible
 * rows redraw.
 */
package org.dorretia.xhfincal.homepage.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.dorretia.xhfincal.utils.AlignTextView;
import org.dorretia.xhfincal.utils.DataNotifyChanged;
import org.dorretia.xhfincal.utils.LoweImageView;
import org.dorretia.xhfincal.utils.TextVerUtils;

/**
 * 首页推荐列表数据的适配器
 */

public class LstTuiJianAdapter extends BaseAdapter implements DataNotifyChanged<NewsDetailBean> {

    /**
     * getView compares the item's preimgtype against this value. A match selects the big-image
     * section regardless of how many images the item has.
     */
    private final String TYPE_BIG1 = "big1";
    private final String TYPE_SMALL3 = "small3";
    private Context context;
    /**
     * The backing list. After a first-page notification this is the caller's own list object, not
     * a copy.
     */
    private List<NewsDetailBean> list;
    /**
     * Read on every getView call to pick the day or night colour resources. It starts as true, so
     * rows are drawn with day colours until setDayMode(false) is called.
     */
    private boolean isDayMode = true;

    /**
     * Starts with an empty list, so getCount returns 0 until data is delivered.
     */
    public LstTuiJianAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Only the flag changes here, and notifyDataSetChanged makes the visible rows rerun getView
     * with the new colours.
     */
    public void setDayMode(boolean dayMode) {
        isDayMode = dayMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Returns 0 for every position, so rows are told apart only by their position.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null view means there is no recycled row: inflate one, bind a holder to it and keep
        // that holder in the tag. A recycled view reuses the holder stored in its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_homepager_lst_tuijian_item_view, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        //先隐藏所有类型的布局
        viewHolder.type1SmallPic1.setVisibility(View.GONE);
        // Hiding all four sections first matters because a recycled row may still show the section
        // of the item it displayed before.
        viewHolder.type2SmallPic3.setVisibility(View.GONE);
        viewHolder.type3SmallNoPic.setVisibility(View.GONE);
        viewHolder.type4BicPic.setVisibility(View.GONE);
        // If the item is null, the row is returned with all four sections hidden.
        NewsDetailBean listBean = list.get(i);

        if (listBean != null) {
            //判断是否是大图显示
            String preimgtype = listBean.getPreimgtype();
            // Publish date and current time are both in milliseconds, and the difference becomes a
            // label such as "3天前".
            String timeDiff = getTimeDiff(listBean.getPublishdate(), System.currentTimeMillis());
            String marks = listBean.getMarks();
            String type = listBean.getType();
            List<String> preimglist = listBean.getPreimglist();
            // A null image list is treated as empty.
            int size = preimglist == null ? 0 : preimglist.size();
            String author = listBean.getSource();
            String reporter = listBean.getReporter();

            //处理大图模式的
            if (TYPE_BIG1.equals(preimgtype)) {
                // The big-image section is shown even when the image list is empty. In that case
                // only the image load is skipped.
                viewHolder.type4BicPic.setVisibility(View.VISIBLE);
                viewHolder.tvAuthorType4.setVisibility(View.VISIBLE);
                //默认的显示时间和作者
                if (!TextUtils.isEmpty(type) && "normal".equals(type)) {
                    //判断作者是否为空，设置值
                    viewHolder.tvAuthorType4.setText(TextVerUtils.isNull(author));
                    // With a non-empty reporter, the author text is replaced by author, a tab and
                    // reporter. For example, source "A" and reporter "B" give "A\tB". This uses
                    // the raw source, not the isNull result.
                    if (!TextUtils.isEmpty(reporter)) {
                        LogUtils.e("设置记者名字：" + reporter);
                        viewHolder.tvAuthorType4.setText(author + "\t" + reporter);
                    }
                    viewHolder.tvNameType4.setText(timeDiff);
                } else {
                    viewHolder.tvAuthorType4.setText(TextVerUtils.isNull(author));
                    viewHolder.tvNameType4.setText(timeDiff);
                }
                // The title is trimmed without a null check, so an item with a null title fails
                // here.
                viewHolder.tvTitleType4.setText(listBean.getTitle().trim());
                // When CheckNull reports no marks, the tag view is hidden, so a recycled row does
                // not keep an old tag.
                if (TextVerUtils.CheckNull(marks)) {
                    viewHolder.tvType4.setVisibility(View.GONE);
                } else {
                    viewHolder.tvType4.setVisibility(View.VISIBLE);
                    viewHolder.tvType4.setText(marks);
                    //更换标签背景
                    changeBgColor(marks, viewHolder.tvType4);
                }
                //设置文字颜色
                if (isDayMode) {
                    viewHolder.tvTitleType4.setTextColor(context.getResources().getColor(R.color.color_tv_title_day));
                    viewHolder.tvAuthorType4.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_day));
                    viewHolder.tvNameType4.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_day));
                } else {
                    viewHolder.tvTitleType4.setTextColor(context.getResources().getColor(R.color.color_tv_title_night));
                    viewHolder.tvAuthorType4.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_night));
                    viewHolder.tvNameType4.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_night));
                }
                // Clearing the ImageView when there are no images stops a recycled row from
                // showing the previous item's picture.
                if (size > 0) {
                    GlideUtils.getInstance().loadImageWithNoAnim(context, preimglist.get(0), viewHolder.ivBgType4);
                } else {
                    Glide.with(context).clear(viewHolder.ivBgType4);
                }
            } else {
                //判断是哪一种显示的
                if (size == 0) {
                    //显示无图的
                    viewHolder.type3SmallNoPic.setVisibility(View.VISIBLE);
                    // The no-image section is used whenever the image list is empty or null and
                    // preimgtype is not big1.
                    viewHolder.tvAuthorType3.setVisibility(View.VISIBLE);
                    //判断，改变值
                    if (!TextUtils.isEmpty(type) && "normal".equals(type)) {
                        //判断作者是否为空，设置值
                        viewHolder.tvAuthorType3.setText(TextVerUtils.isNull(author));
                        if (!TextUtils.isEmpty(reporter)) {
                            LogUtils.e("设置记者名字：" + reporter);
                            viewHolder.tvAuthorType3.setText(author + "\t" + reporter);
                        }
                        viewHolder.tvNameType3.setText(timeDiff);
                    } else {
                        viewHolder.tvAuthorType3.setText(TextVerUtils.isNull(author));
                        viewHolder.tvNameType3.setText(timeDiff);
                    }
                    // The no-image section's title is trimmed but not rendered as HTML.
                    viewHolder.tvTitleType3.setText(listBean.getTitle().trim());
                    if (TextVerUtils.CheckNull(marks)) {
                        viewHolder.tvType3.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvType3.setVisibility(View.VISIBLE);
                        viewHolder.tvType3.setText(marks);
                        //更换标签背景
                        changeBgColor(marks, viewHolder.tvType3);
                    }
                    //设置文字颜色
                    if (isDayMode) {
                        viewHolder.tvTitleType3.setTextColor(context.getResources().getColor(R.color.color_tv_title_day));
                        viewHolder.tvAuthorType3.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_day));
                        viewHolder.tvNameType3.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_day));
                    } else {
                        viewHolder.tvTitleType3.setTextColor(context.getResources().getColor(R.color.color_tv_title_night));
                        viewHolder.tvAuthorType3.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_night));
                        viewHolder.tvNameType3.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_night));
                    }
                } else if (size == 1) {
                    //显示单图的
                    viewHolder.type1SmallPic1.setVisibility(View.VISIBLE);
                    // This branch is taken with exactly one image.
                    viewHolder.tvAuthorType1.setVisibility(View.VISIBLE);
                    //默认的显示时间和作者
                    if (!TextUtils.isEmpty(type) && "normal".equals(type)) {
                        //判断作者是否为空，设置值
                        viewHolder.tvAuthorType1.setText(TextVerUtils.isNull(author));
                        if (!TextUtils.isEmpty(reporter)) {
                            viewHolder.tvAuthorType1.setText(author + "\t" + reporter);
                        }
                        viewHolder.tvNameType1.setText(timeDiff);
                    } else {
                        viewHolder.tvAuthorType1.setText(TextVerUtils.isNull(author));
                        viewHolder.tvNameType1.setText(timeDiff);
                    }
                    // Only this section renders its title as HTML, after converting it with
                    // stringToFormatHtml. The others set the trimmed title as plain text.
                    viewHolder.tvTitleType1.setText(Html.fromHtml(TextVerUtils.stringToFormatHtml(listBean.getTitle().trim())));
                    if (TextVerUtils.CheckNull(marks)) {
                        viewHolder.tvType1.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvType1.setVisibility(View.VISIBLE);
                        viewHolder.tvType1.setText(marks);
                        //更换标签背景
                        changeBgColor(marks, viewHolder.tvType1);
                    }
                    //设置文字颜色
                    if (isDayMode) {
                        viewHolder.tvTitleType1.setTextColor(context.getResources().getColor(R.color.color_tv_title_day));
                        viewHolder.tvAuthorType1.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_day));
                        viewHolder.tvNameType1.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_day));
                    } else {
                        viewHolder.tvTitleType1.setTextColor(context.getResources().getColor(R.color.color_tv_title_night));
                        viewHolder.tvAuthorType1.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_night));
                        viewHolder.tvNameType1.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_night));
                    }
                    // size is 1 here, so the list is non-null and index 0 exists.
                    GlideUtils.getInstance().loadImageWithNoAnim(context, preimglist.get(0), viewHolder.ivType1);
                } else {
                    //显示多图的
                    viewHolder.type2SmallPic3.setVisibility(View.VISIBLE);
                    //默认的显示时间和作者
                    if (!TextUtils.isEmpty(type) && "normal".equals(type)) {
                        // The author view is made visible only on the "normal" path. Otherwise it
                        // keeps whatever visibility the layout or a recycled row left it with.
                        viewHolder.tvAuthorType2.setVisibility(View.VISIBLE);
                        //判断作者是否为空，设置值
                        viewHolder.tvAuthorType2.setText(TextVerUtils.isNull(author));
                        if (!TextUtils.isEmpty(reporter)) {
                            LogUtils.e("设置记者名字：" + reporter);
                            viewHolder.tvAuthorType2.setText(author + "\t" + reporter);
                        }
                        // For "normal" items this section shows the publisher where other sections
                        // show the time difference.
                        viewHolder.tvNameType2.setText(listBean.getPublisher());
                    } else {
                        viewHolder.tvAuthorType2.setText(TextVerUtils.isNull(author));
                        viewHolder.tvNameType2.setText(timeDiff);
                    }
                    viewHolder.tvTitleType2.setText(listBean.getTitle().trim());
                    if (TextVerUtils.CheckNull(marks)) {
                        viewHolder.tvType2.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvType2.setVisibility(View.VISIBLE);
                        viewHolder.tvType2.setText(marks);
                        //更换标签背景
                        changeBgColor(marks, viewHolder.tvType2);
                    }
                    //设置文字颜色
                    if (isDayMode) {
                        viewHolder.tvTitleType2.setTextColor(context.getResources().getColor(R.color.color_tv_title_day));
                        viewHolder.tvAuthorType2.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_day));
                        viewHolder.tvNameType2.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_day));
                    } else {
                        viewHolder.tvTitleType2.setTextColor(context.getResources().getColor(R.color.color_tv_title_night));
                        viewHolder.tvAuthorType2.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_night));
                        viewHolder.tvNameType2.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_night));
                    }
                    // With three or more images, only the first three are loaded. The third
                    // ImageView is re-shown because a recycled row may have hidden it for a
                    // two-image item.
                    if (size >= 3) {
                        //加载3个图片
                        viewHolder.ivShow3Type2.setVisibility(View.VISIBLE);
                        GlideUtils.getInstance().loadImageWithNoAnim(context, preimglist.get(0), viewHolder.ivShow1Type2);
                        GlideUtils.getInstance().loadImageWithNoAnim(context, preimglist.get(1), viewHolder.ivShow2Type2);
                        GlideUtils.getInstance().loadImageWithNoAnim(context, preimglist.get(2), viewHolder.ivShow3Type2);
                    } else if (size >= 2) {
                        //加载2个图片
                        viewHolder.ivShow3Type2.setVisibility(View.GONE);
                        GlideUtils.getInstance().loadImageWithNoAnim(context, preimglist.get(0), viewHolder.ivShow1Type2);
                        GlideUtils.getInstance().loadImageWithNoAnim(context, preimglist.get(1), viewHolder.ivShow2Type2);
                    }
                }
            }

        }
        return view;
    }

    /**
     * 不同的标签处理不一样
     *
     * @param title
     * @param v
     */
    private void changeBgColor(String title, View v) {
        // Matches the exact tag text and falls back to the violet background for any other value.
        // A null title would throw here, so callers pass only marks that CheckNull accepted.
        switch (title) {
            case "专题":
                v.setBackgroundResource(R.drawable.bg_red_full_10);
                break;
            case "推广":
                v.setBackgroundResource(R.drawable.bg_yellow_full_10);
                break;
            case "原创":
                v.setBackgroundResource(R.drawable.bg_blue_full10);
                break;
            default:
                v.setBackgroundResource(R.drawable.bg_violet_full10);
        }
    }

    /**
     * 获取时间差方法
     *
     * @param startDate 开始时间（毫秒）
     * @param endDate   结束时间（毫秒）
     * @return 形如"3天前"的时间差描述
     */
    private String getTimeDiff(long startDate, long endDate) {
        long diff;
        long day;
        long hour;
        long min;
        long sec;
        // Each unit is the remainder after the larger units are removed. For example, diff
        // 90,061,000 ms gives day 1, hour 1, min 1, sec 1.
        diff = endDate - startDate;
        day = diff / (24 * 60 * 60 * 1000);
        hour = (diff / (60 * 60 * 1000) - day * 24);
        min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
        sec = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

        StringBuffer timeDiffBuff = new StringBuffer();

        // Only the largest non-zero unit is shown, so the example above becomes "1天前". A
        // difference under one second, or a publish time in the future, leaves only "前".
        if (day > 0) {
            timeDiffBuff.append(day + "天");
        } else if (hour > 0) {
            timeDiffBuff.append(hour + "小时");
        } else if (min > 0) {
            timeDiffBuff.append(min + "分");
        } else if (sec > 0) {
            timeDiffBuff.append(sec + "秒");
        }
        timeDiffBuff.append("前");

        return timeDiffBuff.toString();
    }


    @Override
    public void notifyFirstPageDataChangedToAdapter(List<NewsDetailBean> t) {
        // The old list is emptied before being replaced, which also empties it for any other code
        // that holds it. The adapter then keeps using t itself.
        list.clear();
        this.list = t;
        notifyDataSetChanged();
    }

    /**
     * An automatic update replaces the data exactly like a first-page load.
     */
    public void notifyAutoDataUpdate(List<NewsDetailBean> t) {
        notifyFirstPageDataChangedToAdapter(t);
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<NewsDetailBean> t) {
        // The new page is appended to the current list object, which may be the list passed in by
        // the last first-page call.
        this.list.addAll(t);
        notifyDataSetChanged();
    }

    /**
     * Holds the views of all four sections for one inflated row. The ViewBinding fills these
     * fields when the constructor runs.
     */
    static class ViewHolder {
        //第一种显示类型
        @BindView(R.id.tv_title_type_1)
        TextView tvTitleType1;
        @BindView(R.id.tv_name_type_1)
        TextView tvNameType1;
        @BindView(R.id.tv_type_1)
        TextView tvType1;
        @BindView(R.id.iv_type_1)
        LoweImageView ivType1;
        @BindView(R.id.type_1_small_pic_1)
        AutoLinearLayout type1SmallPic1;
        //第二种显示类型
        @BindView(R.id.tv_title_type_2)
        AlignTextView tvTitleType2;
        @BindView(R.id.iv_show_1_type_2)
        LoweImageView ivShow1Type2;
        @BindView(R.id.iv_show_2_type_2)
        LoweImageView ivShow2Type2;
        @BindView(R.id.iv_show_3_type_2)
        LoweImageView ivShow3Type2;
        @BindView(R.id.tv_name_type_2)
        TextView tvNameType2;
        @BindView(R.id.tv_type2)
        TextView tvType2;
        @BindView(R.id.type_2_small_pic_3)
        AutoLinearLayout type2SmallPic3;
        //第三种显示类型
        @BindView(R.id.tv_title_type_3)
        AlignTextView tvTitleType3;
        @BindView(R.id.tv_name_type_3)
        TextView tvNameType3;
        @BindView(R.id.tv_type_3)
        TextView tvType3;
        @BindView(R.id.type_3_small_no_pic)
        AutoLinearLayout type3SmallNoPic;
        //第四种显示类型
        @BindView(R.id.tv_title_type_4)
        TextView tvTitleType4;
        @BindView(R.id.type_layout_bg_type_4)
        AutoRelativeLayout typeLayoutBgType4;
        @BindView(R.id.tv_name_type_4)
        TextView tvNameType4;
        @BindView(R.id.tv_type_4)
        TextView tvType4;
        @BindView(R.id.type_4_big_pic)
        AutoLinearLayout type4BicPic;
        @BindView(R.id.iv_bg_type_4)
        LoweImageView ivBgType4;

        @BindView(R.id.tv_author_type_1)
        TextView tvAuthorType1;
        @BindView(R.id.tv_author_type_2)
        TextView tvAuthorType2;
        @BindView(R.id.tv_author_type_3)
        TextView tvAuthorType3;
        @BindView(R.id.tv_author_type_4)
        TextView tvAuthorType4;

        /**
         * Binding fills every field at once, so getView can use any of the four sections without
         * further lookups.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
