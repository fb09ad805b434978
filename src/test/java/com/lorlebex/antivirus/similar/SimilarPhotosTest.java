/*
 * End-to-end Robolectric test of the similar-photos flow. picture() writes small PNGs under
 * DCIM/Camera with chosen modification times. setUp registers MediaProvider for the "media"
 * authority and resets statics left over from earlier tests. openFromTools launches MainActivity,
 * taps through to Similar4Activity and polls until its list is shown. Results are read both from
 * the activity's views and from TrashHolder's static groups and selection counters, which the scan
 * fills and deleting must empty again.
 */
package com.lorlebex.antivirus.similar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.android.providers.media.MediaProvider;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.main.MainActivity;
import com.lorlebex.antivirus.similar.activity.Similar4Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.AppSettings;
import unnamed.AppUtils2;
import unnamed.TrashHolder;

@RunWith(RobolectricTestRunner.class)
public class SimilarPhotosTest {

    /**
     * A small picture in the camera folder. In Robolectric's default graphics mode decoded pictures
     * carry no pixels, so every picture gets the same fingerprint and only the time rule parts them.
     */
    private File picture(String name, long modified) throws Exception {
        // A real PNG file gives the media table a picture entry, because the provider picks files
        // by their extension.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The modification time becomes the picture's taken time in the media table.
        // setLastModified can return false, so the test stops here instead of failing later on a
        // confusing group count.
        assertTrue(file.setLastModified(modified));
        return file;
    }

    /** Starts the program from the launcher, opens the tools page and taps similar photos; waits for the scan. */
    private Similar4Activity openFromTools() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted before any activity is built, so every screen finds
        // them already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppSettings.getInstance().editor.putBoolean("privacy_ok", true).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // With frames paused, only idleFor advances the clock and runs the main activity's delayed
        // work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        main.findViewById(R.id.ll_tools).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        main.findViewById(R.id.ll_similar).performClick();
        // Robolectric records the start instead of launching, so the test builds the activity
        // itself from the recorded intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Similar4Activity.class.getName(), intent.getComponent().getClassName());
        Similar4Activity activity = Robolectric.buildActivity(Similar4Activity.class, intent).setup().get();
        // The scan runs on its own thread; a 200 ms poll on an Rx thread shows the result on the main looper.
        for (int i = 0; i < 300 && activity.recyclerView.getVisibility() != View.VISIBLE; i++) {
            // The real sleep gives the scan thread and the poll time to run, and the idle then
            // moves the main clock 100 ms. This repeats at most 300 times, about 6 s of real time;
            // a timeout is not reported here, and the asserts afterwards catch it.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A further 300 ms lets the work queued behind the list appearing finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return activity;
    }

    @Before
    public void setUp() {
        // Registered before any activity queries the media store, so the scan sees the files
        // written to storage.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Without a mounted state, the external storage would be reported as unavailable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Statics outlive a test method: settings of the last application, the last tapped view, the last scan.
        AppSettings.instance = null;
        AppUtils2.lastTapKey = 0;
        TrashHolder.scanStarted = false;
        // emptyStorageShowsNoGroups expects this to become 1 after its scan, so it must start from
        // 0.
        TrashHolder.loadState = 0;
        // The home page pulses forever: frames run only as the test advances the clock.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void groupsLookAlikesAndDeletesAllButOne() throws Exception {
        long now = System.currentTimeMillis();
        // a, b and c lie 30, 20 and 10 s back, so all three fall in one 100 s window and form the
        // single group asserted below.
        File a = picture("a.png", now - 30000);
        File b = picture("b.png", now - 20000);
        File c = picture("c.png", now - 10000);
        // Taken a day earlier: outside the 100 s window, so never compared or touched.
        File old = picture("old.png", now - 86400000L);

        Similar4Activity activity = openFromTools();

        assertEquals(1, TrashHolder.groups.size());
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals(3, TrashHolder.groups.get(0).entries.size());
        // The group is selected with two of its three pictures picked, leaving one to keep.
        assertEquals(1, TrashHolder.selectedGroups.size());
        assertEquals(2, TrashHolder.selectedCount);
        assertTrue(TrashHolder.selectedSize > 0);
        assertTrue(activity.nextButton.isEnabled());

        long t = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent; it starts the button's release animation instead of clicking
        // at once.
        activity.nextButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        // The dialog opens at the end of the button's release animation.
        Animation release = activity.nextButton.getAnimation();
        long start = AnimationUtils.currentAnimationTimeMillis();
        // The first call fixes the animation's start time. The second, 1 ms past its duration,
        // ends it so the end listener runs.
        release.getTransformation(start, new Transformation());
        release.getTransformation(start + release.computeDurationHint() + 1, new Transformation());
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.mv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // One picture of the group is kept, the two extras are gone from disk.
        int kept = (a.exists() ? 1 : 0) + (b.exists() ? 1 : 0) + (c.exists() ? 1 : 0);
        assertEquals(1, kept);
        assertTrue(old.exists());
        // After the delete, the group list and selected size are cleared, and the button turns off
        // because nothing is picked.
        assertEquals(0, TrashHolder.groups.size());
        assertEquals(0, TrashHolder.selectedSize);
        assertFalse(activity.nextButton.isEnabled());
    }

    @Test
    public void emptyStorageShowsNoGroups() throws Exception {
        // The storage folder exists but holds no file, so the scan finishes with nothing found.
        Environment.getExternalStorageDirectory().mkdirs();

        Similar4Activity activity = openFromTools();

        // loadState 1 marks a scan that has finished.
        assertEquals(1, TrashHolder.loadState);
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals("0", activity.storageText.getText().toString());
        assertFalse(activity.nextButton.isEnabled());
    }
}
