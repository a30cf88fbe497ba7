// Stand-in for Firebase Remote Config's ConfigContainer (firebase-config, not served): a set of fetched values.
package com.google.firebase.remoteconfig.internal;

import java.util.HashMap;
import java.util.Map;

public class ConfigContainer {
    private final Map<String, String> configs = new HashMap<>();

    public Map<String, String> getConfigs() {
        return configs;
    }
}
