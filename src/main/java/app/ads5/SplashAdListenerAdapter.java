/*
 * Bridges TradPlus splash callbacks to SplashAdapter2, with two variants chosen by adType. The
 * non-zero variant also removes the placement's key from AdDataStore on impression, load failure
 * and show failure, and it skips the ad source id check on load. Loading first rejects a placement
 * that the handler 22 SdkInitializer3 already lists as pending. Otherwise it records the placement
 * as pending, updates the bid price, tells callbackHelper and submits to the load gate. An
 * impression drops the cached ad, marks the gate shown, reports, and sends out an eCPM price.
 */
package app.ads5;

import android.view.ViewGroup;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.splash.SplashAdListener;

public final class SplashAdListenerAdapter extends SplashAdListener {
    /**
     * Zero selects the first branch in every callback; any other value selects the default branch.
     */
    public final int adType;
    public final SplashAdapter2 owner;
    public final String placementId;

    public SplashAdListenerAdapter(SplashAdapter2 owner, String placementId, int adType) {
        super();
        this.adType = adType;
        this.owner = owner;
        this.placementId = placementId;
    }

    @Override
    public final void onAdClicked(TPAdInfo info) {
        // Both branches do the same thing.
        switch (this.adType) {
            case 0:
                this.owner.onClicked();
                return;
            default:
                this.owner.onClicked();
                return;
        }
    }

    @Override
    public final void onAdClosed(TPAdInfo info) {
        SplashAdapter2 adapter;
        switch (this.adType) {
            case 0:
                adapter = this.owner;
                // Teardown runs only when both contentView and adContainer are non-null. It
                // empties the container, detaches it, and nulls both references, so a second close
                // skips it; onClosed(0) below is still called every time.
                if (adapter.contentView != null) {
                    ViewGroup placeholderView = adapter.adContainer;
                    if (placeholderView != null) {
                        placeholderView.removeAllViews();
                        ViewGroup contentView = adapter.contentView;
                        if (contentView != null) {
                            contentView.removeView(adapter.adContainer);
                        }
                        adapter.contentView = null;
                        adapter.adContainer = null;
                    }
                }
                break;
            default:
                adapter = this.owner;
                if (adapter.contentView != null) {
                    ViewGroup placeholderView2 = adapter.adContainer;
                    if (placeholderView2 != null) {
                        placeholderView2.removeAllViews();
                        ViewGroup contentView2 = adapter.contentView;
                        if (contentView2 != null) {
                            contentView2.removeView(adapter.adContainer);
                        }
                        adapter.contentView = null;
                        adapter.adContainer = null;
                    }
                }
                break;
        }
        adapter.onClosed(0);
    }

    @Override
    public final void onAdImpression(TPAdInfo info) {
        SplashAdapter2 adapter = this.owner;
        switch (this.adType) {
            case 0:
                // The ad leaves the cache and the gate is marked shown before anything is
                // reported.
                adapter.removeFromCache();
                adapter.loadGate.markShown();
                adapter.reportImpression();
                // One eCPM is derived from the last bid price and the impression info, and the
                // same value goes to callbackHelper and notifyPrice.
                PricePoint ecpmInfo = EcpmResolver.createEcpmInfo(adapter.lastBidPrice, info);
                adapter.callbackHelper.onImpression(ecpmInfo.value, info);
                adapter.notifyPrice(ecpmInfo);
                return;
            default:
                adapter.removeFromCache();
                AdDataStore.removeKey(this.placementId);
                adapter.loadGate.markShown();
                adapter.reportImpression();
                PricePoint ecpmInfo2 = EcpmResolver.createEcpmInfo(adapter.lastBidPrice, info);
                adapter.callbackHelper.onImpression(ecpmInfo2.value, info);
                adapter.notifyPrice(ecpmInfo2);
                return;
        }
    }

    @Override
    public final void onAdLoadFailed(TPAdError error) {
        SplashAdapter2 adapter = this.owner;
        switch (this.adType) {
            case 0:
                // A null error is reported as code 0 with a null message.
                adapter.onLoadFailed(error != null ? error.getErrorCode() : 0, error != null ? error.getErrorMsg() : null);
                return;
            default:
                // The placement key is removed before the failure is reported.
                AdDataStore.removeKey(this.placementId);
                adapter.onLoadFailed(error != null ? error.getErrorCode() : 0, error != null ? error.getErrorMsg() : null);
                return;
        }
    }

