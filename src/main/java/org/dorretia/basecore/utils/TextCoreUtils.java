package org.dorretia.basecore.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import java.util.Locale;

public class TextCoreUtils {

    /**
     * The text with its first line indented by {@code marginDp} dp, leaving room for a tag drawn
     * over the start of the title. The characters are those of {@code text}.
     */
    public static SpannableString getSpannableString(Context context, float marginDp, String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new LeadingMarginSpan.Standard(DpToPxUtils.dip2px(context, marginDp), 0),
                0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * A count for display: as it is below 10000, else in 万 with one decimal, e.g. 12345 gives "1.2万".
     */
    public static String getNumFormat(int num) {
        // Counts below 10000, negatives included, are shown as plain integers.
        if (num < 10000) {
            return String.valueOf(num);
        }
        // Locale.CHINA fixes the decimal point as '.'; the value is rounded, so 99999 gives
        // "10.0万".
        return String.format(Locale.CHINA, "%.1f万", num / 10000f);
    }

    /**
     * The colour with its alpha multiplied by {@code fraction} (0 to 1).
     */
    public static int changeAlpha(int color, float fraction) {
        // The cast truncates: alpha 255 at fraction 0.5 gives 127.
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
