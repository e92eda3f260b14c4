/*
 * Startup screen that first makes the user accept the privacy dialog, then routes to a web page,
 * an ad screen or the main screen. initView shows the protocol dialog until a saved flag records
 * acceptance, then calls initPermissions, which starts the news prefetch, the install-attribution
 * lookup and permissionSuccess. permissionSuccess either opens a deep-linked web page or calls
 * getAdvList. getAdvList waits two seconds after the ad list arrives, then opens the ad screen or
 * RootActivity. The countdown timer is the state shared between getAdvList and onDestroy, which
 * cancels it.
 */
package org.dorretia.xhfincal;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.fm.openinstall.OpenInstall;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import org.dorretia.basecore.utils.SharedPreferencesUtil;
import org.dorretia.lib.base.App;
import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.lib.util.convert.GsonUtils;
import org.dorretia.lib.util.device.DeviceUtils;
import org.dorretia.lib.util.statusBar.ImmersionBar;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.component.RootActivity;
import org.dorretia.xhfincal.component.base.AssetsHelper;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.base.MyBaseWebActivity;
import org.dorretia.xhfincal.component.event.KuaixunTopListEvent;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.beans.InviteBean;
import org.dorretia.xhfincal.component.model.beans.PageBean;
import org.dorretia.xhfincal.component.model.beans.home.AdvItemResult;
import org.dorretia.xhfincal.component.model.beans.home.KuaixunItemResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.JsonTools;
import org.dorretia.xhfincal.utils.TextVerUtils;
import org.dorretia.xhfincal.widget.HDTWeakUpInfo;
import org.dorretia.xhfincal.widget.dialog.AlertDialog;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends BusCoreActivity {
    @BindView(R.id.welcome)
    ImageView welcome;
    /**
     * Set by the first tap on the welcome image so repeated taps do not call goToMainActivity
     * again; it does not block the timer path in getAdvList.
     */
    private boolean isDoubleClick = false;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Assigned only when the ad request succeeds; stays null if the request fails or never
     * returns, hence the null check in onDestroy.
     */
    private CountDownTimer countDownTimer;

    /**
     * Finishing here removes the splash from the back stack, so Back from RootActivity does not
     * return to it.
     */
    private void goToMainActivity() {
        ActivityUtils.goToOtherActivity(this, RootActivity.class);
        this.finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from opening another screen after this activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void initTitle() {
        // When a launch only brings an existing task to the front, the splash closes at once
        // instead of running the startup flow again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // initTitle may already have called finish(); this check keeps the dialog and network
        // calls from starting on a closing activity.
        if (isFinishing()) {
            return;
        }
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        // The flag is written only by the agree button in showProtocolDialog, so the dialog
        // appears on every launch until the user agrees.
        if (SharedPreferencesUtil.getInstance(this).getBoolean("key_has_show_protocol", false)) {
            initPermissions();
        } else {
            showProtocolDialog();
        }
    }

    /**
     * Reports the inviter uid from install attribution together with this device's Android ID; the
     * response is ignored.
     */
    private void inviteNet() {
        InviteBean inviteBean = new InviteBean();
        inviteBean.userId = BaseApp.inviteUID;
        inviteBean.deviceType = "android";
        inviteBean.deviceId = DeviceUtils.getAndroidID(App.getInstance());

        HttpEngine.getCommonService().inviteHist(inviteBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>(false, false) {
                    @Override
                    protected void onSuccess200(BaseResult listBaseResult) {

                    }
                });
    }

    private void showProtocolDialog() {
        String content = "欢迎使用新华日报财经新闻客户端！我们将通过《用户协议》和《隐私政策》帮助您了解我们收集、使用、存储和共享个人信息的情况，特别是我们所采集的个人信息类型与用途的对应关系。此外，您还能了解到您所享有的相关权利及实现路径，以及我们为保护好您的个人信息所采用的业界领先的安全技术。如您同意，请点击下方按钮开始接收我们的服务。";
        SpannableString spannableString = new SpannableString(content);
        // Offsets are character positions in content: 21 to 27 covers the first bracketed title,
        // brackets included, and 28 to 34 covers the second. Editing the text before them needs
        // new offsets.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MyBaseWebActivity.open(getContext(), AssetsHelper.getInstance().getProtocol(), "服务协议");
            }
        }, 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_blue)), 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MyBaseWebActivity.open(getContext(), AssetsHelper.getInstance().getProtocol(), "隐私政策");
            }
        }, 28, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_blue)), 28, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Not cancelable, so the dialog can only be closed by one of the two buttons.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setContentView(R.layout.dialog_protocol)
                .setCancelable(false)
                .show();
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        tvContent.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans draw but do not respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Agree runs initThree before saving the flag, then continues the same startup path that
        // later launches take straight from initView.
        dialog.setOnClickListener(R.id.tv_done, v -> {
            BaseApp.initThree(WelcomeActivity.this);
            SharedPreferencesUtil.getInstance(WelcomeActivity.this).setBoolean("key_has_show_protocol", true);
            dialog.dismiss();

            initPermissions();
        });
        ((TextView) dialog.findViewById(R.id.tv_done)).setText("同意");
        // Declining closes the splash without saving the flag, so the dialog returns on the next
        // launch.
        dialog.setOnClickListener(R.id.tv_cancel, v -> {
            dialog.dismiss();
            finish();
        });
    }

    /**
     * Prefetches page 1 of the news list, so RootActivity can use the stored list or the posted
     * event.
     */
    private void refreshKuaixun() {
        PageBean pageBean = new PageBean();
        pageBean.setPageNum(1);
        HttpEngine.getHomeService().getKuaiXunList(pageBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<KuaixunItemResult>>(false, false) {
                    @Override
                    protected void onSuccess200(BaseListResult<KuaixunItemResult> home) {
                        // Stored in a static field and posted on EventBus, so both existing
                        // subscribers and screens created later can get the rows.
                        BaseApp.CHANNEL_BEAN_LIST = home.rows;
                        EventBus.getDefault().post(new KuaixunTopListEvent(home.rows));
                    }

                    @Override
                    protected void onFailure(BaseListResult<KuaixunItemResult> response) {
                        super.onFailure(response);
                    }
                });
    }

    /**
     * Tapping the splash image skips the wait and goes straight to the main screen.
     */
    @OnClick({R.id.welcome})
    public void onViewClicked() {
        if (!isDoubleClick) {
            isDoubleClick = true;
            goToMainActivity();
        }
    }

    /**
     * refreshKuaixun, the OpenInstall lookup and permissionSuccess all start here.
     */
    private void initPermissions() {
        refreshKuaixun();
        // The callback is asynchronous; permissionSuccess below runs without waiting for it.
        OpenInstall.getInstall((appData, openInstallException) -> {
            if (openInstallException == null) {//初始化成功
                // No attribution data means there is nothing to record, so the invite report is
                // skipped.
                if (appData == null || appData.isEmpty()) return;
                String bindData = appData.getData();
                if (!TextVerUtils.CheckNull(bindData)) {
                    //解析数据
                    try {
                        final JSONObject jsonObject = new JSONObject(bindData);
                        // optString gives an empty string when "uid" is absent, which the check
                        // before inviteNet then filters out.
                        BaseApp.inviteUID = jsonObject.optString("uid");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (App.DEBUG)
                    Log.e("WelcomeActivity", "getInstall : bindData = " + bindData);

                String channelCode = appData.getChannel();
                if (!TextVerUtils.CheckNull(channelCode)) {
                    BaseApp.channelCode = channelCode;
                }

                if (App.DEBUG)
                    Log.e("WelcomeActivity", "getInstall : channelCode = " + channelCode);

                // Both the inviter uid and a channel code must be present, either of which may
                // have been set on an earlier launch, before the invite is reported.
                if (!TextUtils.isEmpty(BaseApp.inviteUID) && !TextUtils.isEmpty(BaseApp.channelCode))
                    inviteNet();

            } else {//初始化失败
                String errorMsg = openInstallException.toString();
                if (App.DEBUG)
                    Log.e("WelcomeActivity", "getInstall : errorMsg = " + errorMsg);
            }
        });

        permissionSuccess();
    }

    /**
     * Routes a deep link with host "interactivewake" to a web page; every other case ends in
     * getAdvList.
     */
    private void permissionSuccess() {
        boolean isTutorialShow = SharedPreferencesUtil.getInstance(this).getBoolean("tutorial_has_show_2_0_0", false);
        String verName = SharedPreferencesUtil.getInstance(this).getString("key_old_version_name", "");

        Uri uri = getIntent().getData();
        if (uri != null && uri.toString() != null && uri.toString().length() > 0) {
            if ("interactivewake".equals(uri.getHost())) {
                Log.e("bs999", uri.toString());
                // "params" holds JSON with url and title fields for HDTWeakUpInfo.
                String params = uri.getQueryParameter("params");
                HDTWeakUpInfo hdtWeakUpInfo = GsonUtils.parseJSON(params, HDTWeakUpInfo.class);
                // Only http or https URLs open the web page and skip both the ad and the main
                // screen. Any other URL falls through to getAdvList.
                if (URLUtil.isNetworkUrl(hdtWeakUpInfo.url)) {
                    MyBaseWebActivity.open(this, hdtWeakUpInfo.url, hdtWeakUpInfo.title);
                    return;
                }
            } else {
                getAdvList();
                return;
            }
        }
        getAdvList();
    }

    private void getAdvList() {
        addDisposable(
                HttpEngine.getCommonService().getAdvList().
                        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new MyObserver<BaseListResult<AdvItemResult>>(false, false) {

                    @Override
                    protected void onSuccess200(BaseListResult<AdvItemResult> baseResult) {
                        // Ensures the splash stays visible for two seconds after the ad list
                        // arrives. onTick does nothing; the one-second interval only sets the tick
                        // rate.
                        countDownTimer = new CountDownTimer(2000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                if (baseResult.rows != null && baseResult.rows.size() > 0) {
                                    // Only the first ad's end time is checked. If effectEndTime is
                                    // 5000 ms after now, the difference is 5000 > 0 and the ad
                                    // screen opens; if it equals now, the difference is 0 and the
                                    // main screen opens.
                                    if (baseResult.rows.get(0).getEffectEndTime() - new Date().getTime() > 0) {
                                        // The whole list is saved as JSON under "key_root_adv" for
                                        // WelcomeAdActivity, which this activity opens without any
                                        // extras.
                                        SharedPreferencesUtil.getInstance(WelcomeActivity.this.getContext()).setString("key_root_adv", JsonTools.objectToString(baseResult.rows));
                                        WelcomeAdActivity.open(WelcomeActivity.this.getContext());
                                        WelcomeActivity.this.finish();
                                        // Zero animations make the switch from the splash look
                                        // like a single screen.
                                        overridePendingTransition(0, 0);
                                    } else {
                                        // An expired or empty ad list clears the cached copy so a
                                        // stale ad is not shown later.
                                        SharedPreferencesUtil.getInstance(WelcomeActivity.this.getContext()).remove("key_root_adv");
                                        goToMainActivity();
                                        overridePendingTransition(0, 0);
                                    }
                                } else {
                                    SharedPreferencesUtil.getInstance(WelcomeActivity.this.getContext()).remove("key_root_adv");
                                    goToMainActivity();
                                    overridePendingTransition(0, 0);
                                }
                            }
                        };
                        countDownTimer.start();
                    }

                    @Override
                    protected void onFailure(BaseListResult<AdvItemResult> homeResult) {
                        // If the ad request fails, the user still reaches the main screen, without
                        // the two-second wait.
                        super.onFailure(homeResult);
                        goToMainActivity();
                        overridePendingTransition(0, 0);
                    }
                }));
    }
}
