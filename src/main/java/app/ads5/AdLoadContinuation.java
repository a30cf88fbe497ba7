/*
 * Holds the paused state of AuctionManager.runSecondaryAuction: the last result, the saved ad info
 * and manager, and the resume label. invokeSuspend feeds a new result back into that function.
 */
package app.ads5;

import app.ads5.AdInfo2;
import app.suspend.ContinuationBase;

public final class AdLoadContinuation extends ContinuationBase {
    public Object result;
    public AdInfo2 savedAdInfo;
    public AuctionManager savedManager;
    public int label;
    public final AuctionManager manager;

    public AdLoadContinuation(AuctionManager auctionManager, ContinuationBase continuation2) {
        super(continuation2);
        this.manager = auctionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result and re-enter the suspend function
        this.result = obj;
        // The set sign bit tells the suspend function that this object is its own continuation
        // being resumed, so it reuses it and takes the resume point from the remaining bits.
        this.label |= Integer.MIN_VALUE;
        return AuctionManager.runSecondaryAuction(this.manager, this);
    }
}
