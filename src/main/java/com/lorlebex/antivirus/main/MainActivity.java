/*
 * Builds the home screen: a ViewPager over three fragments held in one array, tab rows that switch
 * pages, and a privacy overlay shown until privacy_ok is stored. The adapter starts with fragment
 * instances made in onCreate. instantiateItem replaces both the array slot and the matching typed
 * field with whatever fragment the FragmentManager returns. As a result, the fields point at the
 * fragments actually attached, including after a restore. scanEnabled is set as soon as onCreate
 * runs.
 */
package com.lorlebex.antivirus.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorlebex.antivirus.free.R;

import unnamed.AppSettings;
import unnamed.MainActivityClickListener;
import unnamed.MainButtonTouchListener;
import unnamed.MainFragment;
import unnamed.MainPageChangeListener;
import unnamed.MainTabClickListener;
import unnamed.MineFragment;
import unnamed.ToolsFragment;

/**
 * The launcher screen: three pages (home, tools, me) with their bottom tabs, and the privacy
 * notice on the first start.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set once the main screen is up; background scans may then start.
     */
    public static boolean scanEnabled;

    public ViewPager viewPager;
    public MainFragment mainFragment;
    public ToolsFragment toolsFragment;
    public MineFragment mineFragment;

    public View homeIcon;
    public TextView homeLabel;
    public View toolsIcon;
    public TextView toolsLabel;
    public View meIcon;
    public TextView meLabel;

    public View privacyView;
    public View privacyButton;
    public Animation buttonAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set before any view is bound and never reset in this class, so it stays true once the
        // screen has been created.
        scanEnabled = true;

        homeIcon = findViewById(R.id.iv_home);
        homeLabel = findViewById(R.id.tv_home);
        toolsIcon = findViewById(R.id.iv_tools);
        toolsLabel = findViewById(R.id.tv_tools);
        meIcon = findViewById(R.id.iv_me);
        meLabel = findViewById(R.id.tv_me);

        mainFragment = new MainFragment();
        toolsFragment = new ToolsFragment();
        mineFragment = new MineFragment();
        final Fragment[] pages = {mainFragment, toolsFragment, mineFragment};
        viewPager = findViewById(R.id.vp_main);
        // A limit of 2 with three pages keeps every page's view alive, so switching tabs does not
        // tear a fragment down.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // On a recreated activity the FragmentManager can return an existing fragment
                // instead of the one from getItem. The array slot and the typed field are
                // therefore overwritten with the returned instance. Position 2 falls through to
                // the else branch.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                pages[position] = fragment;
                if (position == 0) {
                    mainFragment = (MainFragment) fragment;
                } else if (position == 1) {
                    toolsFragment = (ToolsFragment) fragment;
                } else {
                    mineFragment = (MineFragment) fragment;
                }
                return fragment;
            }
        });
        // MainPageChangeListener is given this activity so page changes can reach its fields.
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));

        // The home tab uses MainTabClickListener, while the tools and me tabs switch pages inline
        // below.
        findViewById(R.id.ll_home).setOnClickListener(new MainTabClickListener(this));
        findViewById(R.id.ll_tools).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        findViewById(R.id.ll_me).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is switched first, then the junk animation starts on whichever
                // MineFragment instance the adapter last recorded.
                viewPager.setCurrentItem(2);
                mineFragment.startJunkAnimation();
            }
        });

        privacyView = findViewById(R.id.fl_privacy);
        privacyButton = findViewById(R.id.tv_privacy_ok);
        // When privacy_ok is stored as true, the overlay is hidden and no listeners are attached.
        // Otherwise the overlay stays visible.
        if (AppSettings.getInstance().preferences.getBoolean("privacy_ok", false)) {
            privacyView.setVisibility(View.GONE);
        } else {
            // The notice takes every click so that nothing behind it can be pressed.
            privacyView.setOnClickListener(new MainActivityClickListener(this));
            // The accept button is handled through a touch listener rather than a click listener,
            // with this activity passed in.
            privacyButton.setOnTouchListener(new MainButtonTouchListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after the base onDestroy and uses the MineFragment instance the adapter last
        // recorded.
        mineFragment.cancelAnimations();
    }
}
