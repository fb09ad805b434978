/*
 * Lists user-installed apps, lets the user pick several, and opens the system uninstall screen for
 * each pick. onCreateView builds the sort tabs, the list and the click handlers, then calls
 * refreshApps, which runs loadApps only when no load is in flight. loadApps reads packages and
 * running-process CPU times on an io thread and fills appItems on the main thread. Item clicks
 * keep selectedItems, selectedCount and selectedSize in step and move the uninstall button through
 * showButton and hideButton, which the scroll listener also drives.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.lorlebex.antivirus.base.view.MyLinearLayoutManager;
import com.lorlebex.antivirus.free.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AppUninstallFragment extends BaseFragment {
    public View rootView;
    public ProgressBar loadingBar;
    public RecyclerView appList;
    public LinearLayout contentLayout;
    public TextView countText;
    public TextView sizeText;
    public Button uninstallButton;
    /**
     * Kept so onDestroy can dispose a pending load before its main-thread consumer runs on a
     * destroyed fragment.
     */
    public Disposable loadTask;

    /**
     * Saved in onAttach; the back button casts it to Activity to finish it, and the list's layout
     * manager is built from it.
     */
    public Context context;
    public PackageManager packageManager;
    /**
     * True from the start of loadApps until its result has been shown; refreshApps ignores calls
     * while it is set.
     */
    public boolean loading = false;
    public TabLayout sortTabs;

    // Data
    public List<AppItem> appItems = new ArrayList<>();
    /**
     * Apps picked for uninstall, each with selected set to true in appItems; uninstall screens are
     * launched in this list's order.
     */
    public List<AppItem> selectedItems = new ArrayList<>();

    // Data statistics
    public int selectedCount;
    /**
     * Running byte total of the selected APK lengths, updated on each toggle rather than
     * recomputed; it is reset to 0 with selectedCount when the last item is deselected or after
     * uninstalling.
     */
    public long selectedSize;

    // Animation statistics
    public int scrollUpDistance;
    /**
     * Scroll totals for the current direction only; the other total resets to 0 when the direction
     * flips, so only an unbroken run past 30 pixels changes the button state.
     */
    public int scrollDownDistance;
    /**
     * Scroll state of the button, flipped by the scroll listener even when nothing is selected, so
     * the next run in the opposite direction is still noticed.
     */
    public boolean buttonShown = true;
    public boolean buttonHidden;
    /**
     * Created on first use by showButton and hideButton and reused afterwards; each cancels the
     * other if it is running.
     */
    public ObjectAnimator showAnimator;
    public ObjectAnimator hideAnimator;

    /**
     * Built over appItems; every sort and every load hands appItems back through setData.
     */
    public AppListAdapter adapter;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Lifecycle function
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_backup_new, container, false);
        // Back finishes the whole host activity.
        rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
        // Tabs are added as date, name, size, giving positions 0, 1 and 2 that onTabSelected
        // switches on.
        sortTabs = (TabLayout) rootView.findViewById(R.id.sliding_tabs);
        TabLayout.Tab dateTab = sortTabs.newTab();
        dateTab.setText(R.string.app_manager_date);
        sortTabs.addTab(dateTab);
        TabLayout.Tab nameTab = sortTabs.newTab();
        nameTab.setText(R.string.app_manager_name);
        sortTabs.addTab(nameTab);
        TabLayout.Tab sizeTab = sortTabs.newTab();
        sizeTab.setText(R.string.app_manager_size);
        sortTabs.addTab(sizeTab);
        sortTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }



            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                StringUtils.concat("onTabSelected: position", position);
                // Each case sorts appItems in place and hands it back to the adapter; any
                // exception is swallowed, and setData is then skipped.
                switch (position){
                    case 0: //date
                        try {
                            Collections.sort(appItems, new Comparator() {
                                @Override
                                public int compare(Object lhs, Object rhs) {
                                    long l = ((AppItem) lhs).lastUpdateTime;
                                    long r = ((AppItem) rhs).lastUpdateTime;
                                    // Newest first: a larger lastUpdateTime sorts earlier, so
                                    // times 300, 100, 200 become 300, 200, 100.
                                    return l > r ? -1 : l == r ? 0 : 1;
                                }
                            });
                            adapter.setData(appItems);
                        }catch (Exception e){

                        }
                        break;
                    case 1: //name
                        try {
                            Collections.sort(appItems, new Comparator() {
                                @Override
                                public int compare(Object lhs, Object rhs) {
                                    // Lower-casing makes the order case-insensitive, so "beta"
                                    // sorts before "Gamma" rather than after it.
                                    String l = (((AppItem) lhs).name.toLowerCase());
                                    String r = (((AppItem) rhs).name.toLowerCase());
                                    return l.compareTo(r);
                                }
                            });
                            adapter.setData(appItems);
                        }catch (Exception e){

                        }
                        break;
                    case 2: //size
                        try {
                            Collections.sort(appItems, new Comparator() {
                                @Override
                                public int compare(Object lhs, Object rhs) {
                                    // Largest APK first; apps whose file length was not read fall
                                    // toward the end.
                                    long l = ((AppItem) lhs).size;
                                    long r = ((AppItem) rhs).size;
                                    return l > r ? -1 : l == r ? 0 : 1;
                                }
                            });
                            adapter.setData(appItems);
                        }catch (Exception e){

                        }
                        break;
                    // Position 3 exists only after loadApps has added the battery tab.
                    case 3: //battery
                        try {
                            Collections.sort(appItems, new Comparator() {
                                @Override
                                public int compare(Object lhs, Object rhs) {
                                    // Highest CPU time first; apps never matched to a running
                                    // process keep the batteryUsage they were created with.
                                    double l = ((AppItem) lhs).batteryUsage;
                                    double r = ((AppItem) rhs).batteryUsage;
                                    return l > r ? -1 : l == r ? 0 : 1;
                                }
                            });
                            adapter.setData(appItems);
                        }catch (Exception e) {

                        }
                }
            }
        });




        uninstallButton = (Button) rootView.findViewById(R.id.tv_next);
        uninstallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // isRepeatedClick is keyed on the view id; only a click it does not flag goes
                    // on.
                    if (!AppUtils2.isRepeatedClick(v.getId())){
                        // The selection below is cleared right after the screens are launched,
                        // without waiting for the user to confirm or cancel any of them, and
                        // appItems is not reloaded here.
                        uninstallApps(selectedItems);
                        for (AppItem item : selectedItems) {
                            // These same objects remain in appItems, so their flags are reset
                            // before the list is emptied.
                            item.selected = false;
                        }
                        selectedItems.clear();
                        selectedCount = 0;
                        selectedSize = 0;
                        countText.setText("0");
                        sizeText.setText("0KB");
                        uninstallButton.setSelected(false);
                        hideButton(AppUninstallFragment.this);
                        adapter.notifyDataSetChanged();
                    }
                }catch (Exception e){

                }
            }
        });
        // These views are looked up after the click handlers are attached; that works because the
        // handlers read the fields only when clicked.
        appList = (RecyclerView) rootView.findViewById(R.id.rv_main);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_main);
        countText = (TextView) rootView.findViewById(R.id.app_number);
        sizeText = (TextView) rootView.findViewById(R.id.app_size);


        adapter = new AppListAdapter(getActivity(), appItems);
        appList.setLayoutManager(new MyLinearLayoutManager(context));
        appList.setAdapter(adapter);

        adapter.onItemClickListener = new AppListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                try {
                    // A click toggles the item. Example: picking a 2 MB app and then a 3 MB app
                    // gives count 2 and 5 MB; deselecting the 3 MB one leaves count 1 and 2 MB.
                    if (appItems.get(position).selected) {
                        appItems.get(position).selected = false;
                        selectedItems.remove(appItems.get(position));
                        selectedCount--;
                        selectedSize -= (appItems.get(position).size);

                        // The last deselection hides the button, writes the zero labels directly
                        // and forces selectedSize back to 0.
                        if (selectedCount == 0){
                            uninstallButton.setSelected(false);
                            hideButton(AppUninstallFragment.this);
                            countText.setText("0");
                            sizeText.setText("0KB");
                            selectedSize = 0;
                        } else {
                            countText.setText(selectedCount + "");
                            // formatByteSize supplies a value and a unit, joined without a space
                            // for the label.
                            SizeInfo remaining = AppUtils2.formatByteSize(getActivity().getApplicationContext(), selectedSize);
                            sizeText.setText(remaining.value + remaining.unit);
                        }
                    } else {
                        appItems.get(position).selected = true;
                        selectedItems.add(appItems.get(position));
                        selectedCount++;
                        selectedSize += (appItems.get(position).size);
                        countText.setText(selectedCount + "");
                        SizeInfo pair = AppUtils2.formatByteSize(getActivity().getApplicationContext(), selectedSize);
                        sizeText.setText(pair.value + pair.unit);

                        // Only the first selection shows the button; later selections leave its
                        // position as it is.
                        if (selectedCount == 1){
                            uninstallButton.setSelected(true);
                            showButton(AppUninstallFragment.this);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e){

                }
            }
        };


        // Must be assigned before refreshApps, because the background load reads it.
        packageManager = getActivity().getApplicationContext().getPackageManager();

        // Load apps
        try {
            // false keeps the "Refresh finished" message from showing on the first load.
            refreshApps(false);
        } catch (Exception e){

        }


        setupScrollListener();
        return rootView;
    }

    public void loadApps(final boolean refresh) {


        // Single-element arrays let the anonymous subscriber and consumer write these values,
        // since captured locals must be effectively final; they carry the outcome and the
        // collected AppItems from the io thread to the main thread.
        final String[] state = {""};

        final List[] result = {new ArrayList()};
        // Set first so refreshApps rejects overlapping calls; clearing both lists also drops the
        // current selection.
        loading = true;
        result[0].clear();
        appItems.clear();
        selectedItems.clear();


        loadingBar.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        uninstallButton.setVisibility(View.GONE);

       // The subscriber runs on Schedulers.io and emits one item whether it succeeds or fails; the
       // consumer receives it on the main thread, where view changes are allowed.
       loadTask = Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> e) {
                try {
                    // Flags 0 requests no extra package details.
                    List<PackageInfo> packages = packageManager.getInstalledPackages(0);
                    for (int i = 0; i < packages.size(); i++) {
                        PackageInfo packageInfo = packages.get(i);
                        // Keeps only packages without the FLAG_SYSTEM bit and skips this app's own
                        // package.
                        if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !packageInfo.packageName.equals(getContext().getPackageName())) {
                            AppItem appItem = new AppItem();
                            appItem.name = (packageInfo.applicationInfo.loadLabel(packageManager).toString());
                            appItem.packageName = (packageInfo.packageName);
                            appItem.versionName = (packageInfo.versionName);
                            int versionCode = packageInfo.versionCode;
                            appItem.lastUpdateTime = (packageInfo.lastUpdateTime);
                            // Turns lastUpdateTime into year-month-day text stored in updateDate.
                            String dateString = new SimpleDateFormat("yyyy-MM-dd").format(appItem.lastUpdateTime);
                            appItem.updateDate = (dateString);
                            try {
                                // The APK's length on disk becomes the app's size; an exception
                                // here still leaves the app listed, without apkFile or size set.
                                File file = new File(packageInfo.applicationInfo.publicSourceDir);
                                appItem.apkFile = (file);
                                appItem.size = (file.length());
                            } catch (Exception ex) {
                            }
                            result[0].add(appItem);
                        }
                    }
                    getContext();
                    List<ProcessInfoModel> usageModels;
                    usageModels = new ArrayList<>();
                    List<ProcessInfoModel> systemUsage = new ArrayList<>();
                    Map<String, Double> map = new HashMap<>();
                    getContext();
                    // Running processes supply the CPU times used by the battery sort.
                    usageModels = new ProcessMemoryRanker().getRunningProcesses(getContext(), false);

                    // The battery tab is appended only when usage data exists, which makes it
                    // position 3. The tab layout is touched on the main thread only.
                    if (usageModels.size() != 0){
                        sortTabs.post(new Runnable() {
                            @Override
                            public void run() {
                                TabLayout.Tab batteryTab = sortTabs.newTab();
                                batteryTab.setText(R.string.app_manager_battery); //battery
                                sortTabs.addTab(batteryTab);
                            }
                        });
                    }

                    // Matching is by display label against app name, not package name, so every
                    // listed app sharing that label receives the process's cpuTime; this takes
                    // processes times apps comparisons.
                    for (int i = 0; i < usageModels.size(); i++) {
                        for (int j = 0; j < result[0].size(); j++) {
                            if (usageModels.get(i).label.equals(((AppItem) result[0].get(j)).name)) {
                                ((AppItem) result[0].get(j)).batteryUsage = usageModels.get(i).cpuTime;
                            }
                        }
                    }

                    state[0] = "success";
                } catch (Exception e2) {
                    // Failures are recorded rather than sent to onError, so the consumer still
                    // runs and can report them.
                    state[0] = "failed";
                }
                // One item is emitted in both cases.
                e.onNext(1);
            }

        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                try {
                    loadingBar.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);

                    // Slides the button 100 dp down over 500 ms, so every load starts with it
                    // hidden.
                    ObjectAnimator hideAnim = ObjectAnimator.ofFloat(uninstallButton, "translationY", 0, AppUtils2.dpToPx(100)).setDuration(500);
                    hideAnim.addListener(new UninstallButtonAnimatorListener(AppUninstallFragment.this));
                    hideAnim.start();
                    // Kept in the inherited animators list, like the show and hide animators.
                    AppUninstallFragment.this.animators.add(hideAnim);

                    if (state[0].equals("success")) {
                        // Same newest-first order as the date tab at position 0.
                        Collections.sort(result[0], new Comparator() {
                            public int compare(Object obj, Object obj2) {
                                long j = ((AppItem) obj).lastUpdateTime;
                                long j2 = ((AppItem) obj2).lastUpdateTime;
                                return j > j2 ? -1 : j == j2 ? 0 : 1;
                            }
                        });

                        List[] listArr = result;
                        List appsList = listArr[0];
                        getActivity();
                        // The sorted list goes through markInstalledApks before being copied into
                        // appItems.
                        AppUtils2.markInstalledApks(appsList);
                        listArr[0] = appsList;

                        // appItems was cleared at the start of loadApps, so addAll replaces the
                        // old list rather than appending to it.
                        appItems.addAll((List) result[0]);
                        adapter.setData(appItems);
                    } else {
                        // -1 is Snackbar's short duration.
                        Snackbar bar = Snackbar.make(rootView, "Failed load your applications!", -1);
                        bar.show();
                    }
                    // Cleared only after the result is shown, so refreshApps accepts the next
                    // load.
                    loading = false;
                    if (refresh) {
                        Snackbar bar2 = Snackbar.make(rootView, "Refresh finished", -1);
                        bar2.show();
                    }


                }catch (Exception e){

                }

            }
        });

    }

    /**
     * Drops the call while a load is running, so repeated refreshes never start a second
     * background task; exceptions from loadApps are swallowed.
     */
    public void refreshApps(boolean refresh) {
        if (!loading) {
            try{
                loadApps(refresh);
            }catch (Exception e){

            }
        }
    }

    public void setupScrollListener() {
        appList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Positive dy means scrolling down the list. Example: dy of 20 and then 15 totals
                // 35, which is past 30, so the button hides on the second event; an upward move in
                // between would have reset the total.
                if (dy > 0) {
                    scrollDownDistance += dy;
                    scrollUpDistance = 0;
                    if (scrollDownDistance > 30 && buttonShown) {
                        buttonHidden = true;
                        buttonShown = false;

                        // The flags flip even when nothing is selected, but the button moves only
                        // while at least one app is chosen.
                        if (selectedCount == 0)
                            return;

                        hideButton(AppUninstallFragment.this);
                    }
                    return;
                }
                // A zero or negative dy lands here, so the upward total runs negative and must
                // pass -30; a zero dy also ends the downward run.
                scrollUpDistance += dy;
                scrollDownDistance = 0;
                if (scrollUpDistance < -30 && buttonHidden) {
                    buttonHidden = false;
                    buttonShown = true;

                    String number = selectedCount + "";
                    if (selectedCount == 0)
                        return;

                    showButton(AppUninstallFragment.this);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {

            }
        });
    }

    /**
     * Builds a package URI for each app and fires ACTION_DELETE, which opens the system uninstall
     * confirmation; startActivity is called once per app, without waiting for any result.
     */
    public final void uninstallApps(List<AppItem> apps) {
        for (AppItem app : apps) {
            Uri packageUri = Uri.fromParts("package", app.packageName, null);
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
            startActivity(uninstallIntent);
        }
    }

    /**
     * Slides the button up from 100 dp below to rest over 300 ms. A call while the show is already
     * running does nothing; a running hide is cancelled first, and the show always restarts from
     * 100 dp.
     */
    public static void showButton(AppUninstallFragment fragment) {
        if (null == fragment.showAnimator) {

            if (null != fragment.hideAnimator && fragment.hideAnimator.isRunning()) {
                fragment.hideAnimator.cancel();
            }
            fragment.showAnimator = ObjectAnimator.ofFloat(fragment.uninstallButton, "TranslationY", AppUtils2.dpToPx(100), 0);
            fragment.showAnimator.setDuration(300);
            fragment.showAnimator.start();
            fragment.animators.add(fragment.showAnimator);
        } else {
            if (!fragment.showAnimator.isRunning()) {
                if (null != fragment.hideAnimator && fragment.hideAnimator.isRunning()) {
                    fragment.hideAnimator.cancel();
                }
                fragment.showAnimator.start();
                fragment.animators.add(fragment.showAnimator);
            }
        }
    }

    /**
     * Mirror of showButton: slides from rest to 100 dp down over 300 ms, cancels a running show
     * first, and ignores calls while the hide is already running.
     */
    public static void hideButton(AppUninstallFragment fragment) {
        if (null == fragment.hideAnimator) {
            if (null != fragment.showAnimator && fragment.showAnimator.isRunning()) {
                fragment.showAnimator.cancel();
            }
            fragment.hideAnimator = ObjectAnimator.ofFloat(fragment.uninstallButton, "TranslationY", 0, AppUtils2.dpToPx(100));
            fragment.hideAnimator.setDuration(300);
            fragment.hideAnimator.start();
            fragment.animators.add(fragment.hideAnimator);
        } else {
            if (!fragment.hideAnimator.isRunning()) {
                if (null != fragment.showAnimator && fragment.showAnimator.isRunning()) {
                    fragment.showAnimator.cancel();
                }
                fragment.hideAnimator.start();
                fragment.animators.add(fragment.hideAnimator);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A completed load's subscription is left as it is; only a pending one is disposed.
        if (loadTask != null && !loadTask.isDisposed()){
            loadTask.dispose();
        }
    }


}
