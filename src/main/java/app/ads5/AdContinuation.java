/*
 * Holds the suspension state of BidWaterfall.collectBids. The public fields keep the values
 * collectBids needs across suspension points. When the awaited value arrives, invokeSuspend
 * re-enters collectBids with this object.
 */
package app.ads5;

import java.util.ArrayList;

import app.ads5.AdInfo2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AdContinuation extends ContinuationImpl {
    public int label;
    public BidWaterfall owner;
    public Object value;
    public ArrayList bids;
    public ArrayList items;
    public AdInfo2 adInfo;
    public BidWaterfall waterfall;
    public Object result;
    public final BidWaterfall this$0;

    public AdContinuation(BidWaterfall bidWaterfall, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.this$0 = bidWaterfall;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label flags this call as a resumption. The Kotlin coroutine
        // state-machine convention uses that bit to tell a resumed call from a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collectBids(this);
    }
}
