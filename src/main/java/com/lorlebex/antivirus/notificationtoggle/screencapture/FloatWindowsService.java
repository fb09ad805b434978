/*
 * Takes a screenshot through a MediaProjection mirrored into an ImageReader and passes the frame
 * to a background Flowable. onStartCommand sizes the reader from ScreenUtils and calls
 * captureFrame, which sets up the virtual display after 200 ms and reads a frame at 250 ms.
 * startCapture builds the projection from the static projectionIntent through requestProjection,
 * then createMirror attaches a display to it. onDestroy releases the display before stopping the
 * projection.
 */
package com.lorlebex.antivirus.notificationtoggle.screencapture;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import unnamed.SavePathProvider;
import unnamed.FloatWindowErrorHandler;
import unnamed.SaveToGalleryRunnable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AppUtils2;
import unnamed.ScreenUtils;
import unnamed.FrameOnSubscribe;
import unnamed.FrameConsumer;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class FloatWindowsService extends Service {
    public ImageReader imageReader;
    /**
     * Rebuilt from SavePathProvider for each frame that is read.
     */
    public String savePath = "";
    public MediaProjection projection;
    public int screenWidth;
    public int screenHeight;
    public int screenDensity;
    public VirtualDisplay virtualDisplay;
    public Disposable subscription;
    /**
     * Set outside this service before it starts; when null, requestProjection takes the launcher
     * path.
     */
    public static Intent projectionIntent;
    public static boolean captureRunning;

    public FloatWindowsService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void requestProjection() {
        // Without a consent Intent, a new-task ACTION_MAIN/CATEGORY_LAUNCHER activity is started
        // and projection stays null, so createMirror returns at once.
        if (projectionIntent == null) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } else {
            projection = ((MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE)).getMediaProjection(Activity.RESULT_OK, projectionIntent);
            if (projection != null) {
                projection.registerCallback(new MediaProjection.Callback() {
                }, null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // AppUtils2.cancelIfPending receives the subscription, which is still null if no frame was
        // ever read.
        AppUtils2.cancelIfPending(subscription);
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (projection != null) {
            projection.stop();
            projection = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        screenDensity = ScreenUtils.getScreenDensity(this);
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
        if (imageReader == null) {
            // maxImages is 1, so a new frame can be acquired only after the previous Image is
            // closed; the reader is kept across start commands while the sizes are refreshed.
            imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 1);
        }
        captureFrame();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public final void captureFrame() {
        // new Handler() binds to the calling thread's looper, the main thread in onStartCommand;
        // the frame read is posted 50 ms after the display setup.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startCapture();
            }
        }, 200);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Image latest = imageReader.acquireLatestImage();

                // No frame yet: the whole sequence runs again once a projection exists.
                if (latest == null) {
                    if (projection != null) {
                        captureFrame();
                    }
                } else {
                    savePath = SavePathProvider.buildSavePath(FloatWindowsService.this.getApplicationContext());

                    // FrameOnSubscribe produces the item on the io scheduler; FrameConsumer,
                    // FloatWindowErrorHandler and SaveToGalleryRunnable receive the next item, the
                    // error and the completion on the main thread, and LATEST keeps only the
                    // newest pending item.
                    subscription = Flowable.create(new FrameOnSubscribe(FloatWindowsService.this, latest), BackpressureStrategy.LATEST).
                            subscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new FrameConsumer(FloatWindowsService.this),
                                    new FloatWindowErrorHandler(FloatWindowsService.this),
                                    new SaveToGalleryRunnable(FloatWindowsService.this));
                }
            }
        }, 250);
    }


    public void startCapture() {
        if (null != projection) {
            createMirror();
        } else {
            requestProjection();
            createMirror();
        }
    }


    public final void createMirror() {
        // No projection yet while the user is sent to grant it, or a mirror already exists
        if (projection == null || virtualDisplay != null) {
            return;
        }
        // The display mirrors the screen at the sizes read in onStartCommand into the reader's
        // Surface, with no callback or handler.
        virtualDisplay = projection.createVirtualDisplay("screen-mirror",
                screenWidth, screenHeight, screenDensity,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);
    }



}
