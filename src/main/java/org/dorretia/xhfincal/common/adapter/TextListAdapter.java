/*
 * Base for adapters that show each item as one line of text. Subclasses implement text to turn an
 * item into its label, and the centered flag given to the constructor fixes the alignment for the
 * adapter's lifetime. Items come from the first-page and more-page notifications, which replace or
 * extend the list and then trigger a redraw.
 */
package org.dorretia.xhfincal.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.xhfincal.utils.DataNotifyChanged;

/**
 * 每行一段文字的列表/网格适配器，text() 决定每项显示的文字
 */
public abstract class TextListAdapter<T> extends BaseAdapter implements DataNotifyChanged<T> {
    protected Context context;
    protected List<T> list = new ArrayList<>();
    private final boolean centered;

    public TextListAdapter(Context context, boolean centered) {
        this.context = context;
        this.centered = centered;
    }

    /**
     * Called for each row as it is bound; its return value is set directly as that row's text.
     */
    protected abstract String text(T item);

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
        // Size, colour, padding, single-line mode and centering are applied only when a new view
        // is created. Recycled views already carry them, so only the text is reset on each call.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setTextSize(14);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setPadding(30, 24, 30, 24);
            textView.setSingleLine(true);
            if (centered) textView.setGravity(Gravity.CENTER);
        }
        textView.setText(text(list.get(position)));
        return textView;
    }

    @Override
    public void notifyFirstPageDataChangedToAdapter(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<T> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
