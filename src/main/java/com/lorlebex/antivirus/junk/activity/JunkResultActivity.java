/*
 * Reads the cleaned paths and both byte totals from the launching intent, binds the result views,
 * decodes the five frame bitmaps once and fades the result block in. JunkResultAnimListener
 * receives this activity and takes over from that fade. Everything later in the sequence works
 * through the shared public fields: the handler, the Disposable ticker, the animator list and the
 * view references. onDestroy cancels whatever is still queued or running, before the base class is
 * torn down.
 */
package com.lorlebex.antivirus.junk.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlebex.antivirus.boost.view.GearBoostView;
import com.lorlebex.antivirus.boost.view.ResultBackGroundView;
import com.lorlebex.antivirus.free.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import unnamed.AppUtils2;
import unnamed.BaseActivity4;
import unnamed.JunkResultAnimListener;
import unnamed.SizeInfo;

/**
 * Cleaning result: ticks through the cleaned paths while the freed megabytes count up, then plays
 * the split animation and opens the OK screen with the freed size.
 */
public class JunkResultActivity extends BaseActivity4 {

    /**
     * Decoded in onCreate into frameBitmaps by index, so this array must not hold more entries
     * than the five slots of frameBitmaps.
     */
    public static final int[] FRAMES = {R.drawable.junk_result_frame_1, R.drawable.junk_result_frame_2,
            R.drawable.junk_result_frame_3, R.drawable.junk_result_frame_4, R.drawable.junk_result_frame_5};

    public Handler handler = new Handler();
    public List<Animator> runningAnimators = new ArrayList<>();
    public ArrayList<String> junkItems;
    public long junkSize;
    public long totalSize;
    public Disposable itemTicker;
    /**
     * Starts at -1, below every valid index of FRAMES and frameBitmaps.
     */
    public int currentFrame = -1;
    /**
     * Same order as FRAMES. It is sized 5 by hand, so adding a frame to FRAMES without growing
     * this array throws ArrayIndexOutOfBoundsException in onCreate.
     */
    public Bitmap[] frameBitmaps = new Bitmap[5];
    public ImageView frameImage;
    public ImageView leftImage;
    public ImageView rightImage;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public View[] decorImages;
    public View overlayView;
    public View backgroundView;
    public View contentView;
    public GearBoostView percentText;
    public ResultBackGroundView percentView;
    public TextView countText;
    public View resultView;
    public TextView sizeView;
    public TextView detailView;
    public FrameLayout resultPanel;
    public TextView titleView;
    public TextView subtitleView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_junk_result);
        junkItems = getIntent().getStringArrayListExtra("cleanStrs");
        // A launch without the extra gets an empty list instead of null, so later code can iterate
        // it without a check.
        if (junkItems == null) {
            junkItems = new ArrayList<>();
        }
        // Both sizes default to 0 when the extra is absent; the labels then show whatever
        // formatByteSize makes of zero bytes.
        junkSize = getIntent().getLongExtra("saveTotalSize", 0L);
        totalSize = getIntent().getLongExtra("mTotalSize", 0L);
        frameImage = (ImageView) findViewById(R.id.iv_frame);
        leftImage = (ImageView) findViewById(R.id.iv_left);
        rightImage = (ImageView) findViewById(R.id.iv_right);
        leftIcon = (ImageView) findViewById(R.id.iv_left_icon);
        rightIcon = (ImageView) findViewById(R.id.iv_right_icon);
        decorImages = new View[]{findViewById(R.id.iv_decor_1), findViewById(R.id.iv_decor_2)};
        overlayView = findViewById(R.id.v_overlay);
        backgroundView = findViewById(R.id.v_background);
        contentView = findViewById(R.id.ll_content);
        percentText = (GearBoostView) findViewById(R.id.gbv_percent);
        percentView = (ResultBackGroundView) findViewById(R.id.rbv_percent);
        countText = (TextView) findViewById(R.id.tv_count);
        resultView = findViewById(R.id.ll_result);
        sizeView = (TextView) findViewById(R.id.tv_size);
        detailView = (TextView) findViewById(R.id.tv_detail);
        resultPanel = (FrameLayout) findViewById(R.id.fl_result_panel);
        titleView = (TextView) findViewById(R.id.tv_title);
        subtitleView = (TextView) findViewById(R.id.tv_subtitle);
        // Each drawable is decoded once, here on the main thread, and the resulting bitmaps are
        // reused afterwards.
        for (int i = 0; i < FRAMES.length; i++) {
            frameBitmaps[i] = BitmapFactory.decodeResource(getResources(), FRAMES[i]);
        }
        // The same value and unit fill both the size label and the title. For example, a SizeInfo
        // with value 12.5 and unit MB reads "12.5 MB" in each.
        SizeInfo freed = AppUtils2.formatByteSize(this, junkSize);
        sizeView.setText(freed.value + " " + freed.unit);
        titleView.setText(freed.value + " " + freed.unit);
        // Fades the result block from transparent to opaque over 500 ms. The listener built with
        // this activity receives the fade's events.
        ObjectAnimator entrance = ObjectAnimator.ofFloat(resultView, "Alpha", 0f, 1f);
        entrance.setDuration(500);
        entrance.addListener(new JunkResultAnimListener(this));
        entrance.start();
        animators.add(entrance);
    }

    @Override
    public void onDestroy() {
        // Queued handler work is dropped and the ticker and animators are cancelled before the
        // base onDestroy runs.
        handler.removeCallbacksAndMessages(null);
        AppUtils2.cancelIfPending(itemTicker);
        AppUtils2.cancelAnimators(runningAnimators);
        super.onDestroy();
    }
}
