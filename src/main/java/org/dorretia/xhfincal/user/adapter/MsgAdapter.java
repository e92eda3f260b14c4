/*
 * Backs the notice list. Each row shows the title, the content and the creation time in epoch
 * milliseconds formatted to the minute, and the title color tells unread from read. Pages come in
 * through the two notify methods, and updateReadFlag marks everything held as read in memory and
 * redraws.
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

import org.dorretia.lib.util.system.TimeUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.common.bean.NoticeBean;
import org.dorretia.xhfincal.utils.DataNotifyChanged;

/**
 * Notices: title (dark while unread), content and time.
 */
public class MsgAdapter extends BaseAdapter implements DataNotifyChanged<NoticeBean> {
    private Context context;
    private List<NoticeBean> list = new ArrayList<>();

    public MsgAdapter(Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_user_message_item_view, parent, false);
        }
        NoticeBean bean = list.get(position);
        TextView tvTitle = convertView.findViewById(R.id.tv_title);
        tvTitle.setText(bean.getTitle());
        // A readflag of 0 gives the dark title. Any other value, such as the 1 set by
        // updateReadFlag, gives the lighter 99 shade.
        tvTitle.setTextColor(context.getResources().getColor(bean.getReadflag() == 0 ? R.color.textColor_black : R.color.textColor_black_99));
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(bean.getContent());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(TimeUtils.millis2String(bean.getCreatedate(), "yyyy-MM-dd HH:mm"));
        return convertView;
    }

    /**
     * Leaving the page counts every notice shown as read.
     */
    public void updateReadFlag() {
        // Only the beans held here change. Since the adapter holds the caller's list object, the
        // caller sees the new flags as well.
        for (NoticeBean bean : list) {
            bean.setReadflag(1);
        }
        notifyDataSetChanged();
    }

    @Override
    public void notifyFirstPageDataChangedToAdapter(List<NoticeBean> list) {
        // Replacing the reference means a later updateReadFlag marks only this page and any pages
        // appended after it.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<NoticeBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
