/*
 * Builds an Encoder, configured by Options, for resources of type T.
 */
package app.resource;

import androidx.annotation.NonNull;

import app.engine.Resource;

public interface ResourceEncoder<T> extends ResourceDecoder<Resource<T>> {
  @NonNull
  Encoder createEncoder(@NonNull Options options);
}
