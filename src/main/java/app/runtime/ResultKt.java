package app.runtime;

/** The result checks of the coroutine state machines (kotlin.ResultKt under the names the callers use). */
public final class ResultKt {
    private ResultKt() {
    }

    /** Throws the exception when [result] is a failed kotlin.Result value. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static void rethrowIfFailed(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static void requireNoFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static void ensureSuccess(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** The failed kotlin.Result value holding [exception]. */
    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
