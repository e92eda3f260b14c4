/*
 * Supplies rows for a list of news items, each showing a trimmed title, a relative publish time,
 * an optional publisher label and a thumbnail. Data arrives through the DataNotifyChanged methods:
 * the first page replaces the backing list and later pages are appended, each batch sorted with
 * MyComparator first. getView reuses rows through a ViewHolder kept in the row's tag, so each
 * branch below resets the label visibility and the image it touches.
 */
package org.dorretia.xhfincal.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.util.system.TimeUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.dorretia.xhfincal.utils.DataNotifyChanged;
import org.dorretia.xhfincal.utils.LoweImageView;
import org.dorretia.xhfincal.utils.MyComparator;
import org.dorretia.xhfincal.utils.TextVerUtils;

public class LstDingYueMyOrderAdapter extends BaseAdapter implements DataNotifyChanged<NewsDetailBean> {

    /**
     * The first-page call replaces this wholesale, after which it is the caller's own list object,
     * not a copy.
     */
    private List<NewsDetailBean> list;
    private Context context;

    public LstDingYueMyOrderAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            // Inflating with a null parent means the root layout parameters in the item layout are
            // not applied against the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_homepager_lst_dingyue_my_item_view, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        NewsDetailBean newsBean = list.get(position);
        if (newsBean != null) {
            vh.tvTitleType1.setText(newsBean.getTitle().trim());

            String typeResult = newsBean.getType();
            String publisher = newsBean.getPublisher();
            // The publisher label is shown only for type "grasp" when the publisher is not the
            // literal "type". For example, type "grasp" with publisher "X" shows "X", while any
            // other type hides the label, which also clears a label left on a recycled row.
            if (typeResult.equals("grasp") && !publisher.equals("type")) {
                vh.tvAuthorTyep.setVisibility(View.VISIBLE);
                vh.tvAuthorTyep.setText(publisher);
                vh.tvNameType1.setText(TimeUtils.getTimeDiffDay(newsBean.getPublishdate()));
            } else {
                vh.tvAuthorTyep.setVisibility(View.GONE);
                vh.tvNameType1.setText(TimeUtils.getTimeDiffDay(newsBean.getPublishdate()));
            }

            // 优先使用标题图，否则取预览图列表的第一张
            if (!TextVerUtils.CheckNull(newsBean.getTitleimgpath())) {
                GlideUtils.getInstance().loadImageWithNoAnim(context, newsBean.getTitleimgpath(), vh.ivType1, 200, 150);
            } else {
                List<String> preImgListString = newsBean.getPreimglist();
                if ((preImgListString != null) && (preImgListString.size() > 0)) {
                    GlideUtils.getInstance().loadImageWithNoAnim(context, preImgListString.get(0), vh.ivType1, 200, 150);
                } else {
                    // With no title image and an empty preview list, a recycled row's image is
                    // cleared.
                    Glide.with(context).clear(vh.ivType1);
                }
            }
        }

        return convertView;
    }

    @Override
    public void notifyFirstPageDataChangedToAdapter(List<NewsDetailBean> list) {
        // The incoming list is sorted in place and then kept as the adapter's list, so later
        // changes the caller makes to it show up here.
        Collections.sort(list, new MyComparator());
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<NewsDetailBean> list) {
        // Only the new page is sorted before it is appended, so ordering holds within each page
        // but not across pages: page A followed by page B stays as A's items then B's, each sorted
        // separately.
        Collections.sort(list, new MyComparator());
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.tv_title_type_1)
        TextView tvTitleType1;
        @BindView(R.id.tv_name_type_1)
        TextView tvNameType1;
        @BindView(R.id.iv_type_1)
        LoweImageView ivType1;
        @BindView(R.id.type_1)
        AutoLinearLayout type1;
        @BindView(R.id.tv_author_type)
        TextView tvAuthorTyep;

        ViewHolder(View view) {
            // Fills the annotated fields from the row view using the generated binding class.
            ButterKnife.bind(this, view);
        }
    }
}
