/*
 * Adapts TradPlus native ad callbacks to a NativeAdAdapter owner. A load is first checked against
 * the pending set of the SdkInitializer3 registered as handler 22. The resolved eCPM is then
 * stored, the load is reported, and the bid goes to the owner's LoadChecker. An impression removes
 * the ad from the cache, frees the load slot, and reports revenue from the price stored at load
 * time.
 */
package app.ads5;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.nativead.NativeAdListener;

import A5.LazyComponentFactory;

public final class NativeAdListenerWrapper extends NativeAdListener {
    public final String placementId;
    public final NativeAdAdapter owner;

    public NativeAdListenerWrapper(String placementId, NativeAdAdapter owner) {
        this.placementId = placementId;
        this.owner = owner;
    }

    @Override
    public final void onAdClicked(TPAdInfo info) {
        this.owner.onClicked();
    }

    @Override
    public final void onAdClosed(TPAdInfo tPAdInfo) {
        this.owner.onClosed(0);
    }

    @Override
    public final void onAdImpression(TPAdInfo info) {
        NativeAdAdapter owner = this.owner;
        owner.removeFromCache();
        ((LoadChecker) owner.loadChecker).releaseSlot();
        owner.onImpression();
        double fallbackPrice = owner.fallbackPrice;
        // Built from the price stored as fallbackPrice at load; its price is what reportEcpmDiff
        // compares.
        PricePoint ecpmInfo = EcpmResolver.INSTANCE.createEcpmInfo(fallbackPrice, info);
        EcpmReporter2 eventTracker = (EcpmReporter2) owner.eventTracker;
        double price = ecpmInfo.price;
        eventTracker.reportEcpmDiff(price, info);
        owner.onRevenue(ecpmInfo);
    }

    @Override
    public final void onAdLoadFailed(TPAdError tPAdError) {
        int errorCode;
        // A null error or a zero code both give code 0; a null error also gives a null message.
        this.owner.onLoadFailed((tPAdError == null || (errorCode = tPAdError.getErrorCode()) == 0) ? 0 : errorCode, tPAdError != null ? tPAdError.getErrorMsg() : null);
    }

    @Override
    public final void onAdLoaded(TPAdInfo info, TPBaseAd ad) {
        NativeAdAdapter owner = this.owner;
        SdkInitializer4 handler = AdService.INSTANCE.getHandler(22);
        if (handler instanceof SdkInitializer3) {
            // A placement already in the pending set fails this load with -10009 and stops before
            // anything is stored or reported.
            if (((SdkInitializer3) handler).pendingLoads.contains(placementId)) {
                owner.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }
        SdkInitializer4 handler2 = AdService.INSTANCE.getHandler(22);
        if (handler2 instanceof SdkInitializer3) {
            ((SdkInitializer3) handler2).pendingLoads.add(owner.cacheKey);
        }
        // If info is null or resolveEcpm throws, the load is reported and bid at 0, and the
        // owner's eCPM is left unchanged.
        double pendingEcpm = 0.0d;
        if (info != null) {
            try {
                double ecpm = EcpmResolver.INSTANCE.resolveEcpm(info);
                owner.fallbackPrice = ecpm;
                owner.setEcpm(ecpm);
                pendingEcpm = ecpm;
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        EcpmReporter2 eventTracker = (EcpmReporter2) owner.eventTracker;
        String resolveEcpm = owner.adUnitId;
        eventTracker.reportLoad(resolveEcpm, info, pendingEcpm);
        String nm = (String) owner.loadRequest;
        String adParam = owner.adParam;
        LazyComponentFactory factory = new LazyComponentFactory(owner, 22);
        String addGuardView = placementId;
        ((LoadChecker) owner.loadChecker).loadBidAd(addGuardView, nm, info, adParam, pendingEcpm, owner, factory);
    }

    @Override
    public final void onAdShowFailed(TPAdError tPAdError, TPAdInfo tPAdInfo) {
        NativeAdAdapter owner = this.owner;
        // The ad leaves the cache before the show failure is forwarded.
        owner.removeFromCache();
        int errorCode;
        owner.onShowFailed((tPAdError == null || (errorCode = tPAdError.getErrorCode()) == 0) ? 0 : errorCode, tPAdError != null ? tPAdError.getErrorMsg() : null);
    }
}
