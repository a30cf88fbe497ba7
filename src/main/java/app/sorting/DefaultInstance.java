/*
 * A single shared TaskResult, created once when the class loads.
 */
package app.sorting;

public final class DefaultInstance extends TaskResult {

    public static final DefaultInstance INSTANCE;

    public DefaultInstance() {
        super();
    }

    static {
        INSTANCE = new DefaultInstance();
    }
}
