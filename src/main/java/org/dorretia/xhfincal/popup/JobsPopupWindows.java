/*
 * Popup that lists plain strings through an ArrayAdapter; setDataSet refills it with the name of
 * each DictBean. An item tap or the close button dismisses first and then calls onNext with the
 * tapped name or cancel. The popup is as wide as the parent and as tall as its content. A
 * transparent background together with focus and outside touch lets a tap outside close it, and
 * that path fires no callback.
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
import org.dorretia.xhfincal.activity.bean.DictBean;

/**
 * Trade (job) picker: the dictionary names in a list; a tap closes it and hands on the name, the
 * close button cancels.
 */
public class JobsPopupWindows extends PopupWindow {
    /**
     * Optional; when none is set, taps just close the popup.
     */
    private OnPopupClickListener onPopupClickListener;
    /**
     * Holds names only, so a ListView position maps directly to the name shown at it.
     */
    private ArrayAdapter<String> adapter;

    public interface OnPopupClickListener {
        void cancel();

        void onNext(String data);
    }

    public JobsPopupWindows(Context context) {
        // Inflated with a null parent because a PopupWindow has no container. The root's layout
        // params are therefore not applied, and the size comes from setWidth and setHeight below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_popup_jobs_view, null);
        ListView lstJobs = view.findViewById(R.id.lst_jobs);
        // Backed by a fresh mutable ArrayList so that clear and add in setDataSet work. A
        // fixed-size list from Arrays.asList would throw on those calls.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lstJobs.setAdapter(adapter);
        lstJobs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (onPopupClickListener != null) {
                    // Reads the name at the tapped position, e.g. position 2 of [A, B, C] hands on
                    // C.
                    onPopupClickListener.onNext(adapter.getItem(position));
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
        // A background is needed for outside touches to dismiss the popup; color 0 keeps it fully
        // transparent.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOnPopupClickListener(OnPopupClickListener onPopupClickListener) {
        this.onPopupClickListener = onPopupClickListener;
    }

    public void setDataSet(List<DictBean> data) {
        // Clears before adding, so repeated calls replace the entries instead of appending. A null
        // data list throws in the loop after the list has already been emptied.
        adapter.clear();
        for (DictBean bean : data) {
            adapter.add(bean.getName());
        }
    }
}
