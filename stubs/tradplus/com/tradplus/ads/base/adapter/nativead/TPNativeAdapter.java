// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): the base of Native adapters.
package com.tradplus.ads.base.adapter.nativead;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPNativeAdapter extends TPBaseAdapter {}
