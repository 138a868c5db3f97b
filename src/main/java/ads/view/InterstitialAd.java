/*
 * Shows a native ad of the interstitial style inside a modal dialog. The ad is either fetched
 * through the shared loader by load() or supplied already fetched through
 * withAdData/showInterstitial. Load results arrive in onAdLoaded, which checks the style, builds a
 * dialog holding an InterstitialContent of at most three quarters of the screen, and binds the
 * data. show() only displays a dialog built this way, so it must follow a successful load. Events
 * from the loader and the content view go to the caller's AdListener, and closing from the content
 * dismisses the dialog, which releases the content view.
 */
package ads.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.common.advertise.R;
import com.common.advertise.plugin.views.style.InterstitialContent;

import java.util.Map;

import ad.core.AdData2;
import ad.core.AdError;
import ad.core.AdLoadTask;
import ad.core.AdLoaderHolder;
import ad.core.AdSingleListener;
import ad.core.NativeAd;
import ad.core.StyleType;
import listeners.AdListener;
import report.AdEventReporter;

/**
 * Acts both as the loader's callback and as the listener of its own content view; button clicks
 * and coded closes are received but not passed on.
 */
public class InterstitialAd implements AdSingleListener, AdListener {
    private AdLoadTask request;
    private String slotId;
    /**
     * -1 is handed to the loader unchanged when setTimeout is never called.
     */
    private long timeout = -1;
    private Context context;
    private Dialog dialog;
    private InterstitialContent content;
    private AdListener listener;
    private Map<String, String> extras;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public InterstitialAd setListener(AdListener listener) {
        this.listener = listener;

        return this;
    }

    public InterstitialAd setSlotId(String slotId) {
        this.slotId = slotId;

        return this;
    }

    public InterstitialAd setExtras(Map<String, String> extras) {
        this.extras = extras;

        return this;
    }

    public InterstitialAd setTimeout(long timeout) {
        this.timeout = timeout;

        return this;
    }

    /**
     * Clearing the listeners of the earlier task first keeps a superseded request from calling
     * back into this object once a new one has started.
     */
    public void load() {
        if (request != null) {
            request.clearListeners();

        }
        request = AdLoaderHolder.getInstance().getLoader().loadNativeAd(slotId, timeout, extras, this);
    }

    /**
     * Only detaches this object from the pending task; the request field stays set, and a later
     * load() clears it again without effect.
     */
    public void cancelLoad() {
        if (request != null) {
            request.clearListeners();
        }
    }

    /**
     * Does nothing until onAdLoaded or showInterstitial has built a dialog; a style mismatch
     * leaves the dialog as it was.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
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


    @Override
    public void onAdButtonClick(int buttonIndex) {
    }

    @Override
    public void onClose(int code) {
    }

    /**
     * Dismissing before notifying means the caller sees the dialog already closed, and the dismiss
     * listener has already released the content.
     */
    @Override
    public void onClose() {
        dismiss();

        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * Wraps the loader's error into the string form, so the caller receives every error through
     * onError(String).
     */
    @Override
    public void onError(AdError error) {
        onError("load data error: " + error.getMessage());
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

    /**
     * Rejects any style but INTERSTITIAL with an error and builds no dialog; on success the caller
     * gets onLoadFinished before the view is built, then the data is bound.
     */
    @Override
    public void onAdLoaded(AdData2 adData) {
        int styleType = adData.style.type;

        StyleType type = StyleType.fromType(styleType);

        if (type != StyleType.INTERSTITIAL) {
            onError("style type error, expected:<Interstitial> but was:<" + styleType + ">");
            return;
        }

        onLoadFinished();

        dialog = new Dialog(context, R.style.AdInterstitial);
        dialog.setCanceledOnTouchOutside(false);

        // The listener reads the content field when the dialog closes, so it releases whichever
        // content view is current at that moment.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                content.release();
            }
        });


        content = new InterstitialContent(context);

        // the content takes at most three quarters of the screen
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // For example, a 1080 x 1920 screen gives a limit of 810 x 1440 pixels; integer division
        // drops any fraction.
        int w = dm.widthPixels * 3 / 4;
        int h = dm.heightPixels * 3 / 4;

        content.setMaxWidth(w);
        content.setMaxHeight(h);

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the view fills the dialog's
        // width and takes only the height it needs.
        ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(-1, -2);

        dialog.setContentView(content, vlp);

        // The listener is set before binding so that callbacks raised while binding already reach
        // this object.
        content.setAdListener(this);
        content.bindData(adData);
    }

    /**
     * A null ad is reported through onError and nothing is built; the method returns this either
     * way for chaining.
     */
    public InterstitialAd withAdData(NativeAd data) {
        if (data == null) {
            onError("adData == null");
            return this;
        }

        showInterstitial(data.adData);

        return this;
    }

    /**
     * Builds the dialog from data that has already been fetched. Unlike onAdLoaded, it resets the
     * shared AdEventReporter.
     */
    public void showInterstitial(AdData2 adData) {
        int styleType = adData.style.type;

        StyleType type = StyleType.fromType(styleType);

        if (type != StyleType.INTERSTITIAL) {
            onError("style type error, expected:<Interstitial> but was:<" + styleType + ">");
            return;
        }

        onLoadFinished();

        dialog = new Dialog(context, R.style.AdInterstitial);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                content.release();
            }
        });

        AdEventReporter.getInstance().reset();

        content = new InterstitialContent(context);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = dm.widthPixels * 3 / 4;
        int h = dm.heightPixels * 3 / 4;

        content.setMaxWidth(w);
        content.setMaxHeight(h);

        ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(-1, -2);

        dialog.setContentView(content, vlp);

        content.setAdListener(this);
        content.bindData(adData);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * The container is not used; loading starts at once, before setExtras could be called, so the
     * request goes out with no extras.
     */
    @Deprecated
    public InterstitialAd(Context context, ViewGroup container, String slotId, long timeout, AdListener listener) {
        this(context);

        setSlotId(slotId);
        setTimeout(timeout);
        setListener(listener);

        load();
    }

    /**
     * Builds the dialog straight from the supplied ad through onAdLoaded, so the shared
     * AdEventReporter is not reset here, unlike in showInterstitial.
     */
    @Deprecated
    public InterstitialAd(Context context, ViewGroup container, NativeAd ad, AdListener listener) {
        this(context);

        setListener(listener);

        if (ad == null) {
            onError("data is null");
            return;
        }

        onAdLoaded(ad.adData);
    }

    /**
     * Ignores the flag; both dialog builders call setCanceledOnTouchOutside(false).
     */
    @Deprecated
    public InterstitialAd setCancelable(boolean cancelable) {
        return this;
    }
}
