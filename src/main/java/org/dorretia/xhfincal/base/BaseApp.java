/*
 * Application class that runs start-up work and holds app-wide state in public static fields.
 * onCreate sets up logging, AssetsHelper, BaseLoadSir and the title text size, and runs initThree
 * only when the protocol flag is already stored; otherwise initThree has to be called later. The
 * local database session is opened lazily on first access and shared by the four DAO getters.
 */
package org.dorretia.xhfincal.base;

import android.content.Context;
import android.util.TypedValue;

import cn.jpush.android.api.JPushInterface;

import com.fm.openinstall.OpenInstall;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.dorretia.basecore.log.CoreLog;
import org.dorretia.basecore.utils.SharedPreferencesUtil;
import org.dorretia.lib.base.App;
import org.dorretia.xhfincal.activity.bean.DictBean;
import org.dorretia.xhfincal.component.base.AssetsHelper;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.model.beans.home.KuaixunItemResult;
import org.dorretia.xhfincal.user.bean.UserEntity;
import org.dorretia.xhfincal.user.gen.ActivityBeanListValueDao;
import org.dorretia.xhfincal.user.gen.ChannelBeanDao;
import org.dorretia.xhfincal.user.gen.DaoMaster;
import org.dorretia.xhfincal.user.gen.DaoSession;
import org.dorretia.xhfincal.user.gen.LiveDetailBeanDao;
import org.dorretia.xhfincal.user.gen.NewsDetailBeanDao;
import org.telvotix.lib.umshare.util.UmShareInitKey;

/**
 * Apart from getDaoSession nothing in this class is synchronised, so writes to these static fields
 * from several threads are not coordinated.
 */
public class BaseApp extends App {
    /**
     * 主题类型，见AssetsHelper.getTheme
     */
    public static int THEME_TYPE;
    /**
     * 为1时首页与底部栏显示为灰色
     */
    public static int THEME_COVER;
    /**
     * 快讯列表
     */
    public static List<KuaixunItemResult> CHANNEL_BEAN_LIST;
    /**
     * 原创文章的版权声明
     */
    public static String ORIGINAL;
    /**
     * 转载文章的声明
     */
    public static String FORWARD;
    /**
     * 邀请人id，来自OpenInstall安装数据
     */
    public static String inviteUID;
    public static String channelCode;
    /**
     * 列表标题字号，单位px
     */
    public static float textSize;

    /**
     * Login data and the isLoginState flag are separate fields, so both must be updated together
     * to stay consistent.
     */
    public static UserEntity userEntity;
    public static boolean isLoginState;
    public static boolean isKuaiXun;
    public static boolean isShareAction;
    /**
     * 敏感词
     */
    public static Set<String> keyWordSet = new HashSet<>();
    /**
     * Mutable shared lists, created empty at class load and not cleared anywhere in this class.
     */
    public static List<String> ids = new ArrayList<>();
    public static List<String> userIds = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // DEBUG also sets the share SDK's debug mode in initThree.
        CoreLog.init(this, DEBUG);
        AssetsHelper.getInstance().init(this);
        BaseLoadSir.init();
        // Converts 17sp to pixels using density and font scale: at density 3 and font scale 1 that
        // is 51 px. Computed once here and not refreshed if the font size changes later.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        // 首次启动由WelcomeActivity在用户同意协议后调用initThree
        if (SharedPreferencesUtil.getInstance(this).getBoolean("key_has_show_protocol", false)) {
            initThree(this);
        }
    }

    public static Context getContext() {
        // Exposes the App instance as a plain Context for static callers.
        return getInstance();
    }

    /**
     * 初始化第三方：分享、推送、OpenInstall
     */
    public static void initThree(Context context) {
        // Each SDK gets the context passed in; onCreate passes the application itself.
        UmShareInitKey.init(context, DEBUG);
        JPushInterface.init(context);
        OpenInstall.init(context);
    }

    /**
     * 性别字典
     */
    public static List<DictBean> sexList = new ArrayList<>();
    /**
     * Opened on the first getDaoSession call, not in onCreate, so the database file is touched
     * only when something needs it.
     */
    private static DaoSession daoSession;

    /**
     * 本地浏览记录库
     */
    public static synchronized DaoSession getDaoSession() {
        // Static synchronized makes the null check and creation one step, so two threads cannot
        // open two sessions.
        if (daoSession == null) {
            // Opens or creates the database named xhfincal-db with a writable connection and
            // builds the session from it.
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(getInstance(), "xhfincal-db").getWritableDb()).newSession();
        }
        return daoSession;
    }

    /**
     * Each DAO getter goes through getDaoSession, so whichever runs first opens the database.
     */
    public static NewsDetailBeanDao getNewsDetailBeanDao() {
        return getDaoSession().getNewsDetailBeanDao();
    }

    public static ChannelBeanDao getChannelBeanDao() {
        return getDaoSession().getChannelBeanDao();
    }

    public static ActivityBeanListValueDao getActivityBeanListValueDao() {
        return getDaoSession().getActivityBeanListValueDao();
    }

    public static LiveDetailBeanDao getLiveDetailBeanDao() {
        return getDaoSession().getLiveDetailBeanDao();
    }
}
