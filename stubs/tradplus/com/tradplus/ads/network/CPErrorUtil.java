// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): turns cross-promotion errors into adapter errors.
package com.tradplus.ads.network;

import com.tradplus.ads.base.common.TPError;
import com.tradplus.crosspro.network.base.CPError;

public final class CPErrorUtil {
    private CPErrorUtil() {}

    public static TPError getTradPlusErrorCode(CPError error) {
        TPError e = new TPError(error == null ? "" : error.getDesc());
        if (error != null) e.setErrorCode(error.getCode());
        return e;
    }

    public static TPError getErrorCode(int code, String message) {
        TPError e = new TPError(message);
        e.setErrorCode(TPError.parseErrorCode(code));
        return e;
    }
}
