/*
 * Coroutine body that decides the consent outcome and reports it through ComponentLocator. If ads
 * can already be requested it reports success. Otherwise, on a live activity, it shows the loaded
 * form or reports why no form is available. A finishing or destroyed activity gets its own failure
 * code. It never suspends.
 */
package app.ads5;

import app.ui.BaseActivity;
import app.ads.FirebaseConsentManager;
import kotlinx.coroutines.CoroutineScope;
import app.consent.ComponentLocator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConsentCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConsentHelper helper;
    public final FirebaseConsentManager listener;
    public final BaseActivity activity;

    public ConsentCheckCoroutine(ConsentHelper consentHelper, FirebaseConsentManager firebaseConsentManager, BaseActivity baseActivity, Continuation continuation2) {
        super(2, continuation2);
        this.helper = consentHelper;
        this.listener = firebaseConsentManager;
        this.activity = baseActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Each start gets a new instance that carries the same helper, listener and activity.
        return new ConsentCheckCoroutine(this.helper, this.listener, this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The coroutine scope argument is not used; the body runs once with Unit as its input.
        return ((ConsentCheckCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result passed in before any consent work starts.
        ResultKt.throwOnFailure(obj);
        // This check runs before the activity checks, so a finishing activity still gets 201 when
        // ads are already allowed.
        if (this.helper.consentInformation.canRequestAds()) {
            ComponentLocator.reportResult(201, this.listener);
            return Unit.INSTANCE;
        }
        // The form can only be shown on a live activity
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            // A form that is already loaded takes priority over the loadFailed flag.
            if (this.helper.consentForm != null) {
                ComponentLocator.showConsentForm(this.helper, this.activity, this.listener);
                return Unit.INSTANCE;
            }
            if (this.helper.loadFailed) {
                ComponentLocator.reportResult(-205, this.listener);
                return Unit.INSTANCE;
            }
            // -205 means the form load failed; -206 means there is no form and no recorded
            // failure.
            ComponentLocator.reportResult(-206, this.listener);
            return Unit.INSTANCE;
        }
        // Reached only when the activity is finishing or destroyed.
        ComponentLocator.reportResult(-207, this.listener);
        return Unit.INSTANCE;
    }
}
