// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): the base of custom Splash adapters.
package com.anythink.splashad.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomSplashAdapter extends ATBaseAdAdapter {
    public abstract void show(android.app.Activity activity, android.view.ViewGroup container);
}
