// Stand-in for the bannerlayout library (com.bannerlayout.widget.BannerLayout), which no registry serves:
// an auto-playing image banner over a ViewPager (images through Glide unless an ImageLoaderManager is set),
// with an indicator row of dots and a title line.
package com.bannerlayout.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bannerlayout.Interface.ImageLoaderManager;
import com.bannerlayout.Interface.OnBannerClickListener;
import com.bannerlayout.Interface.OnBannerTitleListener;
import com.bannerlayout.model.BannerModel;
import com.bumptech.glide.Glide;

import java.lang.reflect.Field;
import java.util.List;

public class BannerLayout extends RelativeLayout {
    private final ViewPager viewPager;
    private final RelativeLayout tipsLayout;
    private final LinearLayout dotsLayout;
    private final TextView titleView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<BannerModel> imageList;
    private ImageLoaderManager<BannerModel> imageLoaderManager;
    private OnBannerClickListener onBannerClickListener;
    private OnBannerTitleListener onBannerTitleListener;
    private int normalColor = 0x80FFFFFF;
    private int enabledColor = 0xFFFFFFFF;
    private boolean autoPlay;
    private long delayTime = 3000;
    private boolean running;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (running && imageList != null && imageList.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageList.size(), true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipsLayout = new RelativeLayout(context);
        int padding = dp(8);
        tipsLayout.setPadding(padding, padding / 2, padding, padding / 2);
        LayoutParams tipsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tipsParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(tipsLayout, tipsParams);
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(ALIGN_PARENT_LEFT);
        titleParams.addRule(CENTER_VERTICAL);
        tipsLayout.addView(titleView, titleParams);
        dotsLayout = new LinearLayout(context);
        dotsLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dotsParams.addRule(ALIGN_PARENT_RIGHT);
        dotsParams.addRule(CENTER_VERTICAL);
        tipsLayout.addView(dotsLayout, dotsParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public BannerLayout initListResources(List<BannerModel> list) {
        stopBanner();
        imageList = list;
        viewPager.setAdapter(new BannerAdapter());
        dotsLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(4);
            dotsLayout.addView(dot, params);
        }
        showPosition(0);
        return this;
    }

    public List<BannerModel> getImageList() {
        return imageList;
    }

    public BannerLayout setImageLoaderManager(ImageLoaderManager<BannerModel> manager) {
        imageLoaderManager = manager;
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
        return this;
    }

    public BannerLayout addOnBannerTitleListener(OnBannerTitleListener listener) {
        onBannerTitleListener = listener;
        showPosition(viewPager.getCurrentItem());
        return this;
    }

    public BannerLayout setOnBannerClickListener(OnBannerClickListener listener) {
        onBannerClickListener = listener;
        return this;
    }

    public BannerLayout setNormalColor(int color) {
        normalColor = color;
        showPosition(viewPager.getCurrentItem());
        return this;
    }

    public BannerLayout setEnabledColor(int color) {
        enabledColor = color;
        showPosition(viewPager.getCurrentItem());
        return this;
    }

    /**
     * 指示点位置：RelativeLayout的规则，如ALIGN_PARENT_RIGHT、CENTER_IN_PARENT
     */
    public BannerLayout setDotsSite(int rule) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        params.addRule(CENTER_VERTICAL);
        dotsLayout.setLayoutParams(params);
        return this;
    }

    /**
     * @param tipsBackground 提示栏是否有半透明底色
     * @param dots           是否显示指示点
     * @param title          是否显示标题
     */
    public BannerLayout initTips(boolean tipsBackground, boolean dots, boolean title) {
        tipsLayout.setBackgroundColor(tipsBackground ? 0x66000000 : 0);
        dotsLayout.setVisibility(dots ? VISIBLE : GONE);
        titleView.setVisibility(title ? VISIBLE : GONE);
        return this;
    }

    public BannerLayout start(boolean autoPlay, long delayTime) {
        this.autoPlay = autoPlay;
        this.delayTime = delayTime;
        if (autoPlay) {
            startBanner();
        }
        return this;
    }

    /**
     * 翻页动画时长（毫秒）
     */
    public BannerLayout setDuration(final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int d) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public void startBanner() {
        handler.removeCallbacks(playTask);
        running = true;
        handler.postDelayed(playTask, delayTime);
    }

    public void stopBanner() {
        running = false;
        handler.removeCallbacks(playTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(playTask);
    }

    private void showPosition(int position) {
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? enabledColor : normalColor);
            dotsLayout.getChildAt(i).setBackground(drawable);
        }
        if (imageList == null || position >= imageList.size()) {
            return;
        }
        String title = onBannerTitleListener != null ? onBannerTitleListener.getTitle(position) : imageList.get(position).getTitle();
        if (title != null) {
            titleView.setText(title);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageList == null ? 0 : imageList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final BannerModel model = imageList.get(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoaderManager != null) {
                imageLoaderManager.display(imageView, model);
            } else {
                Glide.with(container.getContext()).load(model.getImage()).into(imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerClickListener != null) {
                        onBannerClickListener.onBannerClick(v, position, model.getImage());
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
