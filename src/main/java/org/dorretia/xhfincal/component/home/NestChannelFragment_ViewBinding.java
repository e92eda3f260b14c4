/*
 * Connects NestChannelFragment's seven view fields to views found by id in the inflated layout. On
 * unbind it sets them back to null so the fragment no longer holds those views.
 */
package org.dorretia.xhfincal.component.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.google.android.material.tabs.TabLayout;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.widget.MyMzBanner;

public class NestChannelFragment_ViewBinding implements Unbinder {
    private NestChannelFragment target;

    /**
     * Every lookup is required. A missing id or a view of another type makes
     * findRequiredViewAsType raise an error, and the text argument names the field in that error.
     */
    public NestChannelFragment_ViewBinding(NestChannelFragment target, View source) {
        this.target = target;

        target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", MyMzBanner.class);
        target.llKuaixun = Utils.findRequiredViewAsType(source, R.id.ll_kuaixun, "field 'llKuaixun'", LinearLayout.class);
        target.tvKuaixun = Utils.findRequiredViewAsType(source, R.id.tv_kuaixun, "field 'tvKuaixun'", TextSwitcher.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_subChannel, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", EasyRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NestChannelFragment target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the seven fields that the constructor assigned.
        target.bannerView = null;
        target.llKuaixun = null;
        target.tvKuaixun = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.webView = null;
        target.swipeRefreshLayout = null;
    }
}
