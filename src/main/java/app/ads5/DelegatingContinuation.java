/*
 * Holds the resume state (result and label) for a suspending AuctionController.onConfigure call.
 * On resume it stores the result and re-enters onConfigure with itself as the continuation.
 */
package app.ads5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingContinuation extends ContinuationImpl {
    public final AuctionController auction;
    public Object result;
    public AuctionController owner;
    public int label;

    public DelegatingContinuation(AuctionController auction, ContinuationImpl continuation) {
        super(continuation);
        this.auction = auction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while leaving its lower bits, which record where onConfigure
        // resumes, unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.auction.onConfigure(this);
    }
}
