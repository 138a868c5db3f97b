/*
 * Runnable that performs one blocking ImageLoader.loadImage call on its worker thread. It then
 * posts the outcome through the executor from MainThreadExecutor.get(). The callback is checked
 * only when that posted runnable runs, so clearCallback before then suppresses delivery. finished
 * turns true only inside the posted runnable, whether or not a callback was present.
 */
package imaging;

import concurrency.MainThreadExecutor;

import java.util.concurrent.Executor;

public class ImageTask implements Runnable {
    private String url;
    private int width;
    private int height;
    private float radius;
    private long timeoutMs;
    private ImageCallback callback;
    private boolean finished = false;

    /**
     * Package-private; it is created in this package, as by ImageLoader.loadAsync, which also
     * submits it.
     */
    ImageTask(String url, int width, int height, float radius,
              long timeoutMs, ImageCallback callback) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.timeoutMs = timeoutMs;
        this.callback = callback;
    }

    public void clearCallback() {
        this.callback = null;
    }

    public int getHeight() {
        return height;
    }

    public float getRadius() {
        return radius;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public boolean isFinished() {
        return finished;
    }

    public void run() {
        final Executor mainExecutor = MainThreadExecutor.get();
        try {
            // loadImage wraps the blocked case and every failure inside its timed wait as
            // ImageLoadException, so this catch receives them.
            final ImageResult result = ImageLoader.getInstance().loadImage(
                    url, width, height, radius, timeoutMs
            );
            mainExecutor.execute(new Runnable() {
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                    finished = true;
                }
            });
        } catch (final ImageLoadException error) {
            mainExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(error);
                    }
                    finished = true;
                }
            });
        }
    }
}
