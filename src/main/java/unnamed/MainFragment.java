/*
 * Drives the home screen: onCreateView inflates the layout, binds views through bindViews, wires
 * the tool rows, status icon and storage entry to listeners, and starts the pulse and slide
 * animations. onResume checks a semicolon-separated list of flagged package names in AppSettings
 * against installed packages, shows a red count or the blue no-problem state, and writes back only
 * names still installed. The context saved in onAttach is read by bindViews and onResume.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlebex.antivirus.free.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainFragment extends BaseFragment {

    /**
     * Pending callbacks and messages on this handler are dropped in onDestroyView so none run
     * after the view is gone.
     */
    public Handler handler = new Handler();
    public boolean pulseRunning = false;

    public int scanState;

    public FrameLayout rootFrame;


    public FrameLayout outerFrame;

    /**
     * Clean junk
     */
    public LinearLayout junkLayout;
    /**
     * Boost button
     */
    public LinearLayout boostLayout;
    /**
     * Virus check
     */
    public LinearLayout virusLayout;
    /**
     * CPU
     */
    public LinearLayout cpuLayout;

    /**
     * Outline pulsing image
     */
    public ImageView tmsOutline;

    public View tmsOutlineStable;

    public TextView virusCountText;

    public TextView virusText;

    public TextView resolveText;


    public TextView noProblemText;

    public ImageView highlightView;

    public ImageView fileManagerInter;


    public FrameLayout fileManagerEnter;


    /**
     * Set when onResume starts the red background animation, so a later resume that finds it true
     * does not start a second fade.
     */
    public boolean storageAnimating;
    public boolean storageAnimStarted;

    /**
     * Saved in onAttach, which the fragment lifecycle runs before onCreateView and onResume.
     */
    public Context context;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Fills the view fields from the inflated layout; onCreateView dereferences them right after
     * this returns.
     */
    public void bindViews(View view) {
        if (!isAdded()){ // not attached to a context
            return;
        }

        junkLayout = view.findViewById(R.id.ll_junk);
        boostLayout = view.findViewById(R.id.ll_boost);
        virusLayout = view.findViewById(R.id.ll_virus);
        cpuLayout = view.findViewById(R.id.ll_cpu);
        tmsOutline = view.findViewById(R.id.iv_tms_outline);
        tmsOutlineStable = view.findViewById(R.id.iv_tms_outline_stable);
        outerFrame = view.findViewById(R.id.fl_outer);

        virusCountText = view.findViewById(R.id.tv_virus_num);
        virusText = view.findViewById(R.id.tv_virus);
        resolveText = view.findViewById(R.id.tv_resovle);
        noProblemText = view.findViewById(R.id.tv_no_problem);

        // From API 21 on, ll_outer gets new match-parent params whose top margin equals the status
        // bar height, so its content starts below the status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            View statusBarOffset = view.findViewById(R.id.ll_outer);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.topMargin = CommonUtils.getStatusBarHeight(context);
            statusBarOffset.setLayoutParams(params);
        }

        highlightView = view.findViewById(R.id.iv_hightlight);
        fileManagerInter = view.findViewById(R.id.iv_filemanager_inter);
        fileManagerEnter = (FrameLayout) view.findViewById(R.id.fl_filemanager_enter);
        TextView appNameText = (TextView) view.findViewById(R.id.tv_storage_enter);
        appNameText.setText(getString(R.string.space_analysis_tittle).toUpperCase());

        // result is not used
        context.getPackageName().equals("com.lorlebex.antivirus.pro");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending runnable and message on this handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (rootFrame != null) {
            rootFrame.removeAllViews();
        }
    }

    @Override
    public void onResume() {
        // The stored value is a semicolon-separated package list; a missing key reads as an empty
        // string.
        SharedPreferences sp = AppSettings.getInstance().preferences;

        String problem = sp.getString("antivirus_has_problem", "");
        String[] list = problem.split(";");

        // An empty string still splits into one empty entry, so this branch runs and, matching no
        // package, ends in the no-problem state; only a value made solely of separators splits to
        // nothing.
        if (list.length > 0) {

            // get installed app

            List<String> problemPackageNameList = Arrays.asList(list);
            // Holds flagged names still installed, in package manager order; if listing throws,
            // the exception is logged and whatever was collected is used.
            List<String> existedPackageNameList = new ArrayList<>();
            try {
                List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
                for (PackageInfo info : packages) {
                    String packageName = info.packageName;
                    if (problemPackageNameList.contains(packageName)) {
                        existedPackageNameList.add(packageName);
                    }
                }
            } catch (Exception e) {
                Logger2.logException(e);
            }

            // check if these app exists
            if (existedPackageNameList.size() != 0) {
                ((ImageView) tmsOutlineStable).setImageDrawable(getResources().getDrawable(R.drawable.antivirus_rhombus));

                // The count is the number of flagged packages still installed, e.g. stored a;b;c
                // with only a and c installed shows 2.
                virusCountText.setVisibility(View.VISIBLE);
                virusCountText.setText("" + existedPackageNameList.size());
                virusText.setVisibility(View.VISIBLE);
                resolveText.setVisibility(View.VISIBLE);
                noProblemText.setVisibility(View.GONE);


                // The 3000 ms fade from back_blue to antivirus_back_red runs alongside a 3000 ms
                // transition on the storage image.
                if (!storageAnimating) {
                    storageAnimating = true;
                    ValueAnimator topbarAnim = ValueAnimator.ofObject(new ArgbEvaluator(), getResources().getColor(R.color.back_blue),
                            getResources().getColor(R.color.antivirus_back_red));
                    ColorDrawable d = new ColorDrawable(getResources().getColor(R.color.back_blue));
                    topbarAnim.addUpdateListener(new BackgroundColorUpdater(MainFragment.this, d));
                    topbarAnim.addListener(new StorageAnimStartListener(MainFragment.this));
                    topbarAnim.addListener(new StorageAnimEndListener(MainFragment.this));
                    topbarAnim.setDuration(3000);
                    topbarAnim.start();
                    animators.add(topbarAnim);

                    Drawable da = getResources().getDrawable(R.drawable.transition_main_storage_enter);
                    TransitionDrawable transition = (TransitionDrawable) da;
                    fileManagerInter.setImageDrawable(transition);
                    transition.startTransition(3000);
                }

                // Joins the installed names with semicolons and no trailing separator, so
                // uninstalled packages drop out of the stored list, e.g. a;b;c becomes a;c or c;a
                // by package manager order.
                StringBuilder sb = new StringBuilder("");

                for (int i = 0; i < existedPackageNameList.size(); i++) {
                    String packageName = existedPackageNameList.get(i);
                    sb.append(packageName);
                    if (i != existedPackageNameList.size() - 1) {
                        sb.append(";");
                    }
                }
                String existed = sb.toString();
                AppSettings.getInstance().editor.putString("antivirus_has_problem", existed).commit();
            } else {
                // No flagged package is installed any more, so the stored list is cleared.
                AppSettings.getInstance().editor.putString("antivirus_has_problem", "").commit();
                showNoProblemState();
            }
        } else {
            showNoProblemState();
        }
        super.onResume();
    }

    /**
     * Hides the count and its labels, resets the count to 0 and restores the blue background and
     * gradient storage image that the problem path replaces.
     */
    public final void showNoProblemState() {
        //no problem at all
        ((ImageView) tmsOutlineStable).setImageDrawable(getResources().getDrawable(R.drawable.main_tms_all));

        virusCountText.setVisibility(View.GONE);
        virusCountText.setText("0");
        virusText.setVisibility(View.GONE);
        resolveText.setVisibility(View.GONE);
        noProblemText.setVisibility(View.VISIBLE);

        outerFrame.setBackgroundColor(getResources().getColor(R.color.back_blue));
        fileManagerInter.setImageDrawable(getResources().getDrawable(R.drawable.main_filemanager_inter_gradient_background));
    }

    /**
     * Pulses the status icon and its outline, then starts over.
     */
    public final void startPulseAnimation() {
        // The solid icon beats twice, scaling 1 to 1.05 and back two times within one animator.
        ObjectAnimator animZoomInX = ObjectAnimator.ofFloat(tmsOutlineStable, "ScaleX", 1f, 1.05f, 1f, 1.05f, 1f);
        ObjectAnimator animZoomInY = ObjectAnimator.ofFloat(tmsOutlineStable, "ScaleY", 1f, 1.05f, 1f, 1.05f, 1f);

        ObjectAnimator animZoomOutXSet = ObjectAnimator.ofFloat(tmsOutline, "ScaleX", 1f, 1.3f);
        ObjectAnimator animZoomOutYSet = ObjectAnimator.ofFloat(tmsOutline, "ScaleY", 1f, 1.3f);
        ObjectAnimator animZoomOutAlphaSet = ObjectAnimator.ofFloat(tmsOutline, "Alpha", 0.3f, 1f, 0.3f);

        // One repeat makes each outline animator run twice, so the outline grows to 1.3 and fades
        // in and out two times per cycle.
        animZoomOutXSet.setRepeatCount(1);
        animZoomOutYSet.setRepeatCount(1);
        animZoomOutAlphaSet.setRepeatCount(1);

        // Only the Y animator has listeners: it shows the outline on start and, after both runs
        // end, hides it and builds a new set, which keeps the pulse looping.
        animZoomOutYSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tmsOutline.setVisibility(View.VISIBLE);
            }
        });

        animZoomOutYSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                tmsOutline.setVisibility(View.GONE);
                startPulseAnimation();
            }
        });

        // playSequentially makes the outline group start after the icon's X animator ends, and the
        // set's 700 ms duration applies to every child, so a cycle is about 400 ms delay, 700 ms
        // beat and 2 × 700 ms outline, near 2.5 s.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animZoomInX, animZoomInY);
        set.playTogether(animZoomOutXSet, animZoomOutYSet, animZoomOutAlphaSet);
        set.playSequentially(animZoomInX, animZoomOutXSet);
        set.setStartDelay(400);
        set.setDuration(700);
        set.start();
        animators.add(set);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new, container, false);
        bindViews(view);

        junkLayout.setOnClickListener(new JunkClickListener(this));
        boostLayout.setOnClickListener(new BoostButtonListener(this));
        virusLayout.setOnClickListener(new VirusClickListener(this));
        cpuLayout.setOnClickListener(new CpuClickListener(this));
        tmsOutlineStable.setOnClickListener(new TmsOutlineClickListener(this));

        startPulseAnimation();

        //icon vibration
        ObjectAnimator regular = ObjectAnimator.ofFloat(fileManagerEnter, "TranslationX", 0, -AppUtils2.dpToPx(35));
        // The storage entry slides 35 dp left in 300 ms, then wobbles between 34 and 36 dp for 300
        // ms more, ending at -35 dp.
        ObjectAnimator anim = ObjectAnimator.ofFloat(fileManagerEnter, "TranslationX", -AppUtils2.dpToPx(35), -AppUtils2.dpToPx(36),
                -AppUtils2.dpToPx(35), -AppUtils2.dpToPx(34), -AppUtils2.dpToPx(35));
        regular.setDuration(300);
        anim.setDuration(300);
        AnimatorSet iconSet = new AnimatorSet();
        iconSet.playSequentially(regular, anim);
        iconSet.addListener(new SlideAnimationListener(this));
        iconSet.start();

        fileManagerEnter.setOnClickListener(new OpenSpaceAnalysisListener(this));
        return view;
    }
}
