/*
 * Captures one screenshot, saves it as a PNG and opens a preview. ScreenPermissionActivity puts
 * the consent Intent into the static projectionIntent and starts the service; onStartCommand sizes
 * an ImageReader and calls scheduleCapture, which after 200 ms builds the projection and a virtual
 * display mirroring the screen into the reader, then after 250 ms calls captureImage. captureImage
 * repeats that schedule until a frame arrives, then converts, saves and previews it through a
 * Flowable. The static captureInProgress flag, set by the activity, is cleared on each ending path
 * so another capture can begin.
 */
package com.lorlebex.antivirus.notificationtoggle.screencapture;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.notificationtoggle.activity.PreviewPictureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import io.reactivex.disposables.Disposable;
import unnamed.CommonUtils;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import unnamed.AppUtils2;
import unnamed.SavePathProvider;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ScreenUtils;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenCaptureService extends Service {
    public ImageReader imageReader;
    public String savePath = "";
    public MediaProjection projection;
    public int screenWidth;
    public int screenHeight;
    public int screenDensity;
    public VirtualDisplay virtualDisplay;
    public Disposable subscription;
    /**
     * Kept in a field because the Flowable's subscribe method reads and closes it on an io thread
     * after captureImage has returned.
     */
    public Image latestImage;
    public static Intent projectionIntent;
    /**
     * Shared with ScreenPermissionActivity, which sets it to block a second run; cleared here on
     * success, error, completion and each failure.
     */
    public static boolean captureInProgress = false;

    public ScreenCaptureService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
            // maxImages is 1, so the next frame can be acquired only after latestImage is closed
            // inside the Flowable.
            imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 1);
        }
        scheduleCapture();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    public final void scheduleCapture() {
        // The Handler uses the looper of the thread calling onStartCommand, the main thread; the
        // frame read is posted 50 ms after the display setup.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                prepareVirtualDisplay();
            }
        }, 200);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                retryCapture(ScreenCaptureService.this);
            }
        }, 250);
    }

    /**
     * Static forwarder called by the 250 ms Runnable; it only runs captureImage.
     */
    public static void retryCapture(ScreenCaptureService screenCaptureService) {
        screenCaptureService.captureImage();
    }

    public final void captureImage() {
        try {
            latestImage = imageReader.acquireLatestImage();
            if (latestImage == null) {
                if (projection == null) {
                    // No projection could be obtained; the capture ends and the flag is released.
                    captureInProgress = false;
                } else {
                    // The frame may not have reached the reader yet, so the whole 200/250 ms
                    // schedule runs again.
                    scheduleCapture();
                }
            } else {
                savePath = SavePathProvider.buildSavePath(ScreenCaptureService.this.getApplicationContext());
                subscription = Flowable.create(new FlowableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(FlowableEmitter<Bitmap> e) {
                        int width = latestImage.getWidth();
                        int height = latestImage.getHeight();
                        Image.Plane[] planes = latestImage.getPlanes();
                        ByteBuffer buffer = planes[0].getBuffer();
                        int pixelStride = planes[0].getPixelStride();
                        int rowStride = planes[0].getRowStride();
                        // rowStride can exceed pixelStride * width. Example: width 1080,
                        // pixelStride 4, rowStride 4352 gives rowPadding 32, so the first bitmap
                        // is 1080 + 32/4 = 1088 pixels wide to match the buffer, and the crop
                        // below brings it back to 1080.
                        int rowPadding = rowStride - pixelStride * width;
                        final Bitmap image = Bitmap.createBitmap(width + rowPadding / pixelStride,
                                height, Bitmap.Config.ARGB_8888);
                        image.copyPixelsFromBuffer(buffer);
                        Bitmap bitmap = Bitmap.createBitmap(image, 0, 0, width, height);
                        // The cropped bitmap is emitted before saving, so the onNext consumer can
                        // open the preview while the file is still being written on the io thread;
                        // latestImage is closed only after the copy.
                        e.onNext(bitmap);
                        latestImage.close();
                        Bitmap bitmap1 = bitmap;

                        if (null != bitmap) {
                            try {
                                String path = "" + savePath;
                                File fileImage = new File(savePath);
                                if (!fileImage.exists()) {
                                    // savePath comes from SavePathProvider; the file is created if
                                    // absent and then overwritten with the PNG.
                                    fileImage.createNewFile();
                                }
                                FileOutputStream out = new FileOutputStream(fileImage);
                                bitmap1.compress(Bitmap.CompressFormat.PNG, 100, out);

                                out.flush();
                                out.close();
                                // The media-scanner broadcast adds the saved file to the media
                                // store; onComplete follows only a successful write, so an
                                // IOException skips the toast and just clears the flag.
                                Intent media = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                Uri contentUri = Uri.fromFile(fileImage);
                                media.setData(contentUri);
                                ScreenCaptureService.this.sendBroadcast(media);
                                e.onComplete();
                            } catch (IOException exp) {
                                captureInProgress = false;
                            }
                        }
                    }
                }, BackpressureStrategy.LATEST).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        // The bitmap reaches PreviewPictureActivity through the static
                        // CommonUtils.cachedBitmap rather than the Intent; FLAG_ACTIVITY_NEW_TASK
                        // is required because a Service starts the activity.
                        CommonUtils.cachedBitmap = (Bitmap) o;
                        captureInProgress = false;
                        Intent intent = new Intent(ScreenCaptureService.this, PreviewPictureActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ScreenCaptureService.this.startActivity(intent);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable error = (Throwable) o;
                        captureInProgress = false;
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        // Completion records the path in CommonUtils.appTag and shows it in a
                        // toast on the application context.
                        captureInProgress = false;
                        CommonUtils.appTag = savePath;
                        Toast.makeText(MyApplication.appContext, "" + savePath, Toast.LENGTH_LONG).show();
                    }
                });

            }
        } catch (Exception e) {
            // Any exception while reading the frame or building the chain ends the capture with
            // the flag cleared.
            captureInProgress = false;
        }


    }


    public void prepareVirtualDisplay() {
        if (null != projection) {
            createMirror();
        } else {
            requestProjection();
            createMirror();
        }
    }


    public final void createMirror() {
        // A failed creation is swallowed and leaves virtualDisplay null, so the next scheduled
        // pass tries again.
        if (projection != null && virtualDisplay == null) {
            try {
                virtualDisplay = projection.createVirtualDisplay("screen-mirror",
                        screenWidth, screenHeight, screenDensity,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);
            } catch (Exception e) {
            }
        }
    }


    public void requestProjection() {
        // Without a consent Intent, a new-task launcher activity is started instead and projection
        // stays null, which makes captureImage stop rather than reschedule.
        if (projectionIntent == null) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } else {
            projection = ((MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE)).getMediaProjection(Activity.RESULT_OK, projectionIntent);
            // From Android 14 a projection must have a callback before it can create a display.
            if (projection != null) {
                projection.registerCallback(new MediaProjection.Callback() {
                }, null);
            }
        }
    }
}
