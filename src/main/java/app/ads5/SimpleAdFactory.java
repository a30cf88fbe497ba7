/*
 * Singleton provider of type 1 whose createAd returns a BidAdLoader for the placement, bound to
 * the splash slot with a fixed 1.
 */
package app.ads5;

public final class SimpleAdFactory extends AdProvider {
    public final static SimpleAdFactory instance;
    static {
        instance = new SimpleAdFactory(1);
    }

    public SimpleAdFactory(final int type) {
        super(type);
    }

    @Override
    public final BidAdLoader createAd(final String placementId) {
        return new BidAdLoader(placementId, AdSlotHolder.splashSlot, 1);
    }
}
