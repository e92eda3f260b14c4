/*
 * Binds each string in the data list to the tv_search_name text view of the row layout passed in,
 * one row per string.
 */
package org.dorretia.xhfincal.component.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dorretia.xhfincal.R;

public class HistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HistoryAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_search_name, item);
    }
}
