/*
 * Shows search-history strings unchanged, one per left-aligned single-line row, through the shared
 * text-list adapter.
 */
package org.dorretia.xhfincal.common.adapter;

import android.content.Context;

/**
 * 搜索历史
 */
public class HistoryDataAdapter extends TextListAdapter<String> {

    public HistoryDataAdapter(Context context) {
        super(context, false);
    }

    @Override
    protected String text(String item) {
        return item;
    }
}
