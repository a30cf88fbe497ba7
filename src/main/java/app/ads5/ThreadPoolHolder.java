/*
 * Single shared StrategyAdapter built with mode 2; it adds no behaviour of its own.
 */
package app.ads5;

import strategy.StrategyAdapter;

public final class ThreadPoolHolder extends StrategyAdapter {
    public static final ThreadPoolHolder instance = new ThreadPoolHolder(2);

    public ThreadPoolHolder(int mode) {
        super(mode);
    }
}
