/*
 * Receives the outcome of an asynchronous image load: either a result or a load failure.
 */
package imaging;

public interface ImageCallback {
    void onSuccess(ImageResult result);
    void onError(ImageLoadException err);
}
