/*
 * Handles broadcasts from the JPush SDK, branching on the intent action. Custom messages, received
 * notifications and rich-push callbacks set App.isNewMessage unless the extra JSON marks an
 * article; custom messages are also parsed for live-stream events and re-sent as local broadcasts.
 * Opening a notification launches either a news detail page or the user message screen, chosen by
 * isArticle. isArticle stores the parsed article id in a field that openNotification reads right
 * after it, so the call order within one onReceive matters.
 */
package org.dorretia.lib.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import org.dorretia.lib.base.App;
import org.dorretia.loglib.util.LogUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JPush推送自定义消息接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    private final String TAG= getClass().getSimpleName();
    /**
     * Written whenever isArticle parses extra JSON; if the extra is empty or malformed the earlier
     * value is kept.
     */
    private String articleid;
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String bundleStr=printBundle(bundle);
        if (App.DEBUG) {
            Log.e(TAG, "onReceive - " + intent.getAction() + ",bundle:" + bundleStr);
        }
        // The registration id is only logged, never stored.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            if (App.DEBUG) {
                Log.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            }
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {//自定义消息不会展示在通知栏，完全要开发者写代码去处理
            if (App.DEBUG) {
                Log.e(TAG, "收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            }
            String title = bundle.getString(JPushInterface.EXTRA_TITLE);
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            // Any message whose extra is not an article, including one with no extra at all, marks
            // new messages; e.g. {"type":"article"} leaves the flag alone while
            // {"type":"livestart"} sets it.
            if (!isArticle(bundle)){
                App.isNewMessage = true;
            }
            // Only custom messages go through this path, so live events arriving as notifications
            // are not re-broadcast.
            sendMessage(bundle);
            if (!TextUtils.isEmpty(title)) {
                if (App.DEBUG) {
                    Log.e(TAG, "title：" + title);
                }
            }
            if (!TextUtils.isEmpty(message)) {
                if (App.DEBUG) {
                    Log.e(TAG, "message：" + message);
                }
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            if (App.DEBUG) {//通知
                Log.e(TAG, "收到了自定义消息。消息内容是：");
            }
            if (!isArticle(bundle)){
                App.isNewMessage = true;
            }
            // Rich-push paths, title and message are only logged in this branch; nothing is stored
            // or forwarded.
            String rich=bundle.getString(JPushInterface.EXTRA_RICHPUSH_HTML_PATH);
            String res=bundle.getString(JPushInterface.EXTRA_RICHPUSH_HTML_RES);
            String title = bundle.getString(JPushInterface.EXTRA_TITLE);
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);

            if (App.DEBUG) {
                Log.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: rich:"+ rich +",res:"+ res+",title:"+title+",message:"+message);
            }
            if (!TextUtils.isEmpty(title)){
                LogUtils.e(title);
            }
            if (!TextUtils.isEmpty(message)){
                LogUtils.e(message);
            }
            if (!TextUtils.isEmpty(rich)){
                LogUtils.e(rich);
            }
            if (!TextUtils.isEmpty(res)){
                LogUtils.e(res);
            }
            if (App.DEBUG) {
                Log.e(TAG, "收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            }
            title = bundle.getString(JPushInterface.EXTRA_TITLE);
            message= bundle.getString(JPushInterface.EXTRA_MESSAGE);
            if (!TextUtils.isEmpty(title)){LogUtils.e(title);}
            if (!TextUtils.isEmpty(message)){LogUtils.e(message);}
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            if (App.DEBUG) {
                Log.e(TAG, "用户点击打开了通知");
            }
            // The route depends on the extra JSON's type and articleid fields.
            openNotification(context,bundle);//打开自定义的Activity
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {//富媒体回调
            if (App.DEBUG) {
                Log.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            }
            // Rich-push callbacks mark new messages by the same article test.
            if (!isArticle(bundle)){
                App.isNewMessage = true;
            }
            String rich=bundle.getString(JPushInterface.EXTRA_RICHPUSH_HTML_PATH);
            String res=bundle.getString(JPushInterface.EXTRA_RICHPUSH_HTML_RES);
            if (!TextUtils.isEmpty(rich)){
                LogUtils.e(rich);
            }
            if (!TextUtils.isEmpty(res)){
                LogUtils.e(res);
            }
        } else {
            if (App.DEBUG) {
                Log.e(TAG, "Unhandled intent - " + intent.getAction());
            }
        }
    }
    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Notification id is read as int and connection change as boolean; every other key is read
        // as a string, so a key holding another type prints null.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }else{
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }

        }
        return sb.toString();
    }
    // 携带推送数据打开指定的Activity
    private void startMyActivity(Context context, Bundle extras, Class<?> cls) {
        Intent i = new Intent(context,cls);
        i.putExtras(extras);
        // NEW_TASK is needed because a receiver's context is not an activity; CLEAR_TOP removes
        // activities above an existing instance of the target so it is reused.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }
    private void openNotification(Context context,Bundle bundle) {
        try {
            // isArticle both decides the route and refreshes articleid, and the && evaluates it
            // before articleid is read; e.g. {"type":"article","articleid":"42"} opens the detail
            // page with key_id 42, while an article without articleid falls back to the message
            // screen.
            if (isArticle(bundle) && !TextUtils.isEmpty(articleid)) {
                bundle.putString("key_id", articleid);
                // Targets are looaded by name, so this module compiles without them; if a class is
                // absent the exception is printed and nothing opens.
                Class<?> cls2=Class.forName("org.dorretia.xhfincal.common.activity.NewsDetailShowWebViewActivity");
                startMyActivity(context, bundle, cls2);
            } else {
                Class<?> cls1=Class.forName("org.dorretia.xhfincal.user.activity.UserMessageActivity");
                startMyActivity(context,bundle,cls1);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
    private boolean isArticle(Bundle extras){
        boolean isArticle=false;
        // Null extras or an empty extra string return false without touching articleid.
        if (extras != null){
            LogUtils.e(extras.toString());
            String message = extras.getString(JPushInterface.EXTRA_EXTRA);
            if (TextUtils.isEmpty(message)){
                return isArticle;
            }else{
                LogUtils.e(message);
                try {
                    JSONObject jsonObject=new JSONObject(message);
                    String type=jsonObject.optString("type");
                    // optString yields an empty string for a missing key, which openNotification
                    // treats as no article id.
                    articleid=jsonObject.optString("articleid");
                    // Only the exact lowercase value article counts; "Article" gives false.
                    if (!TextUtils.isEmpty(type)&&"article".equals(type)){
                        isArticle=true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return isArticle;
    }

    /**
     * Sends at most one local broadcast through the app-wide LocalBroadcastManager, so only
     * receivers registered in this process see it.
     */
    private void sendMessage( Bundle extras) {
        if (extras == null) {
            return;
        }
        LogUtils.e(extras.toString());
        String message = extras.getString(JPushInterface.EXTRA_EXTRA);
        // One intent serves all branches; type can match only one of them, so it is filled at most
        // once.
        Intent intent = new Intent();
        if (TextUtils.isEmpty(message)) {
            return;
        } else {
            LogUtils.e(message);
            try {
                JSONObject jsonObject = new JSONObject(message);
                String type = jsonObject.optString("type");
                // livestart and livefinish carry the JSON id as live_id; e.g.
                // {"type":"livestart","id":"7"} broadcasts action livestart with live_id 7.
                if (!TextUtils.isEmpty(type) && type.equals("livestart")) {
                    String id = jsonObject.optString("id");
                    Bundle mBundle=new Bundle();
                    mBundle.putString("live_id",id);
                    intent.setAction("livestart");
                    intent.putExtras(mBundle);
                    LogUtils.e("开始直播");
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(intent);
                }else if (!TextUtils.isEmpty(type) && type.equals("livefinish")) {
                    String id = jsonObject.optString("id");
                    Bundle mBundle=new Bundle();
                    mBundle.putString("live_id",id);
                    intent.putExtras(mBundle);
                    intent.setAction("livefinish");
                    LogUtils.e("结束直播");
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(intent);
                }
                String messageType = jsonObject.optString("messagetype");
                // Checked apart from the branches above but needs type messagerecall and
                // messagetype compere, so it never overlaps them.
                if (!TextUtils.isEmpty(type)&&type.equals("messagerecall")&&!TextUtils.isEmpty(messageType)&&messageType.equals("compere")) {
                    String id = jsonObject.optString("id");
                    String liveid = jsonObject.optString("liveid");
                    Bundle mBundle=new Bundle();
                    // Here live_id comes from liveid, and the recalled message's own id goes under
                    // id.
                    mBundle.putString("live_id",liveid);
                    mBundle.putString("id",id);
                    intent.putExtras(mBundle);
                    intent.setAction("messagerecall");
                    LogUtils.e("撤回主持人消息");
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
