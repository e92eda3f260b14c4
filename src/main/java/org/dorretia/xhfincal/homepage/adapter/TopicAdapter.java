/*
 * Shows a list of channels as image tiles, and opens a channel's screen when its tile is tapped.
 * dataSetChangedNotify swaps in the list and redraws. onBindViewHolder sets the title, loads and
 * darkens the preview image, and attaches a click handler that reads the channel at tap time and
 * passes its id and name to NinthActivity. isLoading becomes true at the first
 * dataSetChangedNotify, and nothing in this class sets it back.
 */
package org.dorretia.xhfincal.homepage.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.homepage.activity.NinthActivity;
import org.dorretia.xhfincal.homepage.bean.ChannelBean;

/**
 * description : 主题 adapter
 */

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.MyViewHolder> {
    private Context context;
    private List<ChannelBean> data;

    public TopicAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    public void dataSetChangedNotify(List<ChannelBean> data) {
        // Keeps the caller's list as the backing data, so a null list would fail in getItemCount.
        this.data = data;
        isLoading = true;
        notifyDataSetChanged();
    }

    private boolean isLoading = false;

    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).
                inflate(R.layout.layout_homepager_topic_grid_view, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(convertView);
        convertView.setTag(myViewHolder);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        ChannelBean channelBean = data.get(myViewHolder.getAdapterPosition());
        if (channelBean == null) {
            return;
        }

        String fullname = channelBean.getFullname();
        // A null or empty fullname sets the title to GONE, so it takes no space in the tile.
        if (!TextUtils.isEmpty(fullname)) {
            myViewHolder.tvTopicTitle.setVisibility(View.VISIBLE);
            myViewHolder.tvTopicTitle.setText(channelBean.getName());
        } else {
            myViewHolder.tvTopicTitle.setVisibility(View.GONE);
        }

        GlideUtils.getInstance().loadCornerImage(context, channelBean.getPreimgpath(), myViewHolder.ivBg);
        // Takes 20 off each colour channel of the loaded image.
        changeLight(myViewHolder.ivBg, -20);
        myViewHolder.bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at tap time, so the click uses the list as it is then
                // rather than the bean bound earlier.
                int position = myViewHolder.getAdapterPosition();
                // NO_POSITION means the holder no longer maps to an item, so the tap is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                ChannelBean channelBean = data.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("key_id", channelBean.getId());
                bundle.putString("key_title", channelBean.getName());
                ActivityUtils.goToOtherActivity(context, NinthActivity.class, bundle);
            }
        });
    }

    /**
     * Adds brightness to red, green and blue with unit scale and leaves alpha alone. With -20, a
     * green of 100 becomes 80, and values below 20 clamp to 0.
     */
    private void changeLight(ImageView imageView, int brightness) {
        ColorMatrix cMatrix = new ColorMatrix();
        cMatrix.set(new float[]{1, 0, 0, 0, brightness, 0, 1, 0, 0, brightness, 0, 0,
                1, 0, brightness, 0, 0, 0, 1, 0});
        imageView.setColorFilter(new ColorMatrixColorFilter(cMatrix));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_topic_title)
        TextView tvTopicTitle;
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.iv_bg_bg)
        ImageView ivBgBg;
        @BindView(R.id.layout_topic_bg)
        AutoRelativeLayout bgLayout;

        /**
         * ButterKnife.bind fills the four annotated fields from itemView; the private constructor
         * leaves creation to onCreateViewHolder.
         */
        private MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
