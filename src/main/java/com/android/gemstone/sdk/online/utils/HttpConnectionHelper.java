/*
 * Sends one blocking HTTP request per call. get puts the encoded parameters in the URL, post sends
 * them as a form body, and both go through connect. A non-200 status or an IOException is logged
 * and returned as a ConnectResult whose result is null, so callers detect failure only by that
 * null. The connection is disconnected in finally. Android refuses network access on the main
 * thread, so these calls must run on another thread.
 */
package com.android.gemstone.sdk.online.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Http get and post with form-encoded parameters.
 */
public class HttpConnectionHelper {

    /**
     * Milliseconds, applied separately to connecting and to each read, so one call can take longer
     * than 15 seconds in total.
     */
    private static final int TIMEOUT = 15000;

    /**
     * The answer of one request; its result is null when the request failed.
     */
    public static class ConnectResult {
        private final String result;

        /**
         * Private, so only connect creates results.
         */
        private ConnectResult(String result) {
            this.result = result;
        }

        public String getResult() {
            return result;
        }
    }

    /**
     * Null or empty params still send a POST with an empty body, because encode returns an empty
     * string, never null.
     */
    public static ConnectResult post(String url, Map<String, Object> params, Map<String, String> headers) {
        return connect(url, "POST", encode(params), headers);
    }

    public static ConnectResult get(String url, Map<String, Object> params, Map<String, String> headers) {
        String query = encode(params);
        if (query.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        return connect(url, "GET", null, headers);
    }

    /**
     * Keys and values are URL-encoded with DEFAULT_CHARSET and joined in the map's iteration
     * order; a null value becomes empty, so uid=1 then name=null gives uid=1&name=.
     */
    private static String encode(Map<String, Object> params) {
        StringBuilder query = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                query.append(query.length() > 0 ? "&" : "")
                        .append(URLEncoder.encode(entry.getKey(), GemConstants.DEFAULT_CHARSET)).append('=')
                        .append(URLEncoder.encode(value == null ? "" : String.valueOf(value), GemConstants.DEFAULT_CHARSET));
            }
        } catch (IOException e) {
            // URLEncoder.encode throws this checked exception only for an unknown charset name, so
            // it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }

    private static ConnectResult connect(String url, String method, String body, Map<String, String> headers) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Only post passes a body; get passes null, so no output stream is opened.
            if (body != null) {
                connection.setDoOutput(true);
                // Set after the caller's headers, so it replaces any Content-Type they passed.
                connection.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded; charset=" + GemConstants.DEFAULT_CHARSET);
                OutputStream out = connection.getOutputStream();
                // The body is written and closed before getResponseCode, which sends the request
                // and waits for the reply.
                out.write(body.getBytes(GemConstants.DEFAULT_CHARSET));
                out.close();
            }
            int code = connection.getResponseCode();
            // Any other status, including other 2xx codes such as 201, counts as failure.
            if (code != HttpURLConnection.HTTP_OK) {
                GemLog.i("http " + method + " " + url + " answered " + code);
                return new ConnectResult(null);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Bytes are collected in 4 KB chunks and decoded once at the end, so a multibyte
            // character split across chunks still decodes whole.
            for (int n; (n = in.read(buffer)) != -1; ) {
                answer.write(buffer, 0, n);
            }
            in.close();
            return new ConnectResult(answer.toString(GemConstants.DEFAULT_CHARSET));
        } catch (IOException e) {
            // Malformed URLs, refused connections, timeouts and read errors all end here with a
            // null result.
            GemLog.i("http " + method + " " + url + " failed: " + e);
            return new ConnectResult(null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
