/*
 * Checks that the app's resources load under Robolectric and that a ThemeItemTypeAdapter, given
 * the application context, turns icon names in theme JSON into mipmap ids while leaving other
 * fields as written.
 */
package org.dorretia.xhfincal;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.GsonBuilder;

import org.dorretia.xhfincal.component.model.config.ThemeBean;
import org.dorretia.xhfincal.component.model.config.ThemeItemTypeAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The build's machinery: the app's resources are linked and loaded, and component/model parses
 * through them.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void themeIconNamesResolveToTheAppsMipmaps() {
        Context context = RuntimeEnvironment.getApplication();
        // Registering the adapter for ThemeItemBean only leaves ThemeBean itself to Gson's default
        // reflection; the adapter needs the context to look names up.
        ThemeBean theme = new GsonBuilder()
                .registerTypeAdapter(ThemeBean.ThemeItemBean.class, new ThemeItemTypeAdapter(context))
                .create()
                .fromJson("{\"theme_default\":{\"homeIconNormal\":\"icon_root_normal_1\",\"homeIconPressed\":\"no_such_icon\",\"channelWordColor\":\"#333333\"}}", ThemeBean.class);

        assertEquals(R.mipmap.icon_root_normal_1, theme.theme_default.getHomeIconNormal());
        // An icon name with no matching mipmap comes back as 0 instead of failing the parse.
        assertEquals(0, theme.theme_default.getHomeIconPressed());
        // Colour strings are not resolved and pass through unchanged.
        assertEquals("#333333", theme.theme_default.getChannelWordColor());
        assertEquals("xhfincal", context.getString(R.string.app_name));
    }
}
