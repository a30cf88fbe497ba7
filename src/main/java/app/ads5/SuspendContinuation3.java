/*
 * Resume point for BidAdLoader.loadWaterfall. It stores the resumed value, marks state as resumed
 * with its top bit, and calls loadWaterfall again for the same owner, always with the flag false.
 */
package app.ads5;

public final class SuspendContinuation3 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BidAdLoader loader;
    public final BidAdLoader owner;
    public Object result;
    public int state;

    public SuspendContinuation3(BidAdLoader bidAdLoader, kotlin.coroutines.jvm.internal.ContinuationImpl entitlementState) {
        super(entitlementState);
        this.owner = bidAdLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return BidAdLoader.loadWaterfall(this.owner, false, this);
    }
}
