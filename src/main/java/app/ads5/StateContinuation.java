/*
 * Holds the paused state of WaterfallBidder.runAllRounds: the last result, the saved bidder and
 * the resume label.
 */
package app.ads5;

import app.suspend.ContinuationBase;

public final class StateContinuation extends ContinuationBase {
    public Object result;
    public WaterfallBidder savedBidder;
    public int label;
    public final WaterfallBidder bidder;

    public StateContinuation(WaterfallBidder waterfallBidder, ContinuationBase continuation2) {
        super(continuation2);
        this.bidder = waterfallBidder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result and re-enter the suspend function
        this.result = obj;
        // The sign bit marks this object as the running continuation, so runAllRounds resumes at
        // the stored label.
        this.label |= Integer.MIN_VALUE;
        return this.bidder.runAllRounds(this);
    }
}
