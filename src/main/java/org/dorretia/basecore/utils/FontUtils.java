package org.dorretia.basecore.utils;

public class FontUtils {

    private static final char FULL_SPACE = '\u3000';
    private static final char HALF_SPACE = '\u2002';

    /**
     * Spreads the characters of a label over the width of {@code length} characters by putting
     * full- and half-width spaces between them, e.g. "性别" at 3 becomes "性　别". Labels of one
     * character or at least {@code length} characters are returned as they are.
     */
    public static String justifyString(String text, int length) {
        int count = text.length();
        if (count <= 1 || count >= length) {
            return text;
        }
        // The free width is counted in half-width units and spread over the gaps, with the
        // leftover going to the first gaps. E.g. 4 characters at 5 give 2 halves over 3 gaps: a
        // half space after the first and second characters, none after the third.
        int gaps = count - 1;
        int halves = (length - count) * 2;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(text.charAt(i));
            if (i < gaps) {
                int gap = halves / gaps + (i < halves % gaps ? 1 : 0);
                // Each pair of halves becomes one full-width space, and an odd one left over a
                // half-width space.
                for (int j = 0; j < gap / 2; j++) {
                    builder.append(FULL_SPACE);
                }
                if (gap % 2 == 1) {
                    builder.append(HALF_SPACE);
                }
            }
        }
        return builder.toString();
    }
}
