/*
 * Deferred call that, when run, passes its stored target, callback and message to one of two
 * static methods on c_2.
 */
package runnables;

import com.anythink.basead.webtemplet.a.c_2;
import com.anythink.basead.webtemplet.e_2;

public final class EventRunnable implements Runnable {
    public final int mode;
    public final String message;
    public final e_2 callback;
    public final c_2 target;

    public EventRunnable(c_2 target, e_2 callback, String str, int i) {
        super();
        this.mode = i;
        this.target = target;
        this.callback = callback;
        this.message = str;
    }

    @Override
    public final void run() {
        // Mode 0 picks c_2.b; every other mode value picks c_2.a, with the same arguments.
        switch (this.mode) {
            case 0:
                c_2.b(this.target, this.callback, this.message);
                return;
            default:
                c_2.a(this.target, this.callback, this.message);
        }
    }
}
