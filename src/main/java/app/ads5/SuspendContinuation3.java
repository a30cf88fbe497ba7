package app.ads5;

public final class SuspendContinuation3 extends q6.c_2 {
    public BidAdLoader loader;
    public final BidAdLoader owner;
    public Object result;
    public int state;

    public SuspendContinuation3(BidAdLoader bidAdLoader, q6.c_2 entitlementState) {
        super(entitlementState);
        this.owner = bidAdLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state, then re-enters loadWaterfall with this continuation and the
        // resumed result.
        this.state |= Integer.MIN_VALUE;
        return BidAdLoader.loadWaterfall(this.owner, false, this);
    }
}
