/*
 * Fields are public, and most of them stay null until something sets them. Only the component
 * registry builder, the per-type transition map and the request options factory start with values,
 * and the log level starts at 4. The four nested registrar classes have no members and only
 * implement ComponentRegistry2.Component.
 */
package unnamed;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.Glide;
import androidx.collection.ArrayMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the default components and settings used to build the image loader.
 */
public final class GlideBuilder
{
  public ArrayPool arrayPool;
  public BitmapPool bitmapPool;
  public final ComponentRegistry2.Builder componentRegistryBuilder = new ComponentRegistry2.Builder();
  public DiskCache.Factory diskCacheFactory;
  public GlideExecutor diskCacheExecutor;
  public Engine engine;
  /**
   * Keyed by resource class and starts empty; each class can hold at most one TransitionOptions
   * entry.
   */
  public final Map<Class<?>, TransitionOptions<?, ?>> factoriesByType = new ArrayMap<>();
  public GlideExecutor animationExecutor;
  public GlideExecutor sourceExecutor;
  public MemorySizeCalculator memorySizeCalculator;
  /**
   * The default factory builds a new, empty RequestOptions on every call, so callers never share
   * one mutable instance.
   */
  public Glide.RequestOptionsFactory requestOptionsFactory = new Glide.RequestOptionsFactory() {
    @Override
    public RequestOptions build() {
      return new RequestOptions();
    }
  };
  public MarkerHolder memoryCache;
  public List<RequestListener<Object>> defaultRequestListeners;
  public boolean logRequestOrigins;
  public int logLevel = 4;
  public RequestManagerRetriever.RequestManagerFactory requestManagerFactory;
  public ConnectivityMonitorFactory connectivityMonitorFactory;

  public static final class ModelLoaderRegistrar implements ComponentRegistry2.Component {}

  public static final class ResourceEncoderRegistrar implements ComponentRegistry2.Component {}

  public static final class EncoderRegistrar implements ComponentRegistry2.Component {}

  public static final class ImageDecoderRegistrar implements ComponentRegistry2.Component {}
}
