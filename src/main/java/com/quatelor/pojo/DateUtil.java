/*
 * Parses a date string with a caller-supplied SimpleDateFormat pattern, turning blank input into
 * null and any parse failure into an unchecked exception.
 */
package com.quatelor.pojo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 按格式将字符串转为日期,空串返回null
     * @param date 日期字符串
     * @param pattern 格式,如yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static Date string2Date(String date, String pattern) {
        if (StringUtils.isBlank(date)) {
            return null;
        }
        try {
            // A new formatter is built on every call, and surrounding spaces are removed before
            // parsing.
            return new SimpleDateFormat(pattern).parse(date.trim());
        } catch (ParseException e) {
            throw new RuntimeException("日期格式不正确:" + date);
        }
    }
}
