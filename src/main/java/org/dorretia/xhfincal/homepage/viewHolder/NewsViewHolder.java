/*
 * Binds one sub-channel row of the home list: a title with an icon, a horizontal strip of items
 * and a More button. The constructor finds the views and gives the strip a horizontal
 * LinearLayoutManager once. initData runs on each bind and reads a ListTypeBean whose data must be
 * a SubChannelBean and whose adapter must be a SubChannelListAdapter. It fills the header, hands
 * the page items to that adapter and wires More to open NinthActivity for the channel.
 */
package org.dorretia.xhfincal.homepage.viewHolder;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.homepage.activity.NinthActivity;
import org.dorretia.xhfincal.homepage.adapter.SubChannelListAdapter;
import org.dorretia.xhfincal.homepage.bean.ListTypeBean;
import org.dorretia.xhfincal.homepage.bean.SubChannelBean;

public class NewsViewHolder extends RecyclerView.ViewHolder{

    private ImageView ivTitleIcon;
    private TextView tvTitle;
    private RecyclerView topicGridView;
    private TextView btnMore;
    /**
     * Adapter of the row most recently bound; every successful initData replaces it.
     */
    private SubChannelListAdapter adapter;

    public NewsViewHolder(View itemView) {
        super(itemView);

        topicGridView = itemView.findViewById(R.id.topic_gridView);
        ivTitleIcon = itemView.findViewById(R.id.iv_title_icon);
        tvTitle = itemView.findViewById(R.id.tv_title);
        btnMore = itemView.findViewById(R.id.btn_more);

        //设置单行水平
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        topicGridView.setLayoutManager(linearLayoutManager);
    }

    public void initData(final Context context, ListTypeBean typeBean){
        if(typeBean == null) return;
        Object object = typeBean.getData();
        Object adapterTemp = typeBean.getAdapter();
        // If either type check fails, the method returns before any view is touched, so the views
        // keep whatever the previous bind set.
        if(!(object instanceof SubChannelBean)) return;
        if(!(adapterTemp instanceof SubChannelListAdapter)) return;
        final SubChannelBean bean = (SubChannelBean) object;
        LogUtils.e("推荐列表:" + bean);
        // Each bind takes the adapter carried by its own bean, so a recycled holder feeds the
        // adapter of the row it now shows.
        adapter = (SubChannelListAdapter) adapterTemp;
        tvTitle.setText(bean.getName());

        // An empty or null icon URL shows the tab1on resource directly; otherwise tab1on is the
        // placeholder while Glide loads the URL.
        if(!TextUtils.isEmpty(bean.getIcon())){
            GlideUtils.getInstance().loadImageWithNoAnim(context, bean.getIcon(), R.mipmap.tab1on, ivTitleIcon);
        }else{
            ivTitleIcon.setImageResource(R.mipmap.tab1on);
        }

        // New items are pushed into the adapter every bind, and the adapter is attached whenever
        // this strip does not already show it; the loading flag is still set afterwards.
        adapter.dataSetChangedNotify(bean.getPageData().getList());
        if(topicGridView.getAdapter() != adapter){
            topicGridView.setAdapter(adapter);
        }
        adapter.setLoading(true);

        // The listener captures this bind's bean, so a recycled holder opens the channel it now
        // shows, with the id under key_id and the name under key_title.
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("key_id", bean.getId());
                bundle.putString("key_title", bean.getName());
                ActivityUtils.goToOtherActivity(context, NinthActivity.class, bundle);
            }
        });
    }

}
