/*
 * Concrete AdProvider that only passes its ad type and config to the superclass constructor.
 */
package work.config;

import app.ads5.AdProvider;

import core.BidConfig;

public final class ConfigExecutorImpl extends AdProvider {
    public ConfigExecutorImpl(int adType, BidConfig adConfig) {
        super(adType, adConfig);
    }
}
