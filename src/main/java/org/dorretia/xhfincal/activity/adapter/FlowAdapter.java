/*
 * RecyclerView adapter showing each string of a list as one tag row, inflating the tag layout and
 * writing the string into its text view. The list is held by reference, so edits to it show only
 * after the caller notifies the adapter.
 */
package org.dorretia.xhfincal.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.dorretia.xhfincal.R;

/**
 * Tag chips of an event, laid out by FlowLayoutManager.
 */
public class FlowAdapter extends RecyclerView.Adapter<FlowAdapter.TagHolder> {
    private Context context;
    /**
     * Same list object the caller passed in; getItemCount reads its current size each time.
     */
    private List<String> list;

    public FlowAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(context).inflate(R.layout.layout_tag_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        holder.tvTag.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the tag text view once per inflated row so binding only has to set text.
     */
    static class TagHolder extends RecyclerView.ViewHolder {
        TextView tvTag;

        TagHolder(View view) {
            super(view);
            tvTag = view.findViewById(R.id.tv_tag);
        }
    }
}
