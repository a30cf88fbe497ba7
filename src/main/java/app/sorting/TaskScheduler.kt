/*
 * Runs the five configured jobs in turn on each call, sorted by priority. Jobs that are not ready,
 * a set stop flag and thrown errors each become TaskFailure values. A Mutex makes overlapping
 * calls return instead of queuing.
 */
package app.sorting

import app.jobs.AppRefreshJob
import app.jobs.SyraNixWorker
import app.jobs.NotifyJob
import app.jobs.StartupSyncJob
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class TaskScheduler(
    val scope: CoroutineScope,
    notifyTask: NotifyJob,
    adPreloadTask: StartupSyncJob,
    updateWeatherTask :SyraNixWorker,
    updateConfigTask: AppRefreshJob,
    dailyTask: StartupSyncJob,
) {

    private val started = AtomicBoolean(false)  // 为true时不再执行任务，结果记为"Task stop"
    private val mutex = Mutex()

    // 待调度的任务列表，执行时按优先级排序
    private val tasks = listOf(notifyTask, adPreloadTask, updateWeatherTask, updateConfigTask,dailyTask)

    // 线程池来执行任务
    private val executorService = Executors.newSingleThreadScheduledExecutor()
    val executor: java.util.concurrent.ScheduledExecutorService get() = executorService

    /**
     * 启动调度器的函数
     * @param mode 调度来源标记，例如"scheduler"
     */
    suspend fun startScheduler(mode: String) {
        // 如果已有一次调度正在执行，则直接返回
        if (!mutex.tryLock()) return
        try {
            // 按优先级遍历所有任务并执行
            tasks.sortedBy { it.priority }
                .forEach { task ->
                    val result = if (task.isReady()) { // 调度器被标记停止时不再执行任务
                        if (started.get()) {
                            TaskFailure("Task stop")
                        } else {
                            try {
                                // 如果任务准备就绪，执行任务
                                task.fetch()
                            } catch (e: CancellationException) {
                                // Rethrowing lets coroutine cancellation end the loop rather than
                                // be recorded as a failure.
                                throw e
                            } catch (e: Throwable) {
                                TaskFailure(e.message)
                            }
                        }
                    }else{
                        TaskFailure("The preconditions of the task are not met")
                    }
                }
        } finally {
            // Unlocking in finally keeps a thrown exception from leaving the mutex held and
            // blocking every later run.
            mutex.unlock()
        }
    }
}
