/*
 * Forwards TradPlus bidding and layer-load events to the reporter of the ad holder that created
 * it, tagging each with that holder's id. The type field picks the owner's class: 0 casts the
 * owner to SplashAdapter2 and uses its sourceTag, any other value casts to InterstitialAdHolder
 * and uses its adUnitId, and a wrong owner fails with ClassCastException. Bidding end reports a
 * price or detail, bidding start reports an event, and layer load start reports through
 * onAdFinish. Each event is dropped when info is null.
 */
package app.ads5;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

import app.adcore.AdCallback;

public final class BiddingEventForwarder extends LayerLoadListener {
    // 0 forwards to a SplashAdapter2 owner, any other value to an InterstitialAdHolder owner
    public final int type;
    public final AdCallback owner;

    /**
     * tag and extra are not stored.
     */
    public BiddingEventForwarder(String tag, AdCallback adCallback,
            String extra, int type) {
        super();
        this.type = type;
        this.owner = adCallback;
    }

    @Override
    public final void onBiddingEnd(TPAdInfo info, TPAdError error) {
        switch (this.type) {
            case 0:
                // The base class handles the event before the owner's reporter is called.
                super.onBiddingEnd(info, error);
                SplashAdapter2 splashAdapter2 = (SplashAdapter2) this.owner;
                // Only an error object with code 0 counts as a priced result; a null error or any
                // other code falls to the detail branch, which reports no price.
                if (error != null && error.getErrorCode() == 0) {
                    if (info != null) {
                        // parseDouble and parseInt throw on a null or non-numeric ecpm or network
                        // id: an ecpm of "1.25" gives 1.25, while "" throws out of this callback.
                        double ecpm = Double.parseDouble(info.ecpm);
                        String adSourceId = info.adSourceId;
                        int networkId = Integer.parseInt(info.adNetworkId);
                        String sourceTag = splashAdapter2.sourceTag;
                        ((AdCallback2) splashAdapter2.reporter).onAdPriced(adSourceId, sourceTag, ecpm, networkId);
                    }
                } else if (info != null) {
                    String adSourceId = info.adSourceId;
                    int networkId = Integer.parseInt(info.adNetworkId);
                    String sourceTag = splashAdapter2.sourceTag;
                    ((AdCallback2) splashAdapter2.reporter).onAdDetail(adSourceId, networkId, sourceTag);
                }
                return;
            default:
                // Same handling as the splash branch, keyed by the interstitial holder's adUnitId.
                super.onBiddingEnd(info, error);
                InterstitialAdHolder interstitialAdHolder = (InterstitialAdHolder) this.owner;
                // As above, a null error is reported as detail, not as a price.
                if (error != null && error.getErrorCode() == 0) {
                    if (info != null) {
                        double ecpm = Double.parseDouble(info.ecpm);
                        String adSourceId = info.adSourceId;
                        int networkId = Integer.parseInt(info.adNetworkId);
                        String adUnitId = interstitialAdHolder.adUnitId;
                        ((AdCallback2) interstitialAdHolder.reporter).onAdPriced(adSourceId, adUnitId, ecpm, networkId);
                    }
                } else if (info != null) {
                    String adSourceId = info.adSourceId;
                    int networkId = Integer.parseInt(info.adNetworkId);
                    String adUnitId = interstitialAdHolder.adUnitId;
                    ((AdCallback2) interstitialAdHolder.reporter).onAdDetail(adSourceId, networkId, adUnitId);
                }
                return;
        }
    }

    @Override
    public final void onBiddingStart(TPAdInfo info) {
        switch (this.type) {
            case 0:
                if (info != null) {
                    String adSourceId = info.adSourceId;
                    int networkId = Integer.parseInt(info.adNetworkId);
                    SplashAdapter2 splashAdapter2 = (SplashAdapter2) this.owner;
                    String sourceTag = splashAdapter2.sourceTag;
                    ((AdCallback2) splashAdapter2.reporter).onAdEvent(networkId, adSourceId, sourceTag);
                }
                return;
            default:
                if (info != null) {
                    String adSourceId = info.adSourceId;
                    int networkId = Integer.parseInt(info.adNetworkId);
                    InterstitialAdHolder interstitialAdHolder = (InterstitialAdHolder) this.owner;
                    String adUnitId = interstitialAdHolder.adUnitId;
                    ((AdCallback2) interstitialAdHolder.reporter).onAdEvent(networkId, adSourceId, adUnitId);
                }
                return;
        }
    }

    @Override
    public final void oneLayerLoadStart(TPAdInfo info) {
        switch (this.type) {
            case 0:
                if (info != null) {
                    // Although this is the start of a layer load, it is reported through
                    // onAdFinish, with the bidding flag as the last argument.
                    boolean isBidding = info.isBiddingNetwork;
                    String adSourceId = info.adSourceId;
                    int networkId = Integer.parseInt(info.adNetworkId);
                    SplashAdapter2 splashAdapter2 = (SplashAdapter2) this.owner;
                    String sourceTag = splashAdapter2.sourceTag;
                    ((AdCallback2) splashAdapter2.reporter).onAdFinish(networkId, adSourceId, sourceTag, isBidding);
                }
                return;
            default:
                if (info != null) {
                    boolean isBidding = info.isBiddingNetwork;
                    String adSourceId = info.adSourceId;
                    int networkId = Integer.parseInt(info.adNetworkId);
                    InterstitialAdHolder interstitialAdHolder = (InterstitialAdHolder) this.owner;
                    String adUnitId = interstitialAdHolder.adUnitId;
                    ((AdCallback2) interstitialAdHolder.reporter).onAdFinish(networkId, adSourceId, adUnitId, isBidding);
                }
                return;
        }
    }
}
