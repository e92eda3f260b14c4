/*
 * Shows each channel by its name, by plugging AllChannelBean into TextListAdapter and passing true
 * to the base constructor.
 */
package org.dorretia.xhfincal.common.adapter;

import android.content.Context;

import org.dorretia.xhfincal.homepage.bean.AllChannelBean;

/**
 * 频道网格：显示频道名
 */
public class ChangeChannelAdapter extends TextListAdapter<AllChannelBean> {

    public ChangeChannelAdapter(Context context) {
        super(context, true);
    }

    @Override
    protected String text(AllChannelBean item) {
        return item.getName();
    }
}
