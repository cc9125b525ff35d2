/*
 * One shared OkHttpClient sends every form or multipart POST to the base url from PropertiesUtil.
 * post and upload only build the body and pass it to send, which enqueues the call. onResponse
 * unpacks the JSON answer, and every outcome goes through deliver, which posts it to the main
 * thread and drops it if cancelTag has cancelled the call in the meantime.
 */
package com.quavivan.sheng.net.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavivan.sheng.util.PropertiesUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts to the server at SpKey.SERVER_URL. The answer is {"code","msg","data"}: code 0 hands the
 * JSON text of "data" to onSuccess, anything else (or a network error) hands a message to
 * onFailure. Both run on the main thread; a cancelled call reports nothing.
 */
public class OkHttpUtils {

    public interface ResultCallback {
        void onSuccess(String data);

        void onFailure(String msg);
    }

    private static final OkHttpUtils instance = new OkHttpUtils();
    /**
     * A single client means a single dispatcher, so cancelTag sees every call this class started.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static OkHttpUtils getInstance() {
        return instance;
    }

    public void post(String path, Map<String, String> params, Object tag, ResultCallback cb) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        send(path, body.build(), tag, cb);
    }

    /**
     * Multipart: the params as fields, every file as a part named "file".
     */
    public void upload(String path, Map<String, String> params, List<File> files, Object tag, ResultCallback cb) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue());
        }
        for (File file : files) {
            body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        send(path, body.build(), tag, cb);
    }

    public void cancelTag(Object tag) {
        // Both queued and running calls are checked. A call that has already been answered is
        // still caught by the isCanceled test in deliver.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private void send(String path, RequestBody body, Object tag, final ResultCallback cb) {
        String base = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SERVER_URL, PropertiesUtil.DEFAULT_SERVER_URL);
        // One leading slash is removed and the path is appended with no separator. For a base
        // ending in /api/, both "tabme" and "/tabme" give /api/tabme.
        Request request = new Request.Builder().url(base + (path.startsWith("/") ? path.substring(1) : path)).tag(tag).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure carries the exception message, which may be null.
                deliver(call, cb, false, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The HTTP status is not looked at; only the body's code field decides
                    // success.
                    JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    if (answer.get("code").getAsInt() == 0) {
                        // data is passed as JSON text, for example {"id":1}. A missing data field
                        // becomes the string "null".
                        deliver(call, cb, true, String.valueOf(answer.get("data")));
                    } else {
                        deliver(call, cb, false, answer.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    // A non-JSON body, a missing code or msg, or an answer that is not an object
                    // all end here as a failure.
                    deliver(call, cb, false, e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final Call call, final ResultCallback cb, final boolean ok, final String text) {
        // OkHttp calls back on its own threads, so results are posted to the main looper before
        // the callbacks run.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread right before delivery, so a cancelTag call from the
                // UI after the answer arrived still suppresses the callback.
                if (call.isCanceled()) {
                    return;
                }
                if (ok) {
                    cb.onSuccess(text);
                } else {
                    cb.onFailure(text);
                }
            }
        });
    }
}
