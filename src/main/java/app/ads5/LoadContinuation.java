package app.ads5;

import continuations.ContinuationFrame;

/**
 * Suspension frame for AuctionController.resumeAuction. label and result carry the resume point
 * and value across suspensions.
 */
public final class LoadContinuation extends ContinuationFrame {
    public AuctionController source;
    public Object result;
    public int label;
    public final AuctionController owner;

    public LoadContinuation(AuctionController owner, ContinuationFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the frame as resumed so the callee continues from its saved label
        label |= 0x80000000;
        return AuctionController.resumeAuction(owner, null, this);
    }
}
