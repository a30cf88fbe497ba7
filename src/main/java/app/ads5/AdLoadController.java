/*
 * Holds one rewarded-ad session. sendEvent picks a rewarded adapter from the ad info's network
 * code, stores it and starts its load. isExpired and releaseAdapter decide when that adapter is
 * paused and destroyed. The session counts as over when the base class reports expiry, when no
 * adapter was created or when the adapter reports it holds no ad; in each of these cases the
 * adapter is released.
 */
package app.ads5;

import app.adhost.AdHost;
import app.ads5.AdInfo2;

import java.util.HashMap;

public final class AdLoadController extends AdData {
    /**
     * Set by sendEvent before the load starts, so isExpired and releaseAdapter can reach an
     * adapter whose load is still running; null after releaseAdapter.
     */
    public BaseAdapter currentAdapter;

    public AdLoadController(AdInfo2 aDInfo2, double expirationTime, AdListener2 adListener) {
        super(aDInfo2, expirationTime, adListener);
    }

    @Override
    public final boolean isExpired() {
        // An expired session pauses its adapter first and, since z then stays true, destroys it
        // below. Example: not expired with an adapter whose hasNoAd is false returns false and
        // keeps the adapter; not expired with adapter null returns true.
        boolean isExpired = super.isExpired();
        if (isExpired) {
            BaseAdapter baseAdapter = this.currentAdapter;
            if (baseAdapter != null) {
                baseAdapter.pause();
            }
        }
        boolean z = true;
        if (!isExpired) {
            BaseAdapter baseAdapter2 = this.currentAdapter;
            if (baseAdapter2 != null && !baseAdapter2.hasNoAd()) {
                z = false;
            }
        }
        if (z) {
            releaseAdapter();
        }
        return z;
    }

    @Override
    public final void onPrepare() {
    }

    public final void releaseAdapter() {
        // Both references are cleared, so a second call finds null and skips destroy; adAdapter is
        // the base-class field and is cleared along with it.
        BaseAdapter baseAdapter = this.currentAdapter;
        if (baseAdapter != null) {
            baseAdapter.destroy();
        }
        this.currentAdapter = null;
        this.adAdapter = null;
    }

    @Override
    public final void sendEvent(HashMap hashMap) {
        BaseAdapter rewardedAdapter;
        AdInfo2 aDInfo2 = this.adInfo;
        int networkCode = aDInfo2.network;
        AdHost host = new AdHost(this, 20);
        // Codes 11, 20 and any code not listed get GenericRewardedAdapter; only code 4 looks at
        // the bidding flag.
        if (networkCode != 4) {
            if (networkCode != 6) {
                if (networkCode != 22) {
                    if (networkCode != 26) {
                        if (networkCode != 11) {
                            if (networkCode != 14) {
                                if (networkCode != 20) {
                                    rewardedAdapter = new GenericRewardedAdapter(host, false);
                                } else {
                                    rewardedAdapter = new GenericRewardedAdapter(host, false);
                                }
                            } else {
                                rewardedAdapter = new RewardVideoAdapter(host, 0);
                            }
                        } else {
                            rewardedAdapter = new GenericRewardedAdapter(host, false);
                        }
                    } else {
                        RewardVideoAdapter2 rewardVideoAdapter22 = new RewardVideoAdapter2(host, 0);
                        rewardedAdapter = rewardVideoAdapter22;
                    }
                } else {
                    rewardedAdapter = new RewardVideoAdapter2(host, 1);
                }
            } else {
                rewardedAdapter = new RewardedAdapter(host, false);
            }
        } else if (aDInfo2.bidding) {
            RewardVideoAdapter rewardVideoAdapter12 = new RewardVideoAdapter(host, 1);
            rewardedAdapter = rewardVideoAdapter12;
            rewardVideoAdapter12.adId = "";
            rewardVideoAdapter12.loadedAd = "";
        } else {
            rewardedAdapter = new RewardedAdapter2(host);
        }
        this.currentAdapter = rewardedAdapter;
        rewardedAdapter.loadAd(aDInfo2.unitId, hashMap);
    }
}
