/*
 * Drives the in-process ApiServer for tests. start launches it, writes its base URL into the app's
 * SERVER_URL setting, and signs a seed user in through the real login endpoint as the app's
 * session user. post sends form-encoded requests synchronously and unwraps the code/msg/data
 * envelope. waitUntil polls a condition while running the Robolectric main looper, which otherwise
 * stays paused. baseUrl is static, so post only works after start.
 */
package com.quavivan.sheng;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.quavivan.sheng.model.UserModel;
import com.quavivan.sheng.util.JsonUtil;
import com.quavivan.sheng.util.PropertiesUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the server replacement in-process on a free port, its URL in SERVER_URL and a
 * seed user signed in through /login (the seed is stubs/seed.json).
 */
public class TestServer {

    private static String baseUrl;

    /** A fresh server from the seed; the user signed in as the app's session user. */
    public static void start(long userId) {
        baseUrl = "http://localhost:" + ApiServer.start(0) + "/";
        // Written before login so that the app's SERVER_URL setting names this server.
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.SERVER_URL, baseUrl);
        UserManager.setUser(JsonUtil.Json2Object(post("login", "userId", String.valueOf(userId)), UserModel.class));
        // currentCall is static, so a call left over from an earlier test is cleared here.
        UserManager.currentCall = null;
    }

    public static void stop() {
        ApiServer.stop();
    }

    /** A synchronous call: returns the JSON text of "data"; fails on code != 0. */
    public static String post(String path, String... keyValues) {
        try {
            StringBuilder form = new StringBuilder();
            // keyValues alternate key and value, and only the values are URL-encoded: ("userId",
            // "10001") gives userId=10001. An odd count makes keyValues[i + 1] throw.
            for (int i = 0; i < keyValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            // For an HTTP error status getInputStream throws IOException, which surfaces below as
            // IllegalStateException.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies the whole body; read returns -1 once the stream ends.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            in.close();
            JsonObject answer = JsonUtil.Json2Object(body.toString("UTF-8"), JsonObject.class);
            if (answer.get("code").getAsInt() != 0) {
                throw new IllegalStateException("/" + path + ": " + answer.get("msg").getAsString());
            }
            // data is returned as JSON text, not decoded, so the caller picks the model class. A
            // string value comes back with its quotes.
            return answer.get("data").toString();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper and sleeps 10 ms until the condition holds; fails after 10 s. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // idle runs everything queued on the paused main looper, so results posted by
                // background work can change the condition.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    // The deadline is checked after the condition, so a condition that becomes
                    // true on the last pass still succeeds.
                    throw new AssertionError("condition not met within 10 s");
                }
                Thread.sleep(10);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
