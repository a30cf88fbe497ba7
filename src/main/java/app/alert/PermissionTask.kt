package app.alert

/** State of a start-up prompt task. */
enum class TaskStatus { PENDING }

/**
 * A prompt the main screen may show after start (permission, rating, update, push action); the
 * queue runs the tasks one at a time, lowest [priority] first, each only if [shouldRun].
 */
interface PermissionTask {
    val name: String
    val priority: Int
    var status: TaskStatus
    suspend fun shouldRun(): Boolean
    suspend fun execute()
    fun isEnabled(): Boolean = true
}
