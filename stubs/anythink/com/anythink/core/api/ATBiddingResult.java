// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): the result of a client-side bid.
package com.anythink.core.api;

public class ATBiddingResult {
    public final boolean isSuccess;
    public final double price;
    public final String errorMsg;
    public final String token;
    public final ATBiddingNotice biddingNotice;

    private ATBiddingResult(boolean success, double price, String errorMsg, String token, ATBiddingNotice notice) {
        this.isSuccess = success;
        this.price = price;
        this.errorMsg = errorMsg;
        this.token = token;
        this.biddingNotice = notice;
    }

    public static ATBiddingResult success(double price, String token, ATBiddingNotice notice) { return new ATBiddingResult(true, price, null, token, notice); }

    public static ATBiddingResult fail(String errorMsg) { return new ATBiddingResult(false, 0, errorMsg, null, null); }
}
