/*
 * Navigation bar whose look is set through a fluent Builder and then applied to an inflated
 * layout. Each Builder setter writes into one DefaultNavigationParams object, and builder() hands
 * that object to a new DefaultNavigationBar. applyView reads the params to colour the root and
 * status bar, set the elevation and title, and choose a text view or an icon view for each side
 * along with its click listener. Colour fields hold colour resource ids, which are resolved
 * through the context's resources when applied.
 */
package org.dorretia.xhfincal.widget.navigationbar;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import org.dorretia.basecore.navigationbar.AbsNavigationBar;
import org.dorretia.basecore.statusbar.StatusBarUtil;
import org.dorretia.xhfincal.R;

public class DefaultNavigationBar extends AbsNavigationBar<DefaultNavigationBar.Builder.DefaultNavigationParams> {

    public DefaultNavigationBar(Builder.DefaultNavigationParams params) {
        super(params);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.weight_navigation_bar_default;
    }


    @Override
    public void applyView() {

        RelativeLayout rootLayout = findViewById(R.id.rl_root);
        // 0 means no background colour was set; when one is set, the context must be an Activity
        // because the status bar is tinted to the same colour.
        if (getParams().backgroundColor != 0) {
            rootLayout.setBackgroundColor(getParams().mContext.getResources().getColor(getParams().backgroundColor));
            StatusBarUtil.statusBarTintColor((Activity) getParams().mContext,getParams().mContext.getResources().getColor(getParams().backgroundColor));
        }
        // Elevation is on by default and is applied only on API 21 or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getParams().mElevation) {
            rootLayout.setElevation(10f);
        }

        TextView tvTitle = findViewById(R.id.bar_title);
        tvTitle.setText(getParams().mTitle);

        TextView leftTextView = findViewById(R.id.bar_left_text);
        ImageView leftIconView = findViewById(R.id.bar_left_icon);
        // An empty or null left text selects the icon, which defaults to the back icon; a left
        // text hides the icon and takes its colour from mLeftTextColor.
        if (TextUtils.isEmpty(getParams().mLeftText)) {
            leftIconView.setImageResource(getParams().mLeftTextIcon);
            leftIconView.setVisibility(View.VISIBLE);
            leftTextView.setVisibility(View.GONE);
            setOnClickListener(leftIconView, getParams().mLeftListener);
        } else {
            leftIconView.setVisibility(View.GONE);
            leftTextView.setVisibility(View.VISIBLE);
            leftTextView.setText(getParams().mLeftText);
            leftTextView.setTextColor(getParams().mContext.getResources().getColor(getParams().mLeftTextColor));
            setOnClickListener(leftTextView, getParams().mLeftListener);
        }

        TextView rightTextView = findViewById(R.id.bar_right_text);
        ImageView rightIconView = findViewById(R.id.bar_right_icon);
        // The right side follows the same rule, but its icon has no default, so an unset icon
        // passes resource 0.
        if (TextUtils.isEmpty(getParams().mRightText)) {
            rightIconView.setImageResource(getParams().mRightTextIcon);
            rightIconView.setVisibility(View.VISIBLE);
            // The tint is applied only when a tint colour resource was given.
            if (getParams().mRightIconTintColor != 0) {
                rightIconView.setColorFilter(getParams().mContext.getResources().getColor(getParams().mRightIconTintColor));
            }
            rightTextView.setVisibility(View.GONE);
            setOnClickListener(rightIconView, getParams().mRightListener);
        } else {
            rightIconView.setVisibility(View.GONE);
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(getParams().mRightText);
            rightTextView.setTextColor(getParams().mContext.getResources().getColor(getParams().mRightTextColor));
            setOnClickListener(rightTextView, getParams().mRightListener);
        }

    }


    /**
     * A null listener skips the call and leaves the view's click handling as the layout defined
     * it.
     */
    private void setOnClickListener(View view, View.OnClickListener listener) {
        if (listener != null) {
            view.setOnClickListener(listener);
        }
    }


    public static class Builder extends AbsNavigationBar.Builder {

        /**
         * Single params object that every setter writes into and that builder() passes to the new
         * bar.
         */
        private DefaultNavigationParams P;

        public Builder(Context context, ViewGroup parent) {
            super(context, parent);
            P = new DefaultNavigationParams(context, parent);
        }

        public Builder(Context context) {
            // Without a parent, null goes both to the base builder and to the params.
            super(context,null);
            P = new DefaultNavigationParams(context, null);
        }


        @Override
        public DefaultNavigationBar builder() {
            return new DefaultNavigationBar(P);
        }

        public Builder setTitle(String title) {
            P.mTitle = title;
            return this;
        }


        public Builder setRightText(String text) {
            P.mRightText = text;
            return this;
        }

        /**
         * Takes a colour resource id, not a colour value, because applyView resolves it through
         * getColor.
         */
        public Builder setLeftTextColor(@ColorRes int color) {
            P.mLeftTextColor = color;
            return this;
        }

        public Builder setRightTextColor(@ColorRes int color) {
            P.mRightTextColor = color;
            return this;
        }

        public Builder setRightIcon(int rightIcon) {
            P.mRightTextIcon = rightIcon;
            return this;
        }

        public Builder setRightIconColor(@ColorRes int color) {
            P.mRightIconTintColor = color;
            return this;
        }

        public Builder setLeftText(String text) {
            P.mLeftText = text;
            return this;
        }

        public Builder setLeftIcon(int icon) {
            P.mLeftTextIcon = icon;
            return this;
        }

        /**
         * Clears text and icon, so applyView takes the icon branch with resource 0. It also drops
         * the left listener, including the default finish action.
         */
        public Builder hideLeftText() {
            P.mLeftText = null;
            P.mLeftTextIcon = 0;
            P.mLeftListener = null;
            return this;
        }

        /**
         * Clears text and icon like hideLeftText but keeps any right listener.
         */
        public Builder hideRightText() {
            P.mRightText = null;
            P.mRightTextIcon = 0;
            return this;
        }

        public Builder setRightClickListener(View.OnClickListener listener) {
            P.mRightListener = listener;
            return this;
        }

        public Builder setLeftClickListener(View.OnClickListener listener) {
            P.mLeftListener = listener;
            return this;
        }

        public Builder elevation(boolean elevation) {
            P.mElevation = elevation;
            return this;
        }


        /**
         * Expects a colour resource id, since applyView resolves it with getColor; 0 leaves the
         * background and status bar unchanged.
         */
        public Builder setBackgroundColor(int color){
            P.backgroundColor = color ;
            return this ;
        }


        public static class DefaultNavigationParams extends AbsNavigationBar.Builder.AbsNavigationParams {

            String mTitle;

            /**
             * Back icon by default, so the left side shows it unless a left text is set.
             */
            int mLeftTextIcon = R.mipmap.icon_common_back2;

            String mLeftText;

            int mRightTextIcon;

            public int mRightIconTintColor   ;

            String mRightText;

            View.OnClickListener mRightListener;

            int mRightTextColor = R.color.text_title, mLeftTextColor = R.color.text_title;

            boolean mElevation = true;

            int  backgroundColor ;

            DefaultNavigationParams(Context context, ViewGroup parent) {
                super(context, parent);
            }

            /**
             * The default left action finishes the context, which must then be an Activity.
             */
            View.OnClickListener mLeftListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Activity) mContext).finish();
                }
            };
        }
    }

    public void setTitle(String title ){
        // Changes only the title text of the built bar and needs the bar's layout to be present
        // for findViewById.
        TextView tvTitle = findViewById(R.id.bar_title);
        tvTitle.setText(title);
    }


}
