/*
 * Continuation record for AuctionController.awaitStep. On resume it stores the result, sets the
 * top bit of state, and re-enters awaitStep with the controller and itself. firstStep, secondStep
 * and resultValue hold the values awaitStep keeps across its suspension points.
 */
package app.ads5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation4 extends ContinuationImpl {
    public AdInfo2 firstStep;
    public AdInfo2 secondStep;
    public Object result;
    public int state;
    public final AuctionController owner;
    public Object resultValue;

    public LoadContinuation4(AuctionController controller, ContinuationImpl completion) {
        super(completion);
        this.owner = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        this.state |= Integer.MIN_VALUE;
        return AuctionController.awaitStep(this.owner, this);
    }
}
