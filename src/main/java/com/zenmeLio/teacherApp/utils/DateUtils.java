package com.zenmeLio.teacherApp.utils;

public final class DateUtils {

    private static final String[] MONTH_NAMES = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    // month is 1 to 12; the short English name parses back with "dd MMM yyyy"
    public static String getMonthName(int month) {
        return MONTH_NAMES[month - 1];
    }
}
