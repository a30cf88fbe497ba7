/*
 * Suspending handler that takes one Result item and turns it into an action for the
 * ScreenViewModel. A Right carrying an AqiResponse becomes an ActionHandler, and a Left carrying
 * an ApiException becomes a StateTransform. create stores the item on a fresh instance, and invoke
 * runs that instance straight away.
 */
package app.ui.activity;

import app.airquality.StateTransform;
import app.airquality2.AqiResponse;
import app.api.ApiException;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.popup.ActionHandler;
import kotlin.ResultKt;
import app.runtime.StateMismatchException;
import app.util.either.Left;
import app.util.either.Result;
import app.util.either.Right;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResultHandlerLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ScreenViewModel viewModel;

    public Object item;

    public ResultHandlerLambda(ScreenViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each create returns a new instance holding obj, so the receiver's own item is never
        // overwritten.
        ResultHandlerLambda copy = new ResultHandlerLambda(viewModel, continuation);
        copy.item = obj;
        return copy;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Result and the second to Continuation, so other types
        // throw ClassCastException before any work is done. Unit is supplied as the resume value.
        return ((ResultHandlerLambda) create((Result) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if the resume value is a failure, before item is even looked at.
        ResultKt.requireNoFailure(result);
        Result aqiResult = (Result) item;
        if (aqiResult instanceof Right) {
            AqiResponse aqiResponse = (AqiResponse) ((Right) aqiResult).value;
            viewModel.send(new ActionHandler(aqiResponse, 6));
        } else if (aqiResult instanceof Left) {
            ApiException error = (ApiException) ((Left) aqiResult).value;
            viewModel.send(new StateTransform(2));
        } else {
            // A Result that is neither a Right nor a Left ends here with
            // StateMismatchException(0).
            throw new StateMismatchException(0);
        }
        return Unit.INSTANCE;
    }
}
