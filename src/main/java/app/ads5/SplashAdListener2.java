/*
 * Turns ATSplashAd events into calls on a SplashAdController. onAdLoaded resolves a price and
 * refuses both a second load of the same placement and ads whose extra info marks them custom
 * admob. It then notifies the controller, reports the load and hands the ad to the controller's
 * SplashLoadTask. onAdShow releases that task's slot before reporting impression and revenue;
 * dismiss hides the container and reports a close, while timeout and no-ad events end the load,
 * the latter with a parsed error code.
 */
package app.ads5;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.h.bt;
import com.anythink.network.admob.AdmobATSplashAdapter;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;

import app.adcore.AdCallback;
import app.ads6.AdUtils;
import app.lambdas.MergedLambda;

import java.lang.reflect.Field;
import java.util.Map;

public final class SplashAdListener2 implements ATSplashExListener {
    public SplashAdListener2(SplashAdController controller, String str) {
        this.owner = controller;
        this.placement = str;
    }

    @Override
    public final void onAdClick(ATAdInfo aTAdInfo) {
        owner.notifyClicked();
    }

    @Override
    public final void onAdDismiss(ATAdInfo aTAdInfo, ATSplashAdExtraInfo aTSplashAdExtraInfo) {
        SplashAdController splashAdController = this.owner;
        // 8 is View.GONE, so the splash container leaves the layout before the close is reported.
        View view2 = splashAdController.container;
        if (view2 != null) {
            view2.setVisibility(8);
        }
        splashAdController.notifyClosed(0);
    }

    @Override
    public final void onAdLoadTimeout() {
        // Only finishes the controller's load; no error is sent from here.
        AdCallback.finish(this.owner);
    }

