/*
 * A started Service. start() passes the ad's url in an Intent, and onStartCommand downloads it on
 * a new thread into a file named after the url's last path segment. It then stops itself for that
 * start id, and any error is only logged.
 */
package com.quavivan.sheng.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.quavivan.sheng.model.AdvertsModel;
import com.quavivan.sheng.util.LogUtil;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Okio;

/** Downloads an ad's file into the app's external files folder. */
public class DownloadService extends Service {

    public static void start(AdvertsModel ad, Context context) {
        context.startService(new Intent(context, DownloadService.class).putExtra("url", ad.getUrl()));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent.getStringExtra("url");
        // getLastPathSegment leaves out the query, so a url ending in /files/game.apk?v=2 is saved
        // as game.apk.
        final File file = new File(getExternalFilesDir(null), Uri.parse(url).getLastPathSegment());
        // onStartCommand runs on the main thread, so the blocking call goes to its own thread.
        new Thread() {
            @Override
            public void run() {
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    response.body().source().readAll(Okio.sink(file));
                } catch (Exception e) {
                    LogUtil.d("download failed: " + e);
                }
                // stopSelf(startId) stops the service only if no later start has arrived, so
                // parallel downloads keep it alive until the newest one finishes.
                stopSelf(startId);
            }
        }.start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
