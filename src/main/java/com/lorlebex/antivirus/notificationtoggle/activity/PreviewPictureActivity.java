/*
 * Shows the bitmap left in the static CommonUtils.cachedBitmap and only reads it, so whoever takes
 * the screenshot must set it before starting this screen. The close button finishes the activity.
 */
package com.lorlebex.antivirus.notificationtoggle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lorlebex.antivirus.free.R;

import unnamed.BaseActivity;
import unnamed.CommonUtils;

/**
 * Shows the screenshot just taken, handed over in CommonUtils.cachedBitmap. The saved path is told
 * by the toast when the file is written.
 */
public class PreviewPictureActivity extends BaseActivity {

    public ImageView previewImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_picture);
        previewImage = (ImageView) findViewById(R.id.iv_preview);
        // With no cached bitmap the image view keeps what its layout gives it.
        if (CommonUtils.cachedBitmap != null) {
            previewImage.setImageBitmap(CommonUtils.cachedBitmap);
        }
        findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
