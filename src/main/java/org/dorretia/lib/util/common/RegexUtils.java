package org.dorretia.lib.util.common;

import java.util.regex.Pattern;

public class RegexUtils {

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";
    /** A password: 6 to 20 characters, no whitespace. */
    private static final String REGEX_PWD = "^\\S{6,20}$";
    /** An 18-digit identity card number, the last digit may be X; date part checked by range. */
    private static final String REGEX_ID_CARD18 =
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$";

    public static boolean isMobileExact(CharSequence input) {
        return isMatch(REGEX_MOBILE_EXACT, input);
    }

    public static boolean isPwdExact(CharSequence input) {
        return isMatch(REGEX_PWD, input);
    }

    /**
     * Only the format is checked; the final check digit is not computed.
     */
    public static boolean isIDCard18(CharSequence input) {
        return isMatch(REGEX_ID_CARD18, input);
    }

    /**
     * Null never matches. The whole input must match, and the pattern is compiled again on every
     * call.
     */
    private static boolean isMatch(String regex, CharSequence input) {
        return input != null && Pattern.matches(regex, input);
    }
}
