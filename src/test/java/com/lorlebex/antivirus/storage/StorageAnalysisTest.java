/*
 * Drives the storage-analysis flow end to end under Robolectric on files of known sizes. It
 * registers the media provider and fakes an installed WhatsApp. It writes pictures, audio, video
 * and an app cache file to external storage. It then goes from the launcher's tools tab to the
 * storage screen and on to the social deep-clean, gallery and similar-photos screens, deleting
 * files through each. Results pass between screens through static fields such as pictureCount,
 * socialAppMap, imageCountMap and the scanFinished flags, so the test polls them with idleUntil.
 * Steps must stay in order, because later counts depend on the files earlier steps deleted.
 */
package com.lorlebex.antivirus.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.main.MainActivity;
import com.lorlebex.antivirus.similar.activity.SimilarSDKActivity;
import com.lorlebex.antivirus.bigfile.activity.BigFilesSDKActivity;
import com.lorlebex.antivirus.storage.activity.SocialActivity;
import com.lorlebex.antivirus.storage.activity.SocialGalleryActivity;
import com.lorlebex.antivirus.storage.activity.SpaceAnlysisActivity;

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
import unnamed.SocialAppInfo;

@RunWith(RobolectricTestRunner.class)
public class StorageAnalysisTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes size zero bytes to a path under external storage, creating missing parent folders
     * first; an existing file at that path is overwritten.
     */
    private File file(String path, int size) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /** Frames (and the posts queued behind a layout) run only as the clock advances. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Runs at most 600 rounds, each advancing the main looper clock 20 ms and sleeping 20 ms of
     * real time so background scans can progress, about 12 s of real time in all. It returns
     * without failing if the condition never holds, leaving the following assertions to report it.
     * A final idle runs posts queued by whatever set the flag.
     */
    private void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 600 && !done.call(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    @Test
    public void sizesEachKindAndDeletesAPickedSocialPicture() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers MediaProvider under the media authority so media queries made by the screens
        // reach a working provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.whatsapp";
        // A fake installed WhatsApp package, so its folders count as a social app's files.
        shadowOf(app.getPackageManager()).installPackage(info);
        // Three look-alikes (every picture has the same fingerprint here) taken together; the chat
        // picture is a day older, alone in its time window.
        File camera = file("DCIM/Camera/a.jpg", 3000);
        // The four pictures sum to 3000 + 5000 + 1000 + 2000 = 11000 bytes, the size and count
        // asserted for the picture card.
        File kept = file("Pictures/b.png", 5000);
        File copy = file("DCIM/Camera/e.jpg", 1000);
        File chat = file("WhatsApp/Media/WhatsApp Images/c.jpg", 2000);
        assertTrue(chat.setLastModified(System.currentTimeMillis() - 86400000L));
        file("Music/song.mp3", 7000);
        file("Movies/clip.mp4", 11000);
        // This 400-byte cache file plus the 2000-byte chat picture give WhatsApp its 2 files and
        // 2400 bytes.
        file("Android/data/com.whatsapp/cache/d.bin", 400);

        // From the launcher: the tools tab, then its storage frame.
        ShadowChoreographer.setPaused(true);
        // Clears the AppSettings singleton and resets lastTapKey, so static values left in the
        // process do not carry into this launch.
        AppSettings.instance = null;
        AppUtils2.lastTapKey = 0;
        AppSettings.getInstance().editor.putBoolean("privacy_ok", true).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();
        main.findViewById(R.id.ll_tools).performClick();
        idle();
        main.findViewById(R.id.fl_storage).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SpaceAnlysisActivity.class.getName(), intent.getComponent().getClassName());
        final SpaceAnlysisActivity space = Robolectric.buildActivity(SpaceAnlysisActivity.class, intent).setup().get();
        // The tools page sizes the same kinds into the shared done flags, so wait for this screen's cards.
        idleUntil(() -> space.picSizeText.length() > 0 && space.musicSizeText.length() > 0 && space.videoSizeText.length() > 0);

        assertEquals(4, SpaceAnlysisActivity.pictureCount);
        assertEquals(Formatter.formatShortFileSize(app, 11000), space.picSizeText.getText().toString());
        assertEquals("4 " + app.getString(R.string.space_piece), space.picCountText.getText().toString());
        assertEquals(Formatter.formatShortFileSize(app, 7000), space.musicSizeText.getText().toString());
        // At this point only clip.mp4 is a video, so the card shows 11000 bytes; the Facebook
        // video is written later.
        assertEquals(Formatter.formatShortFileSize(app, 11000), space.videoSizeText.getText().toString());
        // Only the leading count, 1, is compared; the rest of this text is not checked.
        assertTrue(space.deepCountText.getText().toString().startsWith("1 "));

        space.findViewById(R.id.fl_deep).performClick();
        final SocialActivity social = Robolectric.buildActivity(SocialActivity.class, shadowOf(space).getNextStartedActivity()).setup().get();
        idleUntil(() -> SocialActivity.scanFinished);
        SocialAppInfo whatsapp = SocialActivity.socialAppMap.get("com.whatsapp");
        assertEquals(2, whatsapp.fileCount);
        assertEquals(2400, whatsapp.totalSize);

        RecyclerView rows = social.recyclerView;
        // A RecyclerView creates its view holders only during layout, so without this measure and
        // layout the holder lookup below would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_images).performClick();
        // The images button starts the gallery for a result, so its intent is taken from the
        // for-result queue.
        SocialGalleryActivity gallery = Robolectric.buildActivity(SocialGalleryActivity.class, shadowOf(social).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView grid = gallery.recyclerView;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 2000);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(gallery.nextView.isEnabled());
        long now = SystemClock.uptimeMillis();
        // The next view is driven by a raw ACTION_UP event at (0, 0), not performClick; the
        // confirm button of the dialog it opens performs the delete.
        gallery.nextView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.mv_ok).performClick();
        idle();

        assertFalse(chat.exists());
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(0, (int) SocialActivity.imageCountMap.get("com.whatsapp"));
        // Calling onActivityResult directly, with codes 0 and no data, makes the deep-clean screen
        // recount. Only the 400-byte cache file is left, giving 1 file and 400 bytes.
        social.onActivityResult(0, 0, null);
        assertEquals(1, whatsapp.fileCount);
        assertEquals(400, whatsapp.totalSize);

        // The similar-photos card opens on the storage scan's group: the largest is kept, the
        // other two (3000 + 1000 bytes) are picked, and Delete removes them.
        idleUntil(() -> SimilarSDKActivity.scanFinished);
        space.findViewById(R.id.ll_duplicated).performClick();
        SimilarSDKActivity similar = Robolectric.buildActivity(SimilarSDKActivity.class, shadowOf(space).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("4000 " + app.getString(R.string.space_similar_files_to), similar.numText.getText().toString());
        assertTrue(similar.nextButton.isEnabled());
        similar.nextButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // The dialog opens at the end of the button's release animation.
        Animation release = similar.nextButton.getAnimation();
        long start = AnimationUtils.currentAnimationTimeMillis();
        // The first call starts the release animation at the current animation time. The second
        // call, one ms past its duration, ends it, so its end listener runs without any clock
        // being advanced.
        release.getTransformation(start, new Transformation());
        release.getTransformation(start + release.computeDurationHint() + 1, new Transformation());
        ShadowDialog.getLatestDialog().findViewById(R.id.mv_ok).performClick();
        assertFalse(camera.exists());
        assertFalse(copy.exists());
        assertTrue(kept.exists());
        assertFalse(similar.nextButton.isEnabled());

        // Opened again once both scans are done, the storage screen shows the big-file card too.
        idleUntil(() -> BigFilesSDKActivity.scanFinished);
        SpaceAnlysisActivity again = Robolectric.buildActivity(SpaceAnlysisActivity.class, intent).setup().get();
        assertEquals(View.GONE, again.bigFileProgress.getVisibility());
        // A social app installed since is scanned when the deep-clean screen opens again.
        PackageInfo katana = new PackageInfo();
        katana.packageName = "com.facebook.katana";
        katana.applicationInfo = new ApplicationInfo();
        katana.applicationInfo.packageName = "com.facebook.katana";
        shadowOf(app.getPackageManager()).installPackage(katana);
        // Its one video is 3 GB (a sparse file), past an int's reach.
        File video = new File(Environment.getExternalStorageDirectory(), "Movies/Facebook/long.mp4");
        video.getParentFile().mkdirs();
        try (java.io.RandomAccessFile out = new java.io.RandomAccessFile(video, "rw")) {
            // 3L << 30 is 3,221,225,472 bytes, above Integer.MAX_VALUE of 2,147,483,647; setLength
            // extends the file without writing its bytes.
            out.setLength(3L << 30);
        }
        again.findViewById(R.id.fl_deep).performClick();
        // Only setup is needed, because the scan reports through SocialActivity's static fields,
        // so no activity reference is kept.
        Robolectric.buildActivity(SocialActivity.class, shadowOf(again).getNextStartedActivity()).setup();
        idleUntil(() -> SocialActivity.scanFinished);
        assertTrue(SocialActivity.socialAppMap.get("com.facebook.katana").finished);
        // Compares against the long value, so a size that had passed through an int would fail
        // here.
        assertEquals(3L << 30, SocialActivity.socialAppMap.get("com.facebook.katana").totalSize);
    }
}
