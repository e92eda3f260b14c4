/*
 * Gson adapter that builds a ThemeItemBean from a JSON object and turns image names into Android
 * resource ids. read walks the object's keys once: color keys are copied as strings, and icon and
 * background keys are resolved through Resources.getIdentifier with the mipmap type and the app's
 * own package name. Unknown keys are skipped. Keys that never appear keep the bean's defaults, 0
 * for ids and null for colors.
 */
package org.dorretia.xhfincal.component.model.config;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ThemeItemTypeAdapter extends TypeAdapter<ThemeBean.ThemeItemBean> {

    /**
     * The context supplies the package name for every lookup, while its Resources are fetched once
     * in the constructor and reused.
     */
    private Context context;
    private Resources resource;

    /**
     * context must be non-null, since getResources is called on it right away.
     */
    public ThemeItemTypeAdapter(Context context) {
        this.context = context;
        this.resource = this.context.getResources();
    }

    @Override
    public void write(JsonWriter out, ThemeBean.ThemeItemBean value) throws IOException {

    }

    @Override
    public ThemeBean.ThemeItemBean read(JsonReader in) throws IOException {

        // A new bean is created for each object read, so no two themes share an instance.
        ThemeBean.ThemeItemBean bean = new ThemeBean.ThemeItemBean();

        // beginObject throws if the next value is not a JSON object, for example a JSON null.
        in.beginObject();
        while (in.hasNext()) {
            // Keys are handled in input order, so if a key repeats, its last value wins.
            switch (in.nextName()) {
                case "indexTopBackImg": {
                    String s = in.nextString();
                    // An empty name skips the lookup and leaves the id at 0.
                    if (!TextUtils.isEmpty(s)) {
                        // For example, "bg_top" becomes the id of the mipmap image named bg_top in
                        // this package if it exists, otherwise 0.
                        bean.setIndexTopBackImg(resource.getIdentifier(s, "mipmap", context.getPackageName()));
                    }
                    break;
                }
                case "channelWordColor": {
                    // nextString also accepts a JSON number and returns its text, but throws on
                    // null, an object or an array.
                    bean.setChannelWordColor(in.nextString());
                    break;
                }
                case "channelWordColorSelected": {
                    bean.setChannelWordColorSelected(in.nextString());
                    break;
                }
                case "channelDividerColor": {
                    bean.setChannelDividerColor(in.nextString());
                    break;
                }
                case "tabTextColorNormal": {
                    bean.setTabTextColorNormal(in.nextString());
                    break;
                }
                case "tabTextColorPressed": {
                    bean.setTabTextColorPressed(in.nextString());
                    break;
                }
                case "homeIconNormal": {
                    // Unlike indexTopBackImg, there is no empty check here; an empty or unknown
                    // name gets 0 from getIdentifier.
                    bean.setHomeIconNormal(resource.getIdentifier(in.nextString(), "mipmap", context.getPackageName()));
                    break;
                }
                case "homeIconPressed": {
                    bean.setHomeIconPressed(resource.getIdentifier(in.nextString(), "mipmap", context.getPackageName()));
                    break;
                }
                case "videoIconNormal": {
                    bean.setVideoIconNormal(resource.getIdentifier(in.nextString(), "mipmap", context.getPackageName()));
                    break;
                }
                case "videoIconPressed": {
                    bean.setVideoIconPressed(resource.getIdentifier(in.nextString(), "mipmap", context.getPackageName()));
                    break;
                }
                case "activityIconNormal": {
                    bean.setActivityIconNormal(resource.getIdentifier(in.nextString(), "mipmap", context.getPackageName()));
                    break;
                }
                case "activityIconPressed": {
                    bean.setActivityIconPressed(resource.getIdentifier(in.nextString(), "mipmap", context.getPackageName()));
                    break;
                }
                case "circleIconNormal": {
                    bean.setCircleIconNormal(resource.getIdentifier(in.nextString(), "mipmap", context.getPackageName()));
                    break;
                }
                case "circleIconPressed": {
                    bean.setCircleIconPressed(resource.getIdentifier(in.nextString(), "mipmap", context.getPackageName()));
                    break;
                }
                case "mineIconNormal": {
                    bean.setMineIconNormal(resource.getIdentifier(in.nextString(), "mipmap", context.getPackageName()));
                    break;
                }
                case "mineIconPressed": {
                    bean.setMineIconPressed(resource.getIdentifier(in.nextString(), "mipmap", context.getPackageName()));
                    break;
                }
                default: {
                    // unknown keys: consume the value so the reader stays in sync
                    in.skipValue();
                    break;
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for the caller.
        in.endObject();

        return bean;
    }
}
