// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): fetches a campaign's config.
package com.tradplus.crosspro.manager;

public final class CPAdConfigController {
    private CPAdConfigController() {}

    public interface OnConfigListener {
        void onSuccess(String config);

        void onError(int code, String message);
    }
}
