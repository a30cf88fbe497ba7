/*
 * Unchecked exception type; neither constructor sets a message or a cause.
 */
package app.runtime;

public final class IllegalStateWrapper extends RuntimeException {
    public IllegalStateWrapper() {
    }

    public IllegalStateWrapper(int code) {
    }
}
