/*
 * loadPhotos fills the strip for any user. deletePhoto and uploadPhotos act on the signed-in user
 * and, through reloadAfter, call loadPhotos for that user once the server accepts, so the strip
 * shows the server's list rather than a local edit. A failed change only toasts, while a failed
 * load also tells the strip with false and null.
 */
package com.quavivan.sheng.request;

import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.PersonInfoActivity;
import com.quavivan.sheng.model.UserPhotoDo;
import com.quavivan.sheng.net.okhttp.OkHttpUtils;
import com.quavivan.sheng.util.JsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads a user's photos (/user/photos) into the strip, and uploads the signed-in user's picked
 * files (/user/photos/upload) or deletes one of their photos (/user/photos/delete), then loads the
 * strip again.
 */
public class UserPhotoRequest {
    private PersonInfoActivity activity;

    public UserPhotoRequest(PersonInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Sends only targetId; reading photos needs no signed-in id.
     */
    public void loadPhotos(long userId) {
        Map<String, String> params = new HashMap<>();
        params.put("targetId", String.valueOf(userId));
        OkHttpUtils.getInstance().post("user/photos", params, activity, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                List<UserPhotoDo> photos = JsonUtil.Json2List(data, UserPhotoDo.class);
                // No photos is handed on as null: the owner then still gets the add item.
                activity.bindPhotos(true, photos == null || photos.isEmpty() ? null : photos);
            }

            @Override
            public void onFailure(String msg) {
                activity.showToast(msg);
                activity.bindPhotos(false, null);
            }
        });
    }

    public void deletePhoto(long photoId) {
        // The id is captured now, so the reload after the answer targets this same user even if
        // the stored user changes meanwhile.
        final long userId = UserManager.getUser().getUserId();
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("photoId", String.valueOf(photoId));
        OkHttpUtils.getInstance().post("user/photos/delete", params, activity, reloadAfter(userId));
    }

    /**
     * Each path is wrapped in a File as given, and all files go in one upload, so picking two
     * photos makes one request and one reload.
     */
    public void uploadPhotos(List<String> paths) {
        final long userId = UserManager.getUser().getUserId();
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            files.add(new File(path));
        }
        OkHttpUtils.getInstance().upload("user/photos/upload", params, files, activity, reloadAfter(userId));
    }

    /** Loads the strip again once the server has taken the change; a failure is toasted. */
    private OkHttpUtils.ResultCallback reloadAfter(final long userId) {
        // A fresh callback is made per change; it uses the activity for the toast and the captured
        // id for the reload.
        return new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                loadPhotos(userId);
            }

            @Override
            public void onFailure(String msg) {
                activity.showToast(msg);
            }
        };
    }
}
