/*
 * ListView adapter for event rows, fed through the DataNotifyChanged callbacks: the first-page
 * call swaps in a new list and the more-pages call appends to it, each followed by a redraw.
 * getView reuses a row view when one is passed in and fills its cover, title, start time and
 * address from the item at that position.
 */
package org.dorretia.xhfincal.activity.adapter;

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
import org.dorretia.lib.util.system.TimeUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.activity.bean.ActivityBeanListValue;
import org.dorretia.xhfincal.utils.DataNotifyChanged;

/**
 * Event list rows: cover, title, start time and place.
 */
public class ActivityItemAdapter extends BaseAdapter implements DataNotifyChanged<ActivityBeanListValue> {
    private Context context;
    /**
     * Starts empty so getCount is 0 before data arrives; after a first-page call it is the
     * caller's own list object, so later appends also grow that list.
     */
    private List<ActivityBeanListValue> list = new ArrayList<>();

    public ActivityItemAdapter(Context context) {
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
        // Ids are just positions, so an item's id changes when rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated; a recycled row keeps its views, and every field is
        // rewritten below so no old values remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_activity_item_view, parent, false);
        }
        ActivityBeanListValue bean = list.get(position);
        // Loads the cover without animation, then sets title, start time (startdate passed with
        // the yyyy-MM-dd HH:mm pattern) and address; views are looked up on every bind since no
        // holder caches them.
        GlideUtils.getInstance().loadImageWithNoAnim(context, bean.getPreimgpath(), (ImageView) convertView.findViewById(R.id.iv_bg));
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(TimeUtils.millis2String(bean.getStartdate(), "yyyy-MM-dd HH:mm"));
        ((TextView) convertView.findViewById(R.id.tv_location)).setText(bean.getAddress());
        return convertView;
    }

    @Override
    public void notifyFirstPageDataChangedToAdapter(List<ActivityBeanListValue> list) {
        // Takes the list itself rather than a copy, so an empty list clears all rows.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<ActivityBeanListValue> list) {
        // Appends after existing rows with no duplicate check, so a page delivered twice shows up
        // twice.
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
