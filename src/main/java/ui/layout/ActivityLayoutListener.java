/*
 * Global layout listener bound to an activity that it holds only through a WeakReference, so the
 * listener does not keep the activity alive. Each layout pass calls updateLayout, which wraps a
 * TaskRunner around this listener and gets it run on the main thread. Both methods first check
 * ErrorLogger.isCrashing and skip the work if it returns true. Any Throwable they catch is passed
 * to ErrorLogger.handleThrowable rather than propagating into the view tree.
 */
package ui.layout;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import app.tasks2.TaskRunner;

import app.diagnostics.ErrorLogger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final HashMap instances = new HashMap();
    public final WeakReference activityRef;
    public final Handler handler;
    public final AtomicBoolean dispatched;

    public final void onGlobalLayout() {
        if (!ErrorLogger.isCrashing(this)) {
            try {
                this.updateLayout();
            } catch (Throwable throwable) {
                ErrorLogger.handleThrowable(this, throwable);
            }

        }
    }

    // runs the task right away on the main thread, otherwise posts it there
    public final void updateLayout() {
        if (!ErrorLogger.isCrashing(this)) {
            try {
                TaskRunner task = new TaskRunner(this, 3);
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    task.run();
                } else {
                    this.handler.post(task);
                }

            } catch (Throwable throwable) {
                ErrorLogger.handleThrowable(this, throwable);
            }
        }
    }

    public ActivityLayoutListener(Activity activity) {
        this.activityRef = new WeakReference(activity);
        // The Handler is bound to the main looper, so posted tasks run on the UI thread no matter
        // which thread built the listener.
        this.handler = new Handler(Looper.getMainLooper());
        this.dispatched = new AtomicBoolean(false);
    }
}
