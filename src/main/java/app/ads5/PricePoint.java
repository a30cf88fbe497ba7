package app.ads5;

/**
 * Immutable pair of a price and an integer type.
 */
public final class PricePoint {
    public final double price;
    public final int type;

    public PricePoint(final double price, final int type) {
        super();
        this.price = price;
        this.type = type;
    }

    public int getNetworkType() {
        return type;
    }
}
