/*
 * Coroutine body that starts an MBridge native ad load on the handler pair held by a
 * NativeAdViewBinder. create copies the flag, binder and placement id into a fresh instance, and
 * invoke runs it at once. The body never suspends.
 */
package app.ads5;

import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;

import ads.mediator.InterstitialAdHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NativeLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean isBid;
    public final NativeAdViewBinder nativeAd;
    public final String placementId;

    public NativeLoadCoroutine(boolean isBid, NativeAdViewBinder nativeAdViewBinder, String placementId, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.isBid = isBid;
        this.nativeAd = nativeAdViewBinder;
        this.placementId = placementId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        boolean bid = this.isBid;
        NativeAdViewBinder binder = this.nativeAd;
        String id = this.placementId;
        return new NativeLoadCoroutine(bid, binder, id, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((NativeLoadCoroutine) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        boolean bid = isBid;
        NativeAdViewBinder binder = nativeAd;
        // Bid mode passes the placement id to the secondary handler's bidLoad; otherwise the
        // primary handler's load runs with no argument. Each slot is cast, so a handler of the
        // other type in that slot throws ClassCastException.
        if (bid) {
            InterstitialAdHandler handlers = binder.handlers;
            // A missing handler pair or handler ends the body silently, with no load and no error
            // report.
            if (handlers != null) {
                MBBidNativeHandler bidHandler = (MBBidNativeHandler) handlers.secondary;
                if (bidHandler != null) {
                    bidHandler.bidLoad(placementId);
                }
            }
        }
        else {
            InterstitialAdHandler handlers = binder.handlers;
            if (handlers != null) {
                MBNativeHandler nativeHandler = (MBNativeHandler) handlers.primary;
                if (nativeHandler != null) {
                    nativeHandler.load();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
