package app.ads5;

import app.ads5.AdInfo2;

public final class AdDispatchContinuation extends q6.c_2 {
    public AuctionManager adapter;
    public AdInfo2 request;
    public Object result;
    public int label;
    public final AuctionManager owner;

    public AdDispatchContinuation(AuctionManager auctionManager, q6.c_2 continuation) {
        super(continuation);
        this.owner = auctionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit in label marks a resume, so runBidding continues from the state saved here.
        return AuctionManager.runBidding(this.owner, this);
    }
}
