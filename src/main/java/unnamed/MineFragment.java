/*
 * Builds the "mine" tab. onCreateView inflates the layout and shows an update dot when the stored
 * app_version is above 110. On Lollipop and later it sizes a buffer view to the status bar height,
 * and it attaches a click listener to each of five rows. startJunkAnimation animates the saved
 * junk size into the junk text. openAppStore tries the Play Store app first, then any app that
 * handles the store URL. cancelAnimations stops whichever of the two animators exists.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlebex.antivirus.free.R;

public class MineFragment extends BaseFragment {

    public Context context;
    public LinearLayout settingLayout;
    public LinearLayout feedbackLayout;
    public LinearLayout aboutLayout;
    public RelativeLayout updateLayout;
    public LinearLayout cleanDataLayout;

    public ValueAnimator cleanAnimator;
    public TextView junkText;
    public ValueAnimator junkAnimator;
    public int daysSinceFirstUse;
    public long junkSize;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onCreateView and openAppStore; it stays null until the fragment is attached.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mine,container, false);
        junkText = (TextView) v.findViewById(R.id.tv_junk);
        TextView coolerText = (TextView) v.findViewById(R.id.tv_cooler);
        settingLayout = (LinearLayout) v.findViewById(R.id.ll_setting);
        feedbackLayout = (LinearLayout) v.findViewById(R.id.ll_feedback);
        cleanDataLayout = (LinearLayout) v.findViewById(R.id.ll_me_clean_data);
        updateLayout = (RelativeLayout) v.findViewById(R.id.ll_update);
        aboutLayout = (LinearLayout) v.findViewById(R.id.ll_about);

        ImageView updateRedDot = (ImageView) v.findViewById(R.id.main_update_red);
        // A missing key reads as 0, so no dot is shown.
        Long temp = Long.valueOf(AppSettings.getInstance().preferences.getLong("app_version", 0));
        if(temp > 110L) {
            updateRedDot.setVisibility(View.VISIBLE);
        }

        int version = Build.VERSION.SDK_INT;
        // From Lollipop on, the buffer view gets full width and a height equal to the status bar
        // height.
        if(version >= Build.VERSION_CODES.LOLLIPOP) {
            View buffer = v.findViewById(R.id.v_buffer);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.getStatusBarHeight(context));
            buffer.setLayoutParams(params);
        }

        settingLayout.setOnClickListener(new SettingClickListener(this));
        feedbackLayout.setOnClickListener(new FeedbackClickListener(this));
        cleanDataLayout.setOnClickListener(new CleanDataClickListener(this));
        updateLayout.setOnClickListener(new UpdateClickListener(this));
        aboutLayout.setOnClickListener(new AboutClickListener(this));

        return v;
    }

    public void startJunkAnimation() {
        // Returns early when the fragment is detached, because getActivity below would return
        // null.
        if(!isAdded()) {
            return;
        }
        junkSize = AppSettings.getInstance().preferences.getLong("junk_save", 0);
        // Whole days since firsttime, plus one, so the first day counts as day 1; for example, 36
        // hours after first use gives 1 + 1 = 2. A missing firsttime reads as 0, which counts days
        // from the epoch.
        daysSinceFirstUse = (int) ((System.currentTimeMillis() - AppSettings.getInstance().preferences.getLong("firsttime", 0))/1000/60/60/24) + 1;
        //如果用户从未搜索到垃圾，那就不进行动画了
        if(junkSize!=0){
            String days = StringUtils.appendAndBuild(new StringBuilder(), daysSinceFirstUse, "");
            SizeInfo si = AppUtils2.formatMemorySize(getActivity().getApplicationContext(), junkSize);
            // Counts from 0 to the formatted size number, not to the raw byte count; the listener
            // gets the SizeInfo and the day text to build each frame's label.
            junkAnimator = ValueAnimator.ofFloat(0, si.size);
            junkAnimator.addUpdateListener(new JunkCountUpdateListener(this, si, days));
            junkAnimator.setDuration(3600);
            junkAnimator.start();
            this.animators.add(junkAnimator);
        }
    }

    /**
     * Static entry point that forwards to openAppStore on the given fragment.
     */
    public static void launchStoreListing(MineFragment frag) {
        frag.openAppStore();
    }

    public final void openAppStore() {
        try {
            Uri uri = Uri.parse(ScreenUtils.getStoreUrl(context.getApplicationContext()));
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Restricting the intent to the Play Store package makes startActivity throw when that
            // app is missing, which sends control to the fallback below.
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (Exception e) {
            // The fallback lets any app that handles the URL open it; if none can, the second
            // failure is swallowed and nothing happens.
            Uri uri = Uri.parse(ScreenUtils.getStoreUrl(context.getApplicationContext()));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception ex) {
            }
        }
    }

    public void cancelAnimations() {
        if(cleanAnimator !=null) {
            cleanAnimator.cancel();
        }
        if(junkAnimator!=null) {
            junkAnimator.cancel();
        }
    }
}
