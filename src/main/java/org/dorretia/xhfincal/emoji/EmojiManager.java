/*
 * Holds the 28 emoji strings the board offers and the DELETE marker the board sends for its delete
 * cell. parse wraps the text in a SpannableStringBuilder and gives every occurrence of each emoji
 * an absolute size span of the given size. All other text is left unchanged.
 */
package org.dorretia.xhfincal.emoji;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * 表情：表情板上的表情（Unicode 表情字符），以及把文字中的表情按输入框字号显示
 */
public class EmojiManager {
    public static final String DELETE = "/DEL";
    public static final String[] EMOJIS = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE1C", "\uD83D\uDE0E",
            "\uD83D\uDE0F", "\uD83D\uDE14", "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDE34",
            "\uD83D\uDE37", "\uD83E\uDD14", "\uD83D\uDC4D", "\uD83D\uDC4E", "\uD83D\uDC4F", "\uD83D\uDE4F", "\uD83D\uDCAA",
            "\u2764\uFE0F", "\uD83D\uDD25", "\uD83C\uDF89", "\uD83C\uDF39", "\uD83D\uDCB0", "\uD83D\uDCC8", "\uD83D\uDCC9"
    };

    public static CharSequence parse(String text, float textSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (String emoji : EMOJIS) {
            int start = text.indexOf(emoji);
            while (start >= 0) {
                // An AbsoluteSizeSpan built from one int is in pixels, and the cast drops any
                // fraction of textSize.
                builder.setSpan(new AbsoluteSizeSpan((int) textSize), start, start + emoji.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes just past the match, so two copies of an emoji, say at
                // offsets 0 and 5, each get their own span.
                start = text.indexOf(emoji, start + emoji.length());
            }
        }
        return builder;
    }
}
