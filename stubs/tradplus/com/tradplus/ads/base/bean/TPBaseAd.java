// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): a loaded ad object handed to listeners.
package com.tradplus.ads.base.bean;

public class TPBaseAd {
}
