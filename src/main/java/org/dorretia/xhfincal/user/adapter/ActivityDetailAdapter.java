/*
 * Backs a list view of event entries. getView fills a new or reused row with the entry's title.
 * The two notify methods either replace the whole list with a first page or append a further page,
 * and each one redraws.
 */
package org.dorretia.xhfincal.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.activity.bean.ActivityListBean;
import org.dorretia.xhfincal.utils.DataNotifyChanged;

/**
 * Paid event tickets: the event title of each.
 */
public class ActivityDetailAdapter extends BaseAdapter implements DataNotifyChanged<ActivityListBean.ListBean> {
    private Context context;
    private List<ActivityListBean.ListBean> list = new ArrayList<>();

    public ActivityDetailAdapter(Context context) {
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
        // The row id is just the position, so it does not follow an entry once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is none to reuse; a reused row simply gets its title
        // overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_user_activity_item_view, parent, false);
        }
        ActivityListBean.ListBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        return convertView;
    }

    @Override
    public void notifyFirstPageDataChangedToAdapter(List<ActivityListBean.ListBean> list) {
        // The adapter keeps the passed list object itself, so later pages are appended into that
        // same list.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<ActivityListBean.ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
