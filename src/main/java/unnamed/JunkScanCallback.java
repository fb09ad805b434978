/*
 * Base class with one no-op hook for each kind of finding (cache route, cache record, APK, temp,
 * log, SD card and media file), plus start, media-done, error and finish hooks. A receiver
 * subclasses it and fills in only the hooks it needs.
 */
package unnamed;

import com.cm.plugincluster.junkengine.junk.bean.MediaFile;

/**
 * Receives the junk scan's findings on the main thread. Every report has an empty default, so a
 * receiver overrides only what it shows.
 */
public abstract class JunkScanCallback {

    public void onScanStart() {
    }

    public void onCacheRouteEmitOne(CacheRoute route) {
    }

    public void onCacheRecordEmitOne(CacheRecord record) {
    }

    public void onApkEmitOne(ApkJunk junk) {
    }

    public void onTempEmitOne(TempJunk junk) {
    }

    public void onLogEmitOne(LogJunk junk) {
    }

    public void onSdcardEmitOne(SdcardJunk junk) {
    }

    public void onMediaFileEmitOne(JunkType type, MediaFile mediaFile) {
    }

    public void onMediaFileScanSucceed(JunkType type) {
    }

    public void onError(int code, Throwable th) {
    }

    public void onFinish() {
    }
}
