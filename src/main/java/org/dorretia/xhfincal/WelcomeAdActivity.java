/*
 * Splash ad screen in which each exit the code starts, whether empty ad list, timer end, skip tap
 * or ad tap with a link, goes through goToMainActivity, whose isGone flag lets just the first
 * caller start RootActivity and finish. initData parses the stored ad list, loads the image, and
 * starts a countdown that ticks every second and refreshes the label. The timer is cancelled both
 * on exit and in onDestroy.
 */
package org.dorretia.xhfincal;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.List;

import org.dorretia.basecore.utils.SharedPreferencesUtil;
import org.dorretia.lib.util.statusBar.ImmersionBar;
import org.dorretia.xhfincal.component.RootActivity;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.base.MyBaseWebActivity;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.model.beans.home.AdvItemResult;
import org.dorretia.xhfincal.utils.JsonTools;

/**
 * 启动广告：显示 WelcomeActivity 存在 key_root_adv 下的第一条广告，倒计时 stayTime 秒（可跳过）后进入首页；
 * 点击广告先进入首页，再在其上打开广告链接。
 */
public class WelcomeAdActivity extends BusCoreActivity {

    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * First stored ad; stays null when the list is empty, which onAdClicked checks.
     */
    private AdvItemResult adv;
    private CountDownTimer countDownTimer;
    /**
     * Set by the first goToMainActivity call, so a tap arriving together with the timer's end
     * cannot start RootActivity twice.
     */
    private boolean isGone = false;

    public static void open(Context context) {
        context.startActivity(new Intent(context, WelcomeAdActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_welcome_ad;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {
        List<AdvItemResult> list = JsonTools.stringToList(SharedPreferencesUtil.getInstance(this).getString(SPKeys.KEY_ROOT_ADV, ""), AdvItemResult.class);
        // With nothing stored the screen leaves at once, before any timer exists.
        if (list.isEmpty()) {
            goToMainActivity(null);
            return;
        }
        adv = list.get(0);
        // Uses newPath, falling back to path when newPath is null or empty.
        Glide.with(this).load(TextUtils.isEmpty(adv.getNewPath()) ? adv.getPath() : adv.getNewPath()).into(ivAd);
        // A stay time of 0 or less becomes 3 seconds.
        int stayTime = adv.getStayTime() > 0 ? adv.getStayTime() : 3;
        tvCount.setText(getString(R.string.skip) + " " + stayTime);
        countDownTimer = new CountDownTimer(stayTime * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining milliseconds up to whole seconds: 2400 ms gives (2400 +
                // 999) / 1000 = 3, not 2.
                tvCount.setText(getString(R.string.skip) + " " + ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                goToMainActivity(null);
            }
        };
        countDownTimer.start();
    }

    @OnClick(R.id.tv_count)
    public void onSkipClicked() {
        goToMainActivity(null);
    }

    @OnClick(R.id.iv_ad)
    public void onAdClicked() {
        // Tapping an ad with no outbound link does nothing, and the countdown keeps running.
        if (adv != null && !TextUtils.isEmpty(adv.getOutLink())) {
            goToMainActivity(MyBaseWebActivity.openIntent(this, adv.getOutLink(), adv.getOutLinkTitle()));
        }
    }

    private void goToMainActivity(Intent then) {
        if (isGone) {
            return;
        }
        isGone = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        Intent root = new Intent(this, RootActivity.class);
        if (then == null) {
            startActivity(root);
        } else {
            // Starts RootActivity and the web page together, so the page sits on top and Back from
            // it lands on the main screen.
            startActivities(new Intent[]{root, then});
        }
        finish();
        // Disables the exit animation; it has to follow finish to apply to this transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so onFinish cannot start RootActivity after the screen is gone, for
        // example when closed by Back.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
