/*
 * Lists articles by title, with a grey line under each title that shows the publisher and the
 * publish time. Each row is built in code, and its ViewHolder is stored as the view tag so
 * recycled rows are reused. The first-page call replaces the list and later pages are appended.
 */
package org.dorretia.xhfincal.circle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.util.system.TimeUtils;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.dorretia.xhfincal.utils.DataNotifyChanged;

/**
 * 组织/名人发布的文章列表：标题，以及来源与发布时间
 */
public class NewsListAdapter extends BaseAdapter implements DataNotifyChanged<NewsDetailBean> {
    private Context context;
    private List<NewsDetailBean> list = new ArrayList<>();

    public NewsListAdapter(Context context) {
        this.context = context;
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
        // The id is just the position, so it does not stay with an article when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is built only when no recycled view is offered; otherwise the holder from the
        // tag is reused and only its text is reset.
        if (convertView == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(30, 24, 30, 24);
            holder = new ViewHolder();
            holder.tvTitle = new TextView(context);
            holder.tvTitle.setTextSize(16);
            holder.tvTitle.setTextColor(Color.parseColor("#333333"));
            // Long titles are cut off after two lines.
            holder.tvTitle.setMaxLines(2);
            layout.addView(holder.tvTitle);
            holder.tvInfo = new TextView(context);
            holder.tvInfo.setTextSize(12);
            holder.tvInfo.setTextColor(Color.parseColor("#999999"));
            layout.addView(holder.tvInfo);
            convertView = layout;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewsDetailBean bean = list.get(position);
        holder.tvTitle.setText(bean.getTitle());
        // A null publisher gives an empty prefix; otherwise two spaces separate the name from the
        // time text in yyyy-MM-dd HH:mm form.
        String publisher = bean.getPublisher() == null ? "" : bean.getPublisher() + "  ";
        holder.tvInfo.setText(publisher + TimeUtils.millis2String(bean.getPublishdate(), "yyyy-MM-dd HH:mm"));
        return convertView;
    }

    @Override
    public void notifyFirstPageDataChangedToAdapter(List<NewsDetailBean> list) {
        // Keeps the caller's list object, so later page appends add to that same list.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<NewsDetailBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvInfo;
    }
}
