/*
 * Immutable pair of a price and a network type; value holds the same number as price, and
 * getNetworkType returns type.
 */
package app.ads5;

public final class PricePoint {
    public final double price;
    public final int type;

    public PricePoint(final double price, final int type) {
        super();
        this.price = price;
        this.type = type;
        this.value = price;
    }

    /** Same as price (the splash listener's name). */
    public final double value;

    public int getNetworkType() {
        return type;
    }
}
