/*
 * Hosts a main screen with five bottom tabs and also runs the app-upgrade flow. Each tab click
 * goes through showFragment, which creates that tab's fragment on first use, swaps it in through
 * FragmentManagerHelper and restyles the bar through changeTabUI. While the activity is resumed, a
 * countdown timer re-fetches the first page of the kuaixun list about once a minute and broadcasts
 * it on EventBus. At startup, initData asks the server for upgrade info and compares it with the
 * version "2.2.6" written into the code. For a newer version it shows a dialog, asks for storage
 * permission, downloads the APK with PRDownloader and opens the installer.
 */
package org.dorretia.xhfincal.component;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.Status;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.dorretia.basecore.base.FragmentManagerHelper;
import org.dorretia.basecore.base.IEventBus;
import org.dorretia.basecore.log.CoreLog;
import org.dorretia.basecore.statusbar.StatusBarFontHelper;
import org.dorretia.basecore.statusbar.StatusBarUtil;
import org.dorretia.basecore.utils.SharedPreferencesUtil;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.component.activity.NewActivityFragment;
import org.dorretia.xhfincal.component.base.AssetsHelper;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.event.KuaixunTopListEvent;
import org.dorretia.xhfincal.component.event.LoginSuccessEvent;
import org.dorretia.xhfincal.component.event.LogoutSuccessEvent;
import org.dorretia.xhfincal.component.event.TabChangeEvent;
import org.dorretia.xhfincal.component.home.HomeFragment;
import org.dorretia.xhfincal.component.mine.MineFragment;
import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.beans.AppUpgradeResult;
import org.dorretia.xhfincal.component.model.beans.PageBean;
import org.dorretia.xhfincal.component.model.beans.home.KuaixunItemResult;
import org.dorretia.xhfincal.component.model.config.ThemeBean;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.component.video.LiveTabFragment;
import org.dorretia.xhfincal.component.video.VideoTabFragment;
import org.dorretia.xhfincal.permission.utils.PermissionInfoDialog;
import org.dorretia.xhfincal.widget.dialog.AlertDialog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RootActivity extends BusCoreActivity implements IEventBus {

    /**
     * File name of the downloaded APK inside the external pictures directory; startDownload writes
     * it and startApk reads it back, so both must use this same name.
     */
    private static final String NEW_VERSION_APP = "newVersion.apk";

    private static final String TAG = "RootActivity";

    @BindView(R.id.iv_root_1)
    ImageView ivRoot1;
    @BindView(R.id.tv_root_1)
    TextView tvRoot1;
    @BindView(R.id.iv_root_2)
    ImageView ivRoot2;
    @BindView(R.id.tv_root_2)
    TextView tvRoot2;
    @BindView(R.id.iv_root_3)
    ImageView ivRoot3;
    @BindView(R.id.tv_root_3)
    TextView tvRoot3;
    @BindView(R.id.iv_root_4)
    ImageView ivRoot4;
    @BindView(R.id.tv_root_4)
    TextView tvRoot4;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout llBottomBar;
    @BindView(R.id.iv_root_5)
    ImageView ivRoot5;
    @BindView(R.id.tv_root_5)
    TextView tvRoot5;

    /**
     * Each tab fragment is created lazily by showFragment and then kept, so going back to a tab
     * reuses the same instance instead of building a new one.
     */
    private HomeFragment homeFragment;
    private VideoTabFragment videoTabFragment;
    private LiveTabFragment liveTabFragment;
    private NewActivityFragment activityFragment;
    private MineFragment mineFragment;
    /**
     * Theme resolved in initData from BaseApp.THEME_TYPE; when null, changeTabUI falls back to the
     * built-in mipmap icons and color resources.
     */
    private ThemeBean.ThemeItemBean themeItemBean;

    // 快讯倒计时

    private int countDownInterval = 60000;
    /**
     * With a 1,000,000,000 ms span and 60,000 ms interval the timer can tick about 16,666 times,
     * so in practice it stops only when onPause cancels it, not through onFinish.
     */
    private long millisInFuture = 1000000000;

    /**
     * Built once per activity and restarted from onResume, so refreshes happen only while the
     * screen is in the foreground.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

        @Override
        public void onTick(long millisUntilFinished) {
            // 请求后端，刷新快讯
            refreshKuaixun();
        }

        @Override
        public void onFinish() {
        }
    };

    public static void open(Context context) {
        context.startActivity(new Intent(context, RootActivity.class));
    }

    @Override
    protected boolean setStatusBar() {
        return true;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_root;
    }

    /**
     * Created in initView with R.id.fl_root as the container; showFragment relies on it, so tab
     * switching must not run before initView.
     */
    private FragmentManagerHelper fragmentManagerHelper;

    @Override
    protected void initView() {
        // All tab fragments are placed into the fl_root container through this helper.
        fragmentManagerHelper = new FragmentManagerHelper(getSupportFragmentManager(), R.id.fl_root);

        // 底部栏灰色效果
        if (BaseApp.THEME_COVER == 1) {
            Paint paint = new Paint();
            ColorMatrix mColorMatrix  = new ColorMatrix();
            mColorMatrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(mColorMatrix);
            paint.setColorFilter(filter);
            llBottomBar.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    @Override
    protected void initData() {
        // Selects the first tab 50 ms after setup. Because the call is posted, it runs after
        // themeItemBean is assigned on the next line, so the first changeTabUI already sees the
        // theme.
        tvRoot1.postDelayed(this::onLlRoot1Clicked, 50);
        themeItemBean = AssetsHelper.getInstance().getTheme(BaseApp.THEME_TYPE);

        // The upgrade check runs once per activity creation, not on every resume.
        checkDownload();
        // Stores the same "2.2.6" string that checkNeedInstel compares against.
        SharedPreferencesUtil.getInstance(this).setString("key_old_version_name", "2.2.6");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting the timer on each resume, with a matching cancel in onPause, keeps background
        // network calls from piling up.
        mCountDownTimer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * 刷新快讯列表
     */
    private void refreshKuaixun() {
        // Always requests page 1 only, so listeners receive just the latest items, not an
        // accumulated list.
        PageBean pageBean = new PageBean();
        pageBean.setPageNum(1);
        HttpEngine.getHomeService().getKuaiXunList(pageBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<KuaixunItemResult>>(false, false) {
                    @Override
                    protected void onSuccess200(BaseListResult<KuaixunItemResult> bean) {
                        // The rows are kept in a static field for later readers and also sent to
                        // live subscribers through KuaixunTopListEvent.
                        BaseApp.CHANNEL_BEAN_LIST = bean.rows;
                        EventBus.getDefault().post(new KuaixunTopListEvent(bean.rows));
                    }

                    @Override
                    protected void onFailure(BaseListResult<KuaixunItemResult> bean) {
                        super.onFailure(bean);
                    }
                });
    }

    /**
     * Index of the tab on screen; -1 at start so the first selection is never skipped by the
     * "already selected" checks below.
     */
    private int mTabIndex = -1;
    @OnClick(R.id.ll_root_1)
    public void onLlRoot1Clicked() {
        // Re-clicking the current tab does nothing; otherwise the status bar is set up for the tab
        // before the fragment is switched and the index recorded.
        if (mTabIndex != 0) {
            // The home tab is the only one whose status bar depends on the theme: dark status bar
            // text for the default theme, a translucent bar for other themes.
            if (AssetsHelper.getInstance().isDefaultTheme(BaseApp.THEME_TYPE)) {
                StatusBarFontHelper.setStatusBarMode(this, true);
            } else {
                StatusBarUtil.statusBarTranslucent(this);
            }
            showFragment(0);
            mTabIndex = 0;
        }
    }

    @OnClick(R.id.ll_root_2)
    public void onLlRoot2Clicked() {
        if (mTabIndex != 1) {
            StatusBarFontHelper.setStatusBarMode(this, true);
            showFragment(1);
            mTabIndex = 1;
        }
    }

    @OnClick(R.id.ll_root_3)
    public void onLlRoot3Clicked() {
        if (mTabIndex != 2) {
            StatusBarFontHelper.setStatusBarMode(this, true);
            showFragment(2);
            mTabIndex = 2;
        }
    }

    @OnClick(R.id.ll_root_4)
    public void onLlRoot4Clicked() {
        if (mTabIndex != 3) {
            StatusBarFontHelper.setStatusBarMode(this, true);
            showFragment(3);
            mTabIndex = 3;
        }
    }

    @OnClick(R.id.ll_root_5)
    public void onLlRoot5Clicked() {
        if (mTabIndex != 4) {
            StatusBarFontHelper.setStatusBarMode(this, true);
            showFragment(4);
            mTabIndex = 4;
        }
    }

    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        tvRoot5.setText("我的");
    }

    @Subscribe
    public void onLogoutSuccessEvent(LogoutSuccessEvent event) {
        tvRoot5.setText("未登录");
    }

    /**
     * Jumps straight to tab 2 without the mTabIndex check and without changing the status bar
     * mode, unlike a click on that tab.
     */
    @Subscribe
    public void onTabChangeEvent(TabChangeEvent event) {
        showFragment(2);
        mTabIndex = 2;
    }

    /**
     * Positions 0 to 4 map to the home, video, live, activity and mine fragments in that order;
     * any other value changes neither the bar nor the fragment.
     */
    private void showFragment(int position) {
        CoreLog.e(TAG, "当前页面是：" + position);
        switch (position) {
            case 0:
                changeTabUI(position);
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                fragmentManagerHelper.switchFragment(homeFragment);
                break;
            case 1:
                changeTabUI(position);
                if (videoTabFragment == null) {
                    videoTabFragment = new VideoTabFragment();
                }
                fragmentManagerHelper.switchFragment(videoTabFragment);
                break;
            case 2:
                changeTabUI(position);
                if (liveTabFragment == null) {
                    liveTabFragment = new LiveTabFragment();
                }
                fragmentManagerHelper.switchFragment(liveTabFragment);
                break;
            case 3:
                changeTabUI(position);
                if (activityFragment == null) {
                    activityFragment = new NewActivityFragment();
                }
                fragmentManagerHelper.switchFragment(activityFragment);
                break;
            case 4:
                changeTabUI(position);
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                fragmentManagerHelper.switchFragment(mineFragment);
                break;
        }
    }

    /**
     * Exactly one of the five tabs gets its pressed icon and color, and the rest get normal ones.
     * For position 2, for example, only ivRoot3 and tvRoot3 get the pressed variants.
     */
    private void changeTabUI(int position) {
        if (themeItemBean != null) {
            ivRoot1.setImageResource(position == 0 ? themeItemBean.getHomeIconPressed() : themeItemBean.getHomeIconNormal());
            ivRoot2.setImageResource(position == 1 ? themeItemBean.getVideoIconPressed() : themeItemBean.getVideoIconNormal());
            ivRoot3.setImageResource(position == 2 ? themeItemBean.getActivityIconPressed() : themeItemBean.getActivityIconNormal());
            ivRoot4.setImageResource(position == 3 ? themeItemBean.getCircleIconPressed() : themeItemBean.getCircleIconNormal());
            ivRoot5.setImageResource(position == 4 ? themeItemBean.getMineIconPressed() : themeItemBean.getMineIconNormal());

            // Theme colors are strings parsed by Color.parseColor, which throws
            // IllegalArgumentException on a malformed value.
            tvRoot1.setTextColor(Color.parseColor(position == 0 ? themeItemBean.getTabTextColorPressed() : themeItemBean.getTabTextColorNormal()));
            tvRoot2.setTextColor(Color.parseColor(position == 1 ? themeItemBean.getTabTextColorPressed() : themeItemBean.getTabTextColorNormal()));
            tvRoot3.setTextColor(Color.parseColor(position == 2 ? themeItemBean.getTabTextColorPressed() : themeItemBean.getTabTextColorNormal()));
            tvRoot4.setTextColor(Color.parseColor(position == 3 ? themeItemBean.getTabTextColorPressed() : themeItemBean.getTabTextColorNormal()));
            tvRoot5.setTextColor(Color.parseColor(position == 4 ? themeItemBean.getTabTextColorPressed() : themeItemBean.getTabTextColorNormal()));
        } else {
            ivRoot1.setImageResource(position == 0 ? R.mipmap.icon_root_pressed_1 : R.mipmap.icon_root_normal_1);
            ivRoot2.setImageResource(position == 1 ? R.mipmap.icon_root_pressed_2 : R.mipmap.icon_root_normal_2);
            ivRoot3.setImageResource(position == 2 ? R.mipmap.icon_root_pressed_3 : R.mipmap.icon_root_normal_3);
            ivRoot4.setImageResource(position == 3 ? R.mipmap.icon_root_pressed_4 : R.mipmap.icon_root_normal_4);
            ivRoot5.setImageResource(position == 4 ? R.mipmap.icon_root_pressed_5 : R.mipmap.icon_root_normal_5);

            tvRoot1.setTextColor(position == 0 ? getResources().getColor(R.color.text_title) : getResources().getColor(R.color.text_desc));
            tvRoot2.setTextColor(position == 1 ? getResources().getColor(R.color.text_title) : getResources().getColor(R.color.text_desc));
            tvRoot3.setTextColor(position == 2 ? getResources().getColor(R.color.text_title) : getResources().getColor(R.color.text_desc));
            tvRoot4.setTextColor(position == 3 ? getResources().getColor(R.color.text_title) : getResources().getColor(R.color.text_desc));
            tvRoot5.setTextColor(position == 4 ? getResources().getColor(R.color.text_title) : getResources().getColor(R.color.text_desc));
        }

        // The last tab's label is refreshed on every tab change from the login state, in addition
        // to the login and logout event handlers.
        tvRoot5.setText(SPKeys.isLogin() ? "我的" : "未登录");
    }

//=============================版本升级检测================================//

    private void checkDownload() {
        // The request runs on the IO scheduler and the result is handled on the main thread, where
        // the dialog can be shown.
        HttpEngine.getCommonService().getDownloadInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseDataResult<AppUpgradeResult>>(false, false) {
                    @Override
                    protected void onSuccess200(BaseDataResult<AppUpgradeResult> beanBaseResult) {
                        AppUpgradeResult result = beanBaseResult.data;
                        showDownloadDialog(result);
                    }
                });
    }

    /**
     * Returns quietly when the result, its url or its versionNo is missing. Any exception in
     * parsing or building the dialog, such as a non-numeric version segment, is caught and logged.
     */
    private void showDownloadDialog(final AppUpgradeResult result) {
        try {
            if (result == null || TextUtils.isEmpty(result.url)
                    || TextUtils.isEmpty(result.versionNo)) {
                return;
            }

            // These two values are stored before the version check, so they are updated even when
            // no upgrade dialog appears.
            BaseApp.ORIGINAL = result.original;
            BaseApp.FORWARD = result.forward;

            if (!checkNeedInstel(result.versionNo)) {
                return;
            }

            // The dialog cannot be cancelled with back or outside taps; only the close icon or a
            // granted download dismisses it.
            final AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setContentView(R.layout.dialog_show_dialog)
                    .setCancelable(false)
                    .show();

            TextView tvContent = dialog.findViewById(R.id.tv_content);
            if (!TextUtils.isEmpty(result.desc)) {
                tvContent.setText(result.desc);
            }
            // An updateForce of "1" hides the close icon and its divider, which leaves the
            // download button as the only way out.
            dialog.findViewById(R.id.iv_close).setVisibility(TextUtils.equals(result.updateForce, "1") ? View.GONE : View.VISIBLE);
            dialog.findViewById(R.id.view_line).setVisibility(TextUtils.equals(result.updateForce, "1") ? View.GONE : View.VISIBLE);
            dialog.setOnClickListener(R.id.btn_add, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // requestEachCombined reports both storage permissions as one Permission:
                    // granted means both were granted, and the rationale branch means at least one
                    // was denied but can still be asked again.
                    new RxPermissions(RootActivity.this)
                            .requestEachCombined(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ).subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                startDownload(result.url);
                                dialog.dismiss();
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                showToast("权限申请已取消！请授予权限！");
                            } else {
                                // Reached when a permission was denied with "don't ask again", so
                                // the dialog points the user to grant it elsewhere.
                                PermissionInfoDialog.showPermissionDennyDialog(getContext());
                            }

                        }
                    });
                }
            });

            dialog.setOnClickListener(R.id.iv_close, view -> dialog.dismiss());
        } catch (Exception e) {
            CoreLog.error(TAG, e);
        }
    }

    /**
     * PRDownloader id of the current download, reused to pause or resume it when the download
     * button is pressed again.
     */
    private int downloadId = 0;

    final void startDownload(String url) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在升级");
        progressDialog.setMessage("请稍等。。。");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // A second call while the download is running pauses it, and a call while paused resumes
        // it. A new download starts only when neither state applies.
        if (Status.RUNNING == PRDownloader.getStatus(downloadId)) {
            PRDownloader.pause(downloadId);
            return;
        }

        if (Status.PAUSED == PRDownloader.getStatus(downloadId)) {
            PRDownloader.resume(downloadId);
            return;
        }

        downloadId = PRDownloader.download(url, getPicturePath(this), NEW_VERSION_APP)
                .build()
                .setOnStartOrResumeListener(progressDialog::show)
                .setOnProgressListener(progress -> progressDialog.setProgress((int) (progress.currentBytes * 100 / progress.totalBytes)))
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        progressDialog.dismiss();
                        // Installation starts from the file PRDownloader wrote under the same
                        // directory and NEW_VERSION_APP name.
                        startApk(getContext(), NEW_VERSION_APP);
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        progressDialog.dismiss();
                        showToast("download failure");
                    }
                });
    }

    private void startApk(Context context, String apkName) {
        File apk = new File(getPicturePath(this), apkName);
        // Nothing happens if the APK file is missing.
        if (!apk.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, "org.dorretia.xhfincal.fileprovider", apk);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.fromFile(apk);
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Returns an empty string when the external files directory is unavailable.
     */
    private static String getPicturePath(Context context) {
        File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (file == null) {
            return "";
        }

        return file.getAbsolutePath();
    }

    private boolean checkNeedInstel(String newVersion) {
        String[] n = newVersion.split("\\."), o = "2.2.6".split("\\.");
        for (int i = 0; i < Math.max(n.length, o.length); i++) {
            // Integer.parseInt throws NumberFormatException on a non-numeric segment; the try
            // block in showDownloadDialog catches it and no dialog is shown.
            int a = i < n.length ? Integer.parseInt(n[i]) : 0, b = i < o.length ? Integer.parseInt(o[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

}
