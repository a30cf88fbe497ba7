// Stand-in for the Google Mobile Ads API (play-services-ads-api, not served): an ad request: custom targeting and network extras.
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    private final Map<String, String> targeting;
    private final Map<String, Bundle> extras;

    private AdRequest(Builder b) {
        targeting = b.targeting;
        extras = b.extras;
    }

    public static class Builder {
        private final Map<String, String> targeting = new HashMap<>();
        private final Map<String, Bundle> extras = new HashMap<>();

        public Builder addCustomTargeting(String key, String value) {
            targeting.put(key, value);
            return this;
        }

        /**
         * Extras are kept under the adapter's class name but go nowhere, since this stub sends no
         * request.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle bundle) {
            extras.put(adapter.getName(), bundle);
            return this;
        }

        public AdRequest build() { return new AdRequest(this); }
    }
}
