/*
 * Coroutine body that shows a banner through a BaseAdapter on the given activity and container.
 * When the adapter refuses, it reports a show failure to the BannerAdLoader. It has no suspension
 * points: invokeSuspend checks the incoming result, tries the show and returns Unit.
 */
package app.ads5;

import android.app.Activity;
import android.view.ViewGroup;

import continuations.SuspendBlock;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import results.ResultChecks;
import suspension.Resumable;

public final class ShowAdCoroutine extends SuspendBlock implements Function2 {
    public final BaseAdapter adapter;
    public final Activity activity;
    public final ViewGroup container;
    public final BannerAdLoader listener;

    public ShowAdCoroutine(BaseAdapter adapter, Activity activity, ViewGroup container, BannerAdLoader listener, Resumable completion) {
        super(2, completion);
        this.adapter = adapter;
        this.activity = activity;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public final Resumable create(Object value, Resumable completion) {
        BannerAdLoader listener = this.listener;
        return new ShowAdCoroutine(this.adapter, this.activity, this.container, listener, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The coroutine runtime enters here and runs the copy's body once with Unit as the result.
        return ((ShowAdCoroutine) create(scope, (Resumable) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the resumed result carries a failure, so the show is skipped.
        ResultChecks.throwOnFailure(result);
        ViewGroup container = this.container;
        if (!this.adapter.showBanner(this.activity, container)) {
            // Only a false return from showBanner triggers this; exceptions from showBanner
            // propagate instead.
            this.listener.onShowFailed(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }
}
