/*
 * Feeds a RecyclerView identical placeholder rows that carry no data: 12 at first, and 12 more per
 * load-more call. A financing flag decides at each bind whether a row shows the detail icon or the
 * subscribe button, and changing the flag rebinds every row. With the flag off, each tap on the
 * subscribe button flips its label, text color and background, and the button's state is kept only
 * in the view. Tapping the row opens OrganizationDetailActivity.
 */
package org.dorretia.xhfincal.circle.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;

import org.dorretia.lib.view.customter.CircleImageView;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.circle.activity.OrganizationDetailActivity;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The label text doubles as the button's state: the tap handler compares the shown text with
     * SUBSCRIBE to decide which way to flip.
     */
    private final String SUBSCRIBE = "订阅";
    private final String NO_SUBSCRIBE = "已订阅";
    private boolean financing = false;
    /**
     * This is the only source for getItemCount, since rows are bound from no list; after two calls
     * to addMoreItemNotifyDataChanged it is 12 + 12 + 12 = 36.
     */
    private int size = 12;
    private Context context;

    public ItemAdapter(Context context) {
        this.context = context;
    }

    public void addMoreItemNotifyDataChanged() {
        size += 12;
        notifyDataSetChanged();
    }

    /**
     * Acts as a setter despite its name; the full refresh re-runs onBindViewHolder, so visible
     * rows switch buttons at once.
     */
    public void isFinancing(boolean financing) {
        this.financing = financing;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from parent
        // while RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.circle_item_recycler_view, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            if (financing) {
                ((ItemViewHolder) holder).btnSubscribe.setVisibility(View.GONE);
                ((ItemViewHolder) holder).btnDetail.setVisibility(View.VISIBLE);

                ((ItemViewHolder) holder).btnDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {
                ((ItemViewHolder) holder).btnSubscribe.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).btnDetail.setVisibility(View.GONE);
                //点击订阅设置
                ((ItemViewHolder) holder).btnSubscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the trimmed label, so the state comes from what is shown: "订阅"
                        // switches to NO_SUBSCRIBE with black text and an outline, and any other
                        // text, including NO_SUBSCRIBE, switches back to the white-on-blue
                        // SUBSCRIBE look.
                        String subscribe = ((ItemViewHolder) holder).btnSubscribe.getText().toString().trim();
                        if (SUBSCRIBE.equals(subscribe)) {
                            ((ItemViewHolder) holder).btnSubscribe.setText(NO_SUBSCRIBE);
                            ((ItemViewHolder) holder).btnSubscribe.setTextColor(context.getResources().getColor(R.color.textColor_black));
                            ((ItemViewHolder) holder).btnSubscribe.setBackgroundResource(R.drawable.bg_black_empty);
                        } else {
                            ((ItemViewHolder) holder).btnSubscribe.setText(SUBSCRIBE);
                            ((ItemViewHolder) holder).btnSubscribe.setTextColor(context.getResources().getColor(R.color.colorWhite));
                            ((ItemViewHolder) holder).btnSubscribe.setBackgroundResource(R.drawable.bg_blue_full);
                        }
                    }
                });
                //跳转到机构详细介绍页面
                ((ItemViewHolder) holder).btnLayoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, OrganizationDetailActivity.class);
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return size;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_agent_photo)
        CircleImageView ivAgentPhoto;
        @BindView(R.id.tv_agent_name)
        TextView tvAgentName;
        @BindView(R.id.tv_agent_content)
        TextView tvAgentContent;
        @BindView(R.id.btn_subscribe)
        TextView btnSubscribe;
        @BindView(R.id.btn_detail)
        ImageView btnDetail;
        @BindView(R.id.btn_layout_item)
        AutoLinearLayout btnLayoutItem;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through ItemAdapter$ItemViewHolder_ViewBinding, which
            // throws if the row layout lacks any of the ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
