// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): an adapter-side error.
package com.tradplus.ads.base.common;

public class TPError {
    private final String errorMessage;
    private String errorCode = "";

    public TPError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorCode(String code) { errorCode = code; }

    /** The SDK's error code text for a numeric code. */
    public static String parseErrorCode(int code) { return String.valueOf(code); }
}
