/*
 * Boolean setting stored under one SharedPreferences key from the PreferenceStore, with a default
 * of true.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import android.content.SharedPreferences;

/**
 *  Boolean配置项读取及写入
 */
public final class PrefBooleanSetting {
    public final String key;
    public boolean loaded;
    public boolean value;
    public final boolean defaultValue;
    public final PreferenceStore store;

    public PrefBooleanSetting(PreferenceStore store, String key) {
        this.store = store;
        // Rejects an empty key before it is stored.
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = true;
    }

    // 获取配置项
    public final boolean getValue() {
        // The value is loaded from preferences only on the first read, and later reads return the
        // cached value.
        if (!loaded) {
            loaded = true;
            value = PreferenceStore.getPreferences(store).getBoolean(key, defaultValue);
        }
        return value;
    }

    // 设置配置项值
    public final void setValue(boolean z) {
        SharedPreferences.Editor edit = PreferenceStore.getPreferences(store).edit();
        edit.putBoolean(key, z);
        edit.apply();
        // The cache is updated right after apply, which saves the change in the background.
        value = z;
    }
}
