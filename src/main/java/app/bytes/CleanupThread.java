/*
 * Loops forever taking the next entry from AppLogger.awaitNext while holding LatLng2's shared
 * lock, then calls timedOut on it after the lock is released. A null entry or an interrupt simply
 * starts the wait again.
 */
package app.bytes;

import app.ads5.AppLogger;

import java.util.concurrent.locks.ReentrantLock;

public final class CleanupThread extends Thread {
    public CleanupThread(String str) {
        super(str);
    }

    @Override
    public final void run() {
        LatLng2 next;
        while (true) {
            while (true) {
                try {
                    ReentrantLock reentrantLock = LatLng2.lock;
                    reentrantLock.lock();
                    try {
                        // If this wait is interrupted, the finally block still releases the lock
                        // and the catch below restarts the loop.
                        next = AppLogger.awaitNext();
                        // Getting the head back means nothing is left to watch, so the thread ends.
                        if (next == LatLng2.head) {
                            LatLng2.head = null;
                            return;
                        }
                    } finally {
                        reentrantLock.unlock();
                    }
                    if (next != null) {
                        // Runs after unlock, so timedOut never executes while the lock is held.
                        next.timedOut();
                    }
                } catch (InterruptedException ignored) {
                }
            }
        }
    }
}
