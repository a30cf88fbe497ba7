/*
 * Coroutine that starts a Google Mobile Ads interstitial load for one ad unit. It builds the
 * request from the controller's ecpmText and routes the outcome to an InterstitialLoadCallback
 * tied to the same controller and unit. create copies the controller, unit id and context into a
 * fresh instance, and invoke runs it at once.
 */
package app.ads5;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class InterstitialLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InterstitialAdController controller;
    public final Context context;
    public final String adUnitId;

    public InterstitialLoadCoroutine(InterstitialAdController interstitialAdController, String str, Context p3, Continuation p4) {
        super(2, p4);
        this.controller = interstitialAdController;
        this.adUnitId = str;
        this.context = p3;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((InterstitialLoadCoroutine) this.create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object p0, Continuation p1) {
        String str = this.adUnitId;
        Context context = this.context;
        return new InterstitialLoadCoroutine(this.controller, str, context, p1);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        InterstitialAdController controller = this.controller;
        // A failed resume value is rethrown here, outside the try, so it is not turned into an ad
        // error.
        ResultKt.throwOnFailure(p0);
        try {
            AtomicBoolean initialized = AdHelper.initialized;
            AdRequest request = AdHelper.buildRusdAdRequest(controller.ecpmText);
            Context context = this.context;
            String adUnitId = this.adUnitId;
            InterstitialAd.load(context, adUnitId, request, new InterstitialLoadCallback(controller, adUnitId));
        } catch (Throwable unused) {
            controller.onError(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
