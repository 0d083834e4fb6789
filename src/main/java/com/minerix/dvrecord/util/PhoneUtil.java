package com.minerix.dvrecord.util;

import com.blankj.utilcode.util.RegexUtils;

public final class PhoneUtil {
    /**
     * Eleven digits starting with 1, the form of a mainland mobile number.
     */
    public static boolean isMobileNumber(String phone) {
        return RegexUtils.isMobileSimple(phone);
    }
}
