/*
 * Keeps two parallel lists: tickets holds the TicketsBean objects, and the adapter holds their
 * display strings in the same order, so a tapped position maps back to its bean. setDataSet
 * rebuilds both lists. A tap reports the bean and leaves the popup open; next and close dismiss
 * first and then call onNext or cancel.
 */
package org.dorretia.xhfincal.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.activity.bean.TicketsBean;
import org.dorretia.xhfincal.utils.TextVerUtils;

/**
 * Ticket choice for an event: each ticket with its price; a tap hands the ticket on (the popup
 * stays open), next and close dismiss it.
 */
public class PaypalPopupWindows extends PopupWindow {
    private OnPopupClickListener onPopupClickListener;
    private ArrayAdapter<String> adapter;
    /**
     * Starts empty so the field is never null before setDataSet. setDataSet replaces it with the
     * caller's list itself, without copying it.
     */
    private List<TicketsBean> tickets = new ArrayList<>();

    public interface OnPopupClickListener {
        void onSelected(TicketsBean bean);

        void onNext();

        void cancel();
    }

    public PaypalPopupWindows(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_popup_paypal_view, null);
        ListView lstTickets = view.findViewById(R.id.lst_tickets);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lstTickets.setAdapter(adapter);
        lstTickets.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onPopupClickListener != null) {
                    // The position indexes tickets directly. This matches the tapped row only
                    // while tickets and the adapter were filled from the same list in the same
                    // order.
                    onPopupClickListener.onSelected(tickets.get(position));
                }
            }
        });
        view.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onPopupClickListener != null) {
                    onPopupClickListener.onNext();
                }
            }
        });
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onPopupClickListener != null) {
                    onPopupClickListener.cancel();
                }
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background lets an outside touch dismiss the popup, and that path calls
        // neither onNext nor cancel.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOnPopupClickListener(OnPopupClickListener onPopupClickListener) {
        this.onPopupClickListener = onPopupClickListener;
    }

    public void setDataSet(List<TicketsBean> data) {
        // Assigned before the adapter is rebuilt, so both point at the new data by the time the
        // list redraws.
        tickets = data;
        adapter.clear();
        for (TicketsBean bean : data) {
            // Each label is the name, two spaces, the yuan sign, then the amount formatted by
            // TextVerUtils.doubleToString.
            adapter.add(bean.getName() + "  ￥" + TextVerUtils.doubleToString(bean.getMoney()));
        }
    }
}
