/*
 * Links SpecialDetailActivity to its layout. The constructor finds each required view by id,
 * stores it in the matching activity field, and wires three views to the activity's click methods
 * through debouncing listeners. The one-argument constructor uses the window's decor view as the
 * source. unbind undoes this by clearing the fields and listeners, and a second call throws.
 */
package org.dorretia.xhfincal.component.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.utils.LoweImageView;
import org.dorretia.xhfincal.widget.indicator.TrackIndicatorView2;

/**
 * SpecialDetailActivity的ButterKnife绑定类
 */
public class SpecialDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the marker that the bindings are already
     * cleared.
     */
    private SpecialDetailActivity target;

    /**
     * The clickable views are kept so unbind can remove the listeners it set here.
     */
    private View view7f0a016b;
    private View view7f0a018c;
    private View view7f0a0364;

    public SpecialDetailActivity_ViewBinding(SpecialDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SpecialDetailActivity_ViewBinding(final SpecialDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at once if the view is missing or has the wrong type, and the quoted
        // text names the field in that error.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", LoweImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.rvSpecialDetail = Utils.findRequiredViewAsType(source, R.id.rv_special_detail, "field 'rvSpecialDetail'", RecyclerView.class);
        target.rvSpecialChildren = Utils.findRequiredViewAsType(source, R.id.rv_special_children, "field 'rvSpecialChildren'", RecyclerView.class);
        target.bgLayout = Utils.findRequiredViewAsType(source, R.id.bg_layout, "field 'bgLayout'", RelativeLayout.class);
        target.trackView = Utils.findRequiredViewAsType(source, R.id.track_view, "field 'trackView'", TrackIndicatorView2.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.llMoreArticle = Utils.findRequiredViewAsType(source, R.id.ll_more_article, "field 'llMoreArticle'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", EasyRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onIvBackClicked'");
        view7f0a016b = view;
        // The debouncing listener drops a click that follows another too quickly, so a fast double
        // tap on back calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'onIvMoreClicked'");
        view7f0a018c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvMoreClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_article, "method 'onTvMoreArticleClicked'");
        view7f0a0364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvMoreArticleClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SpecialDetailActivity target = this.target;
        // A second unbind reaches this check after target was cleared and throws instead of
        // working on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.rvSpecialDetail = null;
        target.rvSpecialChildren = null;
        target.bgLayout = null;
        target.trackView = null;
        target.viewLine = null;
        target.llMoreArticle = null;
        target.swipeRefreshLayout = null;

        // Clearing each listener removes the anonymous objects that hold the activity, so the
        // views no longer keep it reachable.
        view7f0a016b.setOnClickListener(null);
        view7f0a016b = null;
        view7f0a018c.setOnClickListener(null);
        view7f0a018c = null;
        view7f0a0364.setOnClickListener(null);
        view7f0a0364 = null;
    }
}
