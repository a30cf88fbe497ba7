/*
 * NullPointerException subtype; only the String constructor sets a message, and the int one passes
 * nothing on.
 */
package app.runtime;

public final class NullValueException extends NullPointerException {
    public NullValueException() {
    }

    public NullValueException(int code) {
    }

    public NullValueException(String message) {
        super(message);
    }
}
