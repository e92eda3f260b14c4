/*
 * Binds the recommended-topics row: a horizontal strip filled by a TopicAdapter that the caller
 * passes in, and a More button that opens SpecialActivity. The constructor sets the horizontal
 * layout once, and initData hands the ListChanelBean's channel list to the adapter.
 */
package org.dorretia.xhfincal.homepage.viewHolder;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.homepage.activity.SpecialActivity;
import org.dorretia.xhfincal.homepage.adapter.TopicAdapter;
import org.dorretia.xhfincal.homepage.bean.ChannelBean;
import org.dorretia.xhfincal.homepage.bean.ListChanelBean;
import org.dorretia.xhfincal.homepage.bean.ListTypeBean;

public class RecommendListViewHolder extends RecyclerView.ViewHolder{

    private RecyclerView topicGridView;
    private TextView btnMore;

    public RecommendListViewHolder(View itemView) {
        super(itemView);

        topicGridView = itemView.findViewById(R.id.topic_gridView);
        btnMore = itemView.findViewById(R.id.btn_more);

        //设置单行水平
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        topicGridView.setLayoutManager(linearLayoutManager);
    }

    public void initData(final Context context, ListTypeBean typeBean, TopicAdapter adapter){
        if(typeBean == null) return;
        Object object = typeBean.getData();
        if(object instanceof ListChanelBean){
            List<ChannelBean> list = ((ListChanelBean) object).getList();
            // An empty list returns before the More listener is set, so that button keeps whatever
            // listener an earlier bind gave it.
            if(list.size() == 0) return;
            boolean isLoading = adapter.isLoading();
            // While the adapter reports loading, it is neither reattached nor given the new list;
            // otherwise it is attached first and then refilled.
            if(!isLoading){
                topicGridView.setAdapter(adapter);
                adapter.dataSetChangedNotify(list);
            }
        }
        // Reached for any non-null typeBean whose list was not empty, including data of other
        // types.
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.goToOtherActivity(context, SpecialActivity.class);
            }
        });
    }

}
