/*
 * Remembers the request id, network code and last positive eCPM of a load, then checks impressions
 * against that eCPM and logs how far apart the two prices are. reportShow (AnyThink ad info) and
 * reportLoad (TradPlus ad info) fill the three fields and log outcome 1 for a positive price or 2
 * otherwise. reportEcpmCheck and reportEcpmDiff read those fields later and log a difference
 * bucket, but only once a positive price has been stored. The remaining public methods forward to
 * these four.
 */
package app.ads5;

import com.anythink.core.api.ATAdInfo;
import com.tradplus.ads.base.bean.TPAdInfo;

import app.ads6.AdUtils;
import app.runtime.LazyValue;
import app.tracking2.AdEventsKt;
import app.util.collect.ArrayUtils;
import kotlin.Pair;

public final class AdStatsReporter {
    /**
     * Set on every load report; the impression checks send it as field a, and networkId as field
     * c.
     */
    public int requestId;
    public int networkId;
    /**
     * Stays null until a load reports a positive price, and neither impression check logs anything
     * while it is null.
     */
    public Double lastEcpm;

    public void reportEcpmDiff(double d, TPAdInfo tPAdInfo) {
        int i;
        String adNetworkId;
        // A missing ad info or a missing network id becomes the empty string before it is mapped
        // to a network code.
        if (tPAdInfo == null || (adNetworkId = tPAdInfo.adNetworkId) == null) {
            adNetworkId = "";
        }
        int networkCode = EcpmResolver.networkCode(adNetworkId);
        Double lastEcpm = this.lastEcpm;
        if (lastEcpm != null) {
            double doubleValue = lastEcpm.doubleValue() * 1000;
            double d2 = d * 1000;
            double abs = Math.abs(doubleValue - d2);
            if (doubleValue == d2) {
                i = 1;
            } else {
                // Both prices are scaled by 1000 before they are compared. For example, stored 0.5
                // against impression 0.52 gives 500 and 520, a gap of 20 and bucket 3. An exact
                // match gives 1, and a gap of 20000 or more, or a NaN gap, gives 0.
                i = abs < 10.0d ? 2 : abs < 100.0d ? 3 : abs < 1000.0d ? 4 : abs < 10000.0d ? 5 : abs < 20000.0d ? 6 : 0;
            }
            LazyValue lazyValue = EventLogger.settingsLazy;
            int i2 = this.requestId;
            int i3 = this.networkId;
            // The event is sent only when FeatureGate does not allow EVENT_A, that is, when
            // EVENT_A's mask bits are set in the current flags.
            if (!((FeatureGate) EventLogger.settingsLazy.getValue()).isAllowed(EventType.EVENT_A)) {
                AdEventsKt.logAdTest("a21", ArrayUtils.pairsToMap(new Pair[]{new Pair("a", String.valueOf(i2)), new Pair("b", String.valueOf(networkCode)), new Pair("c", String.valueOf(i3)), new Pair("d", String.valueOf(i))}));
            }
        }
    }

    /** A load answered at price d (the name the AnyThink load listeners use for reportShow). */
    public void reportLoaded(int i, ATAdInfo aTAdInfo, double d) {
        reportShow(i, aTAdInfo, d);
    }

    public void reportShow(int i, ATAdInfo aTAdInfo, double d) {
        this.requestId = i;
        // aTAdInfo is dereferenced without a check, so callers must pass a non-null ad info.
        int mapNetworkType = AdUtils.mapNetworkType(aTAdInfo.getNetworkFirmId());
        this.networkId = mapNetworkType;
        // Only a positive price replaces lastEcpm. A zero or negative price keeps the earlier
        // value, and later impression checks still compare against it.
        if (d > 0.0d) {
            this.lastEcpm = Double.valueOf(d);
            LazyValue lazyValue = EventLogger.settingsLazy;
            EventLogger.logIntTripleLoad(i, this.networkId, 1);
            return;
        }
        EventLogger.logIntTripleLoad(i, mapNetworkType, 2);
    }

    /** The TradPlus and AnyThink listeners' names for reportLoad, reportEcpmDiff and reportEcpmCheck. */
    public void onLoaded(int i, TPAdInfo tPAdInfo, double d) {
        reportLoad(i, tPAdInfo, d);
    }

    public void onImpression(double d, TPAdInfo tPAdInfo) {
        reportEcpmDiff(d, tPAdInfo);
    }

    public void recordImpression(double d, TPAdInfo tPAdInfo) {
        reportEcpmDiff(d, tPAdInfo);
    }

    public void reportImpression(ATAdInfo aTAdInfo, double d) {
        reportEcpmCheck(aTAdInfo, d);
    }

    public void reportLoad(int i, TPAdInfo tPAdInfo, double d) {
        this.requestId = i;
        String adNetworkId;
        if (tPAdInfo == null || (adNetworkId = tPAdInfo.adNetworkId) == null) {
            adNetworkId = "";
        }
        int networkCode = EcpmResolver.networkCode(adNetworkId);
        this.networkId = networkCode;
        // As in reportShow, a non-positive price logs outcome 2 and leaves lastEcpm unchanged,
        // while requestId and networkId are still overwritten.
        if (d > 0.0d) {
            this.lastEcpm = Double.valueOf(d);
            LazyValue lazyValue = EventLogger.settingsLazy;
            EventLogger.logIntTripleShow(i, this.networkId, 1);
            return;
        }
        EventLogger.logIntTripleShow(i, networkCode, 2);
    }

    public void reportEcpmCheck(ATAdInfo aTAdInfo, double d) {
        int i;
        int mapNetworkType = AdUtils.mapNetworkType(aTAdInfo.getNetworkFirmId());
        Double lastEcpm = this.lastEcpm;
        if (lastEcpm != null) {
            double doubleValue = lastEcpm.doubleValue() * 1000;
            double d2 = d * 1000;
            double abs = Math.abs(doubleValue - d2);
            if (doubleValue == d2) {
                i = 1;
            } else {
                // Uses the same bucket boundaries as reportEcpmDiff. This check differs only in
                // taking the network type from the ATAdInfo and in logging under a different event
                // name.
                i = abs < 10.0d ? 2 : abs < 100.0d ? 3 : abs < 1000.0d ? 4 : abs < 10000.0d ? 5 : abs < 20000.0d ? 6 : 0;
            }
            LazyValue lazyValue = EventLogger.settingsLazy;
            int i2 = this.requestId;
            int i3 = this.networkId;
            if (!((FeatureGate) EventLogger.settingsLazy.getValue()).isAllowed(EventType.EVENT_A)) {
                AdEventsKt.logAdTest("a11", ArrayUtils.pairsToMap(new Pair[]{new Pair("a", String.valueOf(i2)), new Pair("b", String.valueOf(mapNetworkType)), new Pair("c", String.valueOf(i3)), new Pair("d", String.valueOf(i))}));
            }
        }
    }
}
