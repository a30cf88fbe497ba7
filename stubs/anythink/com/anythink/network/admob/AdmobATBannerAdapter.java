// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): the AdMob Banner network adapter (the stand-in mediates no network).
package com.anythink.network.admob;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;

public abstract class AdmobATBannerAdapter extends CustomBannerAdapter {
}
