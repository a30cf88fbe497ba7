// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): the result of a client-side bid.
package com.anythink.core.api;

public class ATBiddingResult {
    public final boolean isSuccess;
    public final double price;
    public final String errorMsg;

    private ATBiddingResult(boolean success, double price, String errorMsg) {
        this.isSuccess = success;
        this.price = price;
        this.errorMsg = errorMsg;
    }

    public static ATBiddingResult fail(String errorMsg) { return new ATBiddingResult(false, 0, errorMsg); }
}
