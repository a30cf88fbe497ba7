/*
 * Coroutine body that starts a new-interstitial load on one of the two handlers kept in the
 * adapter's interstitial holder. create copies the bidding flag, adapter and placement id into a
 * fresh instance for the given continuation, and invoke runs it at once. When bidding is true, the
 * secondary MBBidNewInterstitialHandler is given placementId through loadFromBid. Otherwise the
 * primary MBNewInterstitialHandler does a plain load. The body never suspends.
 */
package app.ads5;

import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import ads.mediator.TaggedHolder;

public final class NewInterstitialLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean bidding;
    public final InterstitialAdapter2 handler;
    public final String placementId;

    public NewInterstitialLoadCoroutine(final boolean isBidding, final InterstitialAdapter2 handler, final String placementId, final Continuation continuation) {
        super(2, continuation);
        this.bidding = isBidding;
        this.handler = handler;
        this.placementId = placementId;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        return new NewInterstitialLoadCoroutine(bidding, handler, placementId, completion);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        return ((NewInterstitialLoadCoroutine) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before either handler is touched.
        ResultKt.throwOnFailure(result);
        // The holder is read from the adapter when the body runs, so the handlers present at that
        // moment are used, not those present when the coroutine was built.
        final boolean bidding = this.bidding;
        final InterstitialAdapter2 handler = this.handler;
        // Only one handler is used per run. If the holder or the matching slot is null, nothing
        // loads and no error is reported.
        if (bidding) {
            TaggedHolder interstitial = handler.interstitial;
            if (interstitial != null) {
                MBBidNewInterstitialHandler secondary = (MBBidNewInterstitialHandler) interstitial.secondary;
                if (secondary != null) {
                    secondary.loadFromBid(this.placementId);
                }
            }
        } else {
            TaggedHolder interstitial2 = handler.interstitial;
            if (interstitial2 != null) {
                MBNewInterstitialHandler primary = (MBNewInterstitialHandler) interstitial2.primary;
                if (primary != null) {
                    primary.load();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
