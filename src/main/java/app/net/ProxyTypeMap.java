package app.net;

import java.net.Proxy;

/**
 * Lookup table from {@link Proxy.Type} ordinals to switch case numbers.
 */
public abstract class ProxyTypeMap {
    /**
     * Indexed by Proxy.Type ordinal. DIRECT maps to 1, HTTP to 2, and every other type, SOCKS
     * included, stays 0.
     */
    public static final int[] PROXY_TYPE_SWITCH;

    static {
        int[] ordinals = new int[Proxy.Type.values().length];
        try {
            ordinals[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            ordinals[Proxy.Type.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        PROXY_TYPE_SWITCH = ordinals;
    }

    public ProxyTypeMap() {
    }
}
