/*
 * Handles a tap on a custom push notification: it reads the JPush extra payload from the launching
 * intent, parses it as JSON into a MessageBean, and logs the result; nothing else is done with the
 * bean here.
 */
package org.dorretia.xhfincal.user.activity;

import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.user.bean.MessageBean;
import org.dorretia.xhfincal.utils.TextVerUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 点击自定义通知动作
 */

public class UserMessageActionActivity extends CustomerActivity {
    /**
     * Stays null when there are no extras, the payload is empty, or the JSON fails to parse.
     */
    private MessageBean messageBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            LogUtils.e(bundle.toString());
            String msg = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // When CheckNull reports the payload as empty, nothing is parsed.
            if (TextVerUtils.CheckNull(msg)) {
            } else {
                LogUtils.e(msg);
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // optString and optLong return an empty string or 0 for missing keys, so a
                    // partial payload still builds a bean.
                    String type = jsonObject.optString("type");
                    long pushdate = jsonObject.optLong("pushdate");
                    String articleid = jsonObject.optString("articleid");
                    String createrid = jsonObject.optString("createrid");
                    String ruserid = jsonObject.optString("ruserid");
                    String commentid = jsonObject.optString("commentid");
                    messageBean = new MessageBean(type, pushdate, articleid, createrid, ruserid, commentid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (null != messageBean) {
            LogUtils.e(messageBean.toString());
        }
    }
}
