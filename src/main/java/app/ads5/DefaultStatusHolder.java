/*
 * Strategy adapter built with strategy value 2, shared through one static default instance.
 */
package app.ads5;

import strategy.StrategyAdapter;

public final class DefaultStatusHolder extends StrategyAdapter {
    public static final DefaultStatusHolder DEFAULT = new DefaultStatusHolder(2);
    public DefaultStatusHolder(int strategy) {
        super(strategy);
    }

}
