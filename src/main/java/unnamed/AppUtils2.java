/*
 * Static helpers with no instance state apart from two small caches: the instant-app answer in
 * appContext and cachedInstantApp, and the last tap in lastTapKey and lastTapTime. For Tasks,
 * awaitResult and awaitResultWithTimeout register one AwaitListener through bindTaskListeners and
 * then read the outcome with getTaskResult. Launcher shortcuts go through createDesktopShortcut
 * and hasShortcut, which use ShortcutManager from API 26 and otherwise query the launcher's
 * favorites table through hasLauncherShortcut and getFavoritesUri. Permission requests flow from
 * requestPermissions into notifyPermissionResult. Many helpers read resources through
 * MyApplication.instance, so it must be set before they run.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.common.GoogleSignatureVerifier;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.UidVerifier;
import com.google.android.gms.common.wrappers.InstantApps;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.lorlebex.antivirus.appmanager.ATppManagerActivity;
import com.lorlebex.antivirus.appmanager.AppManagerActivity;
import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.desktopshortcut.activity.DesktopBatteryActivity;
import com.lorlebex.antivirus.desktopshortcut.activity.DesktopBoostActivity;
import com.lorlebex.antivirus.desktopshortcut.activity.DesktopCoolerActivity;
import com.lorlebex.antivirus.desktopshortcut.tools.ShortCutReceiver;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.junk.activity.JTActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.KotlinVersion;

import org.litepal.LitePalApplication;

public final class AppUtils2 {
   /**
    * Application context that cachedInstantApp was computed for; isInstantApp2 recomputes when a
    * different application context arrives.
    */
   public static Context appContext;
   /**
    * Cached isInstantApp2 answer; null means not computed yet. Read and written only under the
    * InstantApps.class lock.
    */
   public static Boolean cachedInstantApp;
   /**
    * Key of the most recent distinct tap seen by isRepeatedClick; starts at 0, so a first call
    * with key 0 is compared against lastTapTime 0 and is not treated as repeated.
    */
   public static int lastTapKey;
   /**
    * Wall-clock millis of the tap that last changed lastTapKey; a repeat of the same key does not
    * refresh it.
    */
   public static long lastTapTime;

   /**
    * Builds a Firebase component that contributes a LibraryVersionInfo into the set of all such
    * infos, produced by InstanceFactory from a RegistrationSource holding name and version. It
    * declares no dependencies.
    */
   public static Component<?> createComponent(String name, String version) {
      RegistrationSource source = new RegistrationSource(name, version);
      Component.Builder<LibraryVersionInfo> builder = Component.intoSetBuilder(LibraryVersionInfo.class);
      builder.factory(new InstanceFactory(source));
      return builder.build();
   }

   /**
    * Like createComponent, but the version is computed later from the Context by the given
    * extractor, so the component declares Context as a required dependency for the container to
    * inject.
    */
   public static Component<?> createContextComponent(String name, ValueExtractor<Context> extractor) {
      Component.Builder<LibraryVersionInfo> builder = Component.intoSetBuilder(LibraryVersionInfo.class);
      builder.add(Dependency.required(Context.class));
      builder.factory(new ContextVersionFactory(name, extractor));
      return builder.build();
   }

   public static boolean isOreoOrLater() {
      return Build.VERSION.SDK_INT >= 26;
   }

   public static boolean isNougatOrLater() {
      return Build.VERSION.SDK_INT >= 24;
   }

   public static boolean isLollipopOrLater() {
      return Build.VERSION.SDK_INT >= 21;
   }

   /**
    * Makes sure table exists and has the expected columns. createSql runs only when sqlite_master
    * has no row for the table; a failed lookup is logged and treated as missing. requiredColumns
    * is a comma-separated list matched exactly, with no trimming, so "id, name" looks for " name".
    * Each column found is removed from the set, so what remains at the end are extra columns,
    * which are only logged.
    */
   public static void verifyTable(MeasurementLogger monitor, SQLiteDatabase database, String table, String createSql, String requiredColumns, String[] optionalColumns) {
      if(monitor == null) {
         throw new IllegalArgumentException("Monitor must not be null");
      }

      Cursor cursor = null;
      boolean exists;
      try {
         // sqlite_master holds one row per schema object, so moveToFirst is true only when a row
         // named table exists.
         cursor = database.query("SQLITE_MASTER", new String[]{"name"}, "name=?", new String[]{table}, null, null, null);
         exists = cursor.moveToFirst();
      } catch (SQLiteException e) {
         monitor.warningLog.logWithTwoArgs("Error querying for table", table, e);
         exists = false;
      } finally {
         if(cursor != null) {
            cursor.close();
         }
      }

      if(!exists) {
         database.execSQL(createSql);
      }

      try {
         // Column check example: a table with columns id, name, ts and requiredColumns "id,name"
         // leaves {ts}; if optionalColumns is {"ts", "ALTER ..."} ts is removed too and no warning
         // is logged.
         Set<String> columns = getTableColumns(database, table);
         for(String column : requiredColumns.split(",")) {
            if(!columns.remove(column)) {
               throw new SQLiteException("Table " + table + " is missing required column: " + column);
            }
         }

         if(optionalColumns != null) {
            // pairs of (column name, SQL that adds the column)
            for(int i = 0; i < optionalColumns.length; i += 2) {
               if(!columns.remove(optionalColumns[i])) {
                  // The odd index holds the statement for the column named at the even index just
                  // before it, so the array length must be even.
                  database.execSQL(optionalColumns[i + 1]);
               }
            }
         }

         if(!columns.isEmpty()) {
            monitor.warningLog.logWithTwoArgs("Table has extra columns. table, columns", table, TextUtils.join(", ", columns));
         }
      } catch (SQLiteException e) {
         monitor.errorLog.logWithArg("Failed to verify columns on table that was just created", table);
         throw e;
      }
   }

   /**
    * Colors and resizes the first occurrence of first and of second with the same colorRes and
    * textSize (dp). Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge does
    * not join the span. Each part is located with indexOf, so a repeated word is styled only once.
    */
   public static SpannableString highlightTwoTexts(String text, String first, String second, int textSize, int colorRes) {
      SpannableString spannable = new SpannableString(text);
      ForegroundColorSpan firstColor = new ForegroundColorSpan(MyApplication.instance.getResources().getColor(colorRes));
      int start = text.indexOf(first);
      int end = text.indexOf(first);
      spannable.setSpan(firstColor, start, first.length() + end, 33);
      float size = textSize;
      // textSize is given in dp and converted through ScreenUtils.dpToPixels because
      // AbsoluteSizeSpan is built here with a pixel size.
      AbsoluteSizeSpan firstSize = new AbsoluteSizeSpan(ScreenUtils.dpToPixels(size));
      start = text.indexOf(first);
      end = text.indexOf(first);
      spannable.setSpan(firstSize, start, first.length() + end, 33);
      ForegroundColorSpan secondColor = new ForegroundColorSpan(MyApplication.instance.getResources().getColor(colorRes));
      start = text.indexOf(second);
      end = text.indexOf(second);
      spannable.setSpan(secondColor, start, second.length() + end, 33);
      AbsoluteSizeSpan secondSize = new AbsoluteSizeSpan(ScreenUtils.dpToPixels(size));
      start = text.indexOf(second);
      end = text.indexOf(second);
      spannable.setSpan(secondSize, start, second.length() + end, 33);
      return spannable;
   }

   /**
    * Single-part version of highlightTwoTexts: the first occurrence of part gets colorRes and a
    * textSize converted from dp. Example: text "Found 3 items" with part "3" spans index 6 to 7.
    */
   public static SpannableString highlightText(String text, String part, int textSize, int colorRes) {
      SpannableString spannable = new SpannableString(text);
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(MyApplication.instance.getResources().getColor(colorRes));
      int start = text.indexOf(part);
      int end = text.indexOf(part);
      spannable.setSpan(colorSpan, start, part.length() + end, 33);
      AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ScreenUtils.dpToPixels(textSize));
      start = text.indexOf(part);
      end = text.indexOf(part);
      spannable.setSpan(sizeSpan, start, part.length() + end, 33);
      return spannable;
   }

   /**
    * Styles only when splitting on a single space gives exactly two tokens: "Hello world" colors
    * "Hello" (0 to 5), while "a b c" or "Hello" come back unstyled. Trailing empty tokens are
    * dropped by split, so "Hello " also counts as one token.
    */
   public static SpannableString highlightFirstWord(String text, int textSize, int colorRes) {
      if(text.split(" ").length == 2) {
         String firstWord = text.split(" ")[0];
         SpannableString spannable = new SpannableString(text);
         ForegroundColorSpan colorSpan = new ForegroundColorSpan(MyApplication.instance.getResources().getColor(colorRes));
         int start = text.indexOf(firstWord);
         int end = text.indexOf(firstWord);
         spannable.setSpan(colorSpan, start, firstWord.length() + end, 33);
         AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ScreenUtils.dpToPixels(textSize));
         start = text.indexOf(firstWord);
         end = text.indexOf(firstWord);
         spannable.setSpan(sizeSpan, start, firstWord.length() + end, 33);
         return spannable;
      } else {
         return new SpannableString(text);
      }
   }

   /**
    * Steps up a unit each time the value is still above 900, dividing by 1024. Example: 1,000,000
    * bytes is 976.56 KB, still above 900, so it becomes 0.93 MB and text "0.93". A null context or
    * any formatting failure gives ("KB", "0.00", 0).
    */
   public static SizeInfo formatMemorySize(Context context, long bytes) {
      if(context == null) {
         return new SizeInfo("KB", "0.00", 0.0F);
      } else {
         float size = (float)bytes;
         int unitRes = R.string.byte_short;
         if(size > 900.0F) {
            unitRes = R.string.kilo_byte_short;
            size /= 1024.0F;
         }

         if(size > 900.0F) {
            unitRes = R.string.mega_byte_short;
            size /= 1024.0F;
         }

         if(size > 900.0F) {
            unitRes = R.string.giga_byte_short;
            size /= 1024.0F;
         }

         if(size > 900.0F) {
            unitRes = R.string.tera_byte_short;
            size /= 1024.0F;
         }

         if(size > 900.0F) {
            unitRes = R.string.peta_byte_short;
            size /= 1024.0F;
         }

         // Fewer decimals as the number grows: two below 10, one below 100, none from 100 up, so
         // the text stays about three digits long.
         try {
            String text;
            if(size < 1.0F) {
               text = String.format("%.2f", size);
            } else if(size < 10.0F) {
               text = String.format("%.2f", size);
            } else if(size < 100.0F) {
               text = String.format("%.1f", size);
            } else {
               text = String.format("%.0f", size);
            }

            // The numeric field truncates to two decimals rather than rounding: 0.937 becomes
            // 0.93.
            float rounded = (float)((int)(size * 100.0F)) / 100.0F;
            return new SizeInfo(context.getApplicationContext().getString(unitRes), text, rounded);
         } catch (Exception e) {
            return new SizeInfo("KB", "0.00", 0.0F);
         }
      }
   }

   /**
    * Same steps and thresholds as formatMemorySize, giving identical output for the same input.
    */
   public static SizeInfo formatByteSize(Context context, long bytes) {
      if(context == null) {
         return new SizeInfo("KB", "0.00", 0.0F);
      } else {
         float size = (float)bytes;
         int unitRes = R.string.byte_short;
         if(size > 900.0F) {
            unitRes = R.string.kilo_byte_short;
            size /= 1024.0F;
         }

         if(size > 900.0F) {
            unitRes = R.string.mega_byte_short;
            size /= 1024.0F;
         }

         if(size > 900.0F) {
            unitRes = R.string.giga_byte_short;
            size /= 1024.0F;
         }

         if(size > 900.0F) {
            unitRes = R.string.tera_byte_short;
            size /= 1024.0F;
         }

         if(size > 900.0F) {
            unitRes = R.string.peta_byte_short;
            size /= 1024.0F;
         }

         try {
            String text;
            if(size < 1.0F) {
               text = String.format("%.2f", size);
            } else if(size < 10.0F) {
               text = String.format("%.2f", size);
            } else if(size < 100.0F) {
               text = String.format("%.1f", size);
            } else {
               text = String.format("%.0f", size);
            }

            float rounded = (float)((int)(size * 100.0F)) / 100.0F;
            return new SizeInfo(context.getApplicationContext().getString(unitRes), text, rounded);
         } catch (Exception e) {
            return new SizeInfo("KB", "0.00", 0.0F);
         }
      }
   }

   /**
    * Picks KB, MB or GB with one decimal using 1024 steps. Example: 1536 bytes gives "1.5 KB" and
    * 2,097,152 bytes gives "2.0 MB". A negative count leaves the defaults, giving "0 KB".
    */
   public static String formatFileSize(long bytes) {
      float kiloBytes = bytes * 1.0F / 1024.0F;
      float megaBytes = kiloBytes / 1024.0F;
      float gigaBytes = megaBytes / 1024.0F;
      String unit = "KB";
      String value = "0";
      if(!(kiloBytes < 0.0F)) {
         if(kiloBytes < 1024.0F) {
            value = String.format("%.1f", kiloBytes);
         } else if(megaBytes < 1024.0F) {
            value = String.format("%.1f", megaBytes);
            unit = "MB";
         } else if(gigaBytes < 1024.0F) {
            value = String.format("%.1f", gigaBytes);
            unit = "GB";
         } else {
            unit = "MB";
         }
      }

      return StringUtils.concatAll(value, " ", unit);
   }

   /**
    * Returns a Task that is already failed with exception, so listeners added later run straight
    * away.
    */
   public static <TResult> Task<TResult> forException(Exception exception) {
      TaskCompletionSource<TResult> task = new TaskCompletionSource<>();
      task.setException(exception);
      return task.getTask();
   }

   /**
    * Returns a Task that has already succeeded with result; null is allowed and used by
    * whenAllTasks for an empty collection.
    */
   public static <TResult> Task<TResult> forResult(TResult result) {
      TaskCompletionSource<TResult> task = new TaskCompletionSource<>();
      task.setResult(result);
      return task.getTask();
   }

   /**
    * An empty collection yields an already-succeeded Task with a null result. Every element is
    * checked first, so a null anywhere throws before any joining happens.
    */
   public static Task<Void> whenAllTasks(Collection<? extends Task<?>> tasks) {
      if(tasks.isEmpty()) {
         return forResult(null);
      } else {
         for(Task<?> task : tasks) {
            if(task == null) {
               throw new NullPointerException("null tasks are not accepted");
            }
         }

         // The public TaskCompletionSource can't be canceled, so Tasks.whenAll joins the tasks.
         return Tasks.whenAll(tasks);
      }
   }

   /**
    * listener implements all three listener types. All three
    * registrations run on ListenerExecutors.defaultExecutor.
    */
   public static void bindTaskListeners(Task<?> task, CompositeLoaderComponent listener) {
      task.addOnSuccessListener(ListenerExecutors.defaultExecutor, (OnSuccessListener)listener);
      task.addOnFailureListener(ListenerExecutors.defaultExecutor, (OnFailureListener)listener);
      task.addOnCanceledListener(ListenerExecutors.defaultExecutor, (OnCanceledListener)listener);
   }

   /**
    * Blocks the calling thread until task completes and then returns or throws via getTaskResult.
    * An already-complete task is read at once, with no listener registered. Calling it on the main
    * thread throws through Preconditions, since blocking there would freeze the UI.
    */
   public static <TResult> TResult awaitResult(Task<TResult> task) throws InterruptedException, ExecutionException {
      Preconditions.checkNotMainThread("Must not be called on the main application thread");
      Preconditions.checkNotNull(task, "Task must not be null");
      if(task.isComplete()) {
         return getTaskResult(task);
      } else {
         AwaitListener listener = new AwaitListener();
         bindTaskListeners(task, listener);
         // Waits on the latch of the listener that bindTaskListeners registered for success,
         // failure and cancellation, so any completion state ends the wait.
         listener.latch.await();
         return getTaskResult(task);
      }
   }

   /**
    * Same as awaitResult but gives up after timeout in unit. On timeout only the wait ends: the
    * task keeps running and its result is not read.
    */
   public static <TResult> TResult awaitResultWithTimeout(Task<TResult> task, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      Preconditions.checkNotMainThread("Must not be called on the main application thread");
      Preconditions.checkNotNull(task, "Task must not be null");
      Preconditions.checkNotNull(unit, "TimeUnit must not be null");
      if(task.isComplete()) {
         return getTaskResult(task);
      } else {
         AwaitListener listener = new AwaitListener();
         bindTaskListeners(task, listener);
         // await returns false when the time ran out before the latch opened, which becomes a
         // TimeoutException.
         if(listener.latch.await(timeout, unit)) {
            return getTaskResult(task);
         } else {
            throw new TimeoutException("Timed out waiting for Task");
         }
      }
   }

   /**
    * Success returns the
    * result and cancellation throws CancellationException; any other failure is wrapped in
    * ExecutionException.
    */
   public static <TResult> TResult getTaskResult(Task<TResult> task) throws ExecutionException {
      if(task.isSuccessful()) {
         return task.getResult();
      } else if(task.isCanceled()) {
         throw new CancellationException("Task is already canceled");
      } else {
         throw new ExecutionException(task.getException());
      }
   }

   /**
    * Leaves the database file readable and writable by its owner only. Access is first removed for
    * everyone (ownerOnly false) and then granted back to the owner (ownerOnly true); in the
    * reverse order the clearing step would also remove the owner's access. Each failed step is
    * only logged, so the method never throws for a file it cannot change.
    */
   public static void restrictDatabaseFilePermissions(MeasurementLogger monitor, SQLiteDatabase database) {
      if(monitor == null) {
         throw new IllegalArgumentException("Monitor must not be null");
      } else {
         File file = new File(database.getPath());
         if(!file.setReadable(false, false)) {
            monitor.warningLog.log("Failed to turn off database read permission");
         }

         if(!file.setWritable(false, false)) {
            monitor.warningLog.log("Failed to turn off database write permission");
         }

         if(!file.setReadable(true, true)) {
            monitor.warningLog.log("Failed to turn on database read permission for owner");
         }

         if(!file.setWritable(true, true)) {
            monitor.warningLog.log("Failed to turn on database write permission for owner");
         }

      }
   }

   /**
    * Returns a single-thread executor whose threads come from NamedThreadFactory with a counter
    * starting at 1. The work queue is unbounded, so DiscardPolicy only drops tasks once the
    * executor is shut down. The unconfigurable wrapper stops callers from casting back and
    * changing the pool size. A JVM shutdown hook hands the executor, 2 and SECONDS to
    * ExecutorShutdownHook.
    */
   public static ExecutorService createNamedExecutor(String name) {
      AtomicLong threadCount = new AtomicLong(1L);
      NamedThreadFactory threadFactory = new NamedThreadFactory(name, threadCount);
      ThreadPoolExecutor.DiscardPolicy policy = new ThreadPoolExecutor.DiscardPolicy();
      ExecutorService executor = Executors.unconfigurableExecutorService(new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory, policy));
      TimeUnit unit = TimeUnit.SECONDS;
      Runtime.getRuntime().addShutdownHook(new Thread(new ExecutorShutdownHook(name, executor, 2L, unit), StringUtils.concat("Crashlytics Shutdown Hook for ", name)));
      return executor;
   }

   /**
    * Maps an int code to a PorterDuff mode: 3 SRC_OVER, 5 SRC_IN, 9 SRC_ATOP, 14 MULTIPLY, 15
    * SCREEN, 16 ADD; any other value returns defaultMode, which may be null.
    */
   public static PorterDuff.Mode toPorterDuffMode(int value, PorterDuff.Mode defaultMode) {
      if(value != 3) {
         if(value != 5) {
            if(value != 9) {
               switch(value) {
               case 14:
                  return PorterDuff.Mode.MULTIPLY;
               case 15:
                  return PorterDuff.Mode.SCREEN;
               case 16:
                  return PorterDuff.Mode.ADD;
               default:
                  return defaultMode;
               }
            } else {
               return PorterDuff.Mode.SRC_ATOP;
            }
         } else {
            return PorterDuff.Mode.SRC_IN;
         }
      } else {
         return PorterDuff.Mode.SRC_OVER;
      }
   }

   /**
    * Scales by the display density of MyApplication.instance: at density 2.0, 16 dp gives 32 px.
    * The result is not rounded.
    */
   public static float dpToPx(float dp) {
      return MyApplication.instance.getResources().getDisplayMetrics().density * dp;
   }

   /**
    * Returns 0 for 200–299 and 400–499 and 1 for 300–399 and for everything else, including values
    * below 200 and 500 and up. Example: 404 gives 0, 302 gives 1, 503 gives 1.
    */
   public static int classifyHttpStatus(int status) {
      return status >= 200 && status <= 299?0:(status >= 300 && status <= 399?1:(status >= 400 && status <= 499?0:1));
   }

   public static void checkState(boolean condition, String message) {
      if(!condition) {
         throw new IllegalStateException(message);
      }
   }

   public static boolean isApi17OrAbove() {
      return Build.VERSION.SDK_INT >= 17;
   }

   /**
    * A null or empty package name is ignored; otherwise the request goes to
    * ActivityManager.killBackgroundProcesses through MyApplication.instance.
    */
   public static void killBackgroundProcess(String packageName) {
      if(packageName != null && !packageName.isEmpty()) {
         ((ActivityManager)MyApplication.instance.getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(packageName);
      }

   }

   /**
    * Whole-megabyte used share: total 4096 MB with 1024 MB available gives (3072 / 4096) * 100 =
    * 75. Both values are cut to whole MB before dividing.
    */
   public static int getMemoryUsagePercent(Context context) {
      int availableMb = (int)(getAvailableMemory(context) / 1048576L);
      int totalMb = (int)(getTotalMemory() / 1048576L);
      return (int)((totalMb - availableMb) * 1.0F / totalMb * 100.0F);
   }

   /**
    * Returns null instead of crashing when the Kotlin standard library is absent at runtime.
    */
   public static String getKotlinVersion() {
      try {
         return KotlinVersion.CURRENT.toString();
      } catch (NoClassDefFoundError e) {
         return null;
      }
   }

   /**
    * Sets setApkSaved(true) on each item that has a non-empty .apk file in ApkStorage.apkDir whose
    * name equals the one built from the item's name, "_", its versionName and ".apk". The list
    * passed in is changed in place and returned. Nothing changes when the directory is missing.
    */
   public static List markInstalledApks(List items) {
      File directory = new File(ApkStorage.apkDir);
      if(directory.exists() && directory.isDirectory()) {
         for(File file : directory.listFiles()) {
            if(file.length() > 0L && file.getPath().endsWith(".apk")) {
               for(int i = 0; i < items.size(); ++i) {
                  String fileName = StringUtils.finishString(new StringBuilder().append(((AppItem)items.get(i)).name).append("_"), ((AppItem)items.get(i)).versionName, ".apk");
                  if(file.getName().equals(fileName)) {
                     ((AppItem)items.get(i)).setApkSaved(true);
                     // One file marks at most one item, the first with a matching name.
                     break;
                  }
               }
            }
         }
      }

      return items;
   }

   // Stack blur over the RGB channels; alpha is kept.
   public static Bitmap blurBitmap(Bitmap source, int radius, boolean reuseSource) {
      Bitmap bitmap;
      if(reuseSource) {
         bitmap = source;
      } else {
         bitmap = source.copy(source.getConfig(), true);
      }

      if(radius < 1) {
         return null;
      }

      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      int pixelCount = width * height;
      int[] pixels = new int[pixelCount];
      bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
      int maxX = width - 1;
      int maxY = height - 1;
      // div is the window width. Each pixel's weight is radius+1 minus its distance from the
      // centre, so radius 2 gives weights 1,2,3,2,1, which sum to 9 = ((div+1)/2)^2 = divSum.
      // divLookup holds every weighted sum up to 255*divSum, already divided by divSum, so the
      // inner loops need no division.
      int div = radius + radius + 1;
      int[] r = new int[pixelCount];
      int[] g = new int[pixelCount];
      int[] b = new int[pixelCount];
      int[] minIndex = new int[Math.max(width, height)];
      int halfDiv = div + 1 >> 1;
      int divSum = halfDiv * halfDiv;
      int lookupSize = divSum * 256;
      int[] divLookup = new int[lookupSize];
      for(int i = 0; i < lookupSize; i++) {
         divLookup[i] = i / divSum;
      }

      // Circular buffer of the div pixels currently in the window, one RGB triple each. outSum
      // holds the centre and the left half, inSum the right half, so sliding the window by one
      // updates the weighted sum with a few adds instead of recomputing it.
      int[][] stack = new int[div][3];
      int radiusPlusOne = radius + 1;
      int index = 0;
      int rowOffset = 0;

      // Horizontal pass: each row is blurred into the separate r, g and b arrays. Alpha is dropped
      // here and restored in the vertical pass.
      for(int y = 0; y < height; y++) {
         int rSum = 0;
         int gSum = 0;
         int bSum = 0;
         int rOutSum = 0;
         int gOutSum = 0;
         int bOutSum = 0;
         int rInSum = 0;
         int gInSum = 0;
         int bInSum = 0;
         for(int i = -radius; i <= radius; i++) {
            // Window positions left of the row are clamped to column 0, so the edge pixel is
            // repeated rather than read from the previous row.
            int pixel = pixels[Math.min(maxX, Math.max(i, 0)) + index];
            int[] entry = stack[i + radius];
            entry[0] = (pixel & 0xff0000) >> 16;
            entry[1] = (pixel & 0xff00) >> 8;
            entry[2] = pixel & 0xff;
            int weight = radiusPlusOne - Math.abs(i);
            rSum = entry[0] * weight + rSum;
            gSum = entry[1] * weight + gSum;
            bSum = entry[2] * weight + bSum;
            if(i > 0) {
               rInSum += entry[0];
               gInSum += entry[1];
               bInSum += entry[2];
            } else {
               rOutSum += entry[0];
               gOutSum += entry[1];
               bOutSum += entry[2];
            }
         }

         int stackPointer = radius;
         for(int x = 0; x < width; x++) {
            // Writes the average for x, then slides: outSum is subtracted, the oldest stack entry
            // leaves outSum, the incoming pixel is added to inSum and the total, and the entry
            // that becomes the centre moves from inSum to outSum.
            r[index] = divLookup[rSum];
            g[index] = divLookup[gSum];
            b[index] = divLookup[bSum];
            rSum -= rOutSum;
            gSum -= gOutSum;
            bSum -= bOutSum;
            int[] entry = stack[(stackPointer - radius + div) % div];
            rOutSum -= entry[0];
            gOutSum -= entry[1];
            bOutSum -= entry[2];
            if(y == 0) {
               // The clamped index of the pixel entering the window depends only on x, so it is
               // cached during the first row and reused for every later row.
               minIndex[x] = Math.min(x + radius + 1, maxX);
            }

            int pixel = pixels[rowOffset + minIndex[x]];
            entry[0] = (pixel & 0xff0000) >> 16;
            entry[1] = (pixel & 0xff00) >> 8;
            entry[2] = pixel & 0xff;
            rInSum += entry[0];
            gInSum += entry[1];
            bInSum += entry[2];
            rSum += rInSum;
            gSum += gInSum;
            bSum += bInSum;
            stackPointer++;
            stackPointer %= div;
            int[] next = stack[stackPointer % div];
            rOutSum += next[0];
            gOutSum += next[1];
            bOutSum += next[2];
            rInSum -= next[0];
            gInSum -= next[1];
            bInSum -= next[2];
            index++;
         }

         rowOffset += width;
      }

      // Vertical pass over the horizontally blurred channels, writing the final colour back into
      // pixels one column at a time.
      for(int x = 0; x < width; x++) {
         int i = -radius;
         int columnOffset = i * width;
         int rSum = 0;
         int gSum = 0;
         int bSum = 0;
         int rOutSum = 0;
         int gOutSum = 0;
         int bOutSum = 0;
         int rInSum = 0;
         int gInSum = 0;
         int bInSum = 0;
         for(; i <= radius; i++) {
            // columnOffset starts radius rows above the image; Math.max clamps those positions to
            // row 0, and it stops growing at maxY, so both edges repeat their edge pixel.
            int source2 = Math.max(0, columnOffset) + x;
            int[] entry = stack[i + radius];
            entry[0] = r[source2];
            entry[1] = g[source2];
            entry[2] = b[source2];
            int weight = radiusPlusOne - Math.abs(i);
            rSum = r[source2] * weight + rSum;
            gSum = g[source2] * weight + gSum;
            bSum = b[source2] * weight + bSum;
            if(i > 0) {
               rInSum += entry[0];
               gInSum += entry[1];
               bInSum += entry[2];
            } else {
               rOutSum += entry[0];
               gOutSum += entry[1];
               bOutSum += entry[2];
            }

            if(i < maxY) {
               columnOffset += width;
            }
         }

         int target = x;
         int stackPointer = radius;
         for(int y = 0; y < height; y++) {
            // Keeps the original alpha byte of the pixel and replaces only the red, green and blue
            // bytes with the averaged values.
            pixels[target] = pixels[target] & ~0xffffff | divLookup[rSum] << 16 | divLookup[gSum] << 8 | divLookup[bSum];
            rSum -= rOutSum;
            gSum -= gOutSum;
            bSum -= bOutSum;
            int[] entry = stack[(stackPointer - radius + div) % div];
            rOutSum -= entry[0];
            gOutSum -= entry[1];
            bOutSum -= entry[2];
            if(x == 0) {
               // Caches the row offset (row times width) of the pixel entering the window, filled
               // during the first column.
               minIndex[y] = Math.min(y + radiusPlusOne, maxY) * width;
            }

            int source2 = minIndex[y] + x;
            entry[0] = r[source2];
            entry[1] = g[source2];
            entry[2] = b[source2];
            rInSum += entry[0];
            gInSum += entry[1];
            bInSum += entry[2];
            rSum += rInSum;
            gSum += gInSum;
            bSum += bInSum;
            stackPointer++;
            stackPointer %= div;
            int[] next = stack[stackPointer];
            rOutSum += next[0];
            gOutSum += next[1];
            bOutSum += next[2];
            rInSum -= next[0];
            gInSum -= next[1];
            bInSum -= next[2];
            target += width;
         }
      }

      bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
      return bitmap;
   }

   // Asset bytes are stored XOR-masked and decoded here before being turned into a bitmap.
   public static Bitmap loadBitmapFromAssets(Context context, String assetName) {
      ArrayList<Byte> bytes = new ArrayList<>();
      Bitmap bitmap = null;
      try {
         InputStream stream = context.getApplicationContext().getAssets().open(assetName);
         while(true) {
            int read = stream.read();
            if(read > -1) {
               bytes.add((byte)(read ^ 0x2333));
               continue;
            }

            byte[] data = new byte[bytes.size()];
            Iterator<Byte> iterator = bytes.iterator();
            int i = 0;
            while(iterator.hasNext()) {
               data[i] = iterator.next();
               i++;
            }

            bitmap = BitmapFactory.decodeByteArray(data, 0, bytes.size());
            stream.close();
            return bitmap;
         }
      } catch (IOException e) {
      }

      return bitmap;
   }

   /**
    * True only when the secure setting accessibility_enabled is 1 and the colon-joined
    * enabled_accessibility_services string contains this package name, compared
    * case-insensitively. A missing setting is logged and counts as 0.
    */
   public static boolean isAccessibilityServiceEnabled(Context context) {
      int enabled;
      try {
         enabled = Settings.Secure.getInt(context.getContentResolver(), "accessibility_enabled");
      } catch (Settings.SettingNotFoundException e) {
         Logger2.logException(e);
         enabled = 0;
      }

      if(enabled == 1) {
         String services = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
         if(services != null) {
            return services.toLowerCase().contains(context.getPackageName().toLowerCase());
         }
      }

      return false;
   }

   /**
    * Scans /proc: only directories whose names parse as integers are process ids. An
    * AndroidAppProcess is added for each pid whose constructor succeeds; non-app processes and
    * unreadable entries are skipped, so the list holds only Android app processes visible to the
    * caller.
    */
   public static List<AndroidAppProcess> listRunningProcesses() {
      List<AndroidAppProcess> processes = new ArrayList<>();
      for(File file : new File("/proc").listFiles()) {
         if(file.isDirectory()) {
            int pid;
            Exception error;
            try {
               pid = Integer.parseInt(file.getName());
            } catch (NumberFormatException e) {
               error = e;
               continue;
            }

            try {
               processes.add(new AndroidAppProcess(pid));
            } catch (AndroidAppProcess.NotAndroidAppProcessException e) {
               error = e;
            } catch (IOException e) {
               (new Object[1])[0] = pid;
            }
         }
      }

      return processes;
   }

   /**
    * When every permission is already granted it skips the system dialog and reports all of them
    * as granted (0 is PERMISSION_GRANTED) to helper.host through notifyPermissionResult. Otherwise
    * it shows the rationale flow, with R.string.rationale_ask as the message when rationale is
    * null.
    */
   public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
      PermissionHelper helper = PermissionHelper.create(activity);
      String rationaleText = rationale == null ? helper.getContext().getString(R.string.rationale_ask) : rationale;
      String positiveText = helper.getContext().getString(android.R.string.ok);
      String negativeText = helper.getContext().getString(android.R.string.cancel);
      String[] permsCopy = (String[])perms.clone();
      if(hasPermissions(helper.getContext(), (String[])permsCopy.clone())) {
         Object host = helper.host;
         String[] grantedPerms = (String[])permsCopy.clone();
         int[] grantResults = new int[grantedPerms.length];

         for(int i = 0; i < grantedPerms.length; i++) {
            grantResults[i] = 0;
         }

         notifyPermissionResult(requestCode, grantedPerms, grantResults, new Object[]{host});
      } else {
         helper.requestWithRationale(rationaleText, positiveText, negativeText, -1, requestCode, (String[])permsCopy.clone());
      }

   }

   public static boolean isKitKatOrLater() {
      return Build.VERSION.SDK_INT >= 19;
   }

   /**
    * Free memory in bytes as reported by ActivityManager.MemoryInfo.availMem.
    */
   public static long getAvailableMemory(Context context) {
      ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
      ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
      activityManager.getMemoryInfo(memoryInfo);
      return memoryInfo.availMem;
   }

   /**
    * Looks in the launcher's favorites table for a row whose title and intent URI (toUri(0)) both
    * match. A null or empty cursor gives false, and any exception, such as a missing provider or
    * permission, is printed and also gives false.
    */
   public static boolean hasLauncherShortcut(Context context, String title, Intent intent) {
      boolean found = false;
      try {
         ContentResolver resolver = context.getContentResolver();
         Uri uri = getFavoritesUri(context);
         String[] projection = new String[2];
         projection[0] = "title";
         boolean hasRows = true;
         projection[1] = "intent";
         Cursor cursor = resolver.query(uri, projection, "title=?  and intent=?", new String[]{title, intent.toUri(0)}, null);
         if(cursor == null || cursor.getCount() <= 0) {
            hasRows = false;
         }

         if(cursor != null && !cursor.isClosed()) {
            cursor.close();
         }

         found = hasRows;
      } catch (Exception e) {
         e.printStackTrace();
      }

      return found;
   }

   /**
    * Goes through up to 100 running services and, for each whose process is not exactly this app's
    * package, cuts the process name at ":" to get the package. It then calls
    * killBackgroundProcesses and the hidden forceStopPackage through reflection twice. A failure
    * for one service is logged and the loop moves on.
    */
   public static void killRunningServices(Context context) {
      ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
      for(ActivityManager.RunningServiceInfo info : activityManager.getRunningServices(100)) {
         String processLabel = "" + info.process;
         String process = info.process;
         if(process.equals(MyApplication.instance.getPackageName())) {
            continue;
         }

         try {
            if(process.indexOf(":") != -1) {
               process = process.split(":")[0];
            }

            activityManager.killBackgroundProcesses(process);
            String logMessage = "#####################killBackgroundProcesses packageName： " + process;
            Method forceStop = activityManager.getClass().getDeclaredMethod("forceStopPackage", String.class);
            forceStop.setAccessible(true);
            forceStop.invoke(activityManager, process);
            ActivityManager otherManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            Class.forName("android.app.ActivityManager").getMethod("forceStopPackage", String.class).invoke(otherManager, process);
         } catch (Exception e) {
            Logger2.logException(e);
         }
      }

   }

   /**
    * Types 1 to 5 choose the label, icon and activity; any other type falls back to
    * DesktopBoostActivity with an empty label and icon 0. From API 26 the label doubles as the
    * shortcut id, and a pinned shortcut with that id makes the call return at once. Earlier
    * versions send the legacy INSTALL_SHORTCUT broadcast with duplicate false, but only when
    * hasLauncherShortcut finds no matching favorite.
    */
   public static void createDesktopShortcut(Context context, int type) {
      String label;
      Class<?> activityClass;
      int iconRes;
      switch(type) {
      case 1:
         label = MyApplication.instance.getResources().getString(R.string.boost);
         iconRes = R.drawable.shortcut_high_boost;
         activityClass = DesktopBoostActivity.class;
         break;
      case 2:
         label = MyApplication.instance.getResources().getString(R.string.cooler);
         iconRes = R.drawable.shortcut_high_cpu;
         activityClass = DesktopCoolerActivity.class;
         break;
      case 3:
         label = MyApplication.instance.getResources().getString(R.string.battery_saver);
         iconRes = R.drawable.shortcut_high_battery;
         activityClass = DesktopBatteryActivity.class;
         break;
      case 4:
         label = MyApplication.instance.getResources().getString(R.string.junk_clean);
         iconRes = R.drawable.shortcut_high_junks;
         activityClass = JTActivity.class;
         break;
      case 5:
         label = MyApplication.instance.getResources().getString(R.string.app_manager);
         iconRes = R.drawable.shortcut_high_app;
         activityClass = ATppManagerActivity.class;
         break;
      default:
         iconRes = 0;
         activityClass = DesktopBoostActivity.class;
         label = "";
      }

      if(Build.VERSION.SDK_INT >= 26) {
         ShortcutManager shortcutManager = (ShortcutManager)MyApplication.instance.getSystemService(Context.SHORTCUT_SERVICE);
         List<ShortcutInfo> pinnedShortcuts = shortcutManager.getPinnedShortcuts();

         for(int i = 0; i < pinnedShortcuts.size(); ++i) {
            if(pinnedShortcuts.get(i).getId().equals(label)) {
               return;
            }
         }

         if(shortcutManager.isRequestPinShortcutSupported()) {
            Intent launchIntent = new Intent(MyApplication.instance, activityClass);
            launchIntent.setAction("android.intent.action.VIEW");
            ShortcutInfo shortcutInfo = (new ShortcutInfo.Builder(MyApplication.instance, label)).setIcon(Icon.createWithResource(MyApplication.instance, iconRes)).setShortLabel(label).setIntent(launchIntent).build();
            // Android 12 requires every PendingIntent to state FLAG_MUTABLE or FLAG_IMMUTABLE, so
            // the callback to ShortCutReceiver uses FLAG_MUTABLE there and FLAG_UPDATE_CURRENT
            // before.
            if(Build.VERSION.SDK_INT >= 31) {
               shortcutManager.requestPinShortcut(shortcutInfo, PendingIntent.getBroadcast(MyApplication.instance, 0, new Intent(MyApplication.instance, ShortCutReceiver.class), PendingIntent.FLAG_MUTABLE).getIntentSender());
            } else {
               shortcutManager.requestPinShortcut(shortcutInfo, PendingIntent.getBroadcast(MyApplication.instance, 0, new Intent(MyApplication.instance, ShortCutReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender());
            }
         }
      } else {
         String status = hasLauncherShortcut(LitePalApplication.getContext(), label, createComponentIntent(context, activityClass)) + "||";
         if(!hasLauncherShortcut(LitePalApplication.getContext(), label, createComponentIntent(context, activityClass))) {
            Context appCtx = LitePalApplication.getContext();
            Intent targetIntent = createComponentIntent(context, activityClass);
            Bitmap icon = BitmapFactory.decodeResource(LitePalApplication.getContext().getResources(), iconRes);
            Intent installIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            installIntent.putExtra("duplicate", false);
            installIntent.putExtra("android.intent.extra.shortcut.NAME", label);
            installIntent.putExtra("android.intent.extra.shortcut.ICON", icon);
            installIntent.putExtra("android.intent.extra.shortcut.INTENT", targetIntent);
            appCtx.sendBroadcast(installIntent);
         }
      }
   }

   /**
    * The explicit MAIN/DEFAULT intent built here is also the form hasLauncherShortcut compares
    * against, so both must build it the same way for the lookup to match.
    */
   public static Intent createComponentIntent(Context context, Class<?> activityClass) {
      Intent intent = new Intent("android.intent.action.MAIN");
      intent.addCategory("android.intent.category.DEFAULT");
      intent.setClass(context, activityClass);
      return intent;
   }

   /**
    * On API 26 and up only the label is compared with pinned shortcut ids, so the activity class
    * matters only on older versions, where it is part of the intent matched by
    * hasLauncherShortcut. Type 1 and unknown types keep DesktopBoostActivity; unknown types also
    * keep an empty label.
    */
   public static boolean hasShortcut(Context context, int type) {
      String label = "";
      Class<?> activityClass = DesktopBoostActivity.class;
      switch(type) {
      case 1:
         label = MyApplication.instance.getResources().getString(R.string.boost);
         break;
      case 2:
         label = MyApplication.instance.getResources().getString(R.string.cooler);
         activityClass = DesktopCoolerActivity.class;
         break;
      case 3:
         label = MyApplication.instance.getResources().getString(R.string.battery_saver);
         activityClass = DesktopBatteryActivity.class;
         break;
      case 4:
         label = MyApplication.instance.getResources().getString(R.string.junk_clean);
         activityClass = JTActivity.class;
         break;
      case 5:
         label = MyApplication.instance.getResources().getString(R.string.app_manager);
         activityClass = AppManagerActivity.class;
         break;
      default:
      }

      if(Build.VERSION.SDK_INT >= 26) {
         ShortcutManager shortcutManager = (ShortcutManager)MyApplication.instance.getSystemService(Context.SHORTCUT_SERVICE);
         List<ShortcutInfo> pinnedShortcuts = shortcutManager.getPinnedShortcuts();

         for(int i = 0; i < pinnedShortcuts.size(); ++i) {
            if(pinnedShortcuts.get(i).getId().equals(label)) {
               return true;
            }
         }

         return false;
      } else {
         return hasLauncherShortcut(context, label, createComponentIntent(context, activityClass));
      }
   }

   /**
    * Fahrenheit only when the SIM country code is exactly "US"; any other code, or a failure to
    * read it, gives Celsius.
    */
   public static String getTemperatureUnit() {
      String countryCode = "";
      try {
         countryCode = AppUtils.getSimCountryCode(MyApplication.instance);
      } catch (Exception e) {
      }

      return countryCode.equals("US")?"℉":"℃";
   }

   public static Uri getFavoritesUri(Context context) {
      StringBuilder uriBuilder = new StringBuilder();
      if(TextUtils.isEmpty(ProviderUtils.providerAuthority)) {
         ProviderUtils.providerAuthority = ProviderUtils.findProviderAuthority(context, "com.android.launcher.permission.READ_SETTINGS");
      }

      String authority = ProviderUtils.providerAuthority;
      String launcherPackage = "";
      if(authority == null || authority.trim().equals("")) {
         StringBuilder permissionBuilder = new StringBuilder();
         Intent homeIntent = new Intent("android.intent.action.MAIN");
         homeIntent.addCategory("android.intent.category.HOME");
         ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(homeIntent, 0);
         if(resolveInfo != null) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            // The package "android" is skipped because resolveActivity returns the system chooser
            // from that package when no default home app is set.
            if(activityInfo != null && !activityInfo.packageName.equals("android")) {
               launcherPackage = resolveInfo.activityInfo.packageName;
            }
         }

         authority = ProviderUtils.findProviderAuthority(context, permissionBuilder.append(launcherPackage).append(".permission.READ_SETTINGS").toString());
      }

      uriBuilder.append("content://");
      if(TextUtils.isEmpty(authority)) {
         if(Build.VERSION.SDK_INT < 19) {
            uriBuilder.append("com.android.launcher2.settings");
         } else {
            uriBuilder.append("com.android.launcher3.settings");
         }
      } else {
         uriBuilder.append(authority);
      }

      return Uri.parse(uriBuilder.append("/favorites?notify=true").toString());
   }

   @Deprecated
   public static void commitAndMakePrefsReadable(Context context, SharedPreferences.Editor editor, String prefsName) {
      File prefsDir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
      File dataDir = prefsDir.getParentFile();
      if(dataDir != null) {
         dataDir.setExecutable(true, false);
      }

      prefsDir.setExecutable(true, false);
      editor.commit();
      (new File(prefsDir, String.valueOf(prefsName).concat(".xml"))).setReadable(true, false);
   }

   /**
    * LIMIT 0 returns no rows, but the cursor still reports every column name, so this reads the
    * schema without scanning the table. The cursor is closed even if reading the names fails.
    */
   public static Set<String> getTableColumns(SQLiteDatabase database, String table) {
      HashSet<String> columns = new HashSet<>();
      Cursor cursor = database.rawQuery(StringUtils.buildString(StringUtils.sizedFor(table, 22), "SELECT * FROM ", table, " LIMIT 0"), null);

      try {
         Collections.addAll(columns, cursor.getColumnNames());
      } finally {
         cursor.close();
      }

      return columns;
   }

   /**
    * Tries AppCompatResources first so a referenced color resource loads through AppCompat. When
    * the attribute is an inline value, resource id 0, or AppCompat returns null, the plain
    * TypedArray value is used, which may be null.
    */
   public static ColorStateList getColorStateListAttr(Context context, TypedArray attributes, int index) {
      if(attributes.hasValue(index)) {
         int resourceId = attributes.getResourceId(index, 0);
         if(resourceId != 0) {
            ColorStateList colors = AppCompatResources.getColorStateList(context, resourceId);
            if(colors != null) {
               return colors;
            }
         }
      }

      return attributes.getColorStateList(index);
   }

   /**
    * Same order as getColorStateListAttr: AppCompatResources for a referenced drawable, otherwise
    * the TypedArray's own drawable, which may be null.
    */
   public static Drawable getDrawableAttr(Context context, TypedArray attributes, int index) {
      if(attributes.hasValue(index)) {
         int resourceId = attributes.getResourceId(index, 0);
         if(resourceId != 0) {
            Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
            if(drawable != null) {
               return drawable;
            }
         }
      }

      return attributes.getDrawable(index);
   }

   /**
    * Before API 23 permissions are granted at install time, so it returns true without checking.
    * An empty perms array also returns true. A value other than 0 (PERMISSION_GRANTED) for any
    * permission ends the check with false.
    */
   public static boolean hasPermissions(Context context, String... perms) {
      if(Build.VERSION.SDK_INT < 23) {
         return true;
      } else if(context == null) {
         throw new IllegalArgumentException("Can't check permissions for null context");
      } else {
         for(String perm : perms) {
            if(ContextCompat.checkSelfPermission(context, perm) != 0) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Reads only the first line of /proc/meminfo, the MemTotal line, and takes its second
    * whitespace-separated token, a count in kB. Example: "MemTotal: 3882340 kB" gives 3882340 *
    * 1024 bytes. Any failure returns 0.
    */
   public static long getTotalMemory() {
      long totalKb = 0L;
      try {
         FileReader fileReader = new FileReader("/proc/meminfo");
         BufferedReader reader = new BufferedReader(fileReader, 8192);
         totalKb = Integer.valueOf(reader.readLine().split("\\s+")[1]).intValue();
         reader.close();
      } catch (Exception e) {
      }

      return totalKb * 1024L;
   }

   public static float lerp(float start, float end, float fraction) {
      // Linear blend: fraction 0 gives start and 1 gives end; start 10, end 20, fraction 0.25
      // gives 12.5. fraction is not clamped, so values outside 0..1 extrapolate.
      return fraction * end + (1.0F - fraction) * start;
   }

   public static void setMemoryText(long bytes, TextView view) {
      // Shows whole megabytes with the fraction dropped: 1,572,864 bytes displays "1".
      view.setText("" + (int)(bytes / 1024L / 1024L));
   }

   /**
    * Adds a do-nothing ValueAnimator at index 0 whose duration is the longest startDelay plus
    * duration among the animators, so the set runs at least that long. Example: (delay 100, 300
    * ms) and (0, 200 ms) give 400 ms. The list is changed in place, so it must be mutable.
    */
   public static void playTogetherWithDelay(AnimatorSet animatorSet, List<Animator> animators) {
      int count = animators.size();
      long totalDuration = 0L;

      for(int i = 0; i < count; i++) {
         Animator animator = animators.get(i);
         long startDelay = animator.getStartDelay();
         totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
      }

      Animator placeholder = ValueAnimator.ofInt(0, 0);
      placeholder.setDuration(totalDuration);
      animators.add(0, placeholder);
      animatorSet.playTogether(animators);
   }

   /**
    * Animates the widget's reveal property toward endRadius around the given centre. From API 21
    * it also runs the platform circular reveal from the widget's current radius to endRadius in
    * the same set, so the widget must also be a View and have a RevealInfo set beforehand.
    */
   public static Animator createRevealAnimator(CircularRevealWidget view, float centerX, float centerY, float endRadius) {
      ObjectAnimator revealAnimator = ObjectAnimator.ofObject(view, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL, new CircularRevealWidget.RevealInfo[]{new CircularRevealWidget.RevealInfo(centerX, centerY, endRadius)});
      if(Build.VERSION.SDK_INT >= 21) {
         CircularRevealWidget.RevealInfo revealInfo = view.getRevealInfo();
         if(revealInfo == null) {
            throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
         } else {
            float startRadius = revealInfo.radius;
            Animator circularReveal = ViewAnimationUtils.createCircularReveal((View)view, (int)centerX, (int)centerY, startRadius, endRadius);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(revealAnimator, circularReveal);
            return animatorSet;
         }
      } else {
         return revealAnimator;
      }
   }

   public static <T> T checkNotNull(T value, String message) {
      if(value == null) {
         throw new NullPointerException(message);
      } else {
         return value;
      }
   }

   /**
    * Glide's request manager for the context.
    */
   public static RequestManager getAppComponent(Context context) {
      return Glide.with(context);
   }

   /**
    * Euclidean distance between the two points; Math.hypot avoids overflow when squaring large
    * differences.
    */
   public static float distance(float x1, float y1, float x2, float y2) {
      return (float)Math.hypot(x2 - x1, y2 - y1);
   }

   /**
    * Listeners are removed before cancel so that cancel does not fire their onAnimationCancel and
    * onAnimationEnd callbacks. Null entries are skipped.
    */
   public static void cancelAnimators(List<Animator> animators) {
      for(int i = 0; i < animators.size(); ++i) {
         Animator animator = animators.get(i);
         if(animator != null) {
            animator.removeAllListeners();
            animator.cancel();
         }
      }

   }

   /**
    * Stops a running subscription; null or already stopped ones are left alone.
    */
   public static void cancelIfPending(io.reactivex.disposables.Disposable disposable) {
      if(disposable != null && !disposable.isDisposed()) {
         disposable.dispose();
      }
   }

   /**
    * Splits perms by grant result (0 is granted) and calls each ScanProgressListener receiver with
    * the granted and denied lists where those are non-empty. Only when at least one permission is
    * granted and none is denied does it also run, on each receiver, every method marked
    * RunWhenGranted with value equal to requestCode, searching the class and all of its
    * superclasses.
    */
   public static void notifyPermissionResult(int requestCode, String[] perms, int[] grantResults, Object... receivers) {
      List<String> granted = new ArrayList<>();
      List<String> denied = new ArrayList<>();

      for(int i = 0; i < perms.length; ++i) {
         String perm = perms[i];
         if(grantResults[i] == 0) {
            granted.add(perm);
         } else {
            denied.add(perm);
         }
      }

      for(Object receiver : receivers) {
         if(!granted.isEmpty() && receiver instanceof ScanProgressListener) {
            ((ScanProgressListener)receiver).onPermissionsGranted(requestCode, granted);
         }

         if(!denied.isEmpty() && receiver instanceof ScanProgressListener) {
            ((ScanProgressListener)receiver).onPermissionsDenied(requestCode, denied);
         }

         // An empty perms array makes granted empty, so no annotated method runs.
         if(!granted.isEmpty() && denied.isEmpty()) {
            Class<?> receiverClass = receiver.getClass();
            boolean generated;
            // classes generated by AndroidAnnotations end with "_" and carry the annotated methods in their superclass
            if(receiver.getClass().getSimpleName().endsWith("_")) {
               try {
                  generated = Class.forName("org.androidannotations.api.view.HasViews").isInstance(receiver);
               } catch (ClassNotFoundException e) {
                  generated = false;
               }
            } else {
               generated = false;
            }

            if(generated) {
               receiverClass = receiverClass.getSuperclass();
            }

            for(; receiverClass != null; receiverClass = receiverClass.getSuperclass()) {
               for(Method method : receiverClass.getDeclaredMethods()) {
                  RunWhenGranted annotation = method.getAnnotation(RunWhenGranted.class);
                  if(annotation != null && annotation.value() == requestCode) {
                     // Annotated methods are called with no arguments, so one with parameters is
                     // refused with a RuntimeException rather than invoked.
                     if(method.getParameterTypes().length > 0) {
                        throw new RuntimeException(StringUtils.newBuilder("Cannot execute method ").append(method.getName()).append(" because it is non-void method and/or has input parameters.").toString());
                     }

                     try {
                        if(!method.isAccessible()) {
                           method.setAccessible(true);
                        }

                        method.invoke(receiver);
                     } catch (IllegalAccessException e) {
                        Log.e("EasyPermissions", "runDefaultMethod:IllegalAccessException", e);
                     } catch (InvocationTargetException e) {
                        Log.e("EasyPermissions", "runDefaultMethod:InvocationTargetException", e);
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * True as soon as one permission needs no rationale any more (denied for good); an empty list
    * gives false.
    */
   public static boolean shouldShowRationale(Activity activity, List<String> perms) {
      PermissionHelper<? extends Activity> helper = PermissionHelper.create(activity);
      for(String perm : perms) {
         if(!helper.shouldShowRequestPermissionRationale(perm)) {
            return true;
         }
      }

      return false;
   }

   /**
    * True only when uid owns the Google Play services package and that package's signature checks
    * out as a Google-signed build. 64 is PackageManager.GET_SIGNATURES, which loads the signatures
    * needed for the check. A missing package gives false.
    */
   public static boolean isGmsAvailable(Context context, int uid) {
      if(!UidVerifier.uidHasPackageName(context, uid, "com.google.android.gms")) {
         return false;
      } else {
         PackageManager packageManager = context.getPackageManager();

         PackageInfo packageInfo;
         try {
            packageInfo = packageManager.getPackageInfo("com.google.android.gms", 64);
         } catch (PackageManager.NameNotFoundException e) {
            return false;
         }

         return GoogleSignatureVerifier.getInstance(context).isGooglePublicSignedPackage(packageInfo);
      }
   }

   /**
    * Reads setting_lock from the app's shared settings; when the key has never been written it
    * counts as enabled.
    */
   public static boolean isLockEnabled() {
      return AppSettings.getInstance().preferences.getBoolean("setting_lock", true);
   }

   /**
    * The answer is cached per application context and recomputed when a different application
    * context is passed. From API 26 PackageManager.isInstantApp answers directly; before that the
    * answer depends on whether the instant-apps supervisor runtime class can be loaded.
    */
   public static boolean isInstantApp2(Context context) {
      boolean result;
      // Shares its lock with any other code synchronized on InstantApps.class.
      synchronized(InstantApps.class) {
         Context applicationContext = context.getApplicationContext();
         if(appContext == null || cachedInstantApp == null || appContext != applicationContext) {
            cachedInstantApp = null;
            if(isOreoOrLater()) {
               cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
            } else {
               try {
                  context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                  cachedInstantApp = true;
               } catch (ClassNotFoundException e) {
                  cachedInstantApp = false;
               }
            }

            appContext = applicationContext;
            return cachedInstantApp;
         }

         result = cachedInstantApp;
      }

      return result;
   }

   /**
    * Releases only once: null or already released objects are skipped.
    */
   public static void releaseIfNeeded(Releasable releasable) {
      if(releasable != null && !releasable.isReleased()) {
         releasable.release();
      }
   }

   public static void removeAllCallbacks(Handler handler) {
      if(handler != null) {
         // A null token removes every pending callback and message posted to handler.
         handler.removeCallbacksAndMessages(null);
      }

   }

   // True when the same key is seen again within two seconds of its first tap.
   public static boolean isRepeatedClick(int key) {
      boolean repeated;
      // Synchronized on ClickGuard.class so taps reported from several threads update lastTapKey
      // and lastTapTime together. Example: key 7 at 0 ms gives false, again at 1500 ms gives true,
      // again at 2500 ms gives false, because lastTapTime stays at 0 until a different key
      // arrives.
      synchronized(ClickGuard.class) {
         int previousKey = lastTapKey;
         repeated = false;
         if(previousKey != key) {
            lastTapKey = key;
            lastTapTime = System.currentTimeMillis();
         } else if(System.currentTimeMillis() - lastTapTime <= 2000L) {
            repeated = true;
         }
      }

      return repeated;
   }
}
