/*
 * Coroutine body that asks the AdFactory2 instance held by AdConfigValidator for an ad under the
 * given key on the TradPlus platform, and passes the result, or null, to a BlockedAdLoadHandler.
 * create copies every constructor argument into a fresh instance bound to the coroutine scope, and
 * invoke runs that copy at once. A found ad is also logged with the price slot, price and bidding
 * flag.
 */
package app.ads5;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import app.runtime.LazyValue;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.tracking2.AdEventsKt;

public final class BidLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BlockedAdLoadHandler callback;
    public final String extra;
    public Object scope;
    public final String key;
    /**
     * SplashLoadTask.loadBidAd passes its network code here; it is logged as the slot.
     */
    public final int priceSlot;
    public final AdRequest2 adapter;
    public final double price;
    public final boolean isBidding;

    public BidLoadCoroutine(String str, AdRequest2 adRequest2, BlockedAdLoadHandler blockedAdLoadHandler, String str2, int slot, double d, boolean z, Continuation continuation) {
        super(2, continuation);
        this.key = str;
        this.adapter = adRequest2;
        this.callback = blockedAdLoadHandler;
        this.extra = str2;
        this.priceSlot = slot;
        this.price = d;
        this.isBidding = z;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((BidLoadCoroutine) this.create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object p0, Continuation p1) {
        AdRequest2 adapter = this.adapter;
        BlockedAdLoadHandler callback = this.callback;
        String extra = this.extra;
        int priceSlot = this.priceSlot;
        // Each run gets its own instance, so the original lambda can be started again with the
        // same arguments.
        BidLoadCoroutine coroutine = new BidLoadCoroutine(this.key, adapter, callback, extra, priceSlot, this.price, this.isBidding, p1);
        coroutine.scope = p0;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        // A failed resume value is rethrown before any work starts.
        ResultKt.throwOnFailure(p0);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        LazyValue lazyValue = AdConfigValidator.lazyInstance;
        AdPlatform platform = AdPlatform.PLATFORM_TRADPLUS;
        AdRequest2 adapter = this.adapter;
        AdInfo element = ((AdFactory2) AdConfigValidator.lazyInstance.getValue()).loadAd(this.key, platform, adapter);
        if (element == null) {
            element = null;
        }
        BlockedAdLoadHandler callback2 = this.callback;
        if (element != null) {
            // The handler is invoked before the event is logged; with no ad it gets null and
            // nothing is logged.
            callback2.invoke(element);
            Integer slot = new Integer(this.priceSlot);
            double price = this.price;
            boolean isBidding = this.isBidding;
            AdEventsKt.logCreativeBundle(element, this.extra, adapter.type, 22, slot, price, isBidding);
        } else {
            callback2.invoke(null);
        }
        return Unit.INSTANCE;
    }
}
