package org.dorretia.basecore.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Undoes a translucent status bar and sets the icon colour.
 */
public class StatusBarFontHelper {

    /**
     * Puts the content back below the status bar and sets the bar's icons and text dark
     * ({@code dark}, on a white bar) or light. Dark icons need Android 6.0; below it the bar keeps
     * its colour and light icons.
     */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        // The bar colour is drawn only with FLAG_TRANSLUCENT_STATUS cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This replaces all UI flags, so a LAYOUT_FULLSCREEN set earlier is dropped and the
            // content goes back below the bar. With dark false, the bar colour stays as it was.
            decorView.setSystemUiVisibility(dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_VISIBLE);
            if (dark) {
                window.setStatusBarColor(Color.WHITE);
            }
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
