/*
 * Shows a loading dialog with a title and an animated run of one to three dots, and a touch
 * outside it does not close it. A CountDownTimer built in the constructor ticks once a second and
 * rewrites tvShow through the cycle held in index. The timer is started when initUI sets up the
 * views and again when the dialog attaches to a window, and it is cancelled on detach. setTitle
 * only changes the shown title if it is called before onCreate, since initUI reads title once.
 */
package org.dorretia.xhfincal.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import org.dorretia.lib.base.BaseActivity;
import org.dorretia.xhfincal.R;

/**
 * 加载中弹窗view
 */

public class LoadingView extends Dialog {

    private BaseActivity baseActivity;

    private TextView tvShow;
    private TextView tvTitle;

    /**
     * Position in the dot cycle, advanced before each display: starting from 0, ticks move it to
     * 1, 2, then 3, which wraps to 0, showing "..", "...", "." and repeating.
     */
    private int index = 0;

    private final int ONE = 1;
    private final int ZERO = 0;
    private final int TWO = 2;


    private String title = "加载中";

    private CountDownTimer countDownTimer;


    /**
     * Null or empty input is ignored and the previous title stays.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
    }


    public LoadingView(BaseActivity context) {
        super(context, R.style.MyDialog);
        createTime();
        baseActivity = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popu_loading_view);
        setCanceledOnTouchOutside(false);
        initUI();
    }

    private ImageView mIvTip;

    private void initUI() {
        mIvTip = (ImageView) findViewById(R.id.show_loading);
        tvTitle = (TextView) findViewById(R.id.tv_title_loading);
        tvShow = (TextView) findViewById(R.id.tv_show);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        countDownTimer.start();
    }

    /**
     * 创建计时器
     */
    private void createTime() {
        // Runs for 24 hours with a tick every second, so in practice it animates until
        // onDetachedFromWindow cancels it; onFinish does nothing.
        countDownTimer = new CountDownTimer(24 * 3600000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // onTick writes to tvShow, which is only looked up in initUI, so the ticks rely on
                // the views having been set up there.
                index += 1;
                if (index > TWO) {
                    index = ZERO;
                }
                switch (index) {
                    case ZERO:
                        tvShow.setText(".");
                        break;

                    case ONE:
                        tvShow.setText("..");
                        break;

                    case TWO:
                        tvShow.setText("...");
                        break;
                }
            }

            @Override
            public void onFinish() {
            }
        };
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
