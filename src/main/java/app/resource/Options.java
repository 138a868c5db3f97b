/*
 * Typed option map used as a cache key. Values are stored per Option, read back with the option's
 * default when absent, and can be merged from another Options. Equality and hash come from the
 * underlying map, and updateDiskCacheKey feeds each entry to its own Option's digest update.
 */
package app.resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import app.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements CacheKey {
  private final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  @SuppressWarnings("unchecked")
  private static <T> void updateDigestForEntry(
      @NonNull Option<T> option,
      @NonNull Object o, @NonNull MessageDigest messageDigest) {
    option.update((T) o, messageDigest);
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public <T> T get(@NonNull Option<T> option) {
    // Tests containsKey rather than a null result, so a stored value always wins over the default.
    return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
  }

  public void merge(@NonNull Options options) {
    // Entries from the other Options overwrite entries here that have the same Option.
    values.putAll(options.values);
  }

  @NonNull
  public <T> Options put(@NonNull Option<T> option, @NonNull T value) {
    values.put(option, value);

    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;

      return values.equals(other.values);
    }

    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Walks the entries by index in the map's storage order, so the digest follows that order.
    for (int i = 0; i < values.size(); i++) {
      updateDigestForEntry(values.keyAt(i), values.valueAt(i), messageDigest);
    }
  }
}
