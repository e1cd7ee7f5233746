/*
 * Two helpers for building bean-style names: one lowers the first character of a string, the other
 * capitalises a field name and puts a prefix before it.
 */
package com.quatelor.pojo;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 首字母小写
     * @param str
     * @return
     */
    public static String getFirstLowerString(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        return str.substring(0, 1).toLowerCase() + str.substring(1);
    }

    /**
     * 根据前缀和字段名获取bean的方法名,如("set","userName")得到setUserName
     * @param prefix
     * @param field
     * @return
     */
    public static String getBeanMethodName(String prefix, String field) {
        // There is no guard here: an empty field makes substring(0, 1) throw, and a null field
        // throws NullPointerException.
        return prefix + field.substring(0, 1).toUpperCase() + field.substring(1);
    }
}
