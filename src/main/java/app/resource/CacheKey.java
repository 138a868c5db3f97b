/*
 * Contract for cache keys: implementations define equality and hashing, and write their content
 * into a digest for disk cache keys.
 */
package app.resource;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {
  Charset UTF_8 = Charset.forName("UTF-8");

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();

  /**
   * 将键的内容写入给定的摘要
   */
  void updateDiskCacheKey(@NonNull MessageDigest messageDigest);
}
