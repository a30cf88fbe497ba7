// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): the answer of a custom-content review.
package com.anythink.core.api;

public class ATCustomContentResult {
    private final double customContentDouble;

    public ATCustomContentResult(double value) {
        customContentDouble = value;
    }

    public double getCustomContentDouble() { return customContentDouble; }
}
