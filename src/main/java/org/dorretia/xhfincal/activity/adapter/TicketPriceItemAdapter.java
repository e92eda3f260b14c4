/*
 * BaseAdapter with at most one row, the ticket given to the constructor, showing its name and its
 * price after a yuan sign. getItem returns that ticket whatever the position.
 */
package org.dorretia.xhfincal.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.activity.bean.TicketsBean;
import org.dorretia.xhfincal.utils.TextVerUtils;

/**
 * The chosen ticket as one row: its name and price.
 */
public class TicketPriceItemAdapter extends BaseAdapter {
    private Context context;
    private TicketsBean ticket;

    public TicketPriceItemAdapter(Context context, TicketsBean ticket) {
        this.context = context;
        this.ticket = ticket;
    }

    @Override
    public int getCount() {
        // A null ticket gives zero rows, so the list asks getView for none and the ticket reads
        // below are skipped.
        return ticket == null ? 0 : 1;
    }

    @Override
    public Object getItem(int position) {
        // Position is ignored because position 0 is the only one that can exist.
        return ticket;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no row is recycled; the price shown is money formatted by
        // TextVerUtils.doubleToString with ￥ in front.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_ticket_price_item_view, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(ticket.getName());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("￥" + TextVerUtils.doubleToString(ticket.getMoney()));
        return convertView;
    }
}
