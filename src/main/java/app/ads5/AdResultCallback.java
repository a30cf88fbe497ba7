/*
 * Callback run with the loaded AdInfo, or null, after a splash load. It logs what the result
 * contained and, when showOnLoad is set, decides between delivering the load and blocking it. The
 * AdLoadTracker flag for the session's slot with 4 records whether the last result was blocked. A
 * delivered load clears that flag and marks the session pending if the slot had been blocked
 * before.
 */
package app.ads5;

import app.adcore.AdCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdResultCallback implements Function1 {
    public final SplashLoadTask session;
    public final int adType;
    public final boolean showOnLoad;
    public final String tag;
    public final AdCallback listener;

    public AdResultCallback(SplashLoadTask session, int adType, boolean showOnLoad, String tag,
                            String sourceId, AdCallback listener) {
        this.session = session;
        this.adType = adType;
        this.showOnLoad = showOnLoad;
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object result) {
        AdInfo adInfo = (AdInfo) result;
        SplashLoadTask session = this.session;
        int adType = this.adType;
        // Identifier presence is logged even when showOnLoad is false.
        if (adInfo != null && adInfo.hasIdentifiers()) {
            EventLogger.logAdResult(session.slotId, 4, adType);
        }
        if (!showOnLoad) {
            return Unit.INSTANCE;
        }
        // The load counts as valid only for non-null info that passes AdConfigValidator. A null
        // result is never valid and is treated as having no call to action.
        boolean validLoad = adInfo != null && AdConfigValidator.isValid(adInfo);
        String callToAction = adInfo != null ? adInfo.callToAction : null;
        boolean ctaInvalid = callToAction == null || kotlin.text.StringsKt.isBlank(callToAction);
        if (!ctaInvalid) {
            EventLogger.logCtaPresent(session.slotId, 4, adType);
            if (validLoad) {
                EventLogger.logCtaAndValid(session.slotId, 4, adType);
            }
        } else {
            // The image is logged only when there is no usable call to action, so each result logs
            // at most one of the two.
            String imageUrl = adInfo != null ? adInfo.imageUrl : null;
            if (imageUrl != null && imageUrl.length() != 0) {
                EventLogger.logImagePresent(session.slotId, 4, adType);
            }
        }

        AdCallback listener = this.listener;
        // A load is blocked only when it is valid and its call to action matches the tag in
        // AdLoadTracker. Every other outcome, including a null or invalid result, goes to onLoaded
        // and onComplete.
        if (!validLoad || !AdLoadTracker.matchesAndCount(callToAction, tag)) {
            // A delivery after a blocked result logs the dismissal and sets the session's pending
            // flag before the flag is cleared.
            if (AdLoadTracker.getFlag(session.slotId, 4)) {
                EventLogger.logDismissed(session.slotId, 4);
                session.pending = true;
            }
            AdLoadTracker.recordFlag(session.slotId, 4, false);
            listener.onLoaded(adType);
            listener.onComplete();
        } else {
            EventLogger.logBlockedMatch(session.slotId, 4, adType);
            AdLoadTracker.recordFlag(session.slotId, 4, true);
            listener.onError(-10011, "ERROR_LOAD_AD_BLOCKED");
        }
        return Unit.INSTANCE;
    }
}
