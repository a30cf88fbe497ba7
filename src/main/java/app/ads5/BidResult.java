/*
 * Immutable bid outcome: the price and currency, the callback it came from, and an optional
 * fallback cache entry.
 */
package app.ads5;

public final class BidResult {

    public final BidCacheInfo fallback;
    public final double price;

    public final String currency;

    public final AdCallback source;

    public BidResult(double d, String str, AdCallback adCallback, BidCacheInfo bidCacheInfo) {
        this.price = d;
        this.currency = str;
        this.source = adCallback;
        this.fallback = bidCacheInfo;
    }

    /**
     * Shorter form with an empty currency and no fallback.
     */
    public BidResult(double d, AdCallback adCallback) {
        this(d, "", adCallback, null);
    }
}
