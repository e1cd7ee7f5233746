/*
 * 替身(stand-in): 外部库 com.es.utils 的替代实现, 该库不在任何仓库发布.
 * 只实现本项目调用的成员: getMap(request).
 */
package com.es.utils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

public class CookieUtils {

    /**
     * 请求中的cookie: 名称 -> 值
     */
    public static Map<String, Object> getMap(HttpServletRequest request) {
        Map<String, Object> map = new HashMap<>();
        Cookie[] cookies = request.getCookies();
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                map.put(cookie.getName(), cookie.getValue());
            }
        }
        return map;
    }
}
