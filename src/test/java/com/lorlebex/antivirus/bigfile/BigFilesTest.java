/*
 * Robolectric tests of the big files screen, opened from the tools page. Files of chosen sizes are
 * created on mounted external storage, and the test waits on the static scanFinished flag while
 * the scan runs off the main thread. The first test checks that only files of at least 10 MB are
 * listed and totalled, then picks two, confirms the delete dialog, and checks that only those
 * files are gone and the list and total shrink. The second test checks the empty state. Static
 * fields are reset before each test because they outlive a test method.
 */
package com.lorlebex.antivirus.bigfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.bigfile.activity.BigFilesSDKActivity;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.main.MainActivity;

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
import java.io.RandomAccessFile;
import java.time.Duration;

import unnamed.AppSettings;
import unnamed.AppUtils2;
import unnamed.BigFileItem;

@RunWith(RobolectricTestRunner.class)
public class BigFilesTest {

    /**
     * setLength gives the file its exact size without writing any bytes. Parent folders are
     * created first so the open does not fail.
     */
    private File file(String path, long size) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
            out.setLength(size);
        }
        return f;
    }

    @Before
    public void setUp() {
        // Marks external storage as mounted before the scan reads it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Statics outlive a test method: settings of the last application, the last tapped view, the last scan.
        AppSettings.instance = null;
        AppUtils2.lastTapKey = 0;
        BigFilesSDKActivity.scanFinished = false;
        // The home page pulses and the magnifier circles forever: frames run only as the test advances the clock.
        ShadowChoreographer.setPaused(true);
    }

    /** Starts the program from the launcher, opens the tools page and taps big files; waits for the scan. */
    private BigFilesSDKActivity openFromTools() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppSettings.getInstance().editor.putBoolean("privacy_ok", true).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        main.findViewById(R.id.ll_tools).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        main.findViewById(R.id.ll_bigfile).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BigFilesSDKActivity.class.getName(), intent.getComponent().getClassName());
        BigFilesSDKActivity activity = Robolectric.buildActivity(BigFilesSDKActivity.class, intent).setup().get();
        // The scan walks the storage on an AsyncTask thread and reports on the main looper.
        for (int i = 0; i < 200 && !BigFilesSDKActivity.scanFinished; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // One more step applies the last report posted before the flag was seen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    @Test
    public void listsFilesOverTenMegabytesAndDeletesThePickedOnes() throws Exception {
        // 30, 12 and 11 MB are over the limit. 2 MB and one byte under 10 MB are not, so three
        // files are listed, totalling 53 MB.
        File movie = file("Movies/trip.mp4", 30L << 20);
        File backup = file("Download/backup.zip", 12L << 20);
        File song = file("Music/live.mp3", 11L << 20);
        file("Pictures/small.jpg", 2L << 20);
        file("Download/notes.txt", (10L << 20) - 1);

        BigFilesSDKActivity activity = openFromTools();

        assertEquals(3, BigFilesSDKActivity.scannedItems.size());
        assertEquals(3, BigFilesSDKActivity.fileCount);
        // 30 + 12 + 11 = 53, the total shown in megabytes.
        assertEquals(53, Long.parseLong(activity.storageText.getText().toString()));
        assertEquals(View.GONE, activity.noFilesLayout.getVisibility());

        RecyclerView list = activity.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // Taps every row except the song, picking the movie and the backup. Positions are taken
        // from scannedItems, so its order must match the adapter's order.
        for (int i = 0; i < BigFilesSDKActivity.scannedItems.size(); i++) {
            BigFileItem item = BigFilesSDKActivity.scannedItems.get(i);
            if (!item.path.equals(song.getAbsolutePath())) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        assertTrue(activity.lockButton.isEnabled());

        long now = SystemClock.uptimeMillis();
        // Only a release event is sent, and the button acts on it by opening the confirm dialog.
        activity.lockButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.mv_ok).performClick();
        // Runs what the confirm click posts, so the list and total are updated before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(movie.exists());
        assertFalse(backup.exists());
        assertTrue(song.exists());
        assertEquals(1, BigFilesSDKActivity.scannedItems.size());
        assertEquals(song.getAbsolutePath(), BigFilesSDKActivity.scannedItems.get(0).path);
        assertEquals(1, list.getAdapter().getItemCount());
        // Only the 11 MB song remains.
        assertEquals("11", activity.storageText.getText().toString());
    }

    @Test
    public void emptyStorageShowsTheEmptyState() throws Exception {
        // 1 MB is below the limit, so the scan lists nothing.
        file("Pictures/small.jpg", 1L << 20);

        BigFilesSDKActivity activity = openFromTools();

        assertEquals(0, BigFilesSDKActivity.scannedItems.size());
        assertEquals(View.VISIBLE, activity.noFilesLayout.getVisibility());
    }
}
