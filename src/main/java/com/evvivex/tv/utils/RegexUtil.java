package com.evvivex.tv.utils;

import java.util.regex.Pattern;

/**
 * Format checks of user input.
 */
public class RegexUtil {

    /**
     * 18 digits (the last may be X): area, birth date yyyyMMdd, sequence, check; or the old 15
     * digits.
     */
    private static final Pattern ID_CARD = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$"
                    + "|^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");

    private RegexUtil() {
    }

    private static class RegexUtilHolder {
        private static final RegexUtil INSTANCE = new RegexUtil();
    }

    public static RegexUtil getRegexUtilManager() {
        return RegexUtilHolder.INSTANCE;
    }

    public boolean checkIdCard(String idCard) {
        return idCard != null && ID_CARD.matcher(idCard).matches();
    }
}
