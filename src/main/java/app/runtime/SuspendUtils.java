/*
 * Holds the Kotlin COROUTINE_SUSPENDED marker, which suspending calls return when they suspend.
 */
package app.runtime;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class SuspendUtils {
    public static final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
}
