/*
 * Backs a list view of articles. Each row shows the first preview image when there is one, the
 * title, and the publish time formatted to the minute. A first page replaces the held list, later
 * pages are appended, and each change redraws.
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

import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.util.system.TimeUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.dorretia.xhfincal.utils.DataNotifyChanged;

/**
 * Articles of the user: first preview image, title and publish time.
 */
public class NewsAdapter extends BaseAdapter implements DataNotifyChanged<NewsDetailBean> {
    private Context context;
    private List<NewsDetailBean> list = new ArrayList<>();

    public NewsAdapter(Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_user_article_item_view, parent, false);
        }
        NewsDetailBean bean = list.get(position);
        List<String> imgs = bean.getPreimglist();
        ImageView ivBg = convertView.findViewById(R.id.iv_bg);
        // Visibility is set on every bind, so a reused row whose old article had an image hides it
        // when the new article has none. A null or empty list counts as no image.
        ivBg.setVisibility(imgs != null && imgs.size() > 0 ? View.VISIBLE : View.GONE);
        if (imgs != null && imgs.size() > 0) {
            // Only the first preview image is used; for example, a list of three images shows its
            // element 0.
            GlideUtils.getInstance().loadImageWithNoAnim(context, imgs.get(0), ivBg);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(TimeUtils.millis2String(bean.getPublishdate(), "yyyy-MM-dd HH:mm"));
        return convertView;
    }

    @Override
    public void notifyFirstPageDataChangedToAdapter(List<NewsDetailBean> list) {
        // The passed list is kept by reference and grows with each appended page.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<NewsDetailBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
