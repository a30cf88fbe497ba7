package app.util

import java.util.concurrent.Executors
import java.util.concurrent.Future

/** The analytics' background queue: one thread runs the tasks in the order they come. */
object EventQueue {
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "event-queue").apply { isDaemon = true } }

    @JvmStatic
    fun submit(task: Runnable): Future<*> = executor.submit(task)

    @JvmStatic
    fun enqueue(task: Runnable) {
        executor.execute(task)
    }
}
