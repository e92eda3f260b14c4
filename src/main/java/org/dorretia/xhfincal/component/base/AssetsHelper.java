/*
 * Loads configuration.json from the app's assets once and keeps the parsed model in one shared
 * instance. Callers get that instance, call init with a Context, and then read themes and the
 * protocol text from it. Theme items are parsed by a custom Gson adapter that is given the same
 * Context. getTheme and isDefaultTheme share the same three special codes, so they must be kept in
 * step.
 */
package org.dorretia.xhfincal.component.base;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.dorretia.basecore.log.CoreLog;
import org.dorretia.xhfincal.component.model.config.ConfigurationModel;
import org.dorretia.xhfincal.component.model.config.ThemeBean;
import org.dorretia.xhfincal.component.model.config.ThemeItemTypeAdapter;

public class AssetsHelper {
    private Context context;
    private ConfigurationModel configurationModel;
    private static final AssetsHelper ASSETS_HELPER = new AssetsHelper();

    private AssetsHelper() {

    }

    public static AssetsHelper getInstance() {
        return ASSETS_HELPER;
    }

    public void init(Context context) {
        this.context = context;
        // Everything read later depends on this call, so init must come before getTheme or
        // getProtocol.
        configurationModel = setConfiguration(this.context);
    }

    /**
     * Maps a theme code to its bundled theme. For example, 1 gives theme_spring and 4 gives
     * theme_national, while 2, 0 or any other code falls through to theme_default. It returns null
     * only when init was not run or the JSON had no theme section.
     */
    public ThemeBean.ThemeItemBean getTheme(int theme_code) {
        if (configurationModel == null || configurationModel.theme == null) {
            return null;
        }

        switch (theme_code) {
            case 1:
                return configurationModel.theme.theme_spring;
            case 3:
                return configurationModel.theme.theme_duanwu;
            case 4:
                return configurationModel.theme.theme_national;
            default:
                break;
        }

        return configurationModel.theme.theme_default;
    }

    /**
     * Reads configurationModel directly with no null check, so it depends on init having run.
     */
    public String getProtocol() {
        return configurationModel.protocol;
    }

    private ConfigurationModel setConfiguration(Context context) {
        // Starts with an empty model so that a missing or malformed file still gives a non-null
        // result after the error is logged.
        ConfigurationModel configuration = new ConfigurationModel();
        try {
            AssetManager assetManager = context.getResources().getAssets();
            InputStream inputStream = assetManager.open("configuration.json");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            // The registered adapter takes over parsing of every ThemeItemBean in the file, so
            // theme JSON is read through it and not field by field.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(ThemeBean.ThemeItemBean.class, new ThemeItemTypeAdapter(context))
                    .create();
            configuration = gson.fromJson(bufferedReader, ConfigurationModel.class);
        } catch (Exception e) {
            CoreLog.error("AssetsHelper", e);
        }
        return configuration;
    }

    /**
     * Returns false only for codes 1, 3 and 4, which are the same codes getTheme maps to a special
     * theme. Any other code gives true, matching getTheme's fall-through to theme_default.
     */
    public boolean isDefaultTheme(int theme_code) {
        switch (theme_code) {
            case 1:
            case 3:
            case 4:
                return false;
            default:
                break;
        }
        return true;
    }
}
