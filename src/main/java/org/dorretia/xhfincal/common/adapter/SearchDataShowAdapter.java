/*
 * Renders search results grouped by category. Each list element is one result bean, and its
 * runtime type picks a heading plus one row for each item inside it. Every row's text passes
 * through highlight, which colours each occurrence of the current keyword. Only article and topic
 * rows open a detail screen on tap, and they pass the item id. Data arrives through the first-page
 * and more-page notifications used by the other adapters.
 */
package org.dorretia.xhfincal.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.base.BaseParams;
import org.dorretia.xhfincal.activity.bean.ActivityBean;
import org.dorretia.xhfincal.activity.bean.ActivityBeanListValue;
import org.dorretia.xhfincal.circle.bean.OrganizationBean;
import org.dorretia.xhfincal.circle.bean.OrganizationDetailBean;
import org.dorretia.xhfincal.common.activity.NewsDetailShowWebViewActivity;
import org.dorretia.xhfincal.homepage.bean.ChannelBean;
import org.dorretia.xhfincal.homepage.bean.ListArticleBean;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.dorretia.xhfincal.homepage.bean.NewsFlashBean;
import org.dorretia.xhfincal.homepage.bean.RecommendPageBean;
import org.dorretia.xhfincal.utils.DataNotifyChanged;

/**
 * 搜索结果：每行一类（文章、快讯、专题、名人、组织、活动），列出该类的结果，关键词标红；
 * 文章与专题打开资讯详情
 */
public class SearchDataShowAdapter extends BaseAdapter implements DataNotifyChanged<BaseParams> {
    private Context context;
    private List<BaseParams> list = new ArrayList<>();
    /**
     * Case-sensitive search term read by highlight at draw time; null or empty turns highlighting
     * off.
     */
    private String keyword;

    public SearchDataShowAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not redraw by itself. Rows already built keep their old highlighting until getView runs
     * again, for example after notifyDataSetChanged.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call builds the category's heading and all of its rows
        // from scratch.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(30, 20, 30, 20);
        BaseParams category = list.get(position);
        // The instanceof chain decides the heading. An element of any other type yields an empty
        // padded layout with no heading or rows.
        if (category instanceof RecommendPageBean) {
            header(layout, "文章", ((RecommendPageBean) category).getTotal());
            for (NewsDetailBean bean : ((RecommendPageBean) category).getList()) {
                row(layout, bean.getTitle(), NewsDetailShowWebViewActivity.class, bean.getId());
            }
        } else if (category instanceof ListArticleBean) {
            header(layout, "专题", ((ListArticleBean) category).getTotal());
            for (NewsDetailBean bean : ((ListArticleBean) category).getList()) {
                row(layout, bean.getTitle(), NewsDetailShowWebViewActivity.class, bean.getId());
            }
        } else if (category instanceof NewsFlashBean) {
            header(layout, "快讯", ((NewsFlashBean) category).getTotal());
            for (ChannelBean bean : ((NewsFlashBean) category).getList()) {
                // News-flash, organization and activity rows get a null target, so they show text
                // but get no click listener.
                row(layout, bean.getContent(), null, null);
            }
        } else if (category instanceof OrganizationBean) {
            // 名人与组织的结果是同一种类型，分不出是哪一类，只列出名字
            header(layout, "名人与组织", ((OrganizationBean) category).getTotal());
            for (OrganizationDetailBean bean : ((OrganizationBean) category).getList()) {
                row(layout, bean.getName(), null, null);
            }
        } else if (category instanceof ActivityBean) {
            header(layout, "活动", ((ActivityBean) category).getTotal());
            for (ActivityBeanListValue bean : ((ActivityBean) category).getList()) {
                row(layout, bean.getTitle(), null, null);
            }
        }
        return layout;
    }

    private void header(LinearLayout layout, String name, int total) {
        TextView textView = new TextView(context);
        // For the name 文章 and a total of 12, the heading reads 文章（12）, with full-width brackets.
        textView.setText(name + "（" + total + "）");
        textView.setTextSize(13);
        textView.setTextColor(Color.parseColor("#888888"));
        layout.addView(textView);
    }

    private void row(LinearLayout layout, String text, final Class<?> target, final String id) {
        TextView textView = new TextView(context);
        textView.setText(highlight(text));
        textView.setTextSize(15);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setPadding(0, 12, 0, 12);
        if (target != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target class and id are captured when the row is built, so each row
                    // opens its own item under the extra key key_id.
                    Intent intent = new Intent(context, target);
                    intent.putExtra("key_id", id);
                    context.startActivity(intent);
                }
            });
        }
        layout.addView(textView);
    }

    private CharSequence highlight(String text) {
        // A null text becomes an empty row instead of reaching the SpannableString constructor.
        if (text == null) return "";
        SpannableString spannable = new SpannableString(text);
        if (!TextUtils.isEmpty(keyword)) {
            // Matches are found left to right without overlap, because searching resumes after
            // each match. So keyword ab in abab marks 0–2 and 2–4, while aa in aaa marks only 0–2.
            int start = text.indexOf(keyword);
            while (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(Color.RED), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(keyword, start + keyword.length());
            }
        }
        return spannable;
    }

    @Override
    public void notifyFirstPageDataChangedToAdapter(List<BaseParams> list) {
        // Stores the given list itself rather than a copy; later appended pages go into that same
        // object.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<BaseParams> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
