/*
 * Reads a JSON object and, when it reports success, stores its appSettingsJson string through
 * AdsComponents; it returns the same zzano.zzi(null) result either way.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzanj;
import com.google.android.gms.internal.ads.zzano;
import com.google.android.gms.internal.ads.zzanz;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppSettingsConverter implements zzanj {
   public static final zzanj INSTANCE = new AppSettingsConverter();

   @Override
   public final zzanz zzc(Object input) throws JSONException {
      JSONObject json = (JSONObject) input;
      // A missing or false isSuccessful skips the store.
      if (json.optBoolean("isSuccessful", false)) {
         // getString throws JSONException when the key is absent, and zzc passes that on to its
         // caller.
         String settingsJson = json.getString("appSettingsJson");
         AdsComponents.get().zzqh().zzcs(settingsJson);
      }

      return zzano.zzi((Object) null);
   }
}
