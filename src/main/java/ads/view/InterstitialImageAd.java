/*
 * Shows an already-fetched ad of the image interstitial style in a modal dialog built from an
 * InterstitialContentImage. showAd, also reached from the two-argument constructor and from
 * setAdData, checks the style and builds the dialog. showDialog displays it, and close() releases
 * the content view and dismisses the dialog. Events from the content view go to the caller's
 * listener, and both close events also dismiss the dialog.
 */
package ads.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.common.advertise.R;
import com.common.advertise.plugin.views.style.InterstitialContentImage;

import ad.core.AdData2;
import ad.core.NativeAd;
import ad.core.StyleType;
import listeners.AdListener;
import logging.AdLog2;

public class InterstitialImageAd implements AdListener {
    private Context context;
    private Dialog dialog;
    private InterstitialContentImage content;
    private AdListener listener;

    public InterstitialImageAd(Context context) {
        this.context = context;

    }

    /**
     * A null ad leaves the dialog unbuilt; no listener can be set before this runs, so callbacks
     * raised while binding are not forwarded.
     */
    public InterstitialImageAd(Context context, NativeAd ad) {
        this(context);

        if (ad == null) {
            return;
        }

        showAd(ad.adData);
    }

    public InterstitialImageAd setListener(AdListener listener) {
        this.listener = listener;

        return this;
    }

    /**
     * A wrong style is only logged: no listener callback fires, and dialog and content keep what
     * they held before, so showDialog may show an earlier ad or nothing.
     */
    private void renderImage(AdData2 adData) {
        int styleType = adData.style.type;

        StyleType type = StyleType.fromType(styleType);

        if (type != StyleType.INTERSTITIAL_IMAGE) {
            AdLog2.error("style type error, expected:<InterstitialImage> but was:<" + styleType + ">");
            return;
        }

        dialog = new Dialog(context, R.style.AdInterstitial);
        dialog.setCanceledOnTouchOutside(false);

        content = new InterstitialContentImage(context);

        // The listener is attached before binding so events raised during bindData already come
        // back here.
        content.setAdListener(this);

        ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(-1, -2);

        dialog.setContentView(content, vlp);


        content.bindData(adData);
    }

    public InterstitialImageAd setAdData(NativeAd ad) {
        if (ad == null) {
            return this;
        }

        AdData2 data = ad.adData;

        showAd(data);

        return this;
    }

    public void showAd(AdData2 data) {
        renderImage(data);
    }

    /**
     * Releases the content before onClose dismisses the dialog; the dialog has no dismiss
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
     * Forwards the close code unchanged, then dismisses; both close variants end with the dialog
     * dismissed.
     */
    @Override
    public void onClose(int code) {
        if (listener != null) {
            listener.onClose(code);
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
