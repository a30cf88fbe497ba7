/*
 * Coroutine body that reports an OM_FAILED event to the channel's event listener. The event
 * carries the handler's event data and an AdRewardInfo built from the error code, the message and
 * a fixed 2. create copies the captured values into a new instance for the given continuation, and
 * invoke runs it at once. The body never suspends.
 */
package app.ads5;

import callback.AdEventListener;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.tasks.AdRewardInfo;
import tasks.AdEventType;

public final class OmFailureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdChannelController owner;
    public final AdData handler;
    public final int errorCode;
    public final String message;

    public OmFailureCoroutine(final AdChannelController owner, final AdData handler, final int errorCode, final String message, final Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.handler = handler;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        return new OmFailureCoroutine(owner, handler, errorCode, message, completion);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        return ((OmFailureCoroutine) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before any event is sent.
        ResultKt.throwOnFailure(result);
        // The listener is reached through owner.channel when the body runs; a null listener drops
        // the event silently.
        final AdEventListener eventListener = this.owner.channel.eventListener;
        if (eventListener != null) {
            eventListener.onEvent(AdEventType.OM_FAILED, this.handler.eventData, new AdRewardInfo(this.errorCode, this.message, 2));
        }
        return Unit.INSTANCE;
    }
}
