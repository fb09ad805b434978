/*
 * Presents the outcome of a scan as a list of cards and per-app threat rows. loadAntivirusItems
 * reads the static result lists on AntiVirusScanActivity, counts non-empty clipboard texts and
 * browser search rows, builds three summary cards ordered by which category has findings, and sets
 * the status text; one second later addVirusBeans inserts a row per threat. onResume drops rows
 * whose packages are no longer installed and prunes the shared threat list to match. A timed intro
 * animation moves the header up and fades the list in, and a scroll listener slides the next
 * button out and back. On back and on destroy the remaining threat package names are saved as one
 * semicolon-joined string; onDestroy also empties the shared lists.
 */
package com.lorlebex.antivirus.antivirus.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.antivirus.bean.AntivirusBean;
import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.free.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AdHelper;
import unnamed.AntiVirusListDelayedTask;
import unnamed.AntiVirusListTouchListener;
import unnamed.AppSettings;
import unnamed.AppUtils2;
import unnamed.BaseActivity4;
import unnamed.FadeSlideItemAnimator;
import unnamed.IgnoreClickListener;
import unnamed.ItemSpaceDecoration;
import unnamed.Logger2;
import unnamed.ScanResult;
import unnamed.VirusInfoUtils;
import unnamed.VirusListAdapter;

public class AntiVirusListActivity extends BaseActivity4 {

    /**
     * displayBeans backs the adapter and holds the summary cards plus threat rows inserted from
     * index 1; virusBeans holds only the threat rows, so removing a row must touch both lists.
     */
    public ArrayList<AntivirusBean> displayBeans = new ArrayList<AntivirusBean>();
    public ArrayList<AntivirusBean> virusBeans = new ArrayList<AntivirusBean>();

    public VirusListAdapter adapter;
    public FrameLayout mainLayout;
    public FrameLayout ignoreLayout;
    public TextView statusText;
    public TextView nextText;
    public RecyclerView listView;
    public ImageView phoneImage;
    public Animation fadeAnimation;

    public PackageManager packageManager;
    public ClipboardManager clipboardManager;
    public ContentResolver contentResolver;

    /**
     * clipboardCount is the number of primary-clip items with non-empty text, browserHistoryCount
     * the rows read from the browser searches provider (0 from API 22 on), and virusCount the
     * threat list size when the items were last loaded.
     */
    public int clipboardCount;
    public int browserHistoryCount;
    public int virusCount;

    public AntivirusBean clipboardBean;
    public AntivirusBean historyBean;
    public AntivirusBean virusBean;

    /**
     * Chooses the onResume path: false removes only the rows of uninstalled apps, true counts them
     * and then empties the whole list.
     */
    public boolean refreshingList;
    /**
     * The two flags always hold opposite values; starting in the shown state means the first
     * downward scroll past 30 px hides the next button.
     */
    public boolean bottomBarHidden;
    public boolean bottomBarShown = true;

    public Handler handler;

    // Accumulated scroll distances used to hide or show the next button
    public int scrollUpDistance;
    /**
     * Scrolling in one direction resets the other direction's total, so only an unbroken run of
     * scrolling in one direction reaches the 30 px threshold.
     */
    public int scrollDownDistance;
    /**
     * Each animator is created on first use and restarted afterwards, so a running one can be
     * checked and cancelled by the opposite direction.
     */
    public ObjectAnimator hideAnimator;
    public ObjectAnimator showAnimator;

