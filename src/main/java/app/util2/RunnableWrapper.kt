/*
 * Runs a delegate Runnable. Mode 0 catches and prints any Throwable, and any other mode lowers the
 * thread to background priority and lets exceptions propagate.
 */
package app.util2

import android.os.Process

class RunnableWrapper(val delegate: Runnable, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                try {
                    delegate.run()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            else -> {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                delegate.run()
            }
        }
    }
}
