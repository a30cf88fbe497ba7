// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): an obfuscated SDK class under the name the app calls: a unit group's info (M = its price).
package com.anythink.core.common.h;

public class bt {
    /** The unit group's price (read by name by the app). */
    private double M;

    public bt(double price) {
        M = price;
    }
}
