/*
 * Coroutine body that starts one AdMob native ad load for the adapter's unit id and never
 * suspends. It builds native options with muted video and registers NativeAdLoadListener for the
 * ad and a mode-0 AdListenerWrapper for lifecycle events. It then builds the request from the
 * adapter's priceText and calls loadAd. Any exception along the way becomes an onLoadFailed call
 * on the adapter.
 */
package app.ads5;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LoadNativeAdSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NativeAdLoader adapter;
    public final String adUnitId;
    public final Context context;

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((LoadNativeAdSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the coroutine was resumed with a failure, before any load is attempted.
        ResultKt.throwOnFailure(result);
        try {
            VideoOptions options = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(options)
                    .setAdChoicesPlacement(1)
                    .build();

            AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);

            builder.forNativeAd(new NativeAdLoadListener(adapter, adUnitId))
                    .withAdListener(new AdListenerWrapper(0, adapter, adUnitId))
                    .withNativeAdOptions(adOptions);

            AdRequest request = AdHelper.buildRusdAdRequest(adapter.priceText);

            builder.build().loadAd(request);

        } catch (Throwable th) {
            // The coroutine still completes with Unit; callers learn of the failure only through
            // this code and message.
            adapter.onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // invoke goes through here, so each run gets a fresh instance with the same unit, adapter
        // and context.
        return new LoadNativeAdSuspend(this.adUnitId, this.adapter, this.context, continuation);
    }

    public LoadNativeAdSuspend(String unitId, NativeAdLoader adapter, Context context, Continuation continuation) {
        super(2, continuation);
        this.adUnitId = unitId;
        this.adapter = adapter;
        this.context = context;
    }
}
