/*
 * One-thread executor: tasks passed to execute run one at a time, in submission order.
 */
package common

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The tracking SDK's background thread. */
object TaskRunner {
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun execute(task: Runnable) = executor.execute(task)
}
