/*
 * Runs the real MainActivity under Robolectric with native graphics against the in-process test
 * server, then records what a user would see. It grants camera and audio permissions, starts the
 * server for the chosen user and waits until the drawer's charge text is filled and login has
 * finished. It then drains queued main-thread work, prints the visible texts, and saves
 * screenshots of the home tab and of the opened drawer. finally stops the server, so a failing run
 * does not leave it running.
 */
package com.quavivan.sheng;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivan.sheng.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (`mvn -q test -Dtest=AppStart [-Duser=ID]`): the server replacement with its
 * seed, a seed user signed in, MainActivity launched as Android would; prints the visible texts
 * and writes target/screens/main.png (and drawer.png with the drawer open).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Without these grants MainActivity sends the user to PermissionsActivity instead of the
        // main screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        // Long.getLong reads the system property "user", set by -Duser=ID, and falls back to
        // 10001.
        TestServer.start(Long.getLong("user", 10001L));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            final TextView gold = (TextView) activity.findViewById(R.id.text_personal_charge);
            // Polls with the main looper idled between checks until the charge figure is shown and
            // hasLoggedIn is set.
            TestServer.waitUntil(() -> gold.getText().length() > 0 && activity.hasLoggedIn);
            settle();
            View decor = activity.getWindow().getDecorView();
            System.out.println("== main screen of user " + UserManager.getUser().getUserId());
            printTexts(activity.findViewById(R.id.tabhome_fragment));
            shoot(decor, "main.png");

            activity.toggleDrawer(true);
            settle();
            // computeScroll lets the drawer layout advance its opening before the looper is
            // drained again, so the capture shows the drawer open.
            activity.findViewById(R.id.drawer_layout).computeScroll();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== drawer");
            printTexts(activity.findViewById(R.id.left_drawer));
            shoot(decor, "drawer.png");
        } finally {
            TestServer.stop();
        }
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            // Each round advances the paused main looper's clock by 100 ms and sleeps 20 ms of
            // real time. Timed posts and work from other threads both get a chance, and 20 rounds
            // cover 2 s of app time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped with all its children. Non-empty TextViews are
        // printed depth first, in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void shoot(View decor, String name) throws Exception {
        // decor must already be laid out; a width or height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens", name);
        // Creates target/screens on the first run, relative to the working directory of the test
        // run.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("wrote " + out.getAbsolutePath());
    }
}
