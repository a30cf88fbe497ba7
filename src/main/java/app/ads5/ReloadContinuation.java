package app.ads5;

import continuations.ContinuationFrame;

/**
 * Suspension frame that re-enters runAuction with the stored result when the suspended call
 * completes.
 */
public final class ReloadContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public final AuctionController owner;

    public ReloadContinuation(AuctionController owner, ContinuationFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the frame as resumed so the callee continues from its saved label
        label |= 0x80000000;
        return owner.runAuction(null, this);
    }
}
