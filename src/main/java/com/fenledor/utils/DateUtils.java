package com.fenledor.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils {

    /**
     * Formats the current time with the given SimpleDateFormat pattern.
     */
    public static String getCalendar(String pattern) {
        // A new formatter is made on each call, because SimpleDateFormat is not thread-safe. The
        // default locale and time zone apply.
        return new SimpleDateFormat(pattern).format(Calendar.getInstance().getTime());
    }
}
