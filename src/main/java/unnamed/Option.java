package unnamed;

import com.bumptech.glide.util.Preconditions;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

/**
 * An option identified by a string key, with an optional default value.
 */
public final class Option<T> {

  /**
   * Default value; null when built with keyOnly.
   */
  public final T value;
  public final String key;
  public final Updater<T> updater;
  /**
   * volatile, so a value written by one thread is visible to others without locking.
   */
  public volatile byte[] keyBytes;

  /**
   * A callback that may update a {@link MessageDigest} with an option's key bytes and value.
   *
   * @param <T> The type of object this option is used to represent.
   */
  public interface Updater<T> {
    void update(@NonNull byte[] keyBytes, @NonNull T value,
                @NonNull MessageDigest messageDigest);
  }

  /**
   * Leaves the digest untouched, so options built by keyOnly or withValue add nothing to it.
   */
  public static final Updater<Object> EMPTY_UPDATER = new Updater<Object>() {
    @Override
    public void update(@NonNull byte[] keyBytes, @NonNull Object value,
                       @NonNull MessageDigest messageDigest) {

    }
  };

  public Option(String key, T value, Updater<T> updater) {
    // isEmpty rejects both null and "", so key is never null afterwards, which equals and hashCode
    // rely on.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    // A null updater fails construction.
    Preconditions.checkNotNull(updater, "Argument must not be null");
    this.updater = updater;
  }

  /**
   * Returns a typed {@link Option} with the given key, no default value, and an
   * {@link Updater} that does nothing.
   *
   * @param key   The unique identifier for this Option.
   * @param <T>   The type of object this option is used to represent.
   */
  @NonNull
  public static <T> Option<T> keyOnly(@NonNull String key) {
    return new Option<>(key, null, Option.<T>emptyUpdater());
  }

  /**
   * Always returns a non-null {@link Updater} that does not update the content of
   * the {@link MessageDigest} provided to
   * {@link Updater#update(byte[], Object, MessageDigest)}.
   *
   * @param <T> The type of object the Updater may or may not be used for.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  private static <T> Updater<T> emptyUpdater() {
    // This cast holds for any T because the shared instance never reads the value.
    return (Updater<T>) EMPTY_UPDATER;
  }

  /**
   * Returns a typed {@link Option} with the given key and default value, and an
   * {@link Updater} that does nothing.
   *
   * @param key   The unique identifier for this Option.
   * @param value The default value for this Option.
   * @param <T>   The type of object this option is used to represent.
   */
  @NonNull
  public static <T> Option<T> withValue(@NonNull String key, @NonNull T value) {
    return new Option<>(key, value, Option.<T>emptyUpdater());
  }

  @Override
  public boolean equals(@Nullable Object other) {
    // Equality and hash use only the key, so two options that share a key but differ in value or
    // updater are equal. A set or map keeps only one of them.
    if (other instanceof Option) {
      Option<?> otherOption = (Option<?>) other;
      return key.equals(otherOption.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }
}
