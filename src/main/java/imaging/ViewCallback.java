/*
 * Callback interface that hands a TintedDrawable to its implementer through onViewReady.
 */
package imaging;

import com.common.advertise.plugin.views.widget.TintedDrawable;

public interface ViewCallback {
    void onViewReady(TintedDrawable view);
}
