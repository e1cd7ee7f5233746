/*
 * Performs a blocking HTTP GET and returns the whole response body decoded as UTF-8. Each header
 * map entry becomes a request header, and any I/O failure is rethrown as an unchecked exception
 * that names the URL.
 */
package com.quatelor.pojo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * https请求工具
 */
public class HttpsUtil {

    /**
     * GET请求,map中的内容作为请求头发送
     * @param url 请求地址
     * @param headers 请求头
     * @return 响应体
     */
    public static String get(String url, Map<String, Object> headers) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            // Both the connect wait and the read wait are capped at 10 seconds; the values are in
            // milliseconds.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (headers != null) {
                for (Map.Entry<String, Object> entry : headers.entrySet()) {
                    // Values are converted with String.valueOf, so a null value is sent as the
                    // text "null".
                    conn.setRequestProperty(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            // getInputStream throws IOException for HTTP error statuses (400 and above), so those
            // responses land in the catch below rather than being returned.
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new RuntimeException("请求失败:" + url + "," + e.getMessage());
        } finally {
            if (conn != null) {
                // Runs on success and on failure alike.
                conn.disconnect();
            }
        }
    }
}