    @Override
    public final void onAdLoaded(TPAdInfo info, TPBaseAd baseAd) {
        SplashAdapter2 adapter;
        final TPAdInfo info2 = info;
        switch (this.adType) {
            case 0:
                AdService adService = AdService.INSTANCE;
                // Only handler 22 is consulted; when it is not an SdkInitializer3, the duplicate
                // check is skipped and the load goes ahead.
                SdkInitializer4 handler = adService.getHandler(22);
                // a placement that is already pending is not loaded a second time
                if ((handler instanceof SdkInitializer3) && ((SdkInitializer3) handler).pendingLoads.contains(this.placementId)) {
                    adapter = this.owner;
                    adapter.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
                    break;
                }
                String adSourceId;
                adapter = this.owner;
                if (info2 != null) {
                    adSourceId = info2.adSourceId;
                } else {
                    adSourceId = null;
                }
                // The first variant needs a non-empty ad source id. For example, a null info gives
                // a null id, so the source tag is reported, the adapter is reset, and the load
                // fails with code 3.
                if (adSourceId != null) {
                    if (adSourceId.length() != 0) {
                        SdkInitializer4 handler2 = adService.getHandler(22);
                        if (handler2 instanceof SdkInitializer3) {
                            ((SdkInitializer3) handler2).pendingLoads.add(adapter.placementId);
                        }
                        double price = SplashAdapter2.updateBidPrice(adapter, info2);
                        adapter.callbackHelper.onLoaded(adapter.loadConfig, info2, price);
                        // The gate gets the placement, bid token, info, source tag, price, the
                        // adapter and an ActionInvoker in mode 0; the default branch passes mode
                        // 1.
                        adapter.loadGate.submit(this.placementId, adapter.bidToken, info2, adapter.sourceTag, price, adapter, new ActionInvoker(adapter, 0));
                        break;
                    }
                }
                String sourceTag = adapter.sourceTag;
                ((AdCallback2) adapter.reporter).onAdTag(sourceTag);
                adapter.reset();
                adapter.onLoadFailed(3, "load failed custom");
                break;
            default:
                AdService adService2 = AdService.INSTANCE;
                // The default branch repeats the duplicate check but has no ad source id check, so
                // a null info is passed on to the price update and the gate.
                SdkInitializer4 handler3 = adService2.getHandler(22);
                if ((handler3 instanceof SdkInitializer3) && ((SdkInitializer3) handler3).pendingLoads.contains(this.placementId)) {
                    adapter = this.owner;
                    adapter.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
                    break;
                }
                adapter = this.owner;
                SdkInitializer4 handler4 = adService2.getHandler(22);
                if (handler4 instanceof SdkInitializer3) {
                    ((SdkInitializer3) handler4).pendingLoads.add(adapter.placementId);
                }
                double price2 = SplashAdapter2.updateBidPrice(adapter, info2);
                adapter.callbackHelper.onLoaded(adapter.loadConfig, info2, price2);
                adapter.loadGate.submit(this.placementId, adapter.bidToken, info2, adapter.sourceTag, price2, adapter, new ActionInvoker(adapter, 1));
                break;
        }
    }

    @Override
    public final void onAdShowFailed(TPAdInfo info, TPAdError error) {
        SplashAdapter2 adapter = this.owner;
        switch (this.adType) {
            case 0:
                // The ad is removed from the cache before the show failure is reported; a null
                // error again becomes code 0 with a null message.
                adapter.removeFromCache();
                adapter.onShowFailed(error != null ? error.getErrorCode() : 0, error != null ? error.getErrorMsg() : null);
                return;
            default:
                adapter.removeFromCache();
                AdDataStore.removeKey(this.placementId);
                adapter.onShowFailed(error != null ? error.getErrorCode() : 0, error != null ? error.getErrorMsg() : null);
                return;
        }
    }
}
