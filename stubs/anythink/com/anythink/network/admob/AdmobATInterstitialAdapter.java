// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): the AdMob Interstitial network adapter (the stand-in mediates no network).
package com.anythink.network.admob;

import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;

public abstract class AdmobATInterstitialAdapter extends CustomInterstitialAdapter {
}
