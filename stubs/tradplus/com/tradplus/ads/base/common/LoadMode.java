// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): how a waterfall loads: by price or by speed.
package com.tradplus.ads.base.common;

public enum LoadMode {
    ECPM, SPEED
}
