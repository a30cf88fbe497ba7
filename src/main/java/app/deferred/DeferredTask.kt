package app.deferred

/** Work collected until [runPending] runs it; each runnable runs once, in the order it was added. */
class DeferredTask {
    private val pending = ArrayList<Runnable>()

    fun add(runnable: Runnable) = synchronized(pending) { pending.add(runnable) }

    companion object {
        @JvmStatic
        fun runPending(task: DeferredTask) {
            val runnables = synchronized(task.pending) { ArrayList(task.pending).also { task.pending.clear() } }
            for (runnable in runnables) runnable.run()
        }
    }
}
