/*
 * Drives the main screen end to end under Robolectric, launching it from the package's launcher
 * intent so the application class is created first, as on a device. The test accepts the privacy
 * notice with a real touch and runs the button's animation to its end through finishAnimation. It
 * then checks the stored acceptance, the bottom tabs and their label colours, and builds a second
 * activity whose notice stays hidden because the flag persists in AppSettings. Last, it replays a
 * save, destroy and restore cycle and checks that the me tab still reaches an attached page.
 */
package com.lorlebex.antivirus.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import unnamed.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsFromTheLauncherShowsPrivacyOnceAndSwitchesPages() {
        // The home page pulses forever: frames run only as the test advances the clock.
        ShadowChoreographer.setPaused(true);
        // Checking the application's type confirms that the manifest's application class is the
        // one Robolectric built.
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof MyApplication);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() runs create, start, post-create, resume and visible, so the layout is attached
        // before any view is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Runs the tasks queued during startup, such as showing the privacy view.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.privacyView.getVisibility());
        // Moves the paused clock on so that work posted for the first frames runs before the
        // button is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long now = SystemClock.uptimeMillis();
        // A down and up pair with one shared timestamp reaches the button's touch handling, not
        // only its click listener.
        activity.privacyButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        activity.privacyButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // Frames are paused and would never advance the button's animation, so it is driven to its
        // end before visibility is checked.
        finishAnimation(activity.privacyButton);
        assertEquals(View.GONE, activity.privacyView.getVisibility());
        // This persisted flag is what keeps the notice hidden on the second start below.
        assertTrue(AppSettings.getInstance().preferences.getBoolean("privacy_ok", false));

        // isShown needs the view and every ancestor to be visible, so this proves the home page is
        // on screen once the notice is gone.
        assertTrue(activity.mainFragment.junkLayout.isShown());
        activity.findViewById(R.id.ll_tools).performClick();
        // Tabs map to pager indices in order: home 0, tools 1, me 2.
        assertEquals(1, activity.viewPager.getCurrentItem());
        // The selected tab's label turns blue while the others turn white, as the me label shows
        // after returning home.
        assertEquals(activity.getResources().getColor(R.color.main_text_blue), activity.toolsLabel.getCurrentTextColor());
        activity.findViewById(R.id.ll_me).performClick();
        assertEquals(2, activity.viewPager.getCurrentItem());
        activity.findViewById(R.id.ll_home).performClick();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.main_text_white), activity.meLabel.getCurrentTextColor());

        // A second start does not show the notice again.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(View.GONE, again.privacyView.getVisibility());

        // Rotation rebuilds the screen on its restored pages; the me tab still reaches its page.
        Bundle state = new Bundle();
        ActivityController<MainActivity> before = Robolectric.buildActivity(MainActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The state is saved before teardown, in the order the framework uses on a configuration
        // change, and the bundle then seeds the new activity.
        before.saveInstanceState(state).pause().stop().destroy();
        // setup(state) hands the bundle to onCreate and onRestoreInstanceState, so fragments come
        // back from it rather than being added fresh.
        MainActivity rotated = Robolectric.buildActivity(MainActivity.class, launch).setup(state).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rotated.findViewById(R.id.ll_me).performClick();
        assertEquals(2, rotated.viewPager.getCurrentItem());
        // Confirms that the restored me fragment is attached to the rebuilt activity.
        assertTrue(rotated.mineFragment.isAdded());
    }

    /**
     * Runs a view's animation to its end, as the frames drawn on a device would.
     */
    static void finishAnimation(View view) {
        // Assumes an animation is set on the view; getAnimation returns null when none is set.
        Animation animation = view.getAnimation();
        long now = AnimationUtils.currentAnimationTimeMillis();
        // The first frame fixes the start time at now, because an animation with no start time
        // records it on its first frame.
        animation.getTransformation(now, new Transformation());
        // A frame past the whole duration makes the animation finish and call any end listener;
        // with a 300 ms duration, no offset and no repeats, this frame lands at now + 301.
        animation.getTransformation(now + animation.computeDurationHint() + 1, new Transformation());
    }
}
