/*
 * CancellationException that also carries an integer code; its message stays null because none is
 * passed.
 */
package work.coroutines;

import java.util.concurrent.CancellationException;

public final class WorkCancellation extends CancellationException {
    public final int code;

    public WorkCancellation(int code) {
        this.code = code;
    }
}
