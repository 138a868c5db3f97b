/*
 * Reports an invalid request by posting an AdException to the listener on the main-thread
 * executor. It performs no load, and a null listener means nothing is called.
 */
package ad.core;

import executor.MainThreadExecutor;

public class InvalidRequestRunnable implements Runnable {


    private AdLoadListener2 listener;

    public InvalidRequestRunnable(AdLoadListener2 l) {
        this.listener = l;
    }

    @Override
    public void run() {
        MainThreadExecutor.getInstance().execute(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onError(new AdException(" invalid request"));
                }
            }
        });

    }
}
