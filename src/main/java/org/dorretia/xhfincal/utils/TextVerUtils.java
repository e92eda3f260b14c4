/*
 * Text helpers for forms and display: null-safe trimming, emptiness checks on strings and text
 * views, a login-timeout test on error codes, two-decimal formatting and wrapping text in a styled
 * HTML paragraph. The CheckNull overloads that take a message delegate to the plain checks and
 * show the message as a short toast when the value is empty.
 */
package org.dorretia.xhfincal.utils;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;

import org.dorretia.basecore.log.CoreLog;
import org.dorretia.lib.base.App;
import org.dorretia.lib.util.system.ToastUtils;

public class TextVerUtils {
    private static final String TAG = "TextVerUtils";

    public static String isNull(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        return string.trim();
    }

    public static String isNullVisitor(String string) {
        if (TextUtils.isEmpty(string)) {
            return "未知用户";
        }
        return string.trim();
    }

    public static Boolean CheckNull(String string) {
        if (TextUtils.isEmpty(string)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true after toasting msgString when the string is null or empty; a null message is
     * toasted as an empty string.
     */
    public static Boolean CheckNull(String string, String msgString) {
        if (CheckNull(string)) {
            showToast(msgString);
            return true;
        }
        return false;
    }

    public static Boolean CheckNull(TextView textView, String msgString) {
        if (CheckNull(textView)) {
            showToast(msgString);
            return true;
        }
        return false;
    }

    public static Boolean CheckNull(EditText editText, String msgString) {
        if (CheckNull(editText)) {
            showToast(msgString);
            return true;
        }
        return false;
    }

    private static void showToast(String msgString) {
        ToastUtils.showShortToast(App.getInstance(),isNull(msgString));
    }

    /**
     * Whitespace-only text counts as empty, because toTrim returns null for it.
     */
    public static Boolean CheckNull(TextView textView) {
        if (TextUtils.isEmpty(toTrim(textView))) {
            return true;
        }
        return false;
    }

    public static Boolean CheckNull(EditText editText) {
        if (TextUtils.isEmpty(toTrim(editText))) {
            return true;
        }
        return false;
    }

    /**
     * Returns the trimmed text, or null rather than an empty string, so callers must handle null;
     * a null view throws.
     */
    public static String toTrim(TextView textView){
        String string = textView.getText().toString().trim();
        if(TextUtils.isEmpty(string)){
            return null;
        }
        return string;
    }

    public static String toTrim(EditText editText){
        String string = editText.getText().toString().trim();
        if(TextUtils.isEmpty(string)){
            return null;
        }
        return string;
    }

    /**
     * Only the codes -1002, -1003 and -1004 return true; every call is logged at error level,
     * whatever the result.
     */
    public static boolean isLoginStateTimeout(int errorCode) {
        CoreLog.e(TAG,"isLoginStateTimeout,code="+errorCode);
        boolean resutl = false;
        switch (errorCode) {
            case -1002:
            case -1003:
            case -1004:
                resutl = true;
                break;
            default:
                break;
        }
        return resutl;
    }



    /**
     *  转换保留两位小数
     * @param y 数额
     * @return      保留两位小数点后的数值
     */
    public static String doubleToString(double y) {
        // The pattern keeps at most two decimals and drops trailing zeros: 3.456 becomes "3.46",
        // 2.50 becomes "2.5" and 4.0 becomes "4".
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        return decimalFormat.format(y);
    }

    /**
     *  包装为带样式的 HTML 段落
     */
    public static String stringToFormatHtml(String text) {
        // The text is concatenated as is, so any markup inside it stays live HTML within the
        // paragraph.
        String html = "<p style=\"background-color:#FFFFFF;text-align:justify;font-size:18px;color:#333333;font-family:STHeiti,Arial,\"Microsoft Yahei\",\"Hiragino Sans GB\",\"Simsun,sans-self\";>"+ text+  "</p>";
        return html;
    }

}
