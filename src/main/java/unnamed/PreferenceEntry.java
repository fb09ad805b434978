/*
 * Lazily cached string entry for one key in a PreferenceStore's SharedPreferences. The first read
 * loads the value and every later read returns the cache; writes update storage and the cache only
 * when the value changes.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;

import com.google.android.gms.common.internal.Preconditions;

import android.content.SharedPreferences;

public final class PreferenceEntry {
   public final PreferenceStore store;
   public final String key;
   /**
    * Separates "not read yet" from a stored value that is absent, which also caches as null.
    */
   public boolean loaded;
   public String cachedValue;

   public PreferenceEntry(PreferenceStore store, String key) {
      this.store = store;
      Preconditions.checkNotNull(key);
      this.key = key;
   }

   public final String getValue() {
      if (!this.loaded) {
         this.loaded = true;
         this.cachedValue = PreferenceStore.getPreferences(this.store).getString(this.key, (String)null);
      }

      return this.cachedValue;
   }

   public final void setValue(String value) {
      // The comparison goes through getValue, so the stored value is loaded before the check, and
      // an unchanged value causes no write.
      if (!Objects.equal(value, this.getValue())) {
         SharedPreferences.Editor editor = PreferenceStore.getPreferences(this.store).edit();
         editor.putString(this.key, value);
         // apply() persists in the background, while the cache is updated at once, so reads see
         // the new value immediately.
         editor.apply();
         this.cachedValue = value;
      }
   }
}
