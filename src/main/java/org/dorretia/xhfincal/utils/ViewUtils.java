/*
 * Builds the shared empty-data placeholder view, optionally with custom text, and schedules a
 * fallback end to a pull-to-refresh.
 */
package org.dorretia.xhfincal.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.dorretia.xhfincal.R;

public class ViewUtils {

    /**
     * Milliseconds, so the fallback refresh end fires 9 seconds after scheduling.
     */
    private static final int TIME_OUT = 9000;

    public static View getEmptyView(Context context){
        // A null root drops the layout root's own layout params.
        return LayoutInflater.from(context).inflate(R.layout.layout_empty_data_show_view, null);
    }

    public static View getEmptyView(Context context,ViewGroup parent){
        // Uses parent only to resolve layout params, without attaching the view to it.
        return LayoutInflater.from(context).inflate(R.layout.layout_empty_data_show_view, parent, false);
    }

    public static View getEmptyView(Context context,String desc){
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_data_show_view, null);
        TextView tvDesc = (TextView) emptyView.findViewById(R.id.tv_desc);
        // Replaces the layout's default text only when TextVerUtils.CheckNull reports desc as not
        // null.
        if(!TextVerUtils.CheckNull(desc)){
            tvDesc.setText(desc);
        }
        return emptyView;
    }

    public static View getEmptyView(Context context,ViewGroup parent,String desc){
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_data_show_view, parent, false);
        TextView tvDesc = (TextView) emptyView.findViewById(R.id.tv_desc);
        if(!TextVerUtils.CheckNull(desc)){
            tvDesc.setText(desc);
        }
        return emptyView;
    }

    /**
     * 刷新超时，系统之内刷新
     * @param base
     */
    public static void timeOutRefreshComplete(final PullToRefreshBase base) {
        // Posts to the view's message queue, so onRefreshComplete runs on the UI thread after
        // TIME_OUT even if the load never reports back.
        base.postDelayed(new Runnable() {
            @Override
            public void run() {
                base.onRefreshComplete();
            }
        }, TIME_OUT);
    }
}
