/*
 * Coroutine body that starts an MBridge reward video load on the handler pair held in a
 * RewardVideoAdapter's loadedAd. create copies the flag, adapter and placement id into a fresh
 * instance, and invoke runs it at once with no suspension.
 */
package app.ads5;

import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;

import ads.mediator.ProxyCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RewardVideoLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean isBid;
    public final String placementId;
    public final RewardVideoAdapter rewardVideo;

    public RewardVideoLoadCoroutine(boolean isBid, RewardVideoAdapter rewardVideoAdapter, String placementId, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.isBid = isBid;
        this.rewardVideo = rewardVideoAdapter;
        this.placementId = placementId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        boolean bid = this.isBid;
        RewardVideoAdapter adapter = this.rewardVideo;
        String id = this.placementId;
        return new RewardVideoLoadCoroutine(bid, adapter, id, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((RewardVideoLoadCoroutine) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        boolean bid = isBid;
        RewardVideoAdapter adapter = rewardVideo;
        if (bid) {
            // loadedAd is cast to ProxyCallback, so a non-null value of another type throws
            // ClassCastException; null skips the load.
            ProxyCallback handlers = (ProxyCallback) adapter.loadedAd;
            if (handlers != null) {
                MBBidRewardVideoHandler bidHandler = (MBBidRewardVideoHandler) handlers.secondary;
                if (bidHandler != null) {
                    // Bid mode loads from the secondary handler with placementId, while the plain
                    // path calls the primary handler's load with no argument.
                    bidHandler.loadFromBid(placementId);
                }
            }
        } else {
            ProxyCallback handlers = (ProxyCallback) adapter.loadedAd;
            if (handlers != null) {
                MBRewardVideoHandler videoHandler = (MBRewardVideoHandler) handlers.primary;
                if (videoHandler != null) {
                    videoHandler.load();
                }
            }
        }
        // Returns Unit whether or not a load started, so callers cannot tell a skipped load from a
        // started one.
        return Unit.INSTANCE;
    }
}
