/*
 * Helpers shared by the main-screen tests. start brings the server up for a signed-in user and
 * runs MainActivity through its full setup, and loaded also blocks until the drawer shows its
 * figures and login has finished. The other helpers read texts, find shown dialogs by message and
 * drain started intents. Texts are read from the drawer's own view, so ids that repeat in the tab
 * rows are never picked up from elsewhere.
 */
package com.quavivan.sheng.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavivan.sheng.R;
import com.quavivan.sheng.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Test support for the main-screen tests: start, read texts, find dialogs. */
class MainScreen {

    static void grantPermissions() {
        // Call this before start or loaded, because grants only affect permission checks made
        // after them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
    }

    /** Server started with the user signed in, then the app's main screen as Android starts it. */
    static ActivityController<MainActivity> start(long userId) {
        TestServer.start(userId);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Started and with the drawer's server figures in place. */
    static MainActivity loaded(long userId) {
        final MainActivity activity = start(userId).get();
        // Blocks until the drawer's personal-charge text is non-empty and hasLoggedIn is set; an
        // empty text means the server figures have not arrived yet.
        TestServer.waitUntil(() -> drawerText(activity, R.id.text_personal_charge).length() > 0 && activity.hasLoggedIn);
        return activity;
    }

    /** A text of the drawer panel (some ids also occur in the tabs' rows). */
    static String drawerText(MainActivity activity, int id) {
        return text(activity.ownFragment, id);
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if the id is absent under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown dialog of the common AlertDialog builder with this message, or null. */
    static Dialog alertWith(String msg) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.findViewById(R.id.txt_msg);
            // getShownDialogs also lists dialogs that were dismissed since, so isShowing is
            // checked; dialogs without txt_msg are skipped rather than cast.
            if (dialog.isShowing() && view != null && msg.equals(((TextView) view).getText().toString())) {
                return dialog;
            }
        }
        return null;
    }

    /** Clicks a drawer entry and lets the debounced listeners take the next click. */
    static void clickDrawer(MainActivity activity, int id) {
        activity.ownFragment.findViewById(id).performClick();
        TestServer.waitUntil(() -> true);
    }

    static Intent nextStarted(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static void clearStarted(MainActivity activity) {
        // Each getNextStartedActivity call removes one intent from the queue, so this empty loop
        // drains it until null. Later checks then see only the intents from their own clicks.
        while (nextStarted(activity) != null) {
        }
    }
}
