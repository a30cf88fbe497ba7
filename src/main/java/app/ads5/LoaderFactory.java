/*
 * Singleton provider built with mode 3. createAd returns a BidAdLoader for the given unit, always
 * bound to the shared interstitial slot.
 */
package app.ads5;

public final class LoaderFactory extends AdProvider {
    public static final LoaderFactory instance = new LoaderFactory(3);

    public LoaderFactory(int mode) {
        super(mode);
    }

    @Override
    public final BidAdLoader createAd(String adUnitId) {
        return new BidAdLoader(adUnitId, AdSlotHolder.interstitialSlot, 3);
    }
}
