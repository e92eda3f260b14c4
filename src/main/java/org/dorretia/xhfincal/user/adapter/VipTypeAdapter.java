/*
 * Fills a grid of VIP plan tiles, each showing a DescBean's title and desc, and outlines one tile
 * as selected. The list is replaced or extended through the DataNotifyChanged methods, and the
 * selection is changed by setPosition. Each of these calls then triggers notifyDataSetChanged, so
 * getView rebinds every visible tile against the current list and index.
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
import org.dorretia.xhfincal.user.bean.DescBean;
import org.dorretia.xhfincal.utils.DataNotifyChanged;

/**
 * VIP type grid (title = type, desc = price); holds the selected position and marks that tile.
 */
public class VipTypeAdapter extends BaseAdapter implements DataNotifyChanged<DescBean> {
    private Context context;
    private List<DescBean> list = new ArrayList<>();
    /**
     * Starts at 0, so the first tile is outlined before any choice; an index outside the list
     * outlines none.
     */
    private int position = 0;

    public VipTypeAdapter(Context context) {
        this.context = context;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_vip_type_item_view, parent, false);
        }
        DescBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(bean.getDesc());
        // Both branches set a background, so a recycled view that was outlined before is reset.
        // For example, with position 2 selected, tiles 0, 1 and 3 get the gray stroke.
        convertView.setBackgroundResource(position == this.position ? R.drawable.bg_blue_empty_stroke_2px : R.drawable.bg_gray_empty_stroke_2px);
        return convertView;
    }

    @Override
    public void notifyFirstPageDataChangedToAdapter(List<DescBean> list) {
        // Keeps the passed list object itself, so a later add-more call appends into that same
        // object.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<DescBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
