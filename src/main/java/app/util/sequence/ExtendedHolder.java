/*
 * Subclass whose two constructors both call super(0), discarding any given int.
 */
package app.util.sequence;

public class ExtendedHolder extends BaseInterstitialAdapter {
    public ExtendedHolder() {
        super(0);
    }

    public ExtendedHolder(int i) {
        super(0);
    }
}
