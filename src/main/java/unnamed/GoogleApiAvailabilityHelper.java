/*
 * Wraps the Google Play services availability check and builds the intents that let a user resolve
 * a reported status code. checkAvailability adjusts the raw status.
 * getErrorResolutionPendingIntent wraps the intent chosen by getErrorResolutionIntent in an
 * activity PendingIntent. INSTANCE provides one shared helper.
 */
package unnamed;

import com.google.android.gms.common.wrappers.Wrappers;

import com.google.android.gms.common.util.DeviceProperties;

import com.google.android.gms.common.internal.zzg;

import com.google.android.gms.common.GooglePlayServicesUtilLight;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class GoogleApiAvailabilityHelper {

  /**
   * Used as the version argument when the caller gives none, and written into the tag string for
   * codes 1 and 2.
   */
  static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;

  public static final GoogleApiAvailabilityHelper INSTANCE =
      new GoogleApiAvailabilityHelper();

  public GoogleApiAvailabilityHelper() {}

  public int checkAvailability(final Context context, final int i) {
    int checkGooglePlayServicesAvailable =
        GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(context, i);
    // Reports 18 instead of the raw status when Play services may be updating, so callers can tell
    // that case apart.
    if (GooglePlayServicesUtilLight.isPlayServicesPossiblyUpdating(context,
        checkGooglePlayServicesAvailable)) {
      return 18;
    }
    return checkGooglePlayServicesAvailable;
  }

  public int checkAvailabilityDefault(final Context context) {
    return checkAvailability(
        context, GOOGLE_PLAY_SERVICES_VERSION_CODE);
  }

  public Intent getErrorResolutionIntent(final Context context,
                                         final int errorCode,
                                         final String str) {
    switch (errorCode) {
      case 1:
      case 2:
        // Codes 1 and 2 share this branch. On a wearable without a Play Store, the result comes
        // from zzg.zzs() and no tag is built.
        if (context != null && DeviceProperties.isWearableWithoutPlayStore(context)) {
          return zzg.zzs();
        }
        // The tag format is gcore_<constant>-<str>-<package>-<versionCode>, with absent parts left
        // empty. A null str, package a.b and versionCode 7 give "gcore_12451000--a.b-7".
        StringBuilder sb = new StringBuilder();
        sb.append("gcore_");
        sb.append(GOOGLE_PLAY_SERVICES_VERSION_CODE);
        sb.append("-");
        if (!TextUtils.isEmpty(str)) {
          sb.append(str);
        }
        sb.append("-");
        if (context != null) {
          sb.append(context.getPackageName());
        }
        sb.append("-");
        if (context != null) {
          // If the package lookup fails, the exception is swallowed and the tag ends with a bare
          // dash.
          try {
            sb.append(
                Wrappers.packageManager(context).getPackageInfo(context.getPackageName(), 0)
                    .versionCode);
          } catch (final PackageManager.NameNotFoundException ex) {}
        }
        return zzg.zza("com.google.android.gms", sb.toString());
      case 3:
        return zzg.zzg("com.google.android.gms");
      // Every other code has no resolution intent, so null is returned.
      default:
        return null;
    }
  }

  public PendingIntent getErrorResolutionPendingIntent(
      final Context context, final int code, final int requestCode) {
    Intent resolutionIntent = getErrorResolutionIntent(context, code, null);
    if (resolutionIntent == null) {
      return null;
    }
    // An existing matching PendingIntent takes this intent's extras.
    return PendingIntent.getActivity(
        context, requestCode, resolutionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
  }

  public int getApkVersion(final Context context) {
    return GooglePlayServicesUtilLight.getApkVersion(context);
  }
}
