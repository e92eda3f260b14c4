/*
 * Shows hot search words unchanged in centered single-line cells, passing true for centering to
 * the shared text-list adapter.
 */
package org.dorretia.xhfincal.common.adapter;

import android.content.Context;

/**
 * 热门搜索词（网格）
 */
public class HotWordAdapter extends TextListAdapter<String> {

    public HotWordAdapter(Context context) {
        super(context, true);
    }

    @Override
    protected String text(String item) {
        return item;
    }
}
