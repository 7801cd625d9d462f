/*
 * Stand-in for the SDK's own server, which is not rebuilt (see README): a plain HTTP server on
 * 127.0.0.1 that the tests and the example start. /user/login exchanges the channel's code and uid
 * for a user, /order hands out a new order id.
 */
package com.android.gemstone.sdk.online.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class SdkServerStub {
    /** The port that src/main/assets/channel.properties points at. */
    public static final int PORT = 18080;

    private static final AtomicLong ORDERS = new AtomicLong();
    private static HttpServer server;

    private SdkServerStub() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/user/login", handler(SdkServerStub::login));
        server.createContext("/order", handler(form -> order()));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The token the server makes from a channel's code. */
    public static String tokenFor(String code) {
        return "gs-" + code;
    }

    private static JSONObject login(Map<String, String> form) throws JSONException {
        String code = form.get("code");
        String uid = form.get("uid");
        if (code == null || code.isEmpty() || uid == null || uid.isEmpty()) {
            return result(1, "code and uid are required", new JSONObject());
        }
        return result(0, "", new JSONObject().put("gamegs_token", tokenFor(code)).put("uid", uid));
    }

    private static JSONObject order() throws JSONException {
        long now = System.currentTimeMillis();
        return result(0, "", new JSONObject()
                .put("gemOrderID", "GEM" + now + "-" + ORDERS.incrementAndGet())
                .put("submit_time", String.valueOf(now / 1000)));
    }

    private static JSONObject result(int errno, String errmsg, JSONObject data) throws JSONException {
        return new JSONObject().put("errno", errno).put("errmsg", errmsg).put("data", data);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.toString(StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private interface Answer {
        JSONObject make(Map<String, String> form) throws JSONException;
    }

    private static HttpHandler handler(Answer answer) {
        return exchange -> {
            byte[] body;
            try {
                body = answer.make(form(exchange)).toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        };
    }
}
