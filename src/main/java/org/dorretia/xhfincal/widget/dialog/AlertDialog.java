/*
 * Builds a dialog in two steps: the Builder only records settings, and create makes the dialog
 * with the common_dialog style and has apply copy those settings in. apply inflates the chosen
 * layout through a DialogViewHelper, sets it as content, and fills each recorded text into the
 * view with that id. It changes the window's width and gravity only when asked. The constructor is
 * private, so every instance comes from create, and the helper the view-by-id methods use is set
 * before create returns.
 */
package org.dorretia.xhfincal.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import org.dorretia.xhfincal.R;

/**
 * Dialog over a layout of the caller's: the Builder sets the layout, texts by view id, whether it
 * can be cancelled, and whether it fills the width and sits at the bottom.
 */
public class AlertDialog extends Dialog {
    private DialogViewHelper mViewHelper;

    private AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void apply(Builder builder) {
        // The helper has to exist before the texts are set, because they are written through it.
        mViewHelper = new DialogViewHelper(builder.mContext, builder.mLayoutId);
        setContentView(mViewHelper.getContentView());
        setCancelable(builder.mCancelable);
        // Texts are applied in ascending view-id order, the order SparseArray keeps.
        for (int i = 0; i < builder.mTexts.size(); i++) {
            mViewHelper.setText(builder.mTexts.keyAt(i), builder.mTexts.valueAt(i));
        }
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Only these two settings change the window; without them the theme's width and gravity
        // stay.
        if (builder.mFullWidth) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (builder.mFromBottom) {
            params.gravity = Gravity.BOTTOM;
        }
        window.setAttributes(params);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        mViewHelper.setOnClickListener(viewId, listener);
    }

    public void setVisibility(int viewId, int visibility) {
        View view = mViewHelper.getView(viewId);
        // When the helper returns null for the id, the call does nothing.
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public <T extends View> T getView(int viewId) {
        return mViewHelper.getView(viewId);
    }

    public static class Builder {
        private final Context mContext;
        private int mLayoutId;
        /**
         * Cancelable by default; setCancelable(false) keeps the back key from closing the dialog.
         */
        private boolean mCancelable = true;
        private boolean mFullWidth;
        private boolean mFromBottom;
        /**
         * Keyed by view id, so a later setText for the same id replaces the earlier text.
         */
        private final SparseArray<CharSequence> mTexts = new SparseArray<>();

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setContentView(int layoutId) {
            mLayoutId = layoutId;
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            mTexts.put(viewId, text);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder fullWidth() {
            mFullWidth = true;
            return this;
        }

        public Builder fromBottom(boolean fromBottom) {
            mFromBottom = fromBottom;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(mContext, R.style.common_dialog);
            dialog.apply(this);
            return dialog;
        }

        /**
         * Shows the dialog at once and returns it, so the caller can still add click listeners or
         * dismiss it.
         */
        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
