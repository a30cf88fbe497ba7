// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): one custom-content value (a key or a number).
package com.anythink.core.api;

import org.json.JSONArray;

public class ATCustomContentInfo {
    private final String key;
    private final double doubleValue;

    public ATCustomContentInfo(String key, JSONArray extra) {
        this.key = key;
        this.doubleValue = Double.NaN;
    }

    public ATCustomContentInfo(double value, JSONArray extra) {
        this.key = null;
        this.doubleValue = value;
    }

    public double getDoubleValue() { return doubleValue; }
}
