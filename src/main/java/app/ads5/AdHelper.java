/*
 * Static helpers for ad pricing and request building. toBidResult turns a paid event plus the
 * expected price into a PricePoint and logs how closely the two matched. buildAdRequest and
 * buildRusdAdRequest assemble an AdMob request from the same extras bundle and the same "nometa"
 * rule. mapAdUnitType turns an ad source id into the numeric type used by the pricing path and by
 * AdmobInterstitial.
 */
package app.ads5;

import android.app.Application;
import android.os.Bundle;

import app.ads.ActionDispatcher;
import app.tracking2.AdEventsKt;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;

public abstract class AdHelper {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /** Same as toBidResult (the native paid listener's name). */
    public static PricePoint toPricePoint(AdValue adValue, ActionDispatcher requestInfo) {
        return toBidResult(adValue, requestInfo);
    }

    /**
     * requestInfo carries the placement in first, the ad source id in second and the expected
     * price (nullable Double) in third. The result's price is in the same scale as third: paid
     * micros divided by 1000.
     */
    public static PricePoint toBidResult(AdValue adValue, ActionDispatcher requestInfo) {
        int precisionType = adValue.getPrecisionType();
        long valueMicros = adValue.getValueMicros();
        adValue.getCurrencyCode();
        // Precision types 1 to 3 pass through unchanged; 0 and any unknown value become 0. The
        // result is used only by the price-pair log in the type-11 branch.
        int i = (precisionType == 1 || precisionType == 2) ? precisionType : precisionType == 3 ? 3 : 0;
        int adUnitType = mapAdUnitType((String) requestInfo.second);
        // The paid value is used unless the source maps to type 11 and reported zero micros; that
        // case falls through to the expected or cached price below.
        if (adUnitType != 11 || valueMicros != 0) {
            Double d = (Double) requestInfo.third;
            if (d != null) {
                // 1: exact match, 2: off by less than 10, 3: off by less than 100, 0: otherwise
                int i2 = 1;
                // Example: third 1.5 gives 1500; paid micros of 1500 score 1, 1505 scores 2
                // (difference 5), 1550 scores 3 (difference 50), and 1700 scores 0.
                if (d.doubleValue() * 1000 == valueMicros) {
                    i2 = 1;
                } else if (Math.abs((((Double) requestInfo.third).doubleValue() * 1000) - valueMicros) < 10.0d) {
                    i2 = 2;
                } else {
                    i2 = Math.abs((((Double) requestInfo.third).doubleValue() * 1000) - valueMicros) < 100.0d ? 3 : 0;
                }
                kotlin.Lazy lazyValue = EventLogger.settingsLazy;
                String str = (String) requestInfo.first;
                String str2 = (String) requestInfo.second;
                // The match score is logged as test event a2 only while EVENT_A is not enabled in
                // the settings.
                if (!((FeatureGate) EventLogger.settingsLazy.getValue()).isEventEnabled(EventType.EVENT_A)) {
                    AdEventsKt.logAdTest("a2", java.util.Arrays.asList(new Pair[]{new Pair("a", str), new Pair("b", str2), new Pair("c", String.valueOf(i2))}));
                }
            }
            // Division keeps six decimals with HALF_UP rounding before converting to double, so
            // 1,234,567 micros becomes 1234.567.
            return new PricePoint(new BigDecimal(valueMicros).divide(new BigDecimal(1000), 6, RoundingMode.HALF_UP).doubleValue(), adUnitType);
        }
        // Fallback for a zero-value type-11 event. The expected price wins and is logged with code
        // 1. Otherwise the cached price for the placement is used as is, even when it is not
        // positive, and is logged with code 2 if positive and code 3 if not.
        Double d2 = (Double) requestInfo.third;
        double price = 0.0d;
        if (d2 != null) {
            price = d2.doubleValue();
            EventLogger.logPricePair(1, i);
        } else {
            double cachedValue = PersistentDoubleCache.loadValue((String) requestInfo.first);
            price = cachedValue;
            if (cachedValue > 0.0d) {
                EventLogger.logPricePair(2, i);
            } else {
                EventLogger.logPricePair(3, i);
            }
        }
        return new PricePoint(price, adUnitType);
    }

