/*
 * Runnable that performs one blocking ImageLoader.loadImageForView call for an ad view and posts
 * the result to the executor from MainThreadExecutor.get(). On a timeout, that call may already
 * have swapped the view's ad data for saved data and returned the saved splash bitmap, which
 * reaches onSuccess like any other result. A callback cleared before the posted runnable runs is
 * skipped, and finished becomes true only inside that runnable.
 */
package imaging;

import com.common.advertise.plugin.views.style.BaseAdView;

import java.util.concurrent.Executor;

import concurrency.MainThreadExecutor;

public class ViewImageTask implements Runnable {
    private String url;
    private int width;
    private int height;
    private float radius;
    private long timeoutMs;
    private ImageCallback callback;
    private boolean finished = false;
    /**
     * Passed through to loadImageForView, which reads the view's ad data and may replace it.
     */
    private BaseAdView adView;

    ViewImageTask(String url, int width, int height, float radius,
                  long timeoutMs, ImageCallback callback, BaseAdView adView) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.timeoutMs = timeoutMs;
        this.callback = callback;
        this.adView = adView;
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
            final ImageResult result = ImageLoader.getInstance().loadImageForView(
                    url, width, height, radius, timeoutMs, adView
            );
            // The result and the error are captured as finals so the posted runnable can deliver
            // them on the other thread.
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
