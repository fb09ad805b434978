package unnamed;

import android.content.Context;

import com.google.android.gms.internal.config.zzao;
import com.lorlebex.antivirus.base.MyApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Stand-in for the remote config client (firebase-config is not served, and its server cannot be
 * reached): it keeps the request settings and the config timestamps the app reads, and holds no
 * values, so every value the app asks for is missing and the app's defaults apply.
 */
public class ConfigManager {

    public static ConfigManager instance;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final Context context;
    public final Context appContext;
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock(true);
    public AppHandle appHandle;
    public RequestConfig configSettings = new RequestConfig(new RequestConfig.RequestConfigBuilder(), null);
    public zzao activeConfig;
    public zzao fetchedConfig;

    public ConfigManager(Context context) {
        this.context = context;
        this.appContext = context.getApplicationContext();
    }

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager(MyApplication.context);
        }
        return instance;
    }

    public static void submit(Runnable task) {
        executor.execute(task);
    }

    public void setConfigSettings(RequestConfig settings) {
        lock.writeLock().lock();
        try {
            configSettings = settings;
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * The stand-in config holds no values, so there is nothing to store.
     */
    public void persist() {
    }

    public Long getLong(String key) {
        return null;
    }

    public String getString(String key) {
        return null;
    }
}
