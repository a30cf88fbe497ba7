/*
 * Unchecked exception type that can carry a message passed on to RuntimeException.
 */
package app.runtime;

public final class LazyInitException extends RuntimeException {
    public LazyInitException() {
    }

    public LazyInitException(String message) {
        super(message);
    }
}
