/*
 * Static helpers shared by the tab tests through a static import. start grants the permissions,
 * starts TestServer for the user and builds MainActivity through its full lifecycle. controller
 * does the same and returns the controller. click performs a click and then waits one round. text
 * reads a TextView found by id.
 */
package com.quavivan.sheng.activity.fragment;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.quavivan.sheng.TestServer;
import com.quavivan.sheng.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Test support for the tab tests: the app's main screen against the server replacement. */
class Tabs {

    /** Permissions granted, server started with the user signed in, main screen as Android starts it. */
    static MainActivity start(long userId) {
        return controller(userId).get();
    }

    static ActivityController<MainActivity> controller(long userId) {
        // Permissions are granted before the activity is built, because setup runs its creation at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        TestServer.start(userId);
        // setup drives create, start, post-create, resume and visible in order, so the returned
        // activity is already on screen.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Clicks and lets the debounced listeners take the next click. */
    static void click(View view) {
        view.performClick();
        TestServer.waitUntil(() -> true);
    }

    static String text(View root, int id) {
        // The view with this id must exist and be a TextView, or this throws NullPointerException
        // or ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
