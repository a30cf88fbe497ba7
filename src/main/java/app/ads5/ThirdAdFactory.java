/*
 * Singleton provider of type 4 whose createAd returns a BidAdLoader for the placement, bound to
 * the reward slot with a fixed 4.
 */
package app.ads5;

public final class ThirdAdFactory extends AdProvider {
    public final static ThirdAdFactory instance;
    static {
        instance = new ThirdAdFactory(4);
    }

    public ThirdAdFactory(final int type) {
        super(type);
    }

    @Override
    public final BidAdLoader createAd(final String placementId) {
        return new BidAdLoader(placementId, AdSlotHolder.rewardSlot, 4);
    }
}
