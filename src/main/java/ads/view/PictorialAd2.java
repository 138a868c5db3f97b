/*
 * Shows an already-fetched pictorial-style ad as a Pictorial view added to a container supplied by
 * the host. withAdData unwraps the NativeAd, and showAd checks the style before building and
 * binding the view. Events from the view go to the caller's AdListener; pause and resume do
 * nothing.
 */
package ads.view;

import android.content.Context;
import android.view.ViewGroup;

import com.common.advertise.plugin.views.style.Pictorial;

import ad.core.AdData2;
import ad.core.NativeAd;
import ad.core.StyleType;
import listeners.AdListener;
import logging.AdLog2;

public class PictorialAd2 implements AdListener {
    private Context context;
    private ViewGroup container;
    private Pictorial pictorialView;
    private String slotId;

    private AdListener listener;

    @Deprecated
    public PictorialAd2(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    public PictorialAd2 setListener(AdListener listener) {
        AdLog2.debug("com.common.advertise.plugin.views.SplashAd.setAdListener");

        this.listener = listener;

        return this;
    }

    public PictorialAd2 setSlotId(String slotId) {
        this.slotId = slotId;

        return this;
    }


    /**
     * A null ad is reported through onError, which reaches the caller only if a listener was set
     * earlier.
     */
    public PictorialAd2 withAdData(NativeAd data) {
        if (data == null) {
            onError("adData == null");
            return this;
        }

        showAd(data.adData);

        return this;
    }

    /**
     * Any style other than PICTORIAL returns silently, with no error callback. Each successful
     * call adds another view filling the container, and an earlier one is not removed.
     */
    public void showAd(AdData2 adData) {
        int styleType = adData.style.type;

        StyleType type = StyleType.fromType(styleType);

        if (type != StyleType.PICTORIAL) {
            return;
        }

        pictorialView = new Pictorial(context);

        // The listener is attached before the view is added and bound, so events raised while
        // binding come back here.
        pictorialView.setAdListener(this);

        container.addView(pictorialView, -1, -1);

        pictorialView.bindData(adData);
    }

    public void pause() {
    }

    public void resume() {
    }


    @Override
    public void onClick() {
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onError(String error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    @Override
    public void onExposed() {
        if (listener != null) {
            listener.onExposed();
        }
    }

    @Override
    public void onLoadFinished() {
        if (listener != null) {
            listener.onLoadFinished();
        }
    }

    @Override
    public void onDataLoadFinished() {
        if (listener != null) {
            listener.onDataLoadFinished();
        }
    }

    @Override
    public void onNoAd(long id) {
        if (listener != null) {
            listener.onNoAd(id);
        }
    }

    /**
     * Button clicks from the view are received but not passed to the caller.
     */
    @Override
    public void onAdButtonClick(int buttonIndex) {

    }

    @Override
    public void onClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * The close code is forwarded unchanged; closing does not remove the view from the container.
     */
    @Override
    public void onClose(int code) {
        if (listener != null) {
            listener.onClose(code);
        }
    }
}
