package app.ads5;

/** The splash loaders that answer TradPlus client-side bids (CustomBiddingAdapter). */
public final class BidCache {
    public static final AdProvider shared = SecondAdFactory.instance;

    private BidCache() {
    }
}
