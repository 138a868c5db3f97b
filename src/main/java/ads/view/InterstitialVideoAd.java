/*
 * Shows an already-fetched ad of one of two video interstitial styles in a modal dialog built from
 * an InterstitialContentVideo. showAd checks the style, creates the content view for that style,
 * prepares its playback and binds the data. For the F11 style it also widens the dialog window.
 * showDialog displays the result, and close() releases the content and dismisses the dialog, while
 * events from the content view go to the caller's listener.
 */
package ads.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.common.advertise.R;
import com.common.advertise.plugin.views.style.InterstitialContentVideo;

import ad.core.AdData2;
import ad.core.NativeAd;
import ad.core.StyleType;
import listeners.AdListener;
import logging.AdLog2;

public class InterstitialVideoAd implements AdListener {
    private Context context;
    private Dialog dialog;
    private InterstitialContentVideo content;
    private AdListener listener;

    public InterstitialVideoAd(Context context) {
        this.context = context;

    }

    /**
     * Builds at once from the given ad, and a null ad leaves the dialog unbuilt; no listener can
     * be set yet, so callbacks raised while binding are not forwarded.
     */
    public InterstitialVideoAd(Context context, NativeAd ad) {
        this(context);

        if (ad == null) {
            return;
        }

        showAd(ad.adData);
    }

    public InterstitialVideoAd setListener(AdListener listener) {

        this.listener = listener;

        return this;
    }

    /**
     * Any other style is only logged, with no listener callback, and a dialog built earlier, if
     * any, is kept.
     */
    private void renderVideo(AdData2 adData) {
        int styleType = adData.style.type;

        StyleType type = StyleType.fromType(styleType);

        if (type != StyleType.INTERSTITIAL_VIDEO && type != StyleType.INTERSTITIAL_VIDEO_F11) {
            AdLog2.error("style type error, expected:<InterstitialVideo> but was:<" + styleType + ">");
            return;
        }

        dialog = new Dialog(context, R.style.AdInterstitial);
        dialog.setCanceledOnTouchOutside(false);

        // The content view receives the resolved style, which at this point is either
        // INTERSTITIAL_VIDEO or INTERSTITIAL_VIDEO_F11.
        content = new InterstitialContentVideo(context, type);

        // Playback is prepared before the listener is attached and the data bound.
        content.initPlayback();

        content.setAdListener(this);

        ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(-1, -2);

        dialog.setContentView(content, vlp);

        // the F11 style stretches the dialog window to the full width
        if (type == StyleType.INTERSTITIAL_VIDEO_F11) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                // Copying the current attributes first means only width and height change; the
                // dialog window's other settings are kept.
                lp.copyFrom(window.getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
        }

        content.bindData(adData);
    }

    public InterstitialVideoAd setAdData(NativeAd ad) {
        if (ad == null) {
            return this;
        }

        AdData2 data = ad.adData;

        showAd(data);

        return this;
    }

    public void showAd(AdData2 data) {
        renderVideo(data);
    }

    /**
     * Releases the content view before onClose dismisses the dialog; the dialog has no dismiss
     * listener, so dismissing it by other means does not release the content.
     */
    public void close() {
        if (content != null) {
            content.release();
        }

        onClose();
    }

    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onAdButtonClick(int buttonIndex) {
        if (listener != null) {
            listener.onAdButtonClick(buttonIndex);
        }
    }

    /**
     * The code is not passed on: the listener receives the no-argument onClose, then the dialog is
     * dismissed.
     */
    @Override
    public void onClose(int code) {
        if (listener != null) {
            listener.onClose();
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClose() {
        if (listener != null) {
            listener.onClose();
        }

        if (dialog != null) {
            dialog.dismiss();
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
    public void onClick() {
        if (listener != null) {
            listener.onClick();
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
}
