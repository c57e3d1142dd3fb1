/*
 * Formats a date by pattern and gives null for null; each call builds a new SimpleDateFormat, so
 * no instance is shared between threads.
 */
package com.norteno.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期处理
 */
public class DateUtils {

    public static String format(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(pattern).format(date);
    }
}
