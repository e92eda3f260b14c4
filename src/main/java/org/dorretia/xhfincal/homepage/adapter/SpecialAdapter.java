/*
 * Grid adapter over ChannelBean topics. Each cell shows the topic's name and loads its preimgpath
 * image into the background view through GlideUtils. Data comes through the DataNotifyChanged
 * calls: the first page replaces the list, later pages are appended, and each is followed by a
 * full redraw.
 */
package org.dorretia.xhfincal.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.homepage.bean.ChannelBean;
import org.dorretia.xhfincal.utils.DataNotifyChanged;

/**
 * 专题列表的适配器: one row per topic, its cover picture with the topic name on it.
 */
public class SpecialAdapter extends BaseAdapter implements DataNotifyChanged<ChannelBean> {

    private Context context;
    private List<ChannelBean> list = new ArrayList<>();

    public SpecialAdapter(Context context) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A cell is inflated only when there is no view to reuse. Name and image are set on every
        // call, so a reused cell shows its new topic.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_homepager_topic_grid_view, parent, false);
        }
        ChannelBean bean = list.get(position);
        TextView tvTitle = convertView.findViewById(R.id.tv_topic_title);
        ImageView ivBg = convertView.findViewById(R.id.iv_bg);
        tvTitle.setText(bean.getName());
        GlideUtils.getInstance().loadCornerImage(context, bean.getPreimgpath(), ivBg);
        return convertView;
    }

    @Override
    public void notifyFirstPageDataChangedToAdapter(List<ChannelBean> list) {
        // Keeps the caller's list itself, not a copy; the append below grows that same list.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<ChannelBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
