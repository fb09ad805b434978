/*
 * Walks a copy of the activity's package list. For each package it calls the matching scan method
 * with fresh lists and one-slot total arrays, and stores what comes back in SocialActivity's
 * static maps, keyed by package. It writes each package's entries before emitting that package's
 * name, so a subscriber that reacts to the name finds its lists and totals already in place. The
 * emitter completes after the last package.
 */
package unnamed;

import com.lorlebex.antivirus.storage.activity.SocialActivity;

import java.util.ArrayList;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Scans each listed social app's folders for pictures and videos in the background, fills the
 * shared maps and emits the package name when its lists are ready.
 */
public class ScanEmitter implements FlowableOnSubscribe<String> {
    /**
     * Supplies both the package list and the per-package scan methods; the results go to the
     * static maps, not to this object.
     */
    public final SocialActivity activity;

    public ScanEmitter(SocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(FlowableEmitter<String> emitter) {
        // Iterating a copy keeps changes made to packageNames during the scan out of this pass.
        for (String pn : new ArrayList<>(activity.packageNames)) {
            ArrayList<MediaItem> images = new ArrayList<>();
            ArrayList<MediaItem> videos = new ArrayList<>();
            // One-slot arrays give the scan method a place to write each total, since it can't
            // return four numbers; each starts at 0.
            long[] imageSize = new long[1];
            int[] imageCount = new int[1];
            long[] videoSize = new long[1];
            int[] videoCount = new int[1];
            switch (pn) {
                case "com.sina.weibo":
                    activity.scanWeiboFolders(images, videos, imageSize, imageCount, videoSize, videoCount);
                    break;
                case "com.tencent.mobileqq":
                    activity.scanQqFolders(images, videos, imageSize, imageCount, videoSize, videoCount);
                    break;
                case "com.facebook.katana":
                    activity.scanFacebookFolders(images, videos, imageSize, imageCount, videoSize, videoCount);
                    break;
                case "jp.naver.line.android":
                    activity.scanLineFolders(images, videos, imageSize, imageCount, videoSize, videoCount);
                    break;
                case "com.tencent.mm":
                    activity.scanWeChatFolders(images, videos, imageSize, imageCount, videoSize, videoCount);
                    break;
                case "com.twitter.android":
                    activity.scanTwitterFolders(images, videos, imageSize, imageCount, videoSize, videoCount);
                    break;
                case "com.whatsapp":
                    activity.scanWhatsAppFolders(images, videos, imageSize, imageCount, videoSize, videoCount);
                    break;
                case "com.facebook.orca":
                    activity.scanMessengerFolders(images, videos, imageSize, imageCount, videoSize, videoCount);
                    break;
                case "com.snapchat.android":
                    activity.scanSnapchatFolders(images, videos, imageSize, imageCount, videoSize, videoCount);
                    break;
                // An unlisted package still gets entries: empty lists and zero totals.
                default:
                    break;
            }
            // Each put replaces whatever an earlier scan stored for this package.
            SocialActivity.imageFilesMap.put(pn, images);
            SocialActivity.videoFilesMap.put(pn, videos);
            SocialActivity.imageSizeMap.put(pn, imageSize[0]);
            SocialActivity.imageCountMap.put(pn, imageCount[0]);
            SocialActivity.videoSizeMap.put(pn, videoSize[0]);
            SocialActivity.videoCountMap.put(pn, videoCount[0]);
            emitter.onNext(pn);
        }
        // If a scan method throws, later packages are not scanned and this line is not reached.
        emitter.onComplete();
    }
}
