// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): native load events.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError error);
}
