/*
 * Cache-keyed step that produces a resource of type T for a target width and height.
 */
package app.resource;

import android.content.Context;

import androidx.annotation.NonNull;

import app.engine.Resource;

public interface Transformation<T> extends CacheKey {
  @NonNull
  Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource,
      int outWidth, int outHeight);
}
