/*
 * Feeds a grid of round avatar images, one for each reward entry, by loading that entry's head
 * image address into a circle view. The list starts empty. A first page replaces it and each later
 * page is appended, and both paths trigger a redraw.
 */
package org.dorretia.xhfincal.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.view.customter.CircleImageView;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.homepage.bean.RewardBean;
import org.dorretia.xhfincal.utils.DataNotifyChanged;

/**
 * 打赏者头像网格
 */
public class PriceHeadPhotoAdapter extends BaseAdapter implements DataNotifyChanged<RewardBean.ListBean> {
    private Context context;
    private List<RewardBean.ListBean> list = new ArrayList<>();

    public PriceHeadPhotoAdapter(Context context) {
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
        // A recycled view is reused as it is. Only a freshly built one gets the square size from
        // the dimension resource, and that size stays set when the view is reused.
        CircleImageView imageView = (CircleImageView) convertView;
        if (imageView == null) {
            imageView = new CircleImageView(context);
            int size = context.getResources().getDimensionPixelSize(R.dimen.price_head_photo_size);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        // The image is loaded on every call, including for recycled views, so a reused view shows
        // the new entry's avatar instead of the old one.
        GlideUtils.getInstance().loadImageWithNoAnim(context, list.get(position).getHeadimg(), imageView);
        return imageView;
    }

    @Override
    public void notifyFirstPageDataChangedToAdapter(List<RewardBean.ListBean> list) {
        // Keeps the caller's list object itself, so the next appended page is added into that same
        // object.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<RewardBean.ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
