package app.runtime;

/**
 * kotlin.Result for Java callers: a result is the value itself, or the failure that
 * ResultKt.createFailure made of an exception.
 */
public final class Result {
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    private Result() {
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /** The exception of a failed result, or null. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }

    /** The result boxed as it is passed around (the value or the failure). */
    public static Object of(Object result) {
        return result;
    }
}
