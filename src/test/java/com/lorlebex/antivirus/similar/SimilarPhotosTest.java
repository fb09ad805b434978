package com.lorlebex.antivirus.similar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.TrashHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarPhotosTest {

    /** 64x64 picture: pattern 0 dark left half, 1 dark top half, 2 checkerboard of 16px cells. */
    private File picture(String name, int pattern, int dark) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                boolean isDark = pattern == 0 ? x < 32 : pattern == 1 ? y < 32 : ((x / 16 + y / 16) % 2 == 0);
                bitmap.setPixel(x, y, isDark ? Color.rgb(dark, dark, dark) : Color.WHITE);
            }
        }
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private Similar4Activity openFromTools() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_similar).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Similar4Activity activity = Robolectric.buildActivity(Similar4Activity.class, intent).setup().get();
        for (int i = 0; i < 300 && activity.recyclerView.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        TrashHolder.scanStarted = false;
        TrashHolder.loadState = 0;
    }

    @Test
    public void groupsNearCopiesAndDeletesThePickedExtras() throws Exception {
        File a1 = picture("a1.png", 0, 0);
        File a2 = picture("a2.png", 0, 30);
        File b1 = picture("b1.png", 1, 0);
        File b2 = picture("b2.png", 1, 30);
        File lone = picture("c.png", 2, 0);

        Similar4Activity activity = openFromTools();

        assertEquals(2, TrashHolder.groups.size());
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(2, TrashHolder.selectedGroups.size());
        assertEquals(2, TrashHolder.groups.get(0).entries.size());
        assertEquals(2, TrashHolder.groups.get(1).entries.size());
        assertTrue(activity.nextButton.isEnabled());

        long now = SystemClock.uptimeMillis();
        activity.nextButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.mv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // One of each pair is kept, the other deleted; the unlike picture is never touched.
        assertTrue(a1.exists() ^ a2.exists());
        assertTrue(b1.exists() ^ b2.exists());
        assertTrue(lone.exists());
        assertEquals(0, TrashHolder.groups.size());
        assertEquals(0, TrashHolder.selectedSize);
        assertFalse(activity.nextButton.isEnabled());
    }

    @Test
    public void storageWithoutLookAlikesShowsNoGroups() throws Exception {
        picture("a.png", 0, 0);
        picture("b.png", 1, 0);
        picture("c.png", 2, 0);

        Similar4Activity activity = openFromTools();

        assertEquals(0, activity.adapter.getItemCount());
        assertEquals("0", activity.storageText.getText().toString());
        assertFalse(activity.nextButton.isEnabled());
    }
}
