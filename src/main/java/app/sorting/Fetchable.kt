package app.sorting

/**
 * A task that TaskScheduler runs when [isReady]. Kotlin form of Fetchable.java, whose suspend
 * fetch Kotlin tasks cannot implement; only one of the two is built.
 */
interface Fetchable {
    val priority: TaskPriority
    fun isReady(): Boolean
    suspend fun fetch(): TaskResult
    fun getSource(): TaskPriority = priority
}
