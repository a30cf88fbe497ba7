/*
 * Coroutine body that initializes the mbridge SDK with the captured settings map and context, then
 * reports success to the callback. create copies the captured values into a new instance for the
 * given continuation, and invoke runs it at once. onInitSuccess is called right after init
 * returns, with no result check.
 */
package app.ads5;

import android.content.Context;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.system.MBridgeSDKImpl;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SdkInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MBridgeSDKImpl sdk;
    public final Map settings;
    public final Context context;
    public final SdkInitCallback callback;

    public SdkInitCoroutine(final MBridgeSDKImpl sdk, final Map settings, final Context ctx, final SdkInitCallback callback, final Continuation continuation) {
        super(2, continuation);
        this.sdk = sdk;
        this.settings = settings;
        context = ctx;
        this.callback = callback;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        return new SdkInitCoroutine(sdk, settings, context, callback, completion);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        return ((SdkInitCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MBridgeSDK localSdk = sdk;
        Context localContext = context;
        // If init throws, the callback is skipped and the exception leaves the coroutine. Because
        // nothing suspends, the callback runs on the same thread as init.
        localSdk.init(settings, localContext);
        callback.onInitSuccess();
        return Unit.INSTANCE;
    }
}
