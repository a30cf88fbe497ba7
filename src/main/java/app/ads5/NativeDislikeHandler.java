/*
 * Turns a close-button click on an AnyThink native ad view into a dismissal with code 0 on the
 * owning NativeAdAdapter; the view and the ad info are not used.
 */
package app.ads5;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;

public final class NativeDislikeHandler extends ATNativeDislikeListener {

    public final NativeAdAdapter owner;

    public NativeDislikeHandler(NativeAdAdapter owner) {
        this.owner = owner;
    }

    public final void onAdCloseButtonClick(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo) {
        owner.onDismissed(0);
    }
}
