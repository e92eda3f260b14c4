/*
 * Backs a grid of tags. Each DictBean becomes a chip whose look follows its own selected flag, and
 * getTags collects the names of the selected ones. Data comes in through the two notify methods,
 * which replace or extend the held list and then redraw.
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
import org.dorretia.xhfincal.activity.bean.DictBean;
import org.dorretia.xhfincal.utils.DataNotifyChanged;

/**
 * Tag grid: each dictionary entry is a chip, blue when selected; getTags gives the selected names.
 */
public class TagsAdapter extends BaseAdapter implements DataNotifyChanged<DictBean> {
    private Context context;
    private List<DictBean> list = new ArrayList<>();

    public TagsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Walks the held list in order, so names come back in display order. With nothing selected the
     * result is an empty list, never null.
     */
    public List<String> getTags() {
        List<String> tags = new ArrayList<>();
        for (DictBean bean : list) {
            if (bean.isSelected()) tags.add(bean.getName());
        }
        return tags;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_tag_item_view, parent, false);
        }
        TextView tvTag = convertView.findViewById(R.id.tv_tag);
        DictBean bean = list.get(position);
        tvTag.setText(bean.getName());
        // Background and text color are both set on every bind, so a recycled chip always matches
        // its current bean: a blue fill with white text when selected, and a gray outline with
        // gray text otherwise.
        tvTag.setBackgroundResource(bean.isSelected() ? R.drawable.bg_blue_full : R.drawable.bg_gray_empty_stroke_2px);
        tvTag.setTextColor(context.getResources().getColor(bean.isSelected() ? R.color.colorWhite : R.color.textColor_black_666));
        return convertView;
    }

    @Override
    public void notifyFirstPageDataChangedToAdapter(List<DictBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<DictBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