    /**
     * i selects the collapsible banner anchor: 0 means none, 1 bottom, 2 top. Any other non-zero
     * value adds a request id without an anchor. str must not be null, because its length is read.
     */
    public static AdRequest buildAdRequest(int i, String str) {
        String requestId;
        Bundle bundle = new Bundle();
        if (i != 0) {
            if (i == 1) {
                bundle.putString("collapsible", "bottom");
            } else if (i == 2) {
                bundle.putString("collapsible", "top");
            }
            // Each collapsible request gets a fresh random id. Two requests therefore never share
            // one, even for the same placement.
            requestId = UUID.randomUUID().toString();
            bundle.putString("collapsible_request_id", requestId);
        }
        // The rusd extra is sent only when non-empty; an empty string leaves the key out entirely.
        if (str.length() > 0) {
            bundle.putString("rusd", str);
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        boolean metaAllowed = true;
        // On first run the "nometa" decision comes from the config loader. Later runs use a flag
        // computed once from the stored data3 string and cached in AdEventsKt.debugFlag. That flag
        // is true when data3 contains either of two markers.
        if (AdConfigLoader.isFirstRun()) {
            metaAllowed = AdConfigLoader.isActive();
        } else {
            Application application = SdkGlobals.application;
            Boolean bool = AdEventsKt.debugFlag;
            if (bool == null) {
                String str2 = MmkvStore.getString("data3");
                boolean z = kotlin.text.StringsKt.contains(str2 != null ? str2 : "", "onedigitalturbine_int", false) || kotlin.text.StringsKt.contains(str2 != null ? str2 : "", "aura_int", false);
                AdEventsKt.debugFlag = Boolean.valueOf(z);
                bool = Boolean.valueOf(z);
            }
            if (bool.booleanValue()) {
                metaAllowed = false;
            }
        }
        // Targeting is added only when meta is disallowed. When it is allowed the key is absent,
        // not set to 0.
        if (!metaAllowed) {
            builder.addCustomTargeting("nometa", "1");
        }
        return builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
    }

    /**
     * Produces the same request as buildAdRequest with i = 0: no collapsible extras, the same rusd
     * and "nometa" rules.
     */
    public static AdRequest buildRusdAdRequest(String str) {
        Bundle bundle = new Bundle();
        if (str.length() > 0) {
            bundle.putString("rusd", str);
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        boolean metaAllowed = true;
        if (AdConfigLoader.isFirstRun()) {
            metaAllowed = AdConfigLoader.isActive();
        } else {
            Application application = SdkGlobals.application;
            Boolean bool = AdEventsKt.debugFlag;
            if (bool == null) {
                String str2 = MmkvStore.getString("data3");
                boolean z = kotlin.text.StringsKt.contains(str2 != null ? str2 : "", "onedigitalturbine_int", false) || kotlin.text.StringsKt.contains(str2 != null ? str2 : "", "aura_int", false);
                AdEventsKt.debugFlag = Boolean.valueOf(z);
                bool = Boolean.valueOf(z);
            }
            if (bool.booleanValue()) {
                metaAllowed = false;
            }
        }
        if (!metaAllowed) {
            builder.addCustomTargeting("nometa", "1");
        }
        return builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
    }

    // Maps an AdMob ad source id to the internal network type
    public static int mapAdUnitType(String str) {
        // Any id not listed, including null, maps to 4. The two ids checked first map to 11, the
        // only type toBidResult treats specially for zero-value events.
        if (!"11198165126854996598".equals(str) && !"10568273599589928883".equals(str)) {
            if ("1215381445328257950".equals(str)) {
                return 38;
            }
            if ("3525379893916449117".equals(str) || "4069896914521993236".equals(str)) {
                return 6;
            }
            if ("1063618907739174004".equals(str) || "1328079684332308356".equals(str)) {
                return 9;
            }
            if ("1357746574408896200".equals(str) || "6250601289653372374".equals(str)) {
                return 14;
            }
            if ("1953547073528090325".equals(str) || "4692500501762622185".equals(str)) {
                return 12;
            }
            if ("7681903010231960328".equals(str) || "6325663098072678541".equals(str) || "8468954295581492586".equals(str)) {
                return 13;
            }
            return ("4970775877303683148".equals(str) || "7069338991535737586".equals(str)) ? 10 : 4;
        }
        return 11;
    }

}
