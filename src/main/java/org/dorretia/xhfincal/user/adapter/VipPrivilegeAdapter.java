/*
 * Backs an adapter view of privilege tiles, filling each row with the icon, title and description
 * of one DescBean. A first page replaces the held list and later pages are appended.
 */
package org.dorretia.xhfincal.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.user.bean.DescBean;
import org.dorretia.xhfincal.utils.DataNotifyChanged;

/**
 * Privilege tiles: icon, title and a short description each.
 */
public class VipPrivilegeAdapter extends BaseAdapter implements DataNotifyChanged<DescBean> {
    private Context context;
    private List<DescBean> list = new ArrayList<>();

    public VipPrivilegeAdapter(Context context) {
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
        // A new tile is inflated only when no row is offered for reuse; all three fields are then
        // set for the current bean.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_vip_privilege_item_view, parent, false);
        }
        // The icon is a drawable resource id, not an image address, so it is set directly with
        // setImageResource.
        DescBean bean = list.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(bean.getIcon());
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_desc)).setText(bean.getDesc());
        return convertView;
    }

    @Override
    public void notifyFirstPageDataChangedToAdapter(List<DescBean> list) {
        // The caller's list object is kept as is, so pages appended later are added to it.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<DescBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
