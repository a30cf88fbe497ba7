// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): an error with code and description.
package com.anythink.core.api;

public class AdError {
    private final String code, desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() { return code; }

    public String getDesc() { return desc; }
}
