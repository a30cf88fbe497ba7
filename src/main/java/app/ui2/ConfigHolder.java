/*
 * Holds one BaseDelegateAdapter reference, fixed at construction.
 */
package app.ui2;

public final class ConfigHolder {
    public final BaseDelegateAdapter adapter;

    public ConfigHolder(BaseDelegateAdapter baseDelegateAdapter) {
        this.adapter = baseDelegateAdapter;
    }
}
