// Stand-in for Crashlytics' internal Utils (firebase-crashlytics, not served).
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import java.util.concurrent.CountDownLatch;

public final class Utils {
    private Utils() {}

    /** The SDK's minified lambda body: a task being awaited completed, release the waiter. */
    public static Object b(CountDownLatch latch, Task<?> task) {
        latch.countDown();
        return null;
    }
}
