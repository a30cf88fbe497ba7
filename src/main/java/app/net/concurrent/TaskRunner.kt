package app.net.concurrent

/** The runner of the HTTP client's background tasks (connection clean-up); one shared [DEFAULT]. */
class TaskRunner {
    companion object {
        @JvmField
        val DEFAULT = TaskRunner()
    }
}
