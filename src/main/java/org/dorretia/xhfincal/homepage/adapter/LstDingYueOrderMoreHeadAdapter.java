/*
 * Grid adapter over AllChannelBean items that shows each channel's name. Tapping a cell starts
 * NinthActivity with the channel id under key_id and its name under key_title. Data arrives
 * through the DataNotifyChanged calls: the first page replaces the list, later pages are appended,
 * and each is followed by a full refresh.
 */
package org.dorretia.xhfincal.homepage.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.homepage.activity.NinthActivity;
import org.dorretia.xhfincal.homepage.bean.AllChannelBean;
import org.dorretia.xhfincal.utils.DataNotifyChanged;

/**
 * 订阅更多的频道格子: one cell per channel with its name; a tap opens that channel's page
 * (NinthActivity with key_id and key_title).
 */
public class LstDingYueOrderMoreHeadAdapter extends BaseAdapter implements DataNotifyChanged<AllChannelBean> {

    private Context context;
    private List<AllChannelBean> list = new ArrayList<>();

    public LstDingYueOrderMoreHeadAdapter(Context context) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_homepager_ding_yue_more_item_view, parent, false);
        }
        final AllChannelBean bean = list.get(position);
        TextView tvName = convertView.findViewById(R.id.tv_channel_name);
        tvName.setText(bean.getName());
        // The listener is set again on every bind, because a recycled cell may still hold the
        // listener of the channel it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("key_id", bean.getId());
                bundle.putString("key_title", bean.getName());
                ActivityUtils.goToOtherActivity(context, NinthActivity.class, bundle);
            }
        });
        return convertView;
    }

    @Override
    public void notifyFirstPageDataChangedToAdapter(List<AllChannelBean> list) {
        // Keeps the caller's list itself rather than a copy, so later appends also change that
        // list.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<AllChannelBean> list) {
        // Appends into whatever list the first page supplied; before any first page, this is the
        // empty list the field starts with.
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
