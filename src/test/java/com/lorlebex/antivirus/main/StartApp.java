/*
 * Prints a text outline of the launched app's screens so they can be read without a device. start
 * resolves the launcher activity class from the launch intent, so it follows whatever the manifest
 * names. It then walks a fixed list of resource id names, acting only on views that are on screen.
 * After the launch and after every click it calls show, which passes the window's decor view to
 * the recursive dump. dump prints visible texts and clickable ids, indented under views that carry
 * an id.
 */
package com.lorlebex.antivirus.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The start command, not a test (Surefire's default includes skip its name): launches the
 * manifest's launcher activity the way Android does (application class first), prints the texts
 * and buttons the screen shows, then clicks the privacy button and each bottom tab and prints the
 * page again. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The home page pulses forever: frames run only as the test advances the clock.
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException at once if the launcher component is not an
        // Activity.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Lets startup work and the first 100 ms of posted tasks run on the paused clock.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // Prints the application class actually created, which shows the manifest's application
        // started before the activity.
        System.out.println("== " + context.getClass().getName() + " started " + cls.getName());
        show(activity);
        for (String id : new String[]{"tv_privacy_ok", "ll_tools", "ll_me", "ll_home"}) {
            // Ids are looked up by name at run time, so the list needs no generated constants.
            View view = activity.findViewById(activity.getResources().getIdentifier(id, "id", context.getPackageName()));
            // A step whose view is absent or off screen, such as the privacy button once the
            // notice has gone, is skipped rather than clicked.
            if (view == null || !view.isShown()) {
                continue;
            }
            System.out.println("== click " + id);
            if ("tv_privacy_ok".equals(id)) {
                // Same touch pair and forced animation end that MainActivityTest uses for this
                // button, followed by a short idle for posted work.
                long now = android.os.SystemClock.uptimeMillis();
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
                MainActivityTest.finishAnimation(view);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            } else {
                // performClick goes straight to the tab's click listener, and a second of clock
                // lets its posted work run.
                view.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                // The pager's page scroll runs as frames are drawn: bring it to its end.
                ((MainActivity) activity).viewPager.computeScroll();
            }
            // Prints after every click so each page outline follows its click line.
            show(activity);
        }
    }

    private static void show(Activity activity) {
        // Starting from the decor view includes everything in the window, not only the content
        // layout.
        dump(activity.getWindow().getDecorView(), "");
    }

    private static void dump(View v, String indent) {
        // A hidden view, or one with no visible area on screen, is skipped together with its whole
        // subtree.
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        // A text view with empty text falls through to the next branch, so a clickable one with an
        // id still prints by its id name.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + (v.isClickable() ? "[button] " : "") + ((TextView) v).getText());
        } else if (v.isClickable() && v.getId() != View.NO_ID) {
            // Prints the id's entry name, for example ll_home for R.id.ll_home.
            System.out.println(indent + "[button] " + v.getResources().getResourceEntryName(v.getId()));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Indentation grows by two spaces only beneath views that have an id, so wrapper
                // layouts without one keep the outline flat.
                dump(g.getChildAt(i), indent + (v.getId() != View.NO_ID ? "  " : ""));
            }
        }
    }
}
