package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.measurement.internal.zzh;

import java.util.Collections;
import java.util.List;

/** Stand-in for play-services-measurement's data store component (not served at a version whose names match); holds nothing. */
public class ComponentContext {
    public MeasurementHost owner;
    public SQLiteDatabase database;
    public int componentCount;
    public int initializedCount;

    public ComponentState getState() {
        return null;
    }

    public ComponentConfig getSettings() {
        return null;
    }

    public void prepare() {
    }

    public void checkInitialized() {
    }

    public void checkOnWorkerThread() {
    }

    public void beginTransaction() {
    }

    public void endTransaction() {
    }

    public void storeAppInfo(zzh app) {
    }

    public List getConditionalProperties(String appId, String origin, String name) {
        return Collections.emptyList();
    }
}
