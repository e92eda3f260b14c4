/*
 * Builds the live page's bottom bar in code: a comment input that takes the spare width, then
 * picture, collect, share and like buttons. Each button only forwards its click to its listener,
 * and does nothing while none is set. The bar's look changes only when the host calls the state
 * setters. The views exist only after onCreateView, so setInputPanelListener and every state
 * setter must wait until the view is created.
 */
package org.dorretia.xhfincal.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * 直播页底部栏：评论输入条，以及收藏、分享、点赞、拍照（仅主持人在主持区）按钮
 */
public class BottomPanelFragment extends Fragment {

    public interface OnCollectListener {
        void onCollect(boolean isCollect);
    }

    public interface OnShareListener {
        void onShare();
    }

    public interface OnCameraListener {
        void onCamera();
    }

    public interface OnGiveHeartListener {
        void onGiveHeart();
    }

    private InputPanel inputPanel;
    private TextView btnCollect;
    private TextView btnZan;
    private TextView btnCamera;
    /**
     * Holds the collected state as last set by the host; a collect click reports this value, not a
     * flipped one.
     */
    private boolean isCollect;
    private OnCollectListener onCollectListener;
    private OnShareListener onShareListener;
    private OnCameraListener onCameraListener;
    private OnGiveHeartListener onGiveHeartListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Padding here and on the buttons is in raw pixels, not dp.
        root.setPadding(20, 10, 20, 10);
        inputPanel = new InputPanel(getContext());
        // Zero width with weight 1 gives the input all the width the buttons leave.
        root.addView(inputPanel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        btnCamera = addButton(root, "图片");
        // The picture button starts hidden and appears only through setShowCamera.
        btnCamera.setVisibility(View.GONE);
        btnCollect = addButton(root, "收藏");
        TextView btnShare = addButton(root, "分享");
        btnZan = addButton(root, "点赞");
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCameraListener != null) onCameraListener.onCamera();
            }
        });
        btnCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does not change itself. The listener gets the current state, for
                // example false on the first tap, and the host shows the result by calling
                // setCollect.
                if (onCollectListener != null) onCollectListener.onCollect(isCollect);
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareListener != null) onShareListener.onShare();
            }
        });
        btnZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGiveHeartListener != null) onGiveHeartListener.onGiveHeart();
            }
        });
        return root;
    }

    private TextView addButton(LinearLayout root, String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.parseColor("#333333"));
        button.setPadding(20, 15, 20, 15);
        root.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }

    public void setOnCollectListener(OnCollectListener listener) {
        onCollectListener = listener;
    }

    public void setOnShareListener(OnShareListener listener) {
        onShareListener = listener;
    }

    public void setOnCameraListener(OnCameraListener listener) {
        onCameraListener = listener;
    }

    public void setOnGiveHeartListener(OnGiveHeartListener listener) {
        onGiveHeartListener = listener;
    }

    public void setInputPanelListener(InputPanel.InputPanelListener listener) {
        inputPanel.setPanelListener(listener);
    }

    public void setCollect(boolean collect) {
        changCollectState(collect);
    }

    /**
     * Keeps isCollect and the button's label and colour in step, so the next click reports the
     * state now shown.
     */
    public void changCollectState(boolean collect) {
        isCollect = collect;
        btnCollect.setText(collect ? "已收藏" : "收藏");
        btnCollect.setTextColor(Color.parseColor(collect ? "#1A6DE5" : "#333333"));
    }

    /**
     * 已附上一张待发的图片时标出
     */
    public void setImage(boolean hasImage) {
        // Shows a blue "已选图" label while an image is attached, and the normal grey label
        // otherwise.
        btnCamera.setText(hasImage ? "已选图" : "图片");
        btnCamera.setTextColor(Color.parseColor(hasImage ? "#1A6DE5" : "#333333"));
    }

    public void setShowCamera(boolean show) {
        btnCamera.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Nothing in this class resets the liked look.
     */
    public void showZan() {
        btnZan.setText("已赞");
        btnZan.setTextColor(Color.parseColor("#E53935"));
    }

    /**
     * Returns whatever the input panel decides about the back press.
     */
    public boolean onBackAction() {
        return inputPanel.onBackAction();
    }
}
