/*
 * Receives AnyThink per-ad-source status events and routes each to the owner chosen by type: 0 is
 * SplashAdController, 1 is BannerAdAdapter2, 2 is InterstitialAdHolder, 3 is NativeAdAdapter, and
 * any other value is RewardVideoAdapter2. The owner must be of that class or the casts throw.
 * Source and bidding attempts are reported only for types 0 and 2, through the owner's
 * AdCallback2. Bidding failures report a mapped network type for every owner type. Bidding fills
 * store a bid on the owner, except that a source NetworkMapper maps to 4 is handed to a launched
 * coroutine. Load failures and fills are ignored.
 */
package app.ads5;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;

import app.adcore.AdCallback;
import kotlin.Unit;
import network.NetworkMapper;

public final class SplashSourceStatusListener implements ATAdSourceStatusListener {

    /**
     * Fixed at construction; SplashAdController passes 0.
     */
    public final int type;

    public final AdCallback owner;

    public SplashSourceStatusListener(int type, AdCallback owner, String str) {
        this.type = type;
        this.owner = owner;
    }

    private void logAttemptStart(ATAdInfo info) {
    }

    private void logBidAttemptStart(ATAdInfo info) {
    }

    private void logBidAttemptEnd(ATAdInfo info) {
    }

    private void logBidFilledStart(ATAdInfo info) {
    }

    private void logBidFilledEnd(ATAdInfo info) {
    }

    private void logLoadStart(ATAdInfo info) {
    }

    private void logAttemptFail(ATAdInfo info, AdError error) {
    }

    private void logBidFailStart(ATAdInfo info, AdError error) {
    }

    private void logBidFailEnd(ATAdInfo info, AdError error) {
    }

    private void logLoadFailStart(ATAdInfo info, AdError error) {
    }

    private void logLoadFailEnd(ATAdInfo info, AdError error) {
    }

    private void logLoadFilledStart(ATAdInfo info) {
    }

    private void logLoadFilledEnd(ATAdInfo info) {
    }

    private void logBidSuccess(ATAdInfo info) {
    }

    private void logBidSuccessEnd(ATAdInfo info) {
    }

    private void logFilledEnd(ATAdInfo info) {
    }