    /**
     * Rebuilt on every onResume from the package manager's installed list and used to find rows
     * whose app has gone.
     */
    public ArrayList<String> installedPackages;
    /**
     * Grows on every resume that finds missing packages and is never reset in this class.
     */
    public int removedCount;
    public AdHelper adHelper;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus_list);
        // The handler must exist before loadAntivirusItems, which posts the delayed insertion of
        // threat rows to it; the view lookups must also come first because that method uses
        // listView and statusText.
        handler = new Handler();
        setStatusBarColor(getResources().getColor(R.color.main_blue));
        phoneImage = findViewById(R.id.iv_phone);
        mainLayout = findViewById(R.id.fl_main);
        statusText = findViewById(R.id.tv_status);
        nextText = findViewById(R.id.tv_next);
        listView = findViewById(R.id.rv_main);
        ignoreLayout = findViewById(R.id.fl_ignore);
        loadAntivirusItems();
        nextText.setOnTouchListener(new AntiVirusListTouchListener(this));
        ignoreLayout.setOnClickListener(new IgnoreClickListener(this));
        setupScrollListener();

        // The intro animation starts 200 ms after creation rather than inside onCreate.
        handler.postDelayed(new Runnable() {
            public void run() {
                playIntroAnimation();
            }
        }, 200L);
        adHelper = new AdHelper(this);
        adHelper.loadAd("YOUR_AD_UNIT_ID");
        // A second task is posted to run five seconds after creation, independent of the intro
        // animation.
        handler.postDelayed(new AntiVirusListDelayedTask(this), 5000);
    }

    /**
     * Static entry point so other classes can start the intro animation on a given activity.
     */
    public static void startIntroAnimation(AntiVirusListActivity activity) {
        activity.playIntroAnimation();
    }

    /**
     * Builds six animators and starts them as one set, so the header turns from blue to red while
     * the phone image, status text and list slide up and the next button rises from below the
     * edge; the set lasts as long as its 600 ms members.
     */
    public final void playIntroAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();

        // Status bar and header color from blue to red
        ValueAnimator statusBarColorAnim = ValueAnimator.ofObject(new ArgbEvaluator(),
            getResources().getColor(R.color.antivirus_blue),
            getResources().getColor(R.color.antivirus_red));
        statusBarColorAnim.setDuration(200);
        final ColorDrawable background = new ColorDrawable(
            getResources().getColor(R.color.antivirus_blue));
        // One ColorDrawable is recoloured and reattached on every frame so the header background
        // and status bar always show the same colour.
        statusBarColorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                Integer newColor = (Integer) animation.getAnimatedValue();
                background.setColor(newColor);
                setStatusBarColor(newColor);
                mainLayout.setBackground(background);
            }
        });


        // The value runs from 1 to 0, so the alpha 1 - value runs from 0 to 1 and the list and
        // status text fade in over 300 ms.
        ValueAnimator listAnim = ValueAnimator.ofFloat(1, 0);
        listAnim.setDuration(300);
        listAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                listView.setAlpha(1 - value);
                listView.setAlpha(1 - value);
                statusText.setAlpha(1 - value);
            }
        });

        // The bottom margin runs from -40 dp to 10 dp, moving the next button from partly below
        // the layout's edge to 10 dp above it.
        final ValueAnimator nextTextAnim =
            ValueAnimator.ofInt((int) AppUtils2.dpToPx(-40), (int) AppUtils2.dpToPx(10));
        nextTextAnim.setDuration(600);
        nextTextAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                FrameLayout.LayoutParams params =
                    (FrameLayout.LayoutParams) nextText.getLayoutParams();
                params.bottomMargin = value;
                nextText.setLayoutParams(params);
            }
        });

        // The status text and the phone image both move up by 70 dp (195 to 125 and 125 to 55), so
        // they keep the same spacing during the animation.
        final ValueAnimator statusAnim =
            ValueAnimator.ofInt((int) AppUtils2.dpToPx(195), (int) AppUtils2.dpToPx(125));
        statusAnim.setDuration(600);
        statusAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                FrameLayout.LayoutParams params =
                    (FrameLayout.LayoutParams) statusText.getLayoutParams();
                params.topMargin = value;
                statusText.setLayoutParams(params);
            }
        });

        final ValueAnimator phoneAnim =
            ValueAnimator.ofInt((int) AppUtils2.dpToPx(125), (int) AppUtils2.dpToPx(55));
        phoneAnim.setDuration(600);
        phoneAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                FrameLayout.LayoutParams params =
                    (FrameLayout.LayoutParams) phoneImage.getLayoutParams();
                params.topMargin = value;
                phoneImage.setLayoutParams(params);
            }
        });

        // The list moves up 230 dp, from 400 dp to 170 dp from the top, more than the header items
        // so it ends up under them.
        final ValueAnimator listViewAnim =
            ValueAnimator.ofInt((int) AppUtils2.dpToPx(400), (int) AppUtils2.dpToPx(170));
        listViewAnim.setDuration(600);
        listViewAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                FrameLayout.LayoutParams params =
                    (FrameLayout.LayoutParams) listView.getLayoutParams();
                params.topMargin = value;
                listView.setLayoutParams(params);
            }
        });

        listViewAnim.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationCancel(Animator arg0) {
            }

            @Override public void onAnimationEnd(Animator arg0) {
            }

            @Override public void onAnimationRepeat(Animator arg0) {

            }

            @Override public void onAnimationStart(Animator arg0) {
            }
        });

        // The playTogether call makes all six animators start at the same moment rather than one
        // after another.
        animatorSet.playSequentially(listAnim);
        animatorSet.playTogether(listAnim, statusBarColorAnim, statusAnim, nextTextAnim,
            listViewAnim, phoneAnim);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationCancel(Animator arg0) {
            }

            @Override public void onAnimationEnd(Animator arg0) {
            }

            @Override public void onAnimationRepeat(Animator arg0) {

            }

            // The header, phone image, status text and next button are made visible only when the
            // set starts, whatever their earlier visibility.
            @Override public void onAnimationStart(Animator arg0) {
                mainLayout.setVisibility(View.VISIBLE);
                phoneImage.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                nextText.setVisibility(View.VISIBLE);
            }
        });
        animatorSet.start();
        animators.add(animatorSet);
    }

    /**
     * Builds the list from scratch: it clears both bean lists, creates a new adapter, and posts
     * another addVirusBeans each time it is called, so a repeat call from onActivityResult redraws
     * the whole screen from the current shared results.
     */
    public final void loadAntivirusItems() {
        packageManager = getApplicationContext().getPackageManager();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        contentResolver = getContentResolver();
        virusCount = AntiVirusScanActivity.threatResults.size();
        clipboardCount = countClipboardItems();

        int historyCount = 0;
        // The browser searches provider is queried only below API 22; otherwise historyCount stays
        // 0, and any exception keeps whatever count was reached.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                String[] projection = { "_id", "search", "date" };
                final Cursor cursor = contentResolver.query(
                    Uri.parse("content://browser/searches"), projection, null, null, null);
                if (cursor != null) {
                    // Positioning before the first row makes the moveToNext loop visit and count
                    // every row, including the first.
                    cursor.moveToPosition(-1);
                    while (cursor.moveToNext()) {
                        historyCount++;
                    }
                    cursor.close();
                }
            } catch (Exception e) {
            }
        }

        browserHistoryCount = historyCount;
        displayBeans.clear();
        virusBeans.clear();

        // With the noNet extra the virus card reports a failed cloud scan and is never flagged as
        // having a virus, whatever the threat list holds.
        if (getIntent().getBooleanExtra("noNet", false)) {
            virusBean = new AntivirusBean();
            virusBean
                .setDown(getResources().getString(R.string.antivirus_check_your_network));
            virusBean.setUp(
                getResources().getString(R.string.antivirus_cloudscan_failed));
            virusBean.setImage(R.drawable.antivirus_bug);
            virusBean.setType(2);
            virusBean.setBackgroudn(R.drawable.bg_antivirus_orange);
            virusBean.setHasVirus(false);
        } else {
            // The lower text is formatted with the number of scanned results and the upper text
            // with the number of threats; for example 40 scanned and 2 threats give "2 " followed
            // by the virus label, with the virus flag set.
            virusBean = new AntivirusBean();
            virusBean.setDown(getResources()
                .getString(R.string.virus_virus_hint, AntiVirusScanActivity.scanResults.size()));
            virusBean.setUp(AntiVirusScanActivity.threatResults.size() + " " + getResources()
                .getString(R.string.virus_virus));
            virusBean.setImage(R.drawable.antivirus_bug);
            virusBean.setType(2);
            virusBean.setBackgroudn(R.drawable.bg_antivirus_orange);
            virusBean.setHasVirus(AntiVirusScanActivity.threatResults.size() != 0);
        }

        clipboardBean = new AntivirusBean();
        clipboardBean.setDown(
            getResources().getString(R.string.virus_clipboard_more));
        // When no clipboard text was found, every "1" character in the title resource is replaced
        // by "0" instead of using a separate string.
        if (clipboardCount != 0) {
            clipboardBean.setUp(
                getResources().getString(R.string.virus_clipboard_tittle));
        } else {
            clipboardBean.setUp(getResources()
                .getString(R.string.virus_clipboard_tittle)
                .replace("1", "0"));
        }
        clipboardBean.setImage(R.drawable.antivirus_clipboard);
        clipboardBean.setType(2);
        clipboardBean.setBackgroudn(R.drawable.bg_antivirus_violet);

        historyBean = new AntivirusBean();
        historyBean.setDown(
            getResources().getString(R.string.virus_history_long));
        historyBean.setUp(browserHistoryCount + " " + getResources()
            .getString(R.string.virus_scanning_browser_histories));
        historyBean.setImage(R.drawable.antivirus_magnifyglass);
        historyBean.setType(2);
        historyBean.setBackgroudn(R.drawable.bg_antivirus_green);

        // Picks the card order: any threat puts the virus card first with the clipboard card
        // marked as having a top; otherwise clipboard findings put clipboard first, browser
        // findings put history first, and with nothing found the order depends only on the noNet
        // extra. For example 0 threats, 2 clipboard texts gives clipboard, virus, history.
        if (virusCount != 0) {
            addSummaryBeans();
        } else if (clipboardCount != 0) {
            displayBeans.add(clipboardBean);
            displayBeans.add(virusBean);
            displayBeans.add(historyBean);
        } else if (browserHistoryCount != 0) {
            displayBeans.add(historyBean);
            displayBeans.add(clipboardBean);
            displayBeans.add(virusBean);
        } else {
            if (getIntent().getBooleanExtra("noNet", false)) {
                displayBeans.add(virusBean);
                displayBeans.add(clipboardBean);
                displayBeans.add(historyBean);
            } else {
                addSummaryBeans();
            }
        }

        // Row clicks open the detail dialog through ItemDetailsListener; the select listener is an
        // empty implementation.
        adapter = new VirusListAdapter(this, displayBeans);
        adapter.clickListener = new ItemDetailsListener(this);
        adapter.selectListener = new VirusListAdapter.ItemSelectListener() {
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        listView.setItemAnimator(new FadeSlideItemAnimator());
        // The spacing decoration is added only on the first load, so repeated loads do not stack
        // extra spacing between rows.
        if (listView.getItemDecorationCount() == 0) {
            listView.addItemDecoration(new ItemSpaceDecoration(60));
        }
        listView.setAdapter(adapter);

        // Threat rows are inserted one second after loading, after the three cards are on screen.
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                addVirusBeans();
            }
        }, 1000);

        // Privacy risks are clipboard texts plus browser rows; the status text gets one of three
        // messages with its numbers highlighted. For example 2 threats and 3 risks use the long
        // message with both "2" and "3" highlighted; with no threats and no risks the text is left
        // as it was.
        int unsafeCount = clipboardCount + browserHistoryCount;
        if (unsafeCount > 0 && virusCount > 0) {
            int virusMsg = R.string.antivirus_found_one_long;
            String text = getResources().getString(virusMsg, virusCount + "", unsafeCount + "");
            SpannableString spannable =
                AppUtils2.highlightTwoTexts(text, virusCount + "", unsafeCount + "", 17,
                    R.color.text_grey);
            statusText.setText(spannable);
        }

        if (unsafeCount > 0 && virusCount == 0) {
            int virusMsg = R.string.antivirus_found_one_privacy_risks;
            String text = getResources().getString(virusMsg, unsafeCount + "");
            SpannableString spannable =
                AppUtils2.highlightText(text, unsafeCount + "", 17, R.color.text_grey);
            statusText.setText(spannable);
        }

        if (unsafeCount == 0 && virusCount > 0) {
            int virusMsg = R.string.antivirus_found_one_issue;
            String text = getResources().getString(virusMsg, virusCount + "");
            SpannableString spannable =
                AppUtils2.highlightText(text, virusCount + "", 17, R.color.text_grey);
            statusText.setText(spannable);
        }
    }

    /**
     * Positive dy counts downward scrolling and adds to the down total; zero or negative dy goes
     * to the upward branch. For example two downward scrolls of 20 and 15 px reach 35 > 30 and
     * hide the button; upward totals must fall below -30 to show it again.
     */
    public void setupScrollListener() {
        listView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    //Downward
                    scrollDownDistance += dy;
                    scrollUpDistance = 0;
                    if (scrollDownDistance > 30 && bottomBarShown) {
                        bottomBarHidden = true;
                        bottomBarShown = false;
                        // Hiding moves the button 100 dp down over 300 ms; a running show
                        // animation is cancelled first, and a hide that is already running is not
                        // restarted.
                        if (hideAnimator == null) {
                            if (showAnimator != null && showAnimator.isRunning()) {
                                showAnimator.cancel();
                            }
                            hideAnimator = ObjectAnimator.ofFloat(nextText, "TranslationY", 0,
                                AppUtils2.dpToPx(100));
                            hideAnimator.setDuration(300);
                            hideAnimator.start();
                            animators.add(hideAnimator);
                        } else {
                            if (!hideAnimator.isRunning()) {
                                if (showAnimator != null && showAnimator.isRunning()) {
                                    showAnimator.cancel();
                                }
                                hideAnimator.start();
                                animators.add(hideAnimator);
                            }
                        }
                    }
                } else {
                    //Upward
                    scrollUpDistance += dy;
                    scrollDownDistance = 0;
                    if (scrollUpDistance < -30 && bottomBarHidden) {
                        bottomBarHidden = false;
                        bottomBarShown = true;
                        // Showing moves the button from 100 dp down back to 0 over 300 ms,
                        // cancelling a running hide animation first.
                        if (showAnimator == null) {
                            if (hideAnimator != null && hideAnimator.isRunning()) {
                                hideAnimator.cancel();
                            }
                            showAnimator = ObjectAnimator.ofFloat(nextText, "TranslationY",
                                AppUtils2.dpToPx(100), 0);
                            showAnimator.setDuration(300);
                            showAnimator.start();
                            animators.add(showAnimator);
                        } else {
                            if (!showAnimator.isRunning()) {
                                if (hideAnimator != null && hideAnimator.isRunning()) {
                                    hideAnimator.cancel();
                                }
                                showAnimator.start();
                                animators.add(showAnimator);
                            }
                        }
                    }
                }
            }

            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    /**
     * The virus card goes to index 0 so that threat rows inserted at index 1 appear directly under
     * it, followed by the clipboard and history cards.
     */
    public final void addSummaryBeans() {
        displayBeans.add(virusBean);
        clipboardBean.setHasTop(true);
        displayBeans.add(clipboardBean);
        displayBeans.add(historyBean);
    }

    /**
     * Sends the system uninstall request for one package using request code 1134.
     */
    public final void uninstallPackage(String packageUrl) {
        Uri packageUri = Uri.fromParts("package", packageUrl, null);
        startActivityForResult(new Intent(Intent.ACTION_DELETE, packageUri), 1134);
    }

    /**
     * Only request code 8388 reloads the list; any other result is passed to the superclass only.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8388) {
            loadAntivirusItems();
        }
    }

    /**
     * Saves the threat package names joined by ";" with no trailing separator, for example threats
     * a and b give "a;b", or an empty string when there are none; commit writes before the
     * activity finishes.
     */
    @Override public void onBackPressed() {
        if (AntiVirusScanActivity.threatResults.size() != 0) {
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < AntiVirusScanActivity.threatResults.size(); i++) {
                String packageName = AntiVirusScanActivity.threatResults.get(i).packageName;
                sb.append(packageName);
                if (i != AntiVirusScanActivity.threatResults.size() - 1) {
                    sb.append(";");
                }
            }
            String problem = sb.toString();
            AppSettings.getInstance().editor.putString("antivirus_has_problem", problem).commit();
        } else {
            AppSettings.getInstance().editor.putString("antivirus_has_problem", "").commit();
        }
        super.onBackPressed();
    }

    /**
     * Each threat is inserted at index 1, so later ones push earlier ones down and the rows end up
     * in reverse order: threats A, B, C give card, C, B, A, then the other cards. The first threat
     * therefore lands last among the rows, which is why it is the one marked virusLast.
     */
    public void addVirusBeans() {
        if (virusCount != 0) {
            for (int i = 0; i < AntiVirusScanActivity.threatResults.size(); i++) {
                ScanResult threat = AntiVirusScanActivity.threatResults.get(i);
                AntivirusBean bean = new AntivirusBean();
                bean.setType(1);

                bean.setStatusDetail(VirusInfoUtils.getStatusDetail(threat.score));
                bean.setStatusShort(threat.score == 7 ?
                    MyApplication.context.getResources().getString(R.string.antivirus_app_grayware) :
                    MyApplication.context.getResources().getString(R.string.antivirus_app_grayware));

                // The row copies package, name, virus name, size and score so the detail dialog
                // can be filled from the bean alone.
                bean.setPackageName(threat.packageName);
                bean.setAppName(VirusInfoUtils.getAppName(threat.packageName));
                bean.setVirusName(threat.name);
                bean.setSize(threat.size);
                bean.setScore(threat.score);

                // Every threat row starts selected.
                bean.setSelected(true);

                if (i == 0) {
                    bean.setVirusLast(true);
                }
                displayBeans.add(1, bean);
                virusBeans.add(bean);
            }
            // The insertion range starts at position 1 and covers as many rows as the threat list
            // holds, matching the inserts above.
            adapter.notifyItemRangeInserted(1, AntiVirusScanActivity.threatResults.size());
        }
    }

    /**
     * Replaces the primary clip with an empty plain-text clip; any exception is ignored.
     */
    public void clearClipboard() {
        try {
            ClipData clip = ClipData.newPlainText(null, null);
            clipboardManager.setPrimaryClip(clip);
        } catch (Exception e) {
        }
    }

    /**
     * Below API 23, deletes the browser provider rows whose bookmark column is 0, i.e. rows not
     * saved as bookmarks; errors are only logged.
     */
    public final void clearBrowserBookmarks() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                Uri uri = Uri.parse("content://browser/bookmarks");
                String where = "bookmark = 0";
                contentResolver.delete(uri, where, null);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    /**
     * Returns 0 when there is no primary clip; items with no text or empty text are not counted,
     * so a clip of one text and one URI item gives 1.
     */
    public int countClipboardItems() {
        int count = 0;
        ClipData cd = clipboardManager.getPrimaryClip();
        if (cd != null) {
            int itemCount = cd.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                ClipData.Item item = cd.getItemAt(i);
                CharSequence seq = item.getText();
                if (!TextUtils.isEmpty(seq)) {
                    count++;
                }
            }
        }
        return count;
    }

    public static void requestUninstall(AntiVirusListActivity activity,
        String packageName) {
        activity.uninstallPackage(packageName);
    }

    /**
     * Sends one system uninstall request per bean, all with request code 1135.
     */
    public final void uninstallPackages(List<AntivirusBean> packageUrls) {
        for (AntivirusBean bean : packageUrls) {
            Uri packageUri = Uri.fromParts("package", bean.getPackageName(), null);
            startActivityForResult(new Intent(Intent.ACTION_DELETE, packageUri),
                1135);
        }
    }

    /**
     * Saves the joined threat package names exactly as onBackPressed does, and only then clears
     * the shared scan and threat lists, because clearing first would always save an empty string.
     */
    @Override public void onDestroy() {
        if (AntiVirusScanActivity.threatResults.size() != 0) {
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < AntiVirusScanActivity.threatResults.size(); i++) {
                String packageName = AntiVirusScanActivity.threatResults.get(i).packageName;
                sb.append(packageName);
                if (i != AntiVirusScanActivity.threatResults.size() - 1) {
                    sb.append(";");
                }
            }
            String problem = sb.toString();
            AppSettings.getInstance().editor.putString("antivirus_has_problem", problem).commit();
        } else {
            AppSettings.getInstance().editor.putString("antivirus_has_problem", "").commit();
        }
        AntiVirusScanActivity.scanResults.clear();
        AntiVirusScanActivity.threatResults.clear();
        super.onDestroy();
    }

    /**
     * Relies on onCreate having set packageManager through loadAntivirusItems. The list is created
     * before the query, so a failing query leaves it empty and the whole check is skipped.
     */
    @Override public void onResume() {
        super.onResume();

        try {
            installedPackages = new ArrayList<String>();
            List<PackageInfo> packageInfos =
                packageManager.getInstalledPackages(0);
            for (PackageInfo info : packageInfos) {
                installedPackages.add(info.packageName);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }

        if (installedPackages.size() != 0) {
            if (!refreshingList) {
                // Drop entries whose apps have been uninstalled meanwhile
                for (int i = 0; i < displayBeans.size(); i++) {
                    AntivirusBean bean = displayBeans.get(i);
                    if (!TextUtils.isEmpty(bean.getPackageName())) {
                        if (!installedPackages.contains(bean.getPackageName())) {
                            removedCount++;
                            virusBeans.remove(bean);

                            displayBeans.remove(bean);
                            i--;

                            Iterator<ScanResult> iterator = AntiVirusScanActivity.threatResults.iterator();
                            while (iterator.hasNext()) {
                                ScanResult s = iterator.next();
                                if (s.packageName.equals(bean.getPackageName())) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }

                // When exactly three rows remain, for example three cards after both threat rows
                // were uninstalled, every row loses its top and virus flags.
                if (displayBeans.size() == 3) {
                    for (AntivirusBean bean : displayBeans) {
                        bean.setHasTop(false);
                        bean.setHasVirus(false);
                    }
                }

                // A full refresh is used because rows may have been removed from any position.
                adapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < displayBeans.size(); i++) {
                    AntivirusBean bean = displayBeans.get(i);
                    if (!TextUtils.isEmpty(bean.getPackageName())) {
                        if (!installedPackages.contains(bean.getPackageName())) {
                            removedCount++;
                        }
                    }
                }
                // The size is taken before clearing so the removal notice covers every row that
                // was shown.
                int size = displayBeans.size();
                displayBeans.clear();
                adapter.notifyItemRangeRemoved(0, size);
            }
        }
    }

}
