/*
 * Lets the user rearrange their home channels in a four-column grid, moving channels between their
 * own list and the list of other channels. Both lists are read as JSON from shared preferences,
 * the positions of channels with isFixed == 1 are passed to the drag callback, and the adapter
 * holds the edits. When a ChannelEditDoneEvent arrives and the user's list has changed, both lists
 * are written back and a ChannelChangedEvent carries the new list to other subscribers.
 */
package org.dorretia.xhfincal.component.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.basecore.base.IEventBus;
import org.dorretia.basecore.utils.SharedPreferencesUtil;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.event.ChannelChangedEvent;
import org.dorretia.xhfincal.component.event.ChannelEditDoneEvent;
import org.dorretia.xhfincal.component.home.channel.ChannelAdapter;
import org.dorretia.xhfincal.component.home.channel.ItemDragHelperCallback;
import org.dorretia.xhfincal.component.model.beans.home.ChannelItemResult;
import org.dorretia.xhfincal.utils.JsonTools;
import org.dorretia.xhfincal.widget.navigationbar.DefaultNavigationBar;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChannelChooseActivity extends BusCoreActivity implements IEventBus {

    private ChannelAdapter adapter;
    /**
     * The last loaded or saved JSON, kept so a save happens only when the list has really changed.
     */
    private String myChannelListStr;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Starts this screen from any context; no extras are passed.
     */
    public static void open(Context context){
        Intent intent = new Intent(context,ChannelChooseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("全部频道")
                .builder();
    }

    @Override
    protected void initView() {
        String otherChannelListStr = SharedPreferencesUtil.getInstance(getContext()).getString("other_channel_list", "");
        // The loaded JSON is kept as the baseline for the change check in onChannelEditDoneEvent.
        myChannelListStr = SharedPreferencesUtil.getInstance(getContext()).getString("my_channel_list", "");

        List<ChannelItemResult> myChannelList = JsonTools.stringToList(myChannelListStr,ChannelItemResult.class);
        List<ChannelItemResult> otherChanelList = JsonTools.stringToList(otherChannelListStr,ChannelItemResult.class);

        // Indexes come from the list as loaded, so they give the positions of fixed channels
        // before any drag.
        List<Integer> fixedPositions = new ArrayList<>();
        //将已有列表中不可操作的固定频道筛选出来
        for (int i=0;i<myChannelList.size();i++) {
            if (myChannelList.get(i).getIsFixed() == 1) {
                fixedPositions.add(i);
            }
        }

        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        // The callback receives the fixed positions, and the same ItemTouchHelper is handed to the
        // adapter so it can start drags with it.
        ItemDragHelperCallback callback = new ItemDragHelperCallback(fixedPositions);
        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        adapter = new ChannelAdapter(getContext(), helper, myChannelList,otherChanelList);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                int viewType = adapter.getItemViewType(i);
                // channel items (view types 1 and 3) take one cell, everything else the full row
                return (viewType == 1 || viewType == 3) ? 1 : 4;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Subscribe
    public void onChannelEditDoneEvent(ChannelEditDoneEvent event) {
        // The current lists are read from the adapter each time an edit-done event arrives.
        List<ChannelItemResult> myChannelList = adapter.getMyChannelItems();
        List<ChannelItemResult> otherChanelList = adapter.getOtherChannelItems();
        // Save only when editing has ended, the user's list is not empty and its JSON differs from
        // what was last loaded or saved, so an empty list is never stored.
        if(adapter != null && !adapter.isEditMode() && myChannelList != null && myChannelList.size() > 0
                && !TextUtils.equals(myChannelListStr,JsonTools.objectToString(myChannelList))){
            // The baseline is updated before writing, so a second event with the same list neither
            // saves nor posts again.
            myChannelListStr = JsonTools.objectToString(myChannelList);
            SharedPreferencesUtil.getInstance(getContext()).setString("my_channel_list", myChannelListStr);
            SharedPreferencesUtil.getInstance(getContext()).setString("other_channel_list",JsonTools.objectToString(otherChanelList));
            // Posted only after both lists are stored; the event carries the adapter's list object
            // itself.
            EventBus.getDefault().post(new ChannelChangedEvent(myChannelList));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home_change_channel;
    }
}
