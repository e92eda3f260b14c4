/*
 * Hosts the five-tab main screen and, in onCreate, sends up to three requests whose view callbacks
 * fill static state on BaseApp or act on the result: the sex dictionary, the sensitive-word set,
 * and the system config that drives icon switching and the update prompt. Sensitive words are
 * cached in preferences as a comma-joined string and reloaded from there when the fetch is skipped
 * or fails. An update runs from the config result to a dialog, then update(), an optional
 * storage-permission request, and downloadFile(). A countdown posts an EventBus event about every
 * twenty minutes; onDestroy cancels it and unregisters EventBus and the exit receiver.
 */
package org.dorretia.xhfincal;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.List;

import org.dorretia.lib.base.App;
import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.base.BaseParams;
import org.dorretia.lib.bean.BaseMessageEvent;
import org.dorretia.lib.service.AppUpdateService;
import org.dorretia.lib.util.common.ActivityManager;
import org.dorretia.lib.util.netstate.NetWorkUtils;
import org.dorretia.lib.util.system.ToastUtils;
import org.dorretia.lib.view.utils.FragmentTabHost;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.activity.bean.DictBean;
import org.dorretia.xhfincal.activity.fragment.ActivityFragment;
import org.dorretia.xhfincal.activity.view.DictView;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.circle.fragment.CircleFragment;
import org.dorretia.xhfincal.common.request.SubscribeRequest;
import org.dorretia.xhfincal.common.requestimpl.SubscribeRequestImpl;
import org.dorretia.xhfincal.common.view.SensitiveWordView;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.homepage.fragment.HomeFragment;
import org.dorretia.xhfincal.popup.AppUpdateShowView;
import org.dorretia.xhfincal.user.bean.SystemConfigBean;
import org.dorretia.xhfincal.user.fragment.UserFragment;
import org.dorretia.xhfincal.user.request.UserInfoRequest;
import org.dorretia.xhfincal.user.requestimpl.UserInfoRequestImpl;
import org.dorretia.xhfincal.user.view.CfgByCodesView;
import org.dorretia.xhfincal.utils.ApiRequest;
import org.dorretia.xhfincal.utils.AppIconChangeUtils;
import org.dorretia.xhfincal.utils.PreferenceUtils;
import org.dorretia.xhfincal.utils.TextVerUtils;
import org.dorretia.xhfincal.video.fragment.VideoFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends CustomerActivity implements DictView, SensitiveWordView, CfgByCodesView,
        AppUpdateShowView.OnAppUpdateActionListener {

    /**
     * Tick period in milliseconds: 20 * 60 * 1000 = 1,200,000, twenty minutes. The timer field
     * initializer further down reads this and millisInFuture, and instance initializers run in
     * declaration order, so both must stay above it.
     */
    private int countDownInterval = 20 * 60 * 1000;
    /**
     * Total timer run of 1,000,000,000 ms, about 11.6 days, before onFinish would be called.
     */
    private long millisInFuture = 1000000000L;

    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    @BindView(R.id.realtabcontent)
    FrameLayout realtabcontent;
    @BindView(android.R.id.tabhost)
    FragmentTabHost tabhost;
    @BindView(android.R.id.tabs)
    TabWidget tabs;

    /**
     * Each title is also the tab id through newTabSpec in addTab, and the tab-change listener
     * matches ids against the first and last titles, so these strings and that listener must
     * change together.
     */
    private String[] tableTitles = {"首页", "活动", "视频", "财经号", "我的"};
    /*请求授权时使用*/
    private String downloadAndroid;

    /**
     * Icon type from the last successful config result; when empty or null, neither the exit
     * dialog nor onDestroy switches the icon.
     */
    private String mAppIconType;

    /**
     * Created by downloadFile through showProgressDialog only while this field is null, and reused
     * after that.
     */
    private ProgressDialog progressDialog;


    /**
     * ButterKnife.bind must run before tabhost is used, since it assigns that field; registering
     * with EventBus here lets the timer's events reach onPostEvent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // setup must precede addTab; tabs are added in tableTitles order, so index 0 is the home
        // tab that the exit receiver returns to.
        tabhost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        addTab(tableTitles[0], R.drawable.home_page_selector, HomeFragment.class);
        addTab(tableTitles[1], R.drawable.activity_selector, ActivityFragment.class);
        addTab(tableTitles[2], R.drawable.video_selector, VideoFragment.class);
        addTab(tableTitles[3], R.drawable.circle_selector, CircleFragment.class);
        addTab(tableTitles[4], R.drawable.user_selector, UserFragment.class);

        //获取性别
        ApiRequest.getInstance().getActivityRequest().setDictView(this);
        // The result comes back through showDictResult, which stores the list only on success.
        NewsParams newsParams = new NewsParams();
        newsParams.setCode("FIX_SEX");
        ApiRequest.getInstance().getActivityRequest().getDict(newsParams);

        // Asks for four config values in one comma-separated codes string; showCfgByCodesResult
        // reads the same four keys back from SystemConfigBean.
        UserInfoRequest<BaseParams> request = new UserInfoRequestImpl();
        request.setCfgByCodesView(this);
        NewsParams checkSys = new NewsParams();
        checkSys.setCodes
                ("u_app_download_android,s_app_version_no_android,s_app_version_no_desc,s_xh_app_icon");
        request.getCfgByCodes(checkSys);
        //读取敏感字
        String keyWord = "";
        // A NullPointerException while reading is swallowed, leaving keyWord at its initial value
        // before the check below.
        try {
            keyWord = PreferenceUtils.readKeyWordSet(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Goes to the server when CheckNull flags the cached string or the user is logged out; a
        // logged-in user with a cached string is served from preferences without a request.
        if (TextVerUtils.CheckNull(keyWord) || !BaseApp.isLoginState) {
            SubscribeRequest<NewsParams> subscribeRequest = new SubscribeRequestImpl();
            subscribeRequest.setSensitiveWordView(this);
            subscribeRequest.getSensitiveWord();
        } else if (BaseApp.isLoginState) {
            // Example: a cache of "a,b," splits into "a" and "b", since split drops the trailing
            // empty piece; a string with no comma is added whole.
            if (keyWord.contains(",")) {
                String[] names = keyWord.split(",");
                for (String word : names) {
                    if (!TextVerUtils.CheckNull(word)) {
                        BaseApp.keyWordSet.add(word);
                    }
                }
            } else {
                BaseApp.keyWordSet.add(keyWord);
            }
        }

        // Tab ids are the titles, so these comparisons track tableTitles[4] and tableTitles[0];
        // each sends a local broadcast with its own action for any receiver registered for it.
        tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if (!TextUtils.isEmpty(tabId)) {
                    if ("我的".equals(tabId)) {
                        LogUtils.e("当前页面是：" + tabId);
                        LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast
                                (new Intent("user_user_operation_action_go_agent"));
                    } else if ("首页".equals(tabId)) {
                        LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast
                                (new Intent("user_update_flash_news_action"));
                    }

                }

            }
        });

        // Started after EventBus registration, so events posted from onTick find this activity
        // registered.
        mCountDownTimer.start();

    }

    /**
     * Inflates one indicator view per tab with its icon and title; the title is also the tab spec
     * id, and the fragment is added with no arguments bundle.
     */
    private void addTab(String str, int res, Class fragment) {
        View layoutView = getLayoutInflater().inflate(R.layout.main_tab_widget, null);
        TextView tv_title_tab = layoutView.findViewById(R.id.tv_title_tab);
        ImageView iv_title_tab = layoutView.findViewById(R.id.iv_title_tab);
        iv_title_tab.setImageResource(res);
        tv_title_tab.setText(str);
        tabhost.addTab(tabhost.newTabSpec(str).setIndicator(layoutView), fragment, null);
    }

    /**
     * Public downloads directory path, computed when the activity is constructed; downloadFile
     * appends the address's last path segment to it.
     */
    private String SD = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
            Environment.DIRECTORY_DOWNLOADS;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: returning true stops the default handling, and only the dialog's
        // confirm button exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("退出应用");
            builder.setMessage("是否确认退出应用？");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirm exit: apply the pending icon, persist the unread-message flag,
                    // disconnect the IM client, then finish the activities tracked by
                    // ActivityManager.
                    if (!TextUtils.isEmpty(mAppIconType)) {
                        AppIconChangeUtils.setAppHomeIcon(MainActivity.this, mAppIconType);
                    }
                    PreferenceUtils.saveIsHasNewMessage(BaseApp.getInstance(),App.isNewMessage);
                    RongIMClient.getInstance().disconnect();
                    ActivityManager.getInstance().finishAllActivity();

                }
            });
            builder.setNegativeButton("取消", null);

            builder.show();
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * A failed result leaves BaseApp.sexList unchanged.
     */
    @Override
    public void showDictResult(BaseEntity<List<DictBean>> data) {
        if (data.isSuccess()) {
            BaseApp.sexList = data.getData();
        }
    }

    @Override
    public void showDictError(String msg) {
    }


    /**
     * On success adds each word to the shared set and caches them comma-joined with a trailing
     * comma, so [a, b] is saved as "a,b,"; on failure it falls back to the cached string.
     */
    @Override
    public void showSensitiveWordResult(BaseEntity<List<String>> data) {
        LogUtils.e(data.toString());
        if (data.isSuccess()) {
            List<String> words = data.getData();
            StringBuffer buffer = new StringBuffer();
            for (String s : words) {
                BaseApp.keyWordSet.add(s);
                buffer.append(s + ",");
            }
            PreferenceUtils.saveKeyWordSet(this, buffer.toString());
        } else {
            // Same cache parsing as onCreate; a null read throws on contains, lands in the
            // NullPointerException catch and adds nothing.
            try {
                String keyWords = PreferenceUtils.readKeyWordSet(this);
                if (keyWords.contains(",")) {
                    String[] names = keyWords.split(",");
                    for (String word : names) {
                        if (!TextVerUtils.CheckNull(word)) {
                            BaseApp.keyWordSet.add(word);
                        }
                    }
                } else {
                    BaseApp.keyWordSet.add(keyWords);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * A failed request also falls back to the cached words, so the set still gets the last saved
     * list.
     */
    @Override
    public void showSensitiveWordError(String msg) {
        try {
            String keyWords = PreferenceUtils.readKeyWordSet(this);
            if (keyWords.contains(",")) {
                String[] names = keyWords.split(",");
                for (String word : names) {
                    if (!TextVerUtils.CheckNull(word)) {
                        BaseApp.keyWordSet.add(word);
                    }
                }
            } else {
                BaseApp.keyWordSet.add(keyWords);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showCfgByCodesResult(BaseEntity<SystemConfigBean> data) {
        LogUtils.d(data.toString());
        //端来判断是否更新，是否切换图标
        if (data.isSuccess()) {
            // Only a successful result changes state or shows the dialog.
            SystemConfigBean sbean = data.getData();
            mAppIconType = sbean.getS_xh_app_icon().getV();
            // Up to API 26 the icon switches at once; on every version it is also applied at exit
            // confirmation and in onDestroy.
            if (Build.VERSION.SDK_INT <= 26 && !TextUtils.isEmpty(mAppIconType)) {
                AppIconChangeUtils.setAppHomeIcon(this, mAppIconType);
            }
            String appInfo = getAppInfo();
            // Version names are compared by string equality only, so any difference from the
            // installed name, higher or lower, opens the dialog; a value CheckNull flags on either
            // side skips it.
            if (!TextVerUtils.CheckNull(appInfo) && !TextVerUtils.CheckNull(sbean
                    .getS_app_version_no_android().getV()) && !appInfo.equals(sbean
                    .getS_app_version_no_android().getV())) {
                //跳出弹框
                AppUpdateShowView showView = new AppUpdateShowView(MainActivity.this);
                showView.setTitle("版本更新");
                showView.setContent(sbean.getS_app_version_no_desc().getV());
                showView.setUrl(sbean.getU_app_download_android().getV());
                // The dialog calls back into update() with this activity as its listener.
                showView.setOnAppUpdateActionListener(this);
                showView.show();
            }
        }
    }

    @Override
    public void showCfgByCodesNumError(String msg) {
        LogUtils.e(msg);
    }


    /**
     * Builds a horizontal dialog that back cannot dismiss; progress from the download listener is
     * set against the max of 100.
     */
    private void showProgressDialog() {
        // 创建ProgressDialog对象
        progressDialog = new ProgressDialog(this);

        // 设置进度条风格，风格为长形，有刻度的
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        // 设置ProgressDialog 标题
        progressDialog.setTitle("正在升级");

        // 设置ProgressDialog 提示信息
        progressDialog.setMessage("请稍等。。。");
        progressDialog.setMax(100);

        // 设置ProgressDialog 是否可以按退回键取消
        progressDialog.setCancelable(false);
        // 让ProgressDialog显示
        progressDialog.show();
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    private String getAppInfo() {
        try {

            String pkName = getPackageName();

            String versionName = getPackageManager().getPackageInfo
                    (pkName, 0).versionName;

            return versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when the package lookup throws; showCfgByCodesResult then skips the version
        // check.
        return null;

    }


    /**
     * Called back from the update dialog with the download address; when isNull is true no
     * download starts and a toast is shown instead.
     */
    @Override
    public void update(final String download, boolean isNull) {
        if (!NetWorkUtils.isConnected(BaseApp.getInstance())) {
            showToast("请连接网络以后再进行下载更新！");
        }
        if (!isNull) {
            // On API 23 and above without storage permission, the address is kept in
            // downloadAndroid and request code 1002 is issued; onRequestPermissionsResult resumes
            // the download with it.
            if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission
                    (android.Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                downloadAndroid = download;
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
            } else {
                downloadFile(download);
            }

        } else {
            showToast("获取下载地址为空！");
        }
    }

    private void downloadFile(final String downloadUrl) {
        LogUtils.e("开始下载:" + downloadUrl);
        if (!TextUtils.isEmpty(downloadUrl)) {
            if (progressDialog == null) {
                showProgressDialog();
            }
            // For an address ending in "/files/app.apk", fileName is "/app.apk" with its slash,
            // save is SD + "/app.apk", and preName is "app.apk", the bare name passed to install.
            int index = downloadUrl.lastIndexOf("/");
            final String fileName = downloadUrl.substring(index);
            final String save = SD + fileName;
            String preName = fileName.replace("/", "");
            LogUtils.e("downloadUlr=" + downloadUrl + ",save=" + save);
            File file = new File(save);
            // A file already at the save path is installed without downloading again, whatever its
            // contents.
            if (file.exists()) {
                AppUpdateService.install(this, preName);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            } else {
                // Progress and completion arrive through the listener; both outcomes dismiss the
                // dialog, and only success installs.
                AppUpdateService.startUpdate(this, downloadUrl, save, "android",
                        new AppUpdateService.OnProgressListener() {
                            @Override
                            public void onProgress(int progress) {
                                if (progressDialog != null) {
                                    progressDialog.setProgress(progress);
                                }
                            }

                            @Override
                            public void onSuccess(boolean isSuccess) {
                                if (isSuccess) {
                                    AppUpdateService.install(MainActivity.this, preName);
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                } else {
                                    Toast.makeText(MainActivity.this, "更新失败", Toast.LENGTH_SHORT)
                                            .show();
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                }

                            }
                        }, null);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        switch (requestCode) {
            // 1002 matches the request made in update(); only a granted first result resumes the
            // download with the stored address.
            case 1002: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadFile(downloadAndroid);
                } else {
                    ToastUtils.showLongToast(this, "应用无读取权限，无法下载新版应用程序安装包！");
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Registered in onResume and unregistered in onDestroy; the exit action sets the host back to
     * tab 0, the home tab.
     */
    private BroadcastReceiver userExitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (action.equals("user_exit_action_go_agent")) {
                    //设置tab到第一页
                    tabhost.setCurrentTab(0);
                }
            }
        }
    };

    /**
     * Reads millisInFuture and countDownInterval at field initialization; each counted tick posts
     * a refresh event through onSendMessage and shows a toast.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
        @Override
        public void onTick(long millisUntilFinished) {
            LogUtils.d("计时功能,millisInFuture:" + millisUntilFinished);
            // Skips the first tick, which comes right after start with almost the full duration
            // left; later ticks are about 1,200,000 ms in or more, so the difference passes 1000.
            if (millisInFuture - millisUntilFinished >= 1000) {
                BaseMessageEvent bean = new BaseMessageEvent();
                bean.setMessage("计时功能");
                onSendMessage(bean);
                showToast("刷新文章列表");
            }
        }

        @Override
        public void onFinish() {
        }
    };


    /**
     * The receiver is added on resume, so exit broadcasts reach it once the activity is in the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("user_exit_action_go_agent");
        LocalBroadcastManager.getInstance(this).registerReceiver(userExitReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Applies the pending icon on teardown as well, so a type from the config result takes
        // effect even without the exit dialog.
        if (!TextUtils.isEmpty(mAppIconType)) {
            Log.d(TAG, "onStop: 更新icon");
            AppIconChangeUtils.setAppHomeIcon(this, mAppIconType);
        }
        // Cancel and drop the timer so no further ticks post events after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(userExitReceiver);
    }

    /**
     * Receives each BaseMessageEvent posted while registered, including the timer's, and only logs
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//声明处理事件的方法，范围在UI线程
    public void onPostEvent(BaseMessageEvent event) {
        LogUtils.e(event.toString());
    }

    /**
     * Posting is skipped with a log when this activity is not registered, which is before onCreate
     * registers it or after onDestroy removes it.
     */
    public void onSendMessage(BaseMessageEvent event) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().post(event);
        } else {
            LogUtils.e("请注册后再使用");
        }
    }
}
