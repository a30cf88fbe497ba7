/*
 * Provider for ad type 2 whose loaders are BidAdLoader objects bound to the reward slot, created
 * per placement through AdProvider.loadAd.
 */
package app.ads5;

public final class AdFactory extends AdProvider {
    public static final AdFactory instance = new AdFactory(2);

    public AdFactory(int i) {
        super(i);
    }

    @Override
    public final BidAdLoader createAd(String str) {
        return new BidAdLoader(str, AdSlotHolder.rewardSlot, 2);
    }
}
