/*
 * A two-argument suspend lambda bound to a BidWaterfall; running it enables the waterfall's config
 * and completes with Unit. create copies the int selector into each new instance, but both
 * selector values run the same body. invoke builds a fresh instance for the given scope and
 * continuation and runs it at once. The body never suspends, so it returns Unit rather than
 * COROUTINE_SUSPENDED.
 */
package app.ads5;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReportCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $r8$classId;
    public final BidWaterfall this$0;

    public ReportCoroutine2(BidWaterfall bidWaterfall, Continuation continuation, int i) {
        super(2, continuation);
        this.$r8$classId = i;
        this.this$0 = bidWaterfall;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.$r8$classId) {
            case 0:
                return new ReportCoroutine2(this.this$0, continuation, 0);
            default:
                return new ReportCoroutine2(this.this$0, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.$r8$classId) {
            case 0:
                // Rethrows when the incoming value is a failed Result, so the config is enabled
                // only on a successful start.
                ResultKt.throwOnFailure(obj);
                this.this$0.config.setEnabled(true);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                this.this$0.config.setEnabled(true);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                // The Unit passed in is the value throwOnFailure checks, and Unit is never a
                // failure, so a direct invoke always reaches setEnabled.
                return ((ReportCoroutine2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ReportCoroutine2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
