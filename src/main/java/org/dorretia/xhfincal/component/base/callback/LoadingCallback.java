/*
 * LoadSir loading page that runs a frame animation while it is shown. onViewCreate takes the
 * animation from the background of iv_empty and starts it. onDetach stops that same animation, and
 * taps on the view are consumed instead of triggering a reload.
 */
package org.dorretia.xhfincal.component.base.callback;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.kingja.loadsir.callback.Callback;

import org.dorretia.basecore.log.CoreLog;
import org.dorretia.xhfincal.R;

public class LoadingCallback extends Callback {

    /**
     * Set only in onViewCreate, so onDetach depends on onViewCreate having run first.
     */
    private AnimationDrawable animationDrawable;

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        View viewById = view.findViewById(R.id.iv_empty);
        // The layout must give iv_empty an animation-list background, or this cast throws
        // ClassCastException.
        animationDrawable = (AnimationDrawable) viewById.getBackground();
        //开始动画
        animationDrawable.start();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        //动画停止
        animationDrawable.stop();
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        CoreLog.e("LoadingCallback", "LoadingCallback");
        return true;
    }

    @Override
    protected int onCreateView() {
        return R.layout.item_callback_loading;
    }
}
