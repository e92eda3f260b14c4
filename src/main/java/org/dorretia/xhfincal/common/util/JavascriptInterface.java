/*
 * Exposes native actions to page script in a WebView. An image tap opens the full-screen viewer. A
 * link tap opens an in-app article when it targets the news-detail page with an id, and otherwise
 * goes to the system as a view intent. Activities are started from the Context given at
 * construction, and openUrl uses getUrlParams to read the id.
 */
package org.dorretia.xhfincal.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.dorretia.basecore.log.CoreLog;
import org.dorretia.xhfincal.component.ShowImageViewActivity;
import org.dorretia.xhfincal.component.home.ArticleDetailActivity;

public class JavascriptInterface {
    private Context context;

    private static final String TAG = "JavascriptInterface";

    public JavascriptInterface(Context context) {
        this.context = context;
    }

    /**
     * 点击图片，打开查看大图
     *
     * @param src           图片地址
     * @param widthPixelOff 设备像素宽
     * @param density       像素密度
     */
    @android.webkit.JavascriptInterface
    public void openImage(String src, int widthPixelOff, float density) {
        System.out.println(src);

        CoreLog.e(TAG, "设备物理宽度为：width=" + widthPixelOff + ",devicePixelRatio=" + density);
        // The viewer takes a list and a start index, so the single source becomes a one-item list
        // shown at 0. The width and density are only logged.
        ArrayList<String> list = new ArrayList<>();
        list.add(src);
        ShowImageViewActivity.open(context, list, 0);
    }

    /**
     * Fully qualified because this class shares the annotation's simple name.
     */
    @android.webkit.JavascriptInterface
    public void openUrl(String href) {

        CoreLog.e(TAG, "openUrl:" + href);

        if (TextUtils.isEmpty(href)) {

            CoreLog.e(TAG, "空链接");

            return;
        }
        // This prefix test also admits https, while relative links and links with other schemes
        // are dropped.
        if (!href.startsWith("http")) {

            CoreLog.e(TAG, "不是链接");

            return;
        }


        CoreLog.e(TAG, "href:" + href);

        if (href.contains("http://media.example/newsdetail.htm")
                && href.contains("id")) {
            // With no '?', lastIndexOf gives -1, so the whole href is parsed. The id test above is
            // only a substring match, so the id may still be absent, which the empty check below
            // covers.
            Map<String, Object> map = getUrlParams(href.substring(href.lastIndexOf("?") + 1));
            String id = (String) map.get("id");

            CoreLog.e(TAG, "id:" + id);

            if (!TextUtils.isEmpty(id)) {
                System.out.println(id);
                Intent intent = new Intent();
                intent.putExtra("extra_article_id", id);
                intent.setClass(context, ArticleDetailActivity.class);
                context.startActivity(intent);
            }

        } else {
            Uri uri = Uri.parse(href);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }

    }

    /**
     * Only pieces that split into exactly two parts are kept, so 'a=' and 'a=b=c' are dropped.
     * Later duplicates overwrite earlier ones, and values stay URL-encoded. For example, id=42&t=1
     * gives {id=42, t=1}, and empty or null input gives an empty map.
     */
    public static Map<String, Object> getUrlParams(String query) {
        System.out.println(query);
        Map<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(query)) {
            return map;
        }
        String[] params = query.split("&");
        for (int i = 0; i < params.length; i++) {
            String[] p = params[i].split("=");
            if (p.length == 2) {
                map.put(p[0], p[1]);
            }
        }
        System.out.println(map.toString());
        return map;
    }
}
