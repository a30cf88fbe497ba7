/*
 * Coroutine body that starts the messaging service for one Context. invoke builds a fresh instance
 * for the given CoroutineScope and runs invokeSuspend, which calls
 * MessagingServiceStarter.startMessagingService once and finishes without suspending.
 */
package app.weather.alert;

import android.content.Context;

import app.messaging.MessagingServiceStarter;
import com.lorlerio.dailyalert.event.service.MessagingService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StartMessagingLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public StartMessagingLambda(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // The scope receiver is dropped, because the body needs only the context.
        return new StartMessagingLambda(context, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((StartMessagingLambda) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown, so the service is started only after a successful
        // resume.
        ResultKt.throwOnFailure(result);
        // Reading the static Companion field initializes the MessagingService class if that has
        // not happened yet, before the starter runs.
        MessagingService.Companion.getClass();
        MessagingServiceStarter.startMessagingService(context);
        return Unit.INSTANCE;
    }
}
