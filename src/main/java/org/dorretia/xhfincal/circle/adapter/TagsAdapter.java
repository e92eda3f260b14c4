/*
 * Shows a list of strings as small outlined tag labels, one TextView per item and no inflated
 * layout. The list is handed in through the constructor and never changed here, so the item count
 * follows whatever that list holds.
 */
package org.dorretia.xhfincal.circle.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.dorretia.xhfincal.R;

/**
 * 横排的标签小块
 */
public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.ViewHolder> {
    private Context context;
    private List<String> list;

    /**
     * The list must not be null, since getItemCount calls size on it.
     */
    public TagsAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The TextView itself is the item view; its 12 px right margin spaces it from the next
        // tag.
        TextView textView = new TextView(context);
        textView.setTextSize(11);
        textView.setTextColor(context.getResources().getColor(R.color.textColor_black));
        textView.setBackgroundResource(R.drawable.bg_black_empty);
        textView.setPadding(12, 4, 12, 4);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = 12;
        textView.setLayoutParams(params);
        return new ViewHolder(textView);
    }

    /**
     * Casting itemView back to TextView holds because onCreateViewHolder only ever creates
     * TextViews.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
