// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): the base of custom Interstitial adapters.
package com.anythink.interstitial.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomInterstitialAdapter extends ATBaseAdAdapter {
    public abstract void show(android.app.Activity activity);
}
