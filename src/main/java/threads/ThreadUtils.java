/*
 * Reports the calling thread's id through Thread.getId.
 */
package threads;

public abstract class ThreadUtils {
    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }
}