    /**
     * For type 0, a source that maps to network type 4 launches a SplashTimeoutJob with mode 0 in
     * GlobalScope and is not reported here. Any other source is reported at once through
     * onAdResult with the raw firm id, the ad source id and the controller's sceneId. Its
     * header-bidding flag counts as true only when it equals 1. A null info is ignored.
     */
    public final void onAdSourceAttempt(ATAdInfo info) {
        switch (this.type) {
            case 0: {
                if (info != null) {
                    if (NetworkMapper.mapNetworkType(info.getNetworkFirmId()) == 4) {
                        SplashAdController controller = (SplashAdController) owner;
                        coroutines.CoroutineLauncher.launch(kotlinx.coroutines.GlobalScope.INSTANCE, null, null, new SplashTimeoutJob(controller, info, null, 0), 3);
                        return;
                    }
                    ((AdCallback2) ((SplashAdController) owner).listener).onAdResult(info.getNetworkFirmId(), info.getAdsourceId(), ((SplashAdController) owner).sceneId, info.isHeaderBiddingAdsource() == 1);
                }
                return;
            }
            // Banner, native and reward owners take no action on a source attempt.
            case 1: {
                return;
            }
            // Works as type 0 does, but for an InterstitialAdHolder: AdSourceDelayTask replaces
            // SplashTimeoutJob, the holder's reporter is the callback, and its sourceKey replaces
            // sceneId.
            case 2: {
                if (info != null) {
                    if (NetworkMapper.mapNetworkType(info.getNetworkFirmId()) == 4) {
                        InterstitialAdHolder holder = (InterstitialAdHolder) owner;
                        coroutines.CoroutineLauncher.launch(kotlinx.coroutines.GlobalScope.INSTANCE, null, null, new AdSourceDelayTask(holder, info, null, 0), 3);
                        return;
                    }
                    ((AdCallback2) ((InterstitialAdHolder) owner).reporter).onAdResult(info.getNetworkFirmId(), info.getAdsourceId(), ((InterstitialAdHolder) owner).sourceKey, info.isHeaderBiddingAdsource() == 1);
                }
                return;
            }
            case 3: {
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Reports the start of bidding through onAdReport with the raw firm id, the ad source id, and
     * the scene id or source key. This happens for types 0 and 2 only, and only when info is
     * non-null; no network type mapping is applied.
     */
    public final void onAdSourceBiddingAttempt(ATAdInfo info) {
        switch (this.type) {
            case 0: {
                if (info != null) {
                    ((AdCallback2) ((SplashAdController) owner).listener).onAdReport(info.getNetworkFirmId(), info.getAdsourceId(), ((SplashAdController) owner).sceneId);
                }
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                if (info != null) {
                    ((AdCallback2) ((InterstitialAdHolder) owner).reporter).onAdReport(info.getNetworkFirmId(), info.getAdsourceId(), ((InterstitialAdHolder) owner).sourceKey);
                }
                return;
            }
            case 3: {
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Every owner type reports onAdFailed with a mapped network type. A null info is replaced by
     * firm id 26 before mapping, so failures without info are still reported.
     */
    public final void onAdSourceBiddingFail(ATAdInfo info, AdError error) {
        int networkType;
        switch (this.type) {
            case 0: {
                if (info != null) {
                    networkType = info.getNetworkFirmId();
                } else {
                    networkType = 26;
                }
                networkType = NetworkMapper.mapNetworkType(networkType);
                ((AdCallback2) ((SplashAdController) owner).listener).onAdFailed(networkType);
                return;
            }
            case 1: {
                if (info != null) {
                    networkType = info.getNetworkFirmId();
                } else {
                    networkType = 26;
                }
                networkType = NetworkMapper.mapNetworkType(networkType);
                ((AdCallback2) ((BannerAdAdapter2) owner).listener).onAdFailed(networkType);
                return;
            }
            case 2: {
                if (info != null) {
                    networkType = info.getNetworkFirmId();
                } else {
                    networkType = 26;
                }
                networkType = NetworkMapper.mapNetworkType(networkType);
                ((AdCallback2) ((InterstitialAdHolder) owner).reporter).onAdFailed(networkType);
                return;
            }
            case 3: {
                if (info != null) {
                    networkType = info.getNetworkFirmId();
                } else {
                    networkType = 26;
                }
                networkType = NetworkMapper.mapNetworkType(networkType);
                ((AdCallback2) ((NativeAdAdapter) owner).listener).onAdFailed(networkType);
                return;
            }
            default: {
                if (info != null) {
                    networkType = info.getNetworkFirmId();
                } else {
                    networkType = 26;
                }
                networkType = NetworkMapper.mapNetworkType(networkType);
                ((AdCallback2) ((RewardVideoAdapter2) owner).listener).onAdFailed(networkType);
                return;
            }
        }
    }

    /**
     * Stores the bid on the owner as setBid(ecpm, mapped network type). Example: info with an ecpm
     * of 3.2 whose firm id maps to anything but 4 gives setBid(3.2, that type). When the mapped
     * type is 4, a non-null info launches a coroutine that receives the info instead, and a null
     * info sets a bid of 0.0 with type 4. A null info that maps elsewhere sets 0.0 with the mapped
     * type.
     */
    public final void onAdSourceBiddingFilled(ATAdInfo info) {
        switch (this.type) {
            case 0: {
                int networkType;
                if (info != null) {
                    networkType = info.getNetworkFirmId();
                } else {
                    networkType = 26;
                }
                // A null info is mapped from firm id 26, the same fallback the failure path uses.
                networkType = NetworkMapper.mapNetworkType(networkType);
                SplashAdController controller = (SplashAdController) owner;
                if (networkType == 4) {
                    if (info != null) {
                        // Mode 1 here, while the attempt path uses mode 0 for the same job class.
                        coroutines.CoroutineLauncher.launch(kotlinx.coroutines.GlobalScope.INSTANCE, null, null, new SplashTimeoutJob(controller, info, null, 1), 3);
                        return;
                    } else {
                        controller.setBid(0.0d, 4);
                        Unit unit = Unit.INSTANCE;
                        return;
                    }
                }
                controller.setBid(info != null ? info.getEcpm() : 0.0d, networkType);
                Unit unit2 = Unit.INSTANCE;
                return;
            }
            case 1: {
                // mappedType feeds setBid; the type-4 test maps the same firm id again.
                int mappedType = NetworkMapper.mapNetworkType(info != null ? info.getNetworkFirmId() : 26);
                BannerAdAdapter2 adapter = (BannerAdAdapter2) owner;
                if (NetworkMapper.mapNetworkType(info != null ? info.getNetworkFirmId() : 26) == 4) {
                    if (info != null) {
                        // LoadAdCoroutine2 is launched with 3 for a banner owner; the native and
                        // reward branches pass 5 and 7.
                        coroutines.CoroutineLauncher.launch(kotlinx.coroutines.GlobalScope.INSTANCE, null, null, new LoadAdCoroutine2(adapter, info, null, 3), 3);
                        return;
                    } else {
                        adapter.setBid(0.0d, 4);
                        Unit unit = Unit.INSTANCE;
                        return;
                    }
                }
                adapter.setBid(info != null ? info.getEcpm() : 0.0d, mappedType);
                Unit unit2 = Unit.INSTANCE;
                return;
            }
            case 2: {
                int networkType;
                if (info != null) {
                    networkType = info.getNetworkFirmId();
                } else {
                    networkType = 26;
                }
                networkType = NetworkMapper.mapNetworkType(networkType);
                InterstitialAdHolder holder = (InterstitialAdHolder) owner;
                if (networkType == 4) {
                    if (info != null) {
                        // The interstitial holder uses AdSourceDelayTask with mode 1, as the
                        // splash branch uses SplashTimeoutJob with mode 1.
                        coroutines.CoroutineLauncher.launch(kotlinx.coroutines.GlobalScope.INSTANCE, null, null, new AdSourceDelayTask(holder, info, null, 1), 3);
                        return;
                    } else {
                        holder.setBid(0.0d, 4);
                        Unit unit = Unit.INSTANCE;
                        return;
                    }
                }
                holder.setBid(info != null ? info.getEcpm() : 0.0d, networkType);
                Unit unit2 = Unit.INSTANCE;
                return;
            }
            case 3: {
                int networkType;
                if (info != null) {
                    networkType = info.getNetworkFirmId();
                } else {
                    networkType = 26;
                }
                networkType = NetworkMapper.mapNetworkType(networkType);
                NativeAdAdapter adapter = (NativeAdAdapter) owner;
                if (networkType == 4) {
                    if (info != null) {
                        coroutines.CoroutineLauncher.launch(kotlinx.coroutines.GlobalScope.INSTANCE, null, null, new LoadAdCoroutine2(adapter, info, null, 5), 3);
                        return;
                    } else {
                        adapter.setBid(0.0d, 4);
                        Unit unit = Unit.INSTANCE;
                        return;
                    }
                }
                adapter.setBid(info != null ? info.getEcpm() : 0.0d, networkType);
                Unit unit2 = Unit.INSTANCE;
                return;
            }
            default: {
                int networkType;
                if (info != null) {
                    networkType = info.getNetworkFirmId();
                } else {
                    networkType = 26;
                }
                networkType = NetworkMapper.mapNetworkType(networkType);
                RewardVideoAdapter2 adapter = (RewardVideoAdapter2) owner;
                if (networkType == 4) {
                    if (info != null) {
                        coroutines.CoroutineLauncher.launch(kotlinx.coroutines.GlobalScope.INSTANCE, null, null, new LoadAdCoroutine2(adapter, info, null, 7), 3);
                        return;
                    } else {
                        adapter.setBid(0.0d, 4);
                        Unit unit = Unit.INSTANCE;
                        return;
                    }
                }
                adapter.setBid(info != null ? info.getEcpm() : 0.0d, networkType);
                Unit unit2 = Unit.INSTANCE;
                return;
            }
        }
    }

    /**
     * No owner type acts on a single source's load failure; only bidding failures are reported.
     */
    public final void onAdSourceLoadFail(ATAdInfo info, AdError error) {
        switch (this.type) {
            case 0: {
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                return;
            }
            case 3: {
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * No owner type acts on a source's load fill either; bids reach owners only through
     * onAdSourceBiddingFilled.
     */
    public final void onAdSourceLoadFilled(ATAdInfo info) {
        switch (this.type) {
            case 0: {
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                return;
            }
            case 3: {
                return;
            }
            default: {
                return;
            }
        }
    }
}
