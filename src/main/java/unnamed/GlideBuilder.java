package unnamed;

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
  public final Map<Class<?>, BaseRequestOptions<?, ?>> factoriesByType = new SimpleMap<>();
  public GlideExecutor animationExecutor;
  public GlideExecutor sourceExecutor;
  public MemorySizeCalculator memorySizeCalculator;
  /**
   * Each call returns a new RequestOptions, so callers never share one mutable instance.
   */
  public RequestOptionsFactory.Factory requestOptionsFactory = new RequestOptionsFactory.Factory() {
    @Override
    public RequestOptions create() {
      return new RequestOptions();
    }
  };
  public MarkerHolder memoryCache;
  public List<RequestListener<Object>> defaultRequestListeners;
  public boolean logRequestOrigins;
  /**
   * 4 matches android.util.Log.INFO.
   */
  public int logLevel = 4;
  public RequestManagerRetriever.RequestManagerFactory requestManagerFactory;
  public ConnectivityMonitorFactory connectivityMonitorFactory;

  /**
   * These marker types implement the component interface with no members of their own.
   */
  public static final class ModelLoaderRegistrar implements ComponentRegistry2.Component {}

  public static final class ResourceEncoderRegistrar implements ComponentRegistry2.Component {}

  public static final class EncoderRegistrar implements ComponentRegistry2.Component {}

  public static final class ImageDecoderRegistrar implements ComponentRegistry2.Component {}
}
