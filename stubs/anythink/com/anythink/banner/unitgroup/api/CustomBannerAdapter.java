// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): the base of custom Banner adapters.
package com.anythink.banner.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomBannerAdapter extends ATBaseAdAdapter {
    public abstract android.view.View getBannerView();
}
