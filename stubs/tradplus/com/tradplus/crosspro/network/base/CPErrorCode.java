// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): cross-promotion error codes.
package com.tradplus.crosspro.network.base;

public final class CPErrorCode {
    private CPErrorCode() {}

    public static CPError get(String code, String desc) { return new CPError(code, desc); }
}
