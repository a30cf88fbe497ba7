package app.ads5;

import continuations.ContinuationFrame;

/**
 * Suspension frame that re-enters WaterfallBidder.run with the stored result when the suspended
 * call completes.
 */
public final class StartContinuation extends ContinuationFrame {
    public WaterfallBidder source;
    public Object result;
    public int state;
    public final WaterfallBidder owner;

    public StartContinuation(WaterfallBidder owner, ContinuationFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the frame as resumed so the callee continues from its saved label
        this.state |= 0x80000000;
        return this.owner.run(this);
    }
}
