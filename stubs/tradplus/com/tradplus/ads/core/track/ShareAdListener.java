// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): shared-ad events.
package com.tradplus.ads.core.track;

public interface ShareAdListener {
}
