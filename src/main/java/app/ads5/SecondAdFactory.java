/*
 * Singleton provider of type 5 whose createAd returns a BidAdLoader for the placement, bound to
 * the banner slot with a fixed 0.
 */
package app.ads5;

public final class SecondAdFactory extends AdProvider {
    public final static SecondAdFactory instance;
    static {
        instance = new SecondAdFactory(5);
    }

    public SecondAdFactory(final int type) {
        super(type);
    }

    @Override
    public final BidAdLoader createAd(final String placementId) {
        return new BidAdLoader(placementId, AdSlotHolder.bannerSlot, 0);
    }
}
