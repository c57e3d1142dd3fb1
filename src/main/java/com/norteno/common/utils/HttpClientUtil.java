/*
 * Sends a JSON body by HTTP POST over HttpURLConnection and reads the whole response body back as
 * UTF-8 text.
 */
package com.norteno.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.springframework.util.StreamUtils;

/**
 * HTTP 请求
 */
public class HttpClientUtil {

    /**
     * 以 JSON 提交，返回响应内容；连接失败或非 2xx 响应时抛出异常
     */
    public static String doPost(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The connect wait is capped at 10 seconds and each read at 30, and passing either
            // raises a SocketTimeoutException.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            // Closing the output stream ends the request body before the response is requested.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return StreamUtils.copyToString(in, StandardCharsets.UTF_8);
            }
        } finally {
            // disconnect runs on success and on failure alike, so the connection is released
            // either way.
            connection.disconnect();
        }
    }
}
