/*
 * Tests the dynamics tab of MainActivity: its release dialog, the gallery and camera paths of the
 * photo sheet into PostPicTextActivity, and the title dropdown that switches the feed. A test
 * ContentProvider registered under the media authority answers for the media store, returning the
 * path held in a static field for every query, so each test sets that path before delivering a
 * picker or camera result. start, controller, click and text come from the static import of Tabs.
 * showDynamics switches to tab 1 and waits for the feed's first page, while pick and postTitle
 * walk the dialogs and return what the click started.
 */
package com.quavivan.sheng.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavivan.sheng.R;
import com.quavivan.sheng.TestServer;
import com.quavivan.sheng.activity.MainActivity;
import com.quavivan.sheng.activity.PostDynamicActivity;
import com.quavivan.sheng.activity.PostPicTextActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import static com.quavivan.sheng.activity.fragment.Tabs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabDynamicTest {

    /** The device's media store as the gallery answers: the picked image's file path. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Read by query and set before each result is delivered, because the picked or captured
         * image is looked up through this provider.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query, whatever its URI or projection, gets one row with only the DATA column,
            // set to path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserts store nothing; the caller only gets back the uri with the id 8 appended.
            return Uri.withAppendedPath(uri, "8");
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private static TabDynamicFragment showDynamics(MainActivity activity) {
        activity.showTab(1);
        // Waits for the new-dynamics child fragment, its adapter and at least one loaded item,
        // because none of them is present right after showTab.
        TestServer.waitUntil(() -> activity.dynamicFragment.newDynamicFragment != null
                && activity.dynamicFragment.newDynamicFragment.adapter != null
                && activity.dynamicFragment.newDynamicFragment.adapter.getCount() > 0);
        return activity.dynamicFragment;
    }

    /** Picks a gallery image with this path through the photo sheet; returns the started screen. */
    private static Intent pick(MainActivity activity, TabDynamicFragment dynamics, String path) {
        click(dynamics.more);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_tuwen));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.rl_pickphoto));
        // Choosing the gallery closes the sheet before the picker starts.
        assertFalse(sheet.isShowing());
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // The path must be set before receiveResult, which delivers the content URI that is then
        // resolved through the provider.
        MediaStoreProvider.path = path;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // Returns null when the picked file was refused, as with the gif below.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The title of the post screen that a release dialog button starts. */
    private static String postTitle(MainActivity activity, TabDynamicFragment dynamics, int button) {
        click(dynamics.more);
        Dialog release = ShadowDialog.getLatestDialog();
        click(release.findViewById(button));
        // Each release button closes the dialog; the post screen is then built from the started
        // intent so its title can be read.
        assertFalse(release.isShowing());
        return text(Robolectric.buildActivity(PostDynamicActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get().getWindow().getDecorView(), R.id.title_name);
    }

    @Test
    public void releaseDialogOpensEachKindsPostAndThePhotoSheetTakesAPngToPostPicTextAndRefusesAGif() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        MainActivity activity = start(10005);
        TabDynamicFragment dynamics = showDynamics(activity);
        assertEquals("发布视频", postTitle(activity, dynamics, R.id.btn_shipin));
        assertEquals("发布语音", postTitle(activity, dynamics, R.id.btn_yuyin));

        File sea = File.createTempFile("sea", ".png");
        // A copy of stubs/files/photo1.png in a temp file gives a real image, and the post
        // screen's bitmap of it is 64 pixels wide.
        Files.copy(Paths.get("stubs/files/photo1.png"), sea.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Intent post = pick(activity, dynamics, sea.getPath());
        assertEquals(PostPicTextActivity.class.getName(), post.getComponent().getClassName());
        PostPicTextActivity picText = Robolectric.buildActivity(PostPicTextActivity.class, post).setup().get();
        ImageView picture = (ImageView) ((ViewGroup) picText.findViewById(R.id.content)).getChildAt(0);
        assertEquals(64, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());

        // A .gif path is refused: nothing starts and a toast is shown instead.
        assertNull(pick(activity, dynamics, "/sdcard/Pictures/cat.gif"));
        assertEquals("选择图片文件不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRebuiltStillGoesToThePost() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // controller keeps the ActivityController itself, which recreate needs below.
        ActivityController<MainActivity> controller = controller(10005);
        TabDynamicFragment dynamics = showDynamics(controller.get());
        click(dynamics.more);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_tuwen));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_takephoto));
        ShadowActivity.IntentForResult camera = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        // the app's process goes while the camera is open; the result reaches the rebuilt screen
        controller.recreate();
        MediaStoreProvider.path = "/sdcard/DCIM/shot.jpg";
        // onActivityResult is protected, so it is called by reflection on the rebuilt instance
        // with the original request code and null data. The post's path extra then has to match
        // the provider's answer set above.
        ReflectionHelpers.callInstanceMethod(controller.get(), "onActivityResult", ClassParameter.from(int.class, camera.requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
        Intent post = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PostPicTextActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/shot.jpg", post.getStringExtra("path"));
    }

    @Test
    public void titleDropdownSwitchesTheFeed() {
        MainActivity activity = start(10001);
        TabDynamicFragment dynamics = showDynamics(activity);
        NewDynamicFragment feed = dynamics.newDynamicFragment;
        // the feed opens on the followed users' dynamics, newest first
        assertEquals("关注", dynamics.titleTv.getText().toString());
        // The followed feed starts with 4 items, newest first.
        assertEquals(4, feed.adapter.getCount());
        assertEquals("读书笔记", feed.adapter.getItem(0));

        click(dynamics.layout_title_middle);
        assertTrue(dynamics.popupWindow.isShowing());
        click(dynamics.hotTab);
        assertFalse(dynamics.popupWindow.isShowing());
        // Closing the popup restores the window alpha to exactly 1.
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);
        assertEquals("推荐", dynamics.titleTv.getText().toString());
        // 推荐 loads 5 items with a different newest one; feed still refers to the same fragment,
        // whose adapter is read again.
        TestServer.waitUntil(() -> feed.adapter.getCount() == 5 && "给你唱首歌".equals(feed.adapter.getItem(0)));

        click(dynamics.layout_title_middle);
        click(dynamics.newsTab);
        assertEquals("最新", dynamics.titleTv.getText().toString());
        // 最新 is checked only by its first item, not by its count.
        TestServer.waitUntil(() -> "新人求关注".equals(feed.adapter.getItem(0)));
    }
}
