/*
 * Unchecked exception type; neither constructor sets a message or a cause.
 */
package app.runtime;

public final class StateMismatchException extends RuntimeException {
    public StateMismatchException() {
    }

    public StateMismatchException(int code) {
    }
}
