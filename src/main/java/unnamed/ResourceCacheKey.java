/*
 * A disk-cache key made from a source key, a signature, a target size, an optional transformation,
 * the decoded class and the options. updateDiskCacheKey writes these into a MessageDigest in a
 * fixed order. equals and hashCode compare the same fields, with transformation allowed to be
 * null.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * A cache key for the final dimensions and transformation of a resource in the disk cache.
 */
public final class ResourceCacheKey implements Key {

  /**
   * Glide's LruCache counts one unit per entry by default, so the class-name bytes of up to 50
   * classes are kept.
   */
  public static final LruCache<Class<?>, byte[]> classBytesCache = new LruCache<>(50L);
  public final ArrayPool arrayPool;
  public final Key sourceKey;
  public final Key signature;
  public final int width;
  public final int height;
  public final Class<?> decodedResourceClass;
  public final Options options;
  public final ResourceTransformation<?> transformation;

  public ResourceCacheKey(
      ArrayPool arrayPool,
      Key sourceKey,
      Key signature,
      int width,
      int height,
      ResourceTransformation<?> transformation,
      Class<?> decodedResourceClass,
      Options options) {
    this.arrayPool = arrayPool;
    this.sourceKey = sourceKey;
    this.signature = signature;
    this.width = width;
    this.height = height;
    this.transformation = transformation;
    this.decodedResourceClass = decodedResourceClass;
    this.options = options;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // arrayPool must be an LruArrayPool, or this cast throws. An 8-byte array is borrowed and
    // filled with width then height, big-endian by ByteBuffer default: width 100 and height 50
    // give 0,0,0,100,0,0,0,50. The array is put back in the pool after use.
    final byte[] dimensions = (byte[]) ((LruArrayPool) arrayPool).getExact(8, byte[].class);
    ByteBuffer.wrap(dimensions).putInt(width).putInt(height).array();
    // Changing the order of these updates changes every digest, so existing disk entries would no
    // longer match.
    signature.updateDiskCacheKey(messageDigest);
    sourceKey.updateDiskCacheKey(messageDigest);
    messageDigest.update(dimensions);
    if (transformation != null) {
      transformation.updateDiskCacheKey(messageDigest);
    }
    options.updateDiskCacheKey(messageDigest);

    // The class name is encoded with Key's charset only on a cache miss; later keys for the same
    // class reuse the bytes.
    byte[] classBytes = classBytesCache.get(decodedResourceClass);
    if (classBytes == null) {
      classBytes = decodedResourceClass.getName().getBytes(CHARSET);
      classBytesCache.put(decodedResourceClass, classBytes);
    }
    messageDigest.update(classBytes);

    ((LruArrayPool) arrayPool).put(dimensions);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ResourceCacheKey) {
      final ResourceCacheKey other = (ResourceCacheKey) o;
      // Only transformation may be null on both sides; the other reference fields are dereferenced
      // directly.
      return height == other.height
          && width == other.width
          && Util.bothNullOrEqual(transformation, other.transformation)
          && decodedResourceClass.equals(other.decodedResourceClass)
          && sourceKey.equals(other.sourceKey)
          && signature.equals(other.signature)
          && options.equals(other.options);
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = sourceKey.hashCode();
    result = 31 * result + signature.hashCode();
    result = 31 * result + width;
    result = 31 * result + height;
    // A null transformation is simply left out of the hash, which agrees with equals treating two
    // nulls as equal.
    if (transformation != null) {
      result = 31 * result + transformation.hashCode();
    }
    result = 31 * result + decodedResourceClass.hashCode();
    result = 31 * result + options.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "ResourceCacheKey{"
        + "sourceKey="
        + sourceKey
        + ", signature="
        + signature
        + ", width="
        + width
        + ", height="
        + height
        + ", decodedResourceClass="
        + decodedResourceClass
        + ", transformation='"
        + transformation
        + '\''
        + ", options="
        + options
        + '}';
  }
}
