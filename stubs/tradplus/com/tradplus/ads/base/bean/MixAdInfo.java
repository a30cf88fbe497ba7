// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): one entry of a mixed ranking: an ad unit (its cached ad's price) or a plain price.
package com.tradplus.ads.base.bean;

public class MixAdInfo {
    public String adUnitId;
    public double ecpm;
}
