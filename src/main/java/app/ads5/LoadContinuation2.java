/*
 * Holds the suspended state of AuctionController.runLoad; adHolder carries a value across
 * suspension, and invokeSuspend re-enters runLoad with this object.
 */
package app.ads5;

public final class LoadContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AuctionController adHolder;
    public Object result;
    public int label;
    public final AuctionController owner;

    public LoadContinuation2(AuctionController auctionController, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = auctionController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption while keeping the stored state index.
        this.label |= Integer.MIN_VALUE;
        return AuctionController.runLoad(this.owner, this);
    }
}
