/*
 * Shows a full-width popup with camera, album and cancel buttons, and passes the user's choice to
 * an optional OnPopupClickListener. Each button first dismisses the popup and then calls the
 * listener if one is set. The listener is read at click time, so it may be set after construction
 * or left null.
 */
package org.dorretia.xhfincal.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.dorretia.xhfincal.R;

public class TakePhotoPopupWindows extends PopupWindow {

    private View view;
    private OnPopupClickListener onPopupClickListener;

    /**
     * The cancel button and the root pop_layout share this handler, so a tap on the popup's own
     * background counts as cancel.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            if (onPopupClickListener != null){
                onPopupClickListener.cancel();
            }
        }
    };

    private TextView btn_cancel;

    public TakePhotoPopupWindows(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.popu_pick_photo_view, null);
        View btn_camera = view.findViewById(R.id.btn_camera_popu);
        View btn_pick_heard = view.findViewById(R.id.btn_grally_popu);
        btn_cancel = (TextView) view.findViewById(R.id.btn_cancel_popu);
        btn_cancel.setOnClickListener(onClickListener);

        btn_pick_heard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onPopupClickListener != null)
                    onPopupClickListener.showAlbums();
            }
        });
        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onPopupClickListener != null)
                    onPopupClickListener.showCamera();
            }
        });
        //设置弹出窗体的View
        this.setContentView(view);
        //设置弹出窗体的高和宽
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width with wrapped height makes the popup span its parent's width but only as tall
        // as the inflated layout.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0));
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);

        // When a touch outside closes the window, PopupWindow dismisses itself without these
        // handlers, so cancel() is not called then.
        this.setOutsideTouchable(true);
        // Taps on the buttons go to their own listeners; a tap anywhere else inside pop_layout
        // goes to cancel.
        view.findViewById(R.id.pop_layout).setOnClickListener(onClickListener);
    }

    public void setOnPopupClickListener(OnPopupClickListener onPopupClickListener) {
        this.onPopupClickListener = onPopupClickListener;
    }

    /**
     * Exactly one callback runs per tap, always after the popup has been dismissed.
     */
    public interface OnPopupClickListener {
        void showAlbums();

        void showCamera();

        void cancel();
    }
}
