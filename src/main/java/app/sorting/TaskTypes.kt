package app.sorting

/** Order in which TaskScheduler runs its tasks: lower [value] first. */
enum class TaskPriority(@JvmField val value: Int) { CRITICAL(0), HIGH(1), NORMAL(2), LOW(3) }

/** Outcome of one scheduled task. */
abstract class TaskResult

object TaskSuccess : TaskResult() {
    override fun toString() = "Success"
}
