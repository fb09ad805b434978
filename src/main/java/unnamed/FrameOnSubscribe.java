/*
 * Source for a Flowable built from one captured Image. It copies the first plane's RGBA data into
 * a bitmap, emits it and closes the image. It then writes the bitmap as PNG to service.savePath
 * and asks the media scanner to index the file before completing.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.Image;
import android.net.Uri;

import com.lorlebex.antivirus.notificationtoggle.screencapture.FloatWindowsService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Turns the captured frame into a bitmap, hands it on, then saves it as PNG at the service's
 * savePath and completes. A failed write ends without completion.
 */
public class FrameOnSubscribe implements FlowableOnSubscribe<Bitmap> {
    public final FloatWindowsService service;
    public final Image image;

    public FrameOnSubscribe(FloatWindowsService service, Image image) {
        this.service = service;
        this.image = image;
    }

    @Override
    public void subscribe(FlowableEmitter<Bitmap> e) {
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer buffer = planes[0].getBuffer();
        int pixelStride = planes[0].getPixelStride();
        // Rows may be padded past the visible width; the padded bitmap is cropped back.
        int rowPadding = planes[0].getRowStride() - pixelStride * width;
        // Example: width 1080, pixel stride 4 and row stride 4352 give 32 bytes of padding, which
        // is 8 extra pixels, so the padded bitmap is 1088 wide.
        Bitmap padded = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
        padded.copyPixelsFromBuffer(buffer);
        // Crops from the top-left to the real size, dropping the padding columns.
        Bitmap bitmap = Bitmap.createBitmap(padded, 0, 0, width, height);
        e.onNext(bitmap);
        // Closed only after copyPixelsFromBuffer has copied the pixels, so the bitmaps no longer
        // rely on the image's buffer.
        image.close();
        try {
            File file = new File(service.savePath);
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            Intent media = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            media.setData(Uri.fromFile(file));
            service.sendBroadcast(media);
            e.onComplete();
        } catch (IOException exp) {
            FloatWindowsService.captureRunning = false;
        }
    }
}
