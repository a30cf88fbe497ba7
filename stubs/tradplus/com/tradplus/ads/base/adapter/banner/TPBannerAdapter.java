// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): the base of Banner adapters.
package com.tradplus.ads.base.adapter.banner;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPBannerAdapter extends TPBaseAdapter {}
