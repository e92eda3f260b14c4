/*
 * Routes a content link to its detail screen. checkArticle opens a detail page directly or falls
 * back to a web page. checkArticlePush starts the home activity beneath the target so back
 * navigation lands on home. Both decode the type number through the same mapping found in
 * startArticle and startArticle2, which must stay in step.
 */
package org.dorretia.xhfincal.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import org.dorretia.xhfincal.component.RootActivity;
import org.dorretia.xhfincal.component.activity.NewActivityDetailActivity;
import org.dorretia.xhfincal.component.base.MyBaseWebActivity;
import org.dorretia.xhfincal.component.home.ArticleDetailActivity;
import org.dorretia.xhfincal.component.home.SpecialDetailActivity;
import org.dorretia.xhfincal.component.video.LiveDetailActivity;
import org.dorretia.xhfincal.component.video.VideoDetailActivity;

public class CoreUtils {

    /**
     * 跳转到文章
     */
    public static void checkArticle(Context context, String url, String fromClass) {
        // These are substring tests on the whole URL, not parameter checks, so a URL whose path
        // merely contains type and id still enters this branch.
        if (url.contains("newsDetail-mob") && url.contains("type") && url.contains("id")) {
            Uri parse = Uri.parse(url);
            String type = parse.getQueryParameter("type");
            String id = parse.getQueryParameter("id");
            // parseInt throws NumberFormatException if the type parameter is absent or not
            // numeric. For ?type=5&id=42 this opens the video screen with id 42, and the channelId
            // value goes in as the last argument.
            startArticle(context, Integer.parseInt(type), id, parse.getQueryParameter("channelId"));
        } else {
            MyBaseWebActivity.open(context, url, "");
        }
    }


    /**
     * 从推送打开文章，先启动首页再打开详情
     */
    public static void checkArticlePush(Context context, String url, String fromClass) {
        if (url.contains("type") && url.contains("id")) {
            Uri parse = Uri.parse(url);
            String type = parse.getQueryParameter("type");
            String id = parse.getQueryParameter("id");

            Intent intentRooIActivity = new Intent(context, RootActivity.class);
            intentRooIActivity.setAction(Intent.ACTION_VIEW);
            // NEW_TASK lets a non-activity context start activities, and CLEAR_TOP finishes any
            // activities above an existing home instance.
            intentRooIActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            Intent intent = startArticle2(context, Integer.parseInt(type), id, parse.getQueryParameter("channelId"));
            // An unknown type yields no detail intent, so only the home screen opens.
            if (intent == null) {
                context.startActivity(intentRooIActivity);
            } else {
                // startActivities puts the last intent on top, so the detail page shows first and
                // back returns to home.
                context.startActivities(new Intent[]{intentRooIActivity, intent});
            }
        } else {
            Intent intentRooIActivity = new Intent(context, RootActivity.class);
            intentRooIActivity.setAction(Intent.ACTION_VIEW);
            intentRooIActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivities(new Intent[]{intentRooIActivity, MyBaseWebActivity.openIntent(context, url, "")});
        }
    }


    /**
     * Same type mapping as startArticle, but it returns the intent instead of starting it; types
     * outside 1 to 9 return null.
     */
    public static Intent startArticle2(Context context, int type, String id, String fromClass) {// 文章 1-快讯,2-普通，3-荐读，4-栏目,5-视频，6-直播间,7-活动,8-专题
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            // Type 9 shares the article screen with types 1 to 4, and the type number itself is
            // passed on to it.
            case 9:// 1-快讯;2-文章;3-荐读;4-栏目
                return ArticleDetailActivity.openIntent(context, id, type, fromClass);
            case 5:// 视频
                return VideoDetailActivity.openIntent(context, id, fromClass);
            case 6:// 直播间
                return LiveDetailActivity.openIntent(context, id, fromClass);
            case 7:// 活动
                return NewActivityDetailActivity.openIntent(context, id, fromClass);
            case 8:// 专题
                return SpecialDetailActivity.openIntent(context, id, "special", fromClass);

            default:
                break;
        }
        return null;
    }

    public static void startArticle(Context context, int type, String id, String fromClass) {// 文章 1-快讯,2-普通，3-荐读，4-栏目,5-视频，6-直播间,7-活动,8-专题
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 9:// 1-快讯;2-文章;3-荐读;4-栏目
                ArticleDetailActivity.open(context, id, type, fromClass);
                break;
            case 5:// 视频
                VideoDetailActivity.open(context, id, fromClass);
                break;
            case 6:// 直播间
                LiveDetailActivity.open(context, id, fromClass);
                break;
            case 7:// 活动
                NewActivityDetailActivity.open(context, id, fromClass);
                break;
            case 8:// 专题
                SpecialDetailActivity.open(context, id, "special", fromClass);
                break;

            // Unknown types open nothing, silently.
            default:
                break;
        }
    }

    /**
     * 判断Application是否在运行
     *
     * @param context 上下文
     * @return 当前进程是否为本应用主进程
     */
    private static boolean isAppStart(Context context) {
        String packageName = context.getPackageName();
        ActivityManager am = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am
                .getRunningAppProcesses();
        int myPid = android.os.Process.myPid();
        // True only when a running process has this pid and its name equals the package name,
        // meaning the caller runs in the app's main process.
        for (ActivityManager.RunningAppProcessInfo runningProcess : list) {
            if (runningProcess.pid == myPid
                    && packageName.equals(runningProcess.processName))
                return true;
        }
        return false;
    }
}
