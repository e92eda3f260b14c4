/*
 * Builds a vertical panel holding one seven-column GridView. Its cells are the EmojiManager.EMOJIS
 * strings, followed by a single delete cell. The adapter and the click handler use the same index
 * rule: a position below EMOJIS.length is an emoji, and any other position is DELETE, so what a
 * cell shows and what a tap sends match. A tap passes that string to the listener set through
 * setItemClickListener, and does nothing while no listener is set.
 */
package org.dorretia.xhfincal.emoji;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 表情板：表情网格，最后一格为删除；点击把表情（或 /DEL）交给监听者
 */
public class EmojiBoard extends LinearLayout {

    public interface OnEmojiItemClickListener {
        void onClick(String code);
    }

    private OnEmojiItemClickListener itemClickListener;

    public EmojiBoard(Context context) {
        this(context, null);
    }

    public EmojiBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F2F2F2"));
        GridView gridView = new GridView(context);
        // The 28 emojis plus the delete cell make 29 cells, so seven columns give four full rows
        // and put the delete cell alone on a fifth row.
        gridView.setNumColumns(7);
        gridView.setAdapter(new EmojiAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position < EmojiManager.EMOJIS.length ? EmojiManager.EMOJIS[position] : EmojiManager.DELETE);
                }
            }
        });
        addView(gridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setItemClickListener(OnEmojiItemClickListener listener) {
        itemClickListener = listener;
    }

    private class EmojiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The count is one past the emojis, which makes room for the trailing delete cell.
            return EmojiManager.EMOJIS.length + 1;
        }

        @Override
        public Object getItem(int position) {
            return position < EmojiManager.EMOJIS.length ? EmojiManager.EMOJIS[position] : EmojiManager.DELETE;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(parent.getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                // These padding values are raw pixels, not sp or dp.
                textView.setPadding(0, 16, 0, 16);
            }
            textView.setText(position < EmojiManager.EMOJIS.length ? EmojiManager.EMOJIS[position] : "删除");
            // The size is set on every bind, because a recycled view may come from the 14 sp
            // delete cell or from a 22 sp emoji cell.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, position < EmojiManager.EMOJIS.length ? 22 : 14);
            return textView;
        }
    }
}
