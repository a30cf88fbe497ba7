/*
 * Coroutine body that enables the controller's channel with setEnabled(true) and completes without
 * suspending. index selects one of four cases, and all four do the same work. create and invoke
 * rebuild the lambda with the same controller and index, mapping any index outside 0 to 2 to 3.
 */
package app.ads5;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SetFlagCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Example: an index of 7 or -1 is rebuilt as 3, which runs the default case, the same work as
     * the others.
     */
    public final int index;
    public final AdChannelController controller;

    public SetFlagCoroutine(AdChannelController controller, Continuation completion, int index) {
        super(2, completion);
        this.index = index;
        this.controller = controller;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        int label = this.index;
        AdChannelController controller = this.controller;
        switch (label) {
            case 0:
                return new SetFlagCoroutine(controller, completion, 0);
            case 1:
                return new SetFlagCoroutine(controller, completion, 1);
            case 2:
                return new SetFlagCoroutine(controller, completion, 2);
            case 3:
            default:
                return new SetFlagCoroutine(controller, completion, 3);
        }
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // Builds the fresh instance directly rather than through create, then runs its body
        // immediately with Unit. The result is Unit because the body never suspends.
        int label = this.index;
        AdChannelController controller = this.controller;
        switch (label) {
            case 0:
                return new SetFlagCoroutine(controller, completion, 0).invokeSuspend(Unit.INSTANCE);
            case 1:
                return new SetFlagCoroutine(controller, completion, 1).invokeSuspend(Unit.INSTANCE);
            case 2:
                return new SetFlagCoroutine(controller, completion, 2).invokeSuspend(Unit.INSTANCE);
            case 3:
            default:
                return new SetFlagCoroutine(controller, completion, 3).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object o) {
        int i = this.index;
        AdChannelController controller = this.controller;
        switch (i) {
            case 0 :
                Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                // Rethrows a failed resume value before the channel is touched.
                ResultKt.throwOnFailure(o);
                // controller.channel must be non-null here, or this line throws
                // NullPointerException.
                controller.channel.setEnabled(true);
                return Unit.INSTANCE;
            case 1 :
                Object coroutineSuspended1 = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(o);
                controller.channel.setEnabled(true);
                return Unit.INSTANCE;
            case 2 :
                Object coroutineSuspended2  = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(o);
                controller.channel.setEnabled(true);
                return Unit.INSTANCE;
            default : {
                Object coroutineSuspended3 = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(o);
                controller.channel.setEnabled(true);
                return Unit.INSTANCE;
            }
        }


    }
}
