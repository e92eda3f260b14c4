/*
 * Holds a dialog's content view and finds its child views by id, caching each found view in a
 * SparseArray of weak references. The setters get their view through getView and do nothing when
 * the id is not found. A content view must be set, by the two-argument constructor or
 * setContentView, before any lookup.
 */
package org.dorretia.xhfincal.widget.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import org.dorretia.xhfincal.utils.glide.NewGlideUtils;

class DialogViewHelper {
    private View mContentView = null;
    private Context mContent;
    private SparseArray<WeakReference<View>> mViews;

    public DialogViewHelper() {
        mViews = new SparseArray<>();
    }

    public DialogViewHelper(Context context, int layoutId) {
        this();
        mContent = context;
        mContentView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * Replacing the view does not clear mViews, so ids already looked up keep returning views from
     * the earlier content.
     */
    public void setContentView(View contentView) {
        mContentView = contentView;
    }

    public View getContentView() {
        return mContentView;
    }

    public void setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        if (tv != null) {
            tv.setText(text);
        }
    }

    public void setTextColor(int viewId, Integer color) {
        TextView tv = getView(viewId);
        if (tv != null) {
            tv.setTextColor(color);
        }
    }

    public void setImage(int viewId, Integer imgResId) {
        ImageView img = getView(viewId);
        if (img != null) {
            img.setImageResource(imgResId);
        }
    }

    /**
     * Glide gets the context from the two-argument constructor, which is null after the
     * no-argument one.
     */
    public void setImage(int viewId, String img) {
        ImageView imageView = getView(viewId);
        if (imageView != null) {
            NewGlideUtils.loadImage(mContent, img, imageView);
        }
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View v = getView(viewId);
        if (v != null) {
            v.setOnClickListener(listener);
        }
    }

    /**
     * A cache hit returns what the weak reference holds, which is null once the view has been
     * collected, and the id is not searched again. Missing ids are not cached, so they are
     * searched on each call. The cast is unchecked, so a wrong type fails at the caller.
     */
    public <T extends View> T getView(int viewId) {
        WeakReference<View> weakReference = mViews.get(viewId);
        View v = null;
        if (weakReference != null) {
            v = weakReference.get();
        } else {
            v = mContentView.findViewById(viewId);
            if (v != null) {
                mViews.put(viewId, new WeakReference<View>(v));
            }
        }
        return (T) v;
    }
}
