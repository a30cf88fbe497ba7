// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): the AdMob Splash network adapter (the stand-in mediates no network).
package com.anythink.network.admob;

import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;

public abstract class AdmobATSplashAdapter extends CustomSplashAdapter {
}
