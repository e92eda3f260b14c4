/*
 * Receives JPush SDK broadcasts and branches on the intent action. Registration,
 * received-notification and rich-push callbacks are only logged. Custom messages are logged and
 * also handed to sendMessage, which parses their JSON extra and relays it inside the app as a
 * livestart, livefinish or messagerecall local broadcast. A tapped notification goes to
 * openNotification, which either passes an article id to CoreUtils.checkArticlePush or launches
 * WelcomeActivity.
 */
package org.dorretia.xhfincal.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.dorretia.basecore.log.CoreLog;
import org.dorretia.lib.base.App;
import org.dorretia.xhfincal.WelcomeActivity;
import org.dorretia.xhfincal.utils.CoreUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The extras are rendered before the action check, so every broadcast, handled or not,
        // gets one log line with its full contents; the bundle is read without a null check.
        String bundleString = printBundle(bundle);

        CoreLog.d(TAG, "onReceive - " + intent.getAction() + ",bundle:" + bundleString);

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            CoreLog.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            CoreLog.d(TAG, "收到了自定义消息。消息内容是：" + bundle.getString("cn.jpush.android.MESSAGE"));
            String title = bundle.getString("cn.jpush.android.TITLE");
            String message = bundle.getString("cn.jpush.android.MESSAGE");

            // sendMessage reads only the EXTRA JSON from the bundle; the title and message fetched
            // here are used just for logging.
            sendMessage(bundle);

            if (!TextUtils.isEmpty(title))
                CoreLog.d(TAG, "title：" + title);

            if (!TextUtils.isEmpty(message))
                CoreLog.d(TAG, "message：" + message);


        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            CoreLog.d(TAG, "收到了普通消息。消息内容是：");
            // For a received notification the HTML path and resource are pulled only to be logged;
            // nothing is shown or launched in this branch.
            String html = bundle.getString("cn.jpush.android.HTML_PATH");
            String link = bundle.getString("cn.jpush.android.HTML_RES");

            String title = bundle.getString("cn.jpush.android.TITLE");
            String message = bundle.getString("cn.jpush.android.MESSAGE");

            if (!TextUtils.isEmpty(title))
                CoreLog.d(TAG, title);

            if (!TextUtils.isEmpty(message))
                CoreLog.d(TAG, message);

            if (!TextUtils.isEmpty(html))
                CoreLog.d(TAG, html);

            if (!TextUtils.isEmpty(link))
                CoreLog.d(TAG, link);


        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            CoreLog.d(TAG, "用户点击打开了通知");
            openNotification(context, bundle);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            CoreLog.d(TAG, "用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            String html = bundle.getString("cn.jpush.android.HTML_PATH");
            String link = bundle.getString("cn.jpush.android.HTML_RES");

            if (!TextUtils.isEmpty(html))
                CoreLog.d(TAG, html);

            if (!TextUtils.isEmpty(link))
                CoreLog.d(TAG, link);

        } else {
            CoreLog.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Builds one "\nkey:..., value:..." line per extra, e.g. NOTIFICATION_ID 5 gives
     * "\nkey:cn.jpush.android.NOTIFICATION_ID, value:5". NOTIFICATION_ID is read as int and
     * CONNECTION_CHANGE as boolean; any other key goes through getString, so a non-String value
     * there logs as null.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // 打开自定义的Activity
    private void startMyActivity(Context context, Bundle bundle, Class<?> cz) {
        Intent ni = new Intent(context, cz);
        ni.putExtras(bundle);
        // NEW_TASK is needed because a receiver's Context is not an Activity; CLEAR_TOP reuses an
        // existing instance and finishes the activities above it.
        ni.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(ni);
    }

    private void openNotification(Context context, Bundle bundle) {
        try {
            String myValue = bundle.getString("cn.jpush.android.EXTRA");
            // Any parse failure, including an absent or malformed extra, falls to the broad catch
            // below, so nothing is opened.
            JSONObject extrasJson = new JSONObject(myValue);
            int type = extrasJson.optInt("type");
            String id = extrasJson.optString("url");
            // optInt gives 0 and optString gives "" for missing keys, so only type 1 with a
            // non-empty url opens an article, the url value serving as its id. E.g.
            // {"type":1,"url":"123"} calls checkArticlePush(context, "123", "push"); {"type":2}
            // opens WelcomeActivity.
            if (type == 1 && !TextUtils.isEmpty(id)) {
                //文章
                CoreUtils.checkArticlePush(context, id, "push");
            } else {
                Intent mIntent = new Intent(context, WelcomeActivity.class);
                // Required when starting an Activity from a receiver's Context.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendMessage(Bundle bundle) {
        if (bundle == null)
            return;
        CoreLog.d(TAG, bundle.toString());
        String content = bundle.getString("cn.jpush.android.EXTRA");
        // One Intent serves all branches. livestart returns early; livefinish does not, but the
        // messagerecall check after it cannot match because type is then "livefinish".
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(content)) {
            CoreLog.d(TAG, content);
            try {
                JSONObject json = new JSONObject(content);
                String type = json.optString("type");
                if (!TextUtils.isEmpty(type) && type.equals("livestart")) {
                    String id = json.optString("id");
                    Bundle bun = new Bundle();
                    bun.putString("live_id", id);
                    intent.setAction("livestart");
                    intent.putExtras(bun);
                    CoreLog.d(TAG, "开始直播");
                    // LocalBroadcastManager delivers only to receivers registered in this process,
                    // obtained through the application instance.
                    LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(intent);
                    return;
                }

                if (!TextUtils.isEmpty(type) && type.equals("livefinish")) {
                    String id = json.optString("id");
                    Bundle live_bun = new Bundle();
                    live_bun.putString("live_id", id);
                    intent.putExtras(live_bun);
                    intent.setAction("livefinish");
                    CoreLog.d(TAG, "结束直播");
                    LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(intent);
                }

                String toUser = json.optString("messagetype");
                // A recall is relayed only when messagetype is "compere". The live id comes from
                // "liveid" while "id" carries the message id, e.g.
                // {"type":"messagerecall","messagetype":"compere","id":"m9","liveid":"L2"} sends
                // live_id=L2, id=m9.
                if (!TextUtils.isEmpty(type) && type.equals("messagerecall") && !TextUtils.isEmpty(toUser) && toUser.equals("compere")) {
                    String id = json.optString("id");
                    String liveId = json.optString("liveid");

                    Bundle sendbun = new Bundle();
                    sendbun.putString("live_id", liveId);
                    sendbun.putString("id", id);
                    intent.putExtras(sendbun);
                    intent.setAction("messagerecall");
                    CoreLog.d(TAG, "撤回主持人消息");
                    LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(intent);
                }

            } catch (JSONException e) {
                // A JSON error is printed and no broadcast is sent.
                e.printStackTrace();
            }

        }

    }


}
