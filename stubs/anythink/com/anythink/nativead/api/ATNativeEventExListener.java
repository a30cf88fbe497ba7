// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): native ad events with deeplink results.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeEventExListener extends ATNativeEventListener {
    void onDeeplinkCallback(ATNativeAdView view, ATAdInfo info, boolean success);
}
