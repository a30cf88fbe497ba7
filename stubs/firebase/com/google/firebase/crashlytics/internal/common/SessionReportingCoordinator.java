// Stand-in for Crashlytics' SessionReportingCoordinator (firebase-crashlytics, not served).
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

public class SessionReportingCoordinator {
    /** The SDK's minified lambda body: whether a report send completed successfully. */
    public static Boolean b(SessionReportingCoordinator coordinator, Task<?> task) {
        return task.isSuccessful();
    }
}
