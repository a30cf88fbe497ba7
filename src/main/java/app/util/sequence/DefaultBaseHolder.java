/*
 * BaseHolder subclass whose two constructors both call super(0), discarding any given int.
 */
package app.util.sequence;

public class DefaultBaseHolder extends BaseHolder {
    public DefaultBaseHolder() {
        super(0);
    }

    public DefaultBaseHolder(int i) {
        super(0);
    }
}
