/*
 * Takes AnyThink banner events for one placement and turns them into calls on the owning
 * BannerAdAdapter2. On load it reads the top ad info from the banner view and works out a price,
 * with a reflection path for network type 4. It then rejects duplicate, custom-flagged or missing
 * loads, adds the placement to the SdkInitializer listener set and hands the ad to loadGate. Shows
 * and auto-refreshes notify a show with the ad's price info; a failure parses the numeric error
 * code before notifying.
 */
package app.ads5;

import android.content.Context;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.h.bt;
import com.anythink.network.admob.AdmobATBannerAdapter;

import java.lang.reflect.Field;
import java.util.Map;

import app.adcore.AdCallback;
import app.ads6.AdUtils;
import app.popup.LazyComponentFactory;

public final class BannerListener implements ATBannerExListener {
    public final BannerAdAdapter2 this$0;
    public final String val$placementId;

    public BannerListener(BannerAdAdapter2 bannerAdAdapter2, String str) {
        this.this$0 = bannerAdAdapter2;
        this.val$placementId = str;
    }

    @Override
    public final void onDeeplinkCallback(boolean z, ATAdInfo aTAdInfo, boolean z2) {
    }

    @Override
    public final void onBannerShow(ATAdInfo aTAdInfo) {
        BannerAdAdapter2 bannerAdAdapter2 = this.this$0;
        // Only a real show marks the gate and compares the show price with the stored load eCPM.
        // The auto-refresh path below does neither.
        bannerAdAdapter2.loadGate.markShown();
        bannerAdAdapter2.beforeShow();
        PricePoint buildEcpmInfo = AdUtils.buildEcpmInfo(aTAdInfo);
        bannerAdAdapter2.loadState.reportEcpmCheck(aTAdInfo, buildEcpmInfo.price);
        bannerAdAdapter2.notifyShow(buildEcpmInfo);
    }