    @Override
    public final void onAdLoaded(boolean z) {
        SplashAdController splashAdController = this.owner;
        ATSplashAd aTSplashAd = splashAdController.splashAd;
        ATAdStatusInfo aTAdStatusInfo;
        ATAdInfo atTopAdInfo;
        // Without a splash or a status the top ad is null, and onError(2) ends the load below.
        if (aTSplashAd != null && (aTAdStatusInfo = aTSplashAd.checkAdStatus()) != null) {
            atTopAdInfo = aTAdStatusInfo.getATTopAdInfo();
        } else {
            atTopAdInfo = null;
        }
        double ecpm = 0.0;
        double bidPrice;
        if (atTopAdInfo != null) {
            ecpm = atTopAdInfo.getEcpm();
            // Only ads whose firm id maps to type 4 get a bid price; the others keep bidPrice 0,
            // which notifyLoaded sees only when the firm id is 2.
            if (AdUtils.mapNetworkType(atTopAdInfo.getNetworkFirmId()) != 4) {
                bidPrice = 0.0;
            } else {
                // The AdMob price is read from the adapter's unit group info by reflection
                try {
                    Field declaredField = atTopAdInfo.getClass().getDeclaredField("a");
                    declaredField.setAccessible(true);
                    Object adapter = declaredField.get(atTopAdInfo);
                    if (adapter instanceof AdmobATSplashAdapter) {
                        bt unitGroupInfo = ((AdmobATSplashAdapter) adapter).getUnitGroupInfo();
                        if (unitGroupInfo != null) {
                            Field declaredField2 = unitGroupInfo.getClass().getDeclaredField("M");
                            declaredField2.setAccessible(true);
                            ecpm = declaredField2.getDouble(unitGroupInfo);
                        } else {
                            ecpm = 0.0;
                        }
                    } else {
                        ecpm = 0.0;
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    ecpm = 0.0;
                }
                // The negated test also catches NaN. The fallback order is the reflected price,
                // then the controller's ecpm, then a threshold searched for the placement between
                // 10.5 and 100.5. For example, reflection failing with a controller ecpm of 3.2
                // gives 3.2 for both ecpm and bidPrice.
                if (!(ecpm > 0.0)) {
                    ecpm = splashAdController.ecpm;
                    if (!(ecpm > 0.0)) {
                        ecpm = AdUtils.searchPriceThreshold(atTopAdInfo.getPlacementId(), 10.5, 100.5);
                    }
                }
                bidPrice = ecpm;
            }
        } else {
            bidPrice = ecpm;
        }
        // The controller gets the resolved ecpm before either check below can reject the load.
        splashAdController.updateEcpm(ecpm);
        AdService adService = AdService.INSTANCE;
        SdkInitializer4 adComponent = adService.getHandler(26);
        // The cache set lives on handler 26; a placement already in it makes this a second load,
        // reported as -10009.
        if (adComponent instanceof SdkInitializer) {
            SdkInitializer splashCache = (SdkInitializer) adComponent;
            String placement = this.placement;
            if (splashCache.listeners.contains(placement)) {
                splashAdController.onError(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }
        if (atTopAdInfo != null) {
            Map extInfoMap = atTopAdInfo.getExtInfoMap();
            // String.valueOf turns a missing map or key into the text null, so only an explicit
            // admob value rejects the ad. That ad is reported as failed for the scene, and the
            // controller is reset before error 3.
            if (String.valueOf(extInfoMap != null ? extInfoMap.get("custom") : null).equals("admob")) {
                splashAdController.reportFailure(splashAdController.sceneId);
                splashAdController.reset();
                splashAdController.onError(3, "load failed custom");
                return;
            }
            SdkInitializer4 adComponent2 = adService.getHandler(26);
            if (adComponent2 instanceof SdkInitializer) {
                SdkInitializer splashCache = (SdkInitializer) adComponent2;
                String adUnitId = splashAdController.adUnitId;
                // The entry added is the controller's adUnitId.
                splashCache.listeners.add(adUnitId);
            }
            // For firm id 2 the resolved bidPrice is reported; for any other firm the SDK's ecpm
            // replaces bidPrice, so the stats and onBidResult get that value too.
            if (atTopAdInfo.getNetworkFirmId() == 2) {
                splashAdController.notifyLoaded(bidPrice);
            } else {
                bidPrice = atTopAdInfo.getEcpm();
                splashAdController.notifyLoaded(atTopAdInfo.getEcpm());
            }
            splashAdController.statsReporter.reportLoaded(splashAdController.loadContext, atTopAdInfo, bidPrice);
            String extraId = splashAdController.extraId;
            ATSplashAd splashAd = splashAdController.splashAd;
            String sceneId = splashAdController.sceneId;
            MergedLambda onComplete = new MergedLambda(splashAdController, 19);
            String placement = this.placement;
            // onBidResult records the load against the task's slot and launches the ad check with
            // this price and the header-bidding flag.
            splashAdController.loadTask.onBidResult(placement, extraId, splashAd, atTopAdInfo, sceneId, bidPrice, splashAdController, onComplete);
        } else {
            splashAdController.onError(2, "load failed");
        }
    }

    @Override
    public final void onAdShow(ATAdInfo aTAdInfo) {
        SplashAdController splashAdController = this.owner;
        // Releasing first frees the slot recorded in onBidResult even if a report below throws.
        splashAdController.loadTask.releaseSlot();
        splashAdController.notifyImpression();
        PricePoint buildEcpmInfo = AdUtils.buildEcpmInfo(aTAdInfo);
        splashAdController.statsReporter.reportEcpmCheck(aTAdInfo, buildEcpmInfo.price);
        splashAdController.notifyRevenue(buildEcpmInfo);
    }

    @Override
    public final void onDeeplinkCallback(ATAdInfo aTAdInfo, boolean z) {
    }

    @Override
    public final void onDownloadConfirm(Context context, ATAdInfo aTAdInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {
    }

    @Override
    public final void onNoAdError(AdError adError) {
        AdCallback callback = this.owner;
        // The load is finished before the error is sent. The code defaults to 100 and is parsed
        // from the SDK's text code: for example, "4001" gives 4001, while a non-numeric code keeps
        // 100.
        AdCallback.finish(callback);
        int i = 100;
        if (adError != null) {
            try {
                String code = adError.getCode();
                if (code != null) {
                    i = Integer.parseInt(code);
                }
            } catch (Exception e) {
            }
        }
        callback.onError(i, adError != null ? adError.getDesc() : null);
    }

    public final SplashAdController owner;
    public final String placement;
}