    @Override
    public final void onDownloadConfirm(Context context, ATAdInfo aTAdInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {
    }

    @Override
    public final void onBannerAutoRefreshFail(AdError adError) {
    }

    @Override
    public final void onBannerAutoRefreshed(ATAdInfo aTAdInfo) {
        this.this$0.beforeShow();
        this.this$0.notifyShow(AdUtils.buildEcpmInfo(aTAdInfo));
    }

    @Override
    public final void onBannerClicked(ATAdInfo aTAdInfo) {
        this.this$0.notifyClick();
    }

    @Override
    public final void onBannerClose(ATAdInfo aTAdInfo) {
        this.this$0.notifyClose(0);
    }

    @Override
    public final void onBannerFailed(AdError adError) {
        BannerAdAdapter2 bannerAdAdapter2 = this.this$0;
        // The loading state is reset before the failure is reported. A null error, a null code or
        // a non-numeric code leaves the code at 100; for example "2001" becomes 2001 and "abc"
        // stays 100.
        AdCallback.resetLoading(bannerAdAdapter2);
        int i = 100;
        if (adError != null) {
            try {
                String code = adError.getCode();
                if (code != null) {
                    i = Integer.parseInt(code);
                }
            } catch (Exception unused) {
            }
        }
        bannerAdAdapter2.notifyLoadFailed(i, adError != null ? adError.getDesc() : null);
    }

    @Override
    public final void onBannerLoaded() {
        ATAdStatusInfo aTAdStatusInfo;
        ATAdInfo topAdInfo;
        double d;
        double price;
        BannerAdAdapter2 bannerAdAdapter2 = this.this$0;
        ATBannerView aTBannerView = bannerAdAdapter2.bannerView;
        if (aTBannerView != null && (aTAdStatusInfo = aTBannerView.checkAdStatus()) != null) {
            topAdInfo = aTAdStatusInfo.getATTopAdInfo();
        } else {
            topAdInfo = null;
        }
        // d ends up as the raw eCPM passed to setRawEcpm. price stays 0 unless the type-4 branch
        // runs, and it is used below only for network firm 2.
        d = 0.0d;
        if (topAdInfo != null) {
            d = topAdInfo.getEcpm();
            if (AdUtils.mapNetworkType(topAdInfo.getNetworkFirmId()) == 4) {
                // Reads the AdMob price from the adapter's unit group info by reflection.
                try {
                    Field declaredField = topAdInfo.getClass().getDeclaredField("a");
                    declaredField.setAccessible(true);
                    Object obj = declaredField.get(topAdInfo);
                    if (obj instanceof AdmobATBannerAdapter) {
                        bt btVar = ((AdmobATBannerAdapter) obj).getUnitGroupInfo();
                        if (btVar != null) {
                            Field declaredField2 = btVar.getClass().getDeclaredField("M");
                            declaredField2.setAccessible(true);
                            d = declaredField2.getDouble(btVar);
                        } else {
                            d = 0.0d;
                        }
                    } else {
                        d = 0.0d;
                    }
                } catch (Throwable th) {
                    // Any reflection failure, such as a missing field or an access error, is
                    // swallowed and leaves d at 0, so the fallback below applies.
                    th.printStackTrace();
                    d = 0.0d;
                }
                // When reflection gives no positive price, density is used if it is positive;
                // otherwise searchPriceThreshold is asked for a value between 2.5 and 20.5. For
                // example, a failed reflection with density 0 makes the threshold result both d
                // and price.
                if (!(d > 0.0d)) {
                    double d2 = bannerAdAdapter2.density;
                    if (d2 > 0.0d) {
                        d = d2;
                    } else {
                        d = AdUtils.searchPriceThreshold(topAdInfo.getPlacementId(), 2.5d, 20.5d);
                    }
                }
                price = d;
            } else {
                price = 0.0d;
            }
        } else {
            price = 0.0d;
        }
        bannerAdAdapter2.setRawEcpm(d);
        SdkInitializer4 handler = AdService.INSTANCE.getHandler(26);
        SdkInitializer sdkInitializer = handler instanceof SdkInitializer ? (SdkInitializer) handler : null;
        // A placement already in the listener set is rejected as a second load before any other
        // check runs. This listener adds to the set only after every check below passes.
        if (sdkInitializer != null && sdkInitializer.listeners.contains(this.val$placementId)) {
            bannerAdAdapter2.notifyLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
            return;
        }
        if (topAdInfo != null) {
            Map extInfoMap = topAdInfo.getExtInfoMap();
            // String.valueOf turns a missing map or key into "null". Only an ext info value whose
            // string form is exactly admob rejects the load, and that path also clears the
            // payload.
            if (String.valueOf(extInfoMap != null ? extInfoMap.get("custom") : null).equals("admob")) {
                bannerAdAdapter2.setPayload(null);
                bannerAdAdapter2.notifyLoadFailed(3, "load failed custom");
                return;
            }
        }
        // This check comes after the duplicate and custom checks, so a duplicate placement reports
        // -10009 even when there is no ad info.
        if (topAdInfo == null) {
            bannerAdAdapter2.notifyLoadFailed(2, "load failed");
            return;
        }
        SdkInitializer4 handler2 = AdService.INSTANCE.getHandler(26);
        SdkInitializer sdkInitializer2 = handler2 instanceof SdkInitializer ? (SdkInitializer) handler2 : null;
        if (sdkInitializer2 != null) {
            // Adds the adapter's placementId field, whereas the duplicate check above reads this
            // listener's placement id.
            sdkInitializer2.listeners.add(bannerAdAdapter2.placementId);
        }
        // Firm 2 gets the price derived above, or 0 if the type-4 branch did not run; every other
        // firm uses getEcpm for both the adapter price and the reported price.
        if (topAdInfo.getNetworkFirmId() == 2) {
            bannerAdAdapter2.setPrice(price);
        } else {
            double ecpm = topAdInfo.getEcpm();
            bannerAdAdapter2.setPrice(topAdInfo.getEcpm());
            price = ecpm;
        }
        // The same price goes to the eCPM record and to handleLoaded. reportShow stores it as the
        // last eCPM only when it is positive.
        bannerAdAdapter2.loadState.reportShow(bannerAdAdapter2.adType, topAdInfo, price);
        String id = bannerAdAdapter2.id;
        ATBannerView aTBannerView2 = bannerAdAdapter2.bannerView;
        String str = bannerAdAdapter2.adInfo;
        LazyComponentFactory lazyComponentFactory = new LazyComponentFactory(bannerAdAdapter2, 20);
        bannerAdAdapter2.loadGate.handleLoaded(this.val$placementId, id, aTBannerView2, topAdInfo, str, price, bannerAdAdapter2, lazyComponentFactory);
    }
}
